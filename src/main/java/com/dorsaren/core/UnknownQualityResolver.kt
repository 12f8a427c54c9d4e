/*
 * Maps any URI to SegmentQuality.UNKNOWN without inspecting it.
 */
package com.dorsaren.core

import android.net.Uri

private object UnknownQualityResolver : (Uri) -> SegmentQuality {
    override fun invoke(uri: Uri): SegmentQuality = SegmentQuality.UNKNOWN
}
