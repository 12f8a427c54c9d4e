/*
 * Offers the three video qualities and checks the one in use.
 */
package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import alnera.ru.ctv.R
import alnera.ru.domain.VideoQuality

/** Positions: 0 auto, 1 high, 2 low. */
class QualityDialog(context: Context, current: VideoQuality) : SettingsDialog(
    context,
    context.getString(R.string.settings_quality_title),
    listOf(R.string.auto_quality_text, R.string.quality_high, R.string.quality_low).map(context::getString),
    when (current) {
        /**
         * The when is exhaustive over VideoQuality, so a new quality needs a position here and a
         * label at that index in the list.
         */
        VideoQuality.AUTO -> 0
        VideoQuality.HIGH -> 1
        VideoQuality.LOW -> 2
    }
)
