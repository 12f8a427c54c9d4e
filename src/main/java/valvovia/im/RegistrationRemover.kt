/*
 * A function object that removes a config update listener registration when invoked; every id has
 * the same effect.
 */
package valvovia.im

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration

class RegistrationRemover(
    val registration: ConfigUpdateListenerRegistration,
    val id: Int
) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> registration.remove()
            else -> registration.remove()
        }
    }
}
