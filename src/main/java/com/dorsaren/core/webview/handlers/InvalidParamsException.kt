/*
 * Runtime exception for rejected handler params, built either from the offending JSON value or
 * from a plain message.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.JsonValue

class InvalidParamsException : RuntimeException {

    constructor(jsonValue: JsonValue) : super("Invalid json params: $jsonValue")

    constructor(message: String) : super(message)

}
