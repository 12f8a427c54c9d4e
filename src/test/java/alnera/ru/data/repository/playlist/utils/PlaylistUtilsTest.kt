package alnera.ru.data.repository.playlist.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A playlist stamped at `valid` seconds expires once its lifetime in minutes has passed. */
class PlaylistUtilsTest {
    private val nowSeconds = System.currentTimeMillis() / 1000

    @Test
    fun expiresAfterItsLifetime() {
        assertFalse(PlaylistUtils.INSTANCE.isPlaylistExpired(nowSeconds, 10))
        assertFalse(PlaylistUtils.INSTANCE.isPlaylistExpired(nowSeconds - 9 * 60, 10))
        assertTrue(PlaylistUtils.INSTANCE.isPlaylistExpired(nowSeconds - 11 * 60, 10))
        assertTrue(PlaylistUtils.INSTANCE.isPlaylistExpired(nowSeconds, 0))
    }
}
