/*
 * Models the outcomes a pack purchase reports, as a sealed set that a caller can match
 * exhaustively in a when expression.
 */
package alnera.ru.common.models.billing

import androidx.fragment.app.Fragment

sealed interface ByPackResponseData {
    object Pending : ByPackResponseData

    data class OpenFragment(val fragment: Fragment) : ByPackResponseData

    data class CloseFragment(val fragment: Fragment) : ByPackResponseData

    data class PaymentUrl(val url: String) : ByPackResponseData

    object SberPayPaymentRequestSent : ByPackResponseData

    data class LaunchBank(val deepLink: String) : ByPackResponseData

    object Success : ByPackResponseData

    /**
     * message defaults to null, so an error may carry no text.
     */
    data class Error(val message: String? = null) : ByPackResponseData
}
