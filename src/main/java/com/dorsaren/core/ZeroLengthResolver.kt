/*
 * Resolves every URI to a Long of 0 without inspecting it.
 */
package com.dorsaren.core

import android.net.Uri

private object ZeroLengthResolver : (Uri) -> Long {
    override fun invoke(uri: Uri): Long {
        return 0
    }
}
