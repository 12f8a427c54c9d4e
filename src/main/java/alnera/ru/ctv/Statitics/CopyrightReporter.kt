package alnera.ru.ctv.Statitics

import alnera.ru.domain.utils.LogD
import tv.alnera.limemetrica.LimeMetrica

object CopyrightReporter {

    /**
     * Failures are only printed and never reach the caller, so analytics cannot interrupt the UI.
     */
    fun sendEvent(copyrightSource: CopyrightSource, isContactUs: Boolean = false) {
        try {
            // The when covers every constant, so a new source won't compile until it is mapped
            // here.
            val source = when(copyrightSource) {
                CopyrightSource.SETTINGS -> "settings"
                CopyrightSource.SIDEBAR -> "side bar"
            }

            val map = mapOf(
                "source" to source
            )
            val action = if (isContactUs) "Contact us on your content"
            else "Go to the right holder tab"

            LogD.d("REPORTER","$action -> $map")

            LimeMetrica.reportEvent(action, map.toMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
