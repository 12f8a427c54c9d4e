/*
 * Keeps favourites in the DAO with a 1-based favSort position for each entry, numbered 1 to n. The
 * public remove, reverse and sort calls build RxJava chains from the private helpers and subscribe
 * on the io scheduler, returning nothing to the caller. Adding appends at count + 1, while
 * removing and reordering rewrite every remaining position through updateFavourites.
 */
package alnera.ru.data.repository

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import alnera.ru.data.local.FavouritesDao
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.repositories.FavouritesRepository
import alnera.ru.domain.utils.LogD

class FavouritesRepositoryImpl(
    private val favouritesDao: FavouritesDao,
) : FavouritesRepository {
    private companion object {
        const val TAG = "FavouritesRepositoryImpl"
    }

    /**
     * Appends at the end: with three favourites stored, the new entry gets favSort 4.
     */
    private fun addChannel(channel: ChannelData): Completable {
        return favouritesDao.getFavouritesCount()
            .flatMapCompletable { count ->
                val index = count + 1
                val data = FavouriteData(
                    channel.id.toInt(),
                    true,
                    index
                )
                favouritesDao.addChannel(data)
            }
    }

    /**
     * A non-empty lookup result means the channel is already stored as a favourite.
     */
    private fun isFavouriteChannel(channel: ChannelData): Single<Boolean> =
        favouritesDao.getChannelById(channel.id.toInt())
            .map { it.isNotEmpty() }

    /**
     * Deletes first, then reloads and renumbers the rest, so removing position 2 of 1,2,3 leaves
     * 1,2 rather than 1,3.
     */
    private fun removeChannel(channel: ChannelData) =
        favouritesDao.deleteFavouriteChannel(channel.id.toLong()).andThen(
            favouritesDao.getFavouriteChannels()
                .flatMapCompletable { data -> renumberFavourites(data) }
        )

    /**
     * Rewrites positions in place by list order, so the order in which the DAO returns entries
     * decides the new numbering.
     */
    private fun renumberFavourites(data: List<FavouriteData>): Completable {
        data.forEachIndexed { i, favouriteData ->
            favouriteData.favSort = i + 1
        }

        return favouritesDao.updateFavourites(data)
    }

    /**
     * True removes and false adds, which turns reverse into a toggle.
     */
    private fun toggleFavourite(channel: ChannelData, isFavourite: Boolean) = when (isFavourite) {
        true -> removeChannel(channel)
        false -> addChannel(channel)
    }

    /**
     * Moves channelFrom into channelTo's slot. With A,B,C,D and D dropped on B (favSort 2),
     * removal gives A,B,C, insertion at index 1 gives A,D,B,C, and renumbering sets 1 to 4. The
     * inserted entry is a new object, and the renumbering overwrites its favSort of 0.
     */
    private fun sortFavourites(
        channelFrom: ChannelData,
        channelTo: ChannelData,
        data: List<FavouriteData>,
    ): Completable {
        val iterator = data.toMutableList()
        val favouriteChannel = FavouriteData(
            channelFrom.id.toInt(),
            true,
            0,
        )

        // channelId is turned into text so it can be compared with the string ChannelData.id.
        iterator.removeAll { it.channelId.toString() == channelFrom.id }
        iterator.add(channelTo.favSort - 1, favouriteChannel)

        iterator.forEachIndexed { index, favouriteData ->
            favouriteData.favSort = index + 1
        }

        return favouritesDao.updateFavourites(iterator)
    }

    private fun logSuccess() {
        LogD.d(TAG, "SUCCESS!")
    }

    private fun logError(error: Throwable) {
        LogD.d(TAG, "throw: ${error.message}")
    }

    override fun remove(channel: ChannelData) {
        removeChannel(channel)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    override fun reverse(channel: ChannelData) {
        isFavouriteChannel(channel)
            .flatMapCompletable { toggleFavourite(channel, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Only this chain reports an outcome, logging success or the error raised while reordering.
     */
    @SuppressLint("CheckResult")
    override fun sort(
        fromChannel: ChannelData,
        toChannel: ChannelData,
    ) {
        favouritesDao.getFavouriteChannels()
            .flatMapCompletable { sortFavourites(fromChannel, toChannel, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { logSuccess() }, { logError(it) }
            )
    }
}
