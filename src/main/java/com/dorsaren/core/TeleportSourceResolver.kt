/*
 * Resolves every segment to SegmentSource.TELEPORT, ignoring its URI, type and quality.
 */
package com.dorsaren.core

import android.net.Uri

private object TeleportSourceResolver : (Uri, SegmentType, SegmentQuality) -> SegmentSource {
    override fun invoke(uri: Uri, segmentType: SegmentType, segmentQuality: SegmentQuality): SegmentSource {
        return SegmentSource.TELEPORT
    }
}
