/*
 * Sends activation-state events to LimeMetrica under one fixed action name, each as a one-entry
 * map under the same key. The state lives in the companion object and lasts for the whole process.
 * Activation reports are skipped when the reply equals the last one sent, the received report goes
 * out at most once, and drop reports are sent every time. Exceptions are swallowed silently.
 */
package alnera.ru.ctv.Statitics

import kotlin.jvm.JvmStatic
import tv.alnera.limemetrica.LimeMetrica

class TTABCEvents {

    companion object {

        private var lastIsActivate: Reply? = null
        private var isTvMode = false
        private var muteReceived = false

        private fun reportEvent(map: Map<String, Any>) {
            val action = "ТТАВС"
            LimeMetrica.reportEvent(action, map.toMap())
        }

        @JvmStatic
        fun sendActivationTTABC(reply: Reply) {
            try {
                // Repeats of the same reply are dropped; the first call always sends, because the
                // field starts as null and the parameter is non-null.
                if (lastIsActivate == reply) return
                lastIsActivate = reply
                val map = linkedMapOf("активация" to reply.value)
                reportEvent(map)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun sendDropTTABC() {
            try {
                val map = linkedMapOf("активация" to Reply.MuteDropped.value)
                reportEvent(map)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun sendReceivedTTABC() {
            try {
                // The flag is never reset here, so later calls do nothing for the rest of the
                // process.
                if (muteReceived) return
                muteReceived = true
                val map = linkedMapOf("активация" to Reply.MuteReceived.value)
                reportEvent(map)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun setTvMode(tvMode: Boolean) {
            isTvMode = tvMode
        }
    }
}
