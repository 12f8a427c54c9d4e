package alnera.ru.ctv.Advert.pauseRoll

/**
 * Whether a pause roll may open, as last set, and when that was set.
 */
data class PauseRollData(val isAvailable: Boolean, val timeMs: Long) {

    fun checkPauseRollAvailable(): Boolean = isAvailable
}
