package com.dorsaren.core.webview

internal class UnprocessedRequestException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)
}
