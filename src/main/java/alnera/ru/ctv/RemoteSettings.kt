package alnera.ru.ctv

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * Fetches the app's remote config and activates it. A failed fetch (no network, no project) keeps the values
 * already active.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun loadRemoteSettings(context: Context) {
    runCatching { FirebaseRemoteConfig.getInstance().fetchAndActivate().await() }
}
