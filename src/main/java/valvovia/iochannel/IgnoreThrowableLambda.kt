/*
 * Provides a one-argument Throwable callback that discards its argument and returns null. It has
 * two shared instances that differ only in kind.
 */
package valvovia.iochannel

import kotlin.jvm.internal.Lambda

// Throwable handler that ignores its argument in both variants.
class IgnoreThrowableLambda(
    arity: Int,
    @JvmField val kind: Int
) : Function1<Throwable, Any?>, Lambda<Any?>(arity) {
    override fun invoke(it: Throwable): Any? {
        // Both branches return null, so kind never changes the result.
        when (kind) {
            0 -> return null
            else -> return null
        }
    }

    companion object {
        @JvmField val ignoreAll: IgnoreThrowableLambda = IgnoreThrowableLambda(1, 0)
        @JvmField val ignoreAlt: IgnoreThrowableLambda = IgnoreThrowableLambda(1, 1)
    }
}
