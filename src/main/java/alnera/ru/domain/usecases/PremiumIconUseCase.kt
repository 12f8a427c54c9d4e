/*
 * Exposes whether payment data is available as LiveData, and derives a flag from the app id and
 * version name.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import javax.inject.Inject
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.ConditionsData

/** Application ids of the TV builds; this app's own id is the one known here. */
val TV_PACKAGES = setOf(alnera.ru.ctv.BuildConfig.APPLICATION_ID)

class PremiumIconUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    private val conditionsData: ConditionsData
) {

    // True when the payment list has a non-null first element; an empty list gives false.
    fun getAvailability(): LiveData<Boolean> =
        configRepository.getPaymentData().map { paymentDataList ->
            paymentDataList.firstOrNull() != null
        }

    // True only for an id in TV_PACKAGES whose versionName ends in a digit followed by "H": "1.4H"
    // gives true, while "1.4" fails toInt on '.' and gives false.
    private val isHuaweiTV: Boolean
        get() {
            return with(conditionsData) {
                if (applicationId in TV_PACKAGES) {
                    val lastDigit = versionName[versionName.lastIndex - 1].toString()
                    val lastChar = versionName[versionName.lastIndex].toString()
                    try {
                        lastDigit.toInt()
                        lastChar == "H"
                    } catch (e: Exception) {
                        false
                    }
                } else false
            }
        }
}
