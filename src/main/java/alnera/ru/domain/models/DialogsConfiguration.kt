/*
 * Six required immutable Boolean flags with no defaults; data-class equality compares all six.
 */
package alnera.ru.domain.models

data class DialogsConfiguration(
    val infoBannerEnabled: Boolean,
    val geoAccessEnabled: Boolean,
    val pushAccessEnabled: Boolean,
    val regionDialogEnabled: Boolean,
    val vpnDialogEnabled: Boolean,
    val whyAdsToastEnabled: Boolean,
)
