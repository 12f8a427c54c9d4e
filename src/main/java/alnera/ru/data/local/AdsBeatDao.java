/*
 * Room DAO over the ads_beat table that offers a bulk save, a stream of all rows and one row by
 * id.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import alnera.ru.domain.models.config.AdsBeatData;

import org.jetbrains.annotations.NotNull;

@Dao
public interface AdsBeatDao {

    /**
     * REPLACE overwrites rows whose primary key already exists instead of failing.
     */
    @NotNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveAdsBeats(@NotNull List<AdsBeatData> adsBeats);

    @NotNull
    @Query("SELECT * FROM ads_beat")
    Flowable<List<AdsBeatData>> getAdsBeatsFlowable();

    /**
     * When no row has that id, Room's Single fails with EmptyResultSetException.
     */
    @NotNull
    @Query("SELECT * FROM ads_beat WHERE ads_beat.id = :channelId")
    Single<AdsBeatData> getAdsBeat(@NotNull String channelId);
}
