/*
 * Gives remote sources shared helpers: the user region as text, the timezone to send, and whether
 * emergency mode may be used.
 */
package alnera.ru.data.repository

import alnera.ru.data.utils.EmergencyMode
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.utils.models.Configuration

abstract class BaseRemoteSource(
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val configuration: Configuration
) {
    fun getRegion() = presetsRepository.userRegion.toString()

    /**
     * With capitalTime on and moscowFlag set, capitalTz replaces the given offset; otherwise tz
     * goes out as text, so 3 becomes "3".
     */
    fun getTimezone(tz: Int): String {
        val resultTz = if (conditionsData.capitalTime) {
            if (presetsRepository.moscowFlag) conditionsData.capitalTz else tz.toString()
        } else {
            tz.toString()
        }
        return resultTz
    }

    /**
     * Returns true only when the configuration flag is on and the EmergencyMode timer has not
     * expired.
     */
    fun isEmergencyModeAvailable(): Boolean {
        return configuration.emergencyMode && EmergencyMode.INSTANCE.isTimeExpired().not()
    }
}
