/*
 * Room data access for rows of the epg table, each tied to a channel_id, a date string and start
 * and stop times. Writes replace rows on conflict. Deletes target one channel and date, one
 * channel, or the whole table. insertWithClearByDate does per-date deletes plus an insert in one
 * transaction. Reads return Flows sorted by start time.
 */
package alnera.ru.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import alnera.ru.storage.models.epg.EpgEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface EpgDao {

	/**
	 * REPLACE overwrites a row with the same primary key instead of failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(@NotNull List<EpgEntity> epg);

	@Query("DELETE FROM epg WHERE channel_id = :channelId AND date = :date")
	void clearByDate(long channelId, @NotNull String date);

	@Query("DELETE FROM epg")
	void clearAll();

	@Delete
	@Nullable
	Object deleteEpgList(@NotNull List<EpgEntity> epg, @NotNull Continuation<? super Unit> continuation);

	@Query("DELETE FROM epg WHERE channel_id = :channelId")
	@Nullable
	Object clear(long channelId, @NotNull Continuation<? super Unit> continuation);

	@Transaction
	@Nullable
	default Object insertWithClearByDate(long channelId, @NotNull List<EpgEntity> epgEntities, @NotNull List<String> dates, @NotNull Continuation<? super Unit> continuation) {
		for (String date : dates) {
			clearByDate(channelId, date);
		}
		insert(epgEntities);
		return Unit.INSTANCE;
	}

	@Query("SELECT * FROM epg WHERE channel_id = :channelId ORDER BY time_start ASC")
	@NotNull
	Flow<List<EpgEntity>> getEpgFlow(long channelId);

	/**
	 * Finds the programme airing at timestamp, with both bounds inclusive; limit 1 keeps the
	 * earliest start if rows overlap.
	 */
	@Query("SELECT * FROM epg WHERE channel_id = :channelId and time_start<=:timestamp and time_stop>=:timestamp  ORDER BY time_start ASC limit 1")
	@NotNull
	Flow<List<EpgEntity>> getEpgFromTimeFlow(long channelId, long timestamp);

	/**
	 * Matches rows inside the window, rows that start before it and end inside it, and rows that
	 * start inside it and end after it; with a window from 1000 to 2000, a row from 900 to 1100
	 * matches the second branch.
	 */
	@Query("SELECT * FROM epg WHERE channel_id = :channelId AND ((time_start >= :timeStart AND time_stop <= :timeStop) OR (time_start < :timeStart AND time_stop > :timeStart AND time_stop < :timeStop) OR (time_stop > :timeStop AND time_start > :timeStart AND time_start < :timeStop)) ORDER BY time_start ASC")
	@NotNull
	Flow<List<EpgEntity>> getDailyEpgFlow(long channelId, long timeStart, long timeStop);

	/**
	 * Filters on start time only, inclusive at both ends, so a row that began before timeStart is
	 * excluded even if it is still running.
	 */
	@Query("SELECT * FROM epg WHERE channel_id = :channelId AND (time_start BETWEEN :timeStart AND :timeStop) ORDER BY time_start ASC")
	@NotNull
	Flow<List<EpgEntity>> getDailyEpgCut(long channelId, long timeStart, long timeStop);
}
