/*
 * IOException subtype whose three constructors pass a message, a cause, or both straight to
 * IOException.
 */
package com.dorsaren.core

import java.io.IOException

class TeleportRequestException : IOException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
