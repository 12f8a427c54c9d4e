// Stand-in for DivKit's Assert (DivKit, not served): only the member valvovia calls; asserts nothing.
package com.yandex.div.internal

object Assert {
    @JvmStatic
    fun fail(message: String, cause: Throwable) = Unit
}
