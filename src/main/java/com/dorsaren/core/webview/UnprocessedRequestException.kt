/*
 * Signals an unprocessed request, carrying a reason message or a cause.
 */
package com.dorsaren.core.webview

class UnprocessedRequestException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)
}
