/*
 * Wraps a parsing failure as an IOException, keeping the raw message that failed.
 */
package com.dorsaren.core.webview.messages

import com.dorsaren.core.webview.RawJsMessage
import java.io.IOException

class MessageParsingException(
    val rawMessage: RawJsMessage,
    ex: Exception
) : IOException(ex)
