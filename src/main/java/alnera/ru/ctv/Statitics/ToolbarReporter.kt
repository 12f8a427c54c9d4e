/*
 * Reports toolbar clicks to LimeMetrica under the action "Toolbar". Each method sends a one-entry
 * map whose key names the button and whose value is null, so the key alone carries the event.
 * Exceptions are printed and not rethrown.
 */
package alnera.ru.ctv.Statitics

import kotlin.jvm.JvmStatic
import tv.alnera.limemetrica.LimeMetrica

class ToolbarReporter {

    companion object {

        @JvmStatic
        fun sendEventFavorites() {
            try {
                // The explicit nullable value type lets null be stored as the map value.
                val map = mapOf<String, String?>("favorites" to null)
                LimeMetrica.reportEvent("Toolbar", map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun sendEventSearch() {
            try {
                val map = mapOf<String, String?>("search" to null)
                LimeMetrica.reportEvent("Toolbar", map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun sendEventTvChannelDisplay() {
            try {
                val map = mapOf<String, String?>("tv channel display" to null)
                LimeMetrica.reportEvent("Toolbar", map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
