/*
 * Contract for native-to-JS messages rendered as JavaScript call text.
 */
package com.dorsaren.core.webview

import com.squareup.moshi.Moshi

interface NativeMessage {

    fun toJS(moshi: Moshi): String
}
