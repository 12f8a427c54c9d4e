package alnera.ru.domain.models

/**
 * One onboarding dialog to show, or None when there is nothing to show.
 */
sealed class DialogData {
    class None : DialogData()
    class Info(val infoBanner: InfoBanner) : DialogData()
    object Gdpr : DialogData()
    class Geo : DialogData()
    class Region(val userRegionData: UserRegionData) : DialogData()
    class Push : DialogData()
    class Vpn : DialogData()
    class Toast : DialogData()
}
