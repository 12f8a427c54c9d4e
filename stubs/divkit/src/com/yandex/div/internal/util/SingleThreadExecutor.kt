// Stand-in for DivKit's SingleThreadExecutor (DivKit, not served): only the constructor and hook valvovia uses; runs nothing.
package com.yandex.div.internal.util

import java.util.concurrent.Executor

open class SingleThreadExecutor(background: Executor, loggerQualifier: String) {
    protected open fun handleError(e: RuntimeException) = Unit
}
