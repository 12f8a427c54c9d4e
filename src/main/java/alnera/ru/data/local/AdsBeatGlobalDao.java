/*
 * Room DAO that reads ads_beat_global as one object and offers a REPLACE save, a one-shot read and
 * a stream.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import alnera.ru.domain.models.config.AdsBeatGlobalData;

import org.jetbrains.annotations.NotNull;

@Dao
public interface AdsBeatGlobalDao {

    @NotNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveAdsBeatGlobal(@NotNull AdsBeatGlobalData adsBeatGlobalData);

    /**
     * The query has no WHERE clause, so Room maps the first row, and an empty table makes the
     * Single fail with EmptyResultSetException.
     */
    @NotNull
    @Query("SELECT * FROM ads_beat_global")
    Single<AdsBeatGlobalData> getAdsBeatGlobal();

    @NotNull
    @Query("SELECT * FROM ads_beat_global")
    Flowable<AdsBeatGlobalData> getAdsBeatGlobalFlowable();
}
