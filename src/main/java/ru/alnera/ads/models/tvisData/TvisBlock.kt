package ru.alnera.ads.models.tvisData

/** One TVIS overlay of the channel's programme: its id, the page to load and the product. */
data class TvisBlock(
    val id: Long,
    val tvisUrl: String,
    val product: String
)
