/*
 * Runs PushUseCase against interface fakes built with java.lang.reflect.Proxy. The playlist fake
 * answers getChannel with one channel carrying the requested id. The channel fake records each
 * loadChannel call as "id:profile" in loaded. Each case turns a link into an ACTION_VIEW intent,
 * calls get and blocks for the OpenData result. The host selects the profile, and the kids flag in
 * Configuration decides whether the kids host opens anything.
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.StreamData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.models.Configuration
import android.content.Intent
import android.net.Uri
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A push link names the channel by its first path segment and the profile by its host; "subscription" opens the subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushUseCaseTest {
    private val loaded = mutableListOf<String>()

    /**
     * Every call on the proxy goes to answer with the method's name and its arguments, using an
     * empty array when there are none. Whatever answer returns becomes the call's result, null for
     * any method it does not handle.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val playlistRepository = fake<PlaylistRepository> { name, args ->
        if (name == "getChannel") Single.just(listOf(ChannelData(id = args[0] as String, ruName = "Channel", sortIndex = 0,
            access = true, number = null, sort = 0, foreignPlayer = null, stream = StreamData(common = "", cdn = null, archive = null))))
        else null
    }
    /**
     * Records the first two arguments of loadChannel, the channel id and the profile, and returns
     * null for every call.
     */
    private val channelRepository = fake<ChannelRepository> { name, args -> if (name == "loadChannel") loaded.add("${args[0]}:${args[1]}"); null }

    /**
     * kidsMode is the fourth Configuration argument. The OpenFirstChannelUseCase gets two more
     * fakes that answer null to everything.
     */
    private fun useCase(kidsMode: Boolean) = PushUseCase(
        "app.id", playlistRepository, channelRepository,
        Configuration(false, true, true, kidsMode, "", true, false, false, false, false),
        OpenFirstChannelUseCase(playlistRepository, channelRepository, fake { _, _ -> null }, fake { _, _ -> null })
    )

    /**
     * A null link passes a null intent, not an intent without data.
     */
    private fun open(link: String?, kidsMode: Boolean = true): OpenData =
        useCase(kidsMode).get(link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }, false).blockingGet()

    @Test
    fun opensTheLinkedChannelInItsProfile() {
        val channel = open("https://app.id.video/17") as OpenData.OpenPushChannel
        assertEquals("17", channel.channel.id)
        assertEquals(ProfileType.DEFAULT, channel.profileType)
        assertEquals(ProfileType.KIDS, (open("https://app.id.kids.video/5") as OpenData.OpenPushChannel).profileType)
        // The order of the entries shows loadChannel ran once per opened link, in call order, with
        // the profile chosen from the host.
        assertEquals(listOf("17:DEFAULT", "5:KIDS"), loaded)
    }

    @Test
    fun otherLinksOpenNothingOrTheSubscription() {
        // The same kids link that opens channel 5 with kids mode on opens nothing once the flag is
        // false.
        assertSame(OpenData.DoNothing, open("https://app.id.kids.video/5", kidsMode = false))
        assertSame(OpenData.DoNothing, open("https://other.host/17"))
        // A matching host with no path segment gives no channel id, so nothing opens.
        assertSame(OpenData.DoNothing, open("https://app.id.video/"))
        assertSame(OpenData.DoNothing, open(null))
        // The subscription path opens the subscription even on a host that matches neither
        // profile.
        assertTrue(open("https://other.host/subscription") is OpenData.OpenSubscription)
    }
}
