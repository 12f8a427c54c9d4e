/*
 * Gives repositories timezone selection and the app version name from ConditionsData; the Int
 * overload converts to text and defers to the String one.
 */
package alnera.ru.data.repository

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData

abstract class BaseRepository(
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData
) {

    fun getTimezone(tz: Int) = getTimezone(tz.toString())

    /**
     * For example, with capitalTime true and moscowFlag false, "5" comes back unchanged; only when
     * both flags are set is capitalTz returned.
     */
    fun getTimezone(tz: String): String {
        val resultTz = if (conditionsData.capitalTime) {
            if (presetsRepository.moscowFlag) {
                conditionsData.capitalTz
            } else {
                tz
            }
        } else {
            tz
        }

        return resultTz
    }

    fun getVersionName() = conditionsData.versionName
}
