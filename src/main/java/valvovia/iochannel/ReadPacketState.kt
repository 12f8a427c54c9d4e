/*
 * Keeps a ByteChannelSequentialBase, a BytePacketBuilder, an Int and the step counter across
 * suspensions of readPacketSuspend, and re-enters that method on base with this object each time
 * the coroutine resumes.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.core.BytePacketBuilder
import java.io.EOFException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialBase.readPacketSuspend.
class ReadPacketState(
    @JvmField val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedBase: ByteChannelSequentialBase? = null
    @JvmField var savedBuilder: BytePacketBuilder? = null
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    /**
     * Lets Java callers catch the EOFException that the re-entered read may throw.
     */
    @Throws(EOFException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return base.readPacketSuspend(null, 0, this)
    }
}
