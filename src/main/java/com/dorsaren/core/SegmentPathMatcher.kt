/*
 * Tests whether a URI path contains a match of the builder's default segments regex; a null path
 * yields false.
 */
package com.dorsaren.core

import android.net.Uri

private object SegmentPathMatcher : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean {
        val path = uri.path
        // containsMatchIn accepts a match anywhere in the path, not only one spanning the whole
        // path.
        return path != null && TeleportConfiguration.Builder.defaultSegmentsRegex.containsMatchIn(path)
    }
}
