/*
 * Turns remote config update callbacks into a coroutine channel. It registers a listener bound to
 * this producer, then suspends until the channel closes, at which point the registration is
 * removed.
 */
package valvovia.im

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<ConfigUpdate>.configUpdatesProducer(config: FirebaseRemoteConfig) {
    val registration: ConfigUpdateListenerRegistration =
        config.addOnConfigUpdateListener(`RemoteConfigKt$configUpdates$1$registration$1`(config, this))
    // awaitClose keeps the producer suspended. It runs the remover on close or cancellation, so
    // the listener does not outlive the channel.
    awaitClose(RegistrationRemover(registration, 0))
}
