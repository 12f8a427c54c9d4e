/*
 * Mutable channel fields shared by slot models, defaulting to zero or empty.
 */
package ru.alnera.ads.models

abstract class AbstractDataSlot(
    var channelId: Int = 0,
    var channelName: String = "",
    var channelTz: Int = 0
)
