/*
 * Tests whether a URI path ends in ".m3u8" or ".mpd"; a null path yields false.
 */
package com.dorsaren.core

import android.net.Uri

private object ManifestPathMatcher : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean {
        val path = uri.path
        return path != null && (path.endsWith(".m3u8") || path.endsWith(".mpd"))
    }
}
