package ru.alnera.ads.models.tvisData

import ru.alnera.ads.models.AbstractDataSlot

/** The channel a TVIS overlay runs on. */
class TvisSlotData(
    channelId: Int,
    ruName: String,
    currentRuTime: Int
) : AbstractDataSlot(channelId, ruName, currentRuTime)
