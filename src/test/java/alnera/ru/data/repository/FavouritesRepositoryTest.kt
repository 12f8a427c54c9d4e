/*
 * Drives FavouritesRepositoryImpl against the app's Room database under Robolectric and checks the
 * favourites table after each call. The test does not treat a repository call as finished when it
 * returns. Every step is therefore followed by awaitFavourites, which polls the DAO through the io
 * helper until the ids in favSort order match. The channels are built by parsing JSON with Moshi,
 * and the same three channels are inserted, marked, moved and unmarked in sequence.
 */
package alnera.ru.data.repository

import alnera.ru.data.local.RoomInstance
import alnera.ru.domain.models.playlist.ChannelData
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Favourites added, moved and removed through the repository are kept in Room and read back with the channels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavouritesRepositoryTest {
    /**
     * The test clears every table before inserting, so rows left in this database instance do not
     * change what the favourites queries return.
     */
    private val db = RoomInstance.getInstance(RuntimeEnvironment.getApplication())
    private val repository = FavouritesRepositoryImpl(db.favouritesDao())
    private val channelAdapter = Moshi.Builder().build().adapter(ChannelData::class.java)

    /**
     * The id fills our_id as a string and index and sort as numbers, so it must be numeric: "2"
     * gives index 2 and sort 2. The !! fails the test if Moshi returns null.
     */
    private fun channel(id: String) = channelAdapter.fromJson(
        """{"our_id":"$id","name_ru":"Channel $id","index":$id,"public":true,"sort":$id,"stream":{"common":"https://127.0.0.1/$id.m3u8"}}"""
    )!!

    /**
     * Single.defer runs the block itself on the io scheduler, not just its result, and blockingGet
     * holds the test thread until it emits.
     */
    private fun <T : Any> io(block: () -> Single<T>): T = Single.defer(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Polls the favourites table, in favSort order, until it holds the expected ids. */
    private fun awaitFavourites(vararg ids: Int) {
        var order: List<Int> = emptyList()
        // Up to 400 reads, 50 ms apart, about 20 s in all, before the assertion reports the last
        // order it saw.
        repeat(400) {
            order = io { db.favouritesDao().getFavouriteChannels() }.sortedBy { it.favSort }.map { it.channelId }
            if (order == ids.toList()) return
            Thread.sleep(50)
        }
        assertEquals(ids.toList(), order)
    }

    @Test
    fun addMoveAndRemoveFavourites() {
        val channels = listOf(channel("1"), channel("2"), channel("3"))
        io { Single.fromCallable { db.clearAllTables(); db.channelsDao().insert(channels) } }
        channels.forEach {
            repository.reverse(it)
            // Expected favourites after each reverse are the channels up to and including this
            // one: after "2" that is 1, 2. The ids are compared as strings, which orders these
            // one-digit ids correctly.
            awaitFavourites(*channels.takeWhile { c -> c.id <= it.id }.map { c -> c.id.toInt() }.toIntArray())
        }
        // The expected 2, 3, 1 shows channel 1 taking the place after channel 3, whose copy
        // carries favSort 3.
        repository.sort(channels[0], channels[2].copy().apply { favSort = 3 })
        awaitFavourites(2, 3, 1)
        repository.reverse(channels[2])
        awaitFavourites(2, 1)
        val stored = io { db.channelsDao().getChannelsSingle() }
        // The channels table keeps its order by id, and only the fav flag of channel 3 has changed
        // back, after its second reverse.
        assertEquals(listOf(true, true, false), stored.map { it.fav })
        assertEquals(listOf("1", "2", "3"), stored.map { it.id })
    }
}
