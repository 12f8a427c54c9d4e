package alnera.ru.ctv.Dialogs.qualityDialog

/**
 * One row of the quality list. position is the stream's index in the player's list; the
 * Full HD row offered to viewers without a subscription (isForFreeViewers) has no stream.
 */
data class QualityData(
    val quality: String,
    val position: Int,
    val pick: Boolean = false,
    val isForFreeViewers: Boolean = false,
)
