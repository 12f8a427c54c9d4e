/*
 * Maps any URI to SegmentType.UNKNOWN without inspecting it.
 */
package com.dorsaren.core

import android.net.Uri

private object UnknownTypeResolver : (Uri) -> SegmentType {
    override fun invoke(uri: Uri): SegmentType = SegmentType.UNKNOWN
}
