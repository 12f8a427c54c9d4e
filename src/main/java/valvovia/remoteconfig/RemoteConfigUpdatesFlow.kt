/*
 * Bridges Remote Config's callback listener into a producer channel. Each update is offered to the
 * channel, an error closes it with that exception, and the listener is removed once the channel
 * closes.
 */
package valvovia.remoteconfig

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class RemoteConfigUpdatesFlow(private val remoteConfig: FirebaseRemoteConfig) {
    suspend fun produceUpdates(scope: ProducerScope<ConfigUpdate>) {
        // Forwards config updates into the channel until it is closed
        val listener = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                scope.trySend(configUpdate)
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                scope.close(error)
            }
        })

        // awaitClose suspends until the channel is closed from either side, so this call returns
        // only after the listener is removed.
        scope.awaitClose { listener.remove() }
    }
}
