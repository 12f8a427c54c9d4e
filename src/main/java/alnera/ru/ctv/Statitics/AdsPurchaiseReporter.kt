package alnera.ru.ctv.Statitics

/**
 * Where the user opened the ad-free purchase.
 */
object AdsPurchaiseReporter {
    enum class WhereUserDid { Menu, Player, Push, AdsBlock }
}
