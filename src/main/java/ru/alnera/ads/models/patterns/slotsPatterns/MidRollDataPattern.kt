package ru.alnera.ads.models.patterns.slotsPatterns

import ru.alnera.ads.enums.AdsPatterns
import ru.alnera.ads.enums.LgType
import ru.alnera.ads.utils.AdsLogger

/**
 * Not a data class: instances compare by identity.
 */
class MidRollDataPattern(
    val adsPatterns: List<AdsPatterns> = listOf(),
    /// Показывать ли рекламу сразу вне зависимости от того, было ли до этого try play
    val waitToAds: Boolean = true,
    /// При показе рекламыга временая шкала скрывается до момента завершения крутки рекламы
    /// Если включено, то таймер не продолжит работать сразу же, а только при наступлении события завершения крутки рекламы (AdMob)
    /// Если выключено, то таймер продолжит работать сразу же, а не после завершения рекламы
    val finishOnTimer: Boolean = true,
    /// Тип подложки телеканала
    val lgType: LgType = LgType.LIME,
    /// Показывать рекламу после вкладки витрины (on - показывать после запуска, off - показывать до запуска)
    val adsAfterVitrina: Boolean = false,
    /// Задержка воспроизведения рекламы
    val delay: Long = 0,
    /// Если включено да то помечает канал как канал, где мидроллы будут расцениваться как postroll
    val midToEndScte: Boolean = false,
) {
    /**
     * Every construction logs the full pattern under the tag ads_midroll_pattern.
     */
    init {
        AdsLogger.v("ads_midroll_pattern", this.toString())
    }

    /**
     * adsPatterns is left out of the text, and midToEndScte prints under the label midToEndScte35.
     */
    override fun toString(): String {
        return "MidRollDataPattern:" +
            "\nwaitToAds is $waitToAds" +
            "\nfinishOnTimer is $finishOnTimer" +
            "\nlgType is ${lgType.name}" +
            "\nadsAfterVitrina is $adsAfterVitrina" +
            "\ndelay is $delay" +
            "\nmidToEndScte35 is $midToEndScte"
    }
}
