package alnera.ru

import alnera.ru.common.models.RequestFingerprintData
import alnera.ru.common.models.User
import alnera.ru.common.usecases.authorization.SendFingerprintUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.StartHost
import alnera.ru.ctv.XToken.XTokenRepositoryImpl
import alnera.ru.ctv.di.ApiModule
import alnera.ru.di.AuthorizeModule
import alnera.ru.di.usecase.XTokenUseCase
import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** Fingerprint, device sign-in, PIN code and user info reach the stand-in and keep what it returns in authorize_shared_preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthorizeRemoteSourceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = StartHost.startBackend(0)
    private val local = AuthorizeLocalSource(context.getSharedPreferences("authorize_shared_preferences", Context.MODE_PRIVATE))

    private fun remote(deviceId: String): AuthorizeRemoteSource {
        // As the app's component joins them: the client, its headers and the domain from ApiModule, the services
        // from AuthorizeModule; the device id in X-LHD-Agent is the device's ANDROID_ID.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        val api = ApiModule()
        val config = api.provideApiClientConfig(context)
        val client = api.provideApiClient(config, api.provideApiDomain())
        val module = AuthorizeModule()
        return AuthorizeRemoteSource(
            config,
            module.provideDeviceAuthorizationService(client),
            local,
            module.provideAuthorizationTVService(client),
            module.provideFingerService(client),
            module.provideUserInfoService(client),
            XTokenUseCase(XTokenRepositoryImpl())
        )
    }

    @Test
    fun signsTheDeviceInAndStoresTheAnswers() = runBlocking {
        val source = remote("tv-1")
        // As MainViewModel sends it at start: through the use case and the repository.
        SendFingerprintUseCase(AuthorizeRepositoryImpl(source, local)).invoke(
            RequestFingerprintData(
                "com.online.tv.kyrgyzstan", "tv-1", "tv", "brand model", "androidtv", "android", "35", 11, false,
                0L, "agent", "KG", "Bishkek", "wifi", User(30, "male")
            )
        )
        assertNotNull(local.getFingerPrint())
        val posted = JSONObject(backend.requests().single { it.path == "/api/v1/fingerprint" }.body)
        assertEquals("com.online.tv.kyrgyzstan KG Bishkek agent 30", posted.run {
            "${getString("app")} ${getString("country_iso_code")} ${getString("region")} ${getString("user_agent")} ${getJSONObject("user").getInt("age")}"
        })

        assertTrue(source.loginDevice())
        assertEquals("tv-1@device.local", local.getProfileEmail())
        assertNotNull(local.gerProfileToken())
        assertEquals(("tv-1".hashCode().toLong() and 0xffffffffL), local.getProfileId())

        assertNull(source.sendPinCode("123456"))
        assertEquals(DataState.Error.RequestError("wrong pin code"), source.sendPinCode("12"))
        assertEquals("tv-1@device.local", (source.loadUserInfo() as DataState.Data).item.email)
        // An unknown device is refused: sign-in is false and user info gives the server's message.
        assertFalse(remote("").loginDevice())
        assertEquals(DataState.Error.RequestError("unknown device"), remote("").loadUserInfo())
    }
}
