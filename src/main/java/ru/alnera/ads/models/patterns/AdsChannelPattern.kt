package ru.alnera.ads.models.patterns

import ru.alnera.ads.enums.AdsPatterns

/// Паттерн канала
data class AdsChannelPattern(
    /// Список всех рекламных sdk, которые будут использоваться при показе рекламы данного типа
    val adsSdkList: List<AdsPatterns> = listOf(),
)
