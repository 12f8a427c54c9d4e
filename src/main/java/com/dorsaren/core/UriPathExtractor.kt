/*
 * Returns a URI's path, or an empty string when the path is null.
 */
package com.dorsaren.core

import android.net.Uri

private object UriPathExtractor : (Uri) -> String {
    override fun invoke(uri: Uri): String {
        return uri.path.orEmpty()
    }
}
