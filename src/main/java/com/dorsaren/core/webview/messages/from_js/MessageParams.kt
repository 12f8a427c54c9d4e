package com.dorsaren.core.webview.messages.from_js

/**
 * The parsed params of a message from the JS side.
 */
interface MessageParams
