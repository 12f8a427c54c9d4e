/*
 * Runs work through SingleThreadExecutor on the given background executor and sends each
 * RuntimeException handed to handleError to Assert.fail with an empty message.
 */
package valvovia.storage

import com.yandex.div.internal.Assert
import com.yandex.div.internal.util.SingleThreadExecutor
import java.util.concurrent.Executor

class AssertingExecutor(background: Executor, loggerQualifier: String) : SingleThreadExecutor(background, loggerQualifier) {
    override fun handleError(e: RuntimeException) {
        Assert.fail("", e)
    }
}
