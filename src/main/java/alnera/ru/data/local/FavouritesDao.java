/*
 * Room DAO for the favourites table, which is keyed by channel_id and sorted by fav_sort. It
 * provides saves, an ordered read, a count, a delete by channel and the highest fav_sort.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import alnera.ru.domain.models.FavouriteData;

import org.jetbrains.annotations.NotNull;

@Dao
public interface FavouritesDao {
    /**
     * The only blocking method here, so Room rejects it on the main thread unless main-thread
     * queries were allowed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateFavourites(@NotNull FavouriteData favouriteData);

    @NotNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable updateFavourites(@NotNull List<FavouriteData> favouriteData);

    @NotNull
    @Insert(entity = FavouriteData.class, onConflict = OnConflictStrategy.REPLACE)
    Completable saveFavouriteChannel(@NotNull FavouriteData favouriteData);

    @NotNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable addChannel(@NotNull FavouriteData favouriteData);

    @NotNull
    @Query("SELECT * FROM favourites ORDER BY fav_sort")
    Single<List<FavouriteData>> getFavouriteChannels();

    /**
     * channel_id is the NOT NULL primary key, so this count covers every row.
     */
    @NotNull
    @Query("SELECT COUNT(channel_id) FROM favourites")
    Single<Integer> getFavouritesCount();

    @NotNull
    @Query("SELECT * FROM favourites WHERE channel_id = :channelId")
    Single<List<FavouriteData>> getChannelById(int channelId);

    @NotNull
    @Query("DELETE FROM favourites WHERE channel_id = :channelId")
    Completable deleteFavouriteChannel(long channelId);

    /**
     * MAX over an empty table yields one NULL row. The list variant below receives that row as a
     * one-element list instead.
     */
    @NotNull
    @Query("SELECT MAX(fav_sort) FROM favourites")
    Single<Integer> getLastFavouriteSort();

    @NotNull
    @Query("SELECT MAX(fav_sort) FROM favourites")
    Single<List<Integer>> getLastFavouriteSortAsList();
}
