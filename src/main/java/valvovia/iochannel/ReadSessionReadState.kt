/*
 * Keeps an untyped session, an untyped destination, an Int and the step counter across suspensions
 * of the top-level read function, and re-enters read with this object on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.read
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of the read-session read function.
class ReadSessionReadState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedSession: Any? = null
    @JvmField var savedDestination: Any? = null
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return read(null, 0, null, this)
    }
}
