/*
 * Serializable ad settings: two title strings and two flags, each defaulting to empty or false.
 */
package tv.alnera.hbb.player

import java.io.Serializable

data class HbbConfig(val adTitle: String = "", val disableAdsTitle: String = "", val isNeedShowButtonDisableAds: Boolean = false, val isTvis: Boolean = false) : Serializable
