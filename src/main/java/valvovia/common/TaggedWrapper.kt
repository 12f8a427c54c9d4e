/*
 * Wraps one untyped value and adapts it to many callback interfaces, each method casting data to
 * the type it needs and delegating to it. The tag is fixed at construction and is read only by
 * apply and toString. The other methods depend only on what is stored in data, so each instance
 * must be used through the interface that matches its payload. The typed constructors set their
 * own tag and prepare the value, while the generic one takes both from the caller.
 */
@file:Suppress("UNCHECKED_CAST")

package valvovia.common

import androidx.compose.animation.core.DecayAnimationSpec
import com.bumptech.glide.manager.RequestManagerFragment
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.mopub.common.MoPubReward
import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.milestones.TimeMilestone
import io.reactivex.Emitter
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional
import java.util.concurrent.Callable
import alnera.ru.ctv.Functionaly.SendProblemTV
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.requests.ConfigInterface
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter


class TaggedWrapper : RewardItem,
    TimeMilestone,
    Continuation<Any?, Any?>,
    ConfigInterface,
    BiFunction<Any, Any, Any>,
    Converter<ResponseBody, Any?>,
    Callback {

    /**
     * Chooses the behaviour of apply and toString. The typed constructors set 3, 5, 7 or 9.
     */
    @JvmField
    val tag: Int

    @JvmField
    var data: Any? = null

    constructor(tag: Int) {
        this.tag = tag
    }

    constructor(decayAnimationSpec: DecayAnimationSpec<Float>) {
        tag = 3
        data = decayAnimationSpec
    }

    constructor(list: ImmutableList<*>) {
        tag = 9
        data = ImmutableList.copyOf(list)
    }

    constructor(segmentId: SegmentId) {
        tag = 7
        data = segmentId
    }

    constructor(data: Any?, tag: Int) {
        this.tag = tag
        this.data = data
    }

    constructor(buffer: ByteBuffer) {
        tag = 5
        data = buffer
        // Sets the buffer to big-endian so that later multi-byte reads from it use that order.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    private fun logTag(text: String) {
    }

    @Throws(Exception::class)
    override fun apply(t: Any, emitter: Any): Any {
        when (tag) {
            16 -> {
                (data as Consumer<Emitter<*>>).accept(emitter as Emitter<*>)
            }
            else -> {
                (data as BiConsumer<Any, Emitter<*>>).accept(t, emitter as Emitter<*>)
            }
        }
        return t
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any? {
        // A null result from the wrapped converter becomes an empty Optional instead of null.
        return Optional.ofNullable((data as Converter<ResponseBody, *>).convert(value))
    }

    override fun getAmount(): Int {
        return (data as MoPubReward).amount
    }

    /**
     * Builds the key from a fixed prefix followed by the segment id's string form.
     */
    override val key: String
        get() = "SegmentBuffer.Read." + (data as SegmentId)

    override fun getType(): String {
        return (data as MoPubReward).label
    }

    /**
     * Runs the stored Runnable. onSuccess below does the same, so failure and success are not told
     * apart here.
     */
    override fun onFailure(data: ErrorData) {
        (this.data as Runnable).run()
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        val sendProblemTV = data as SendProblemTV
        // The interface may be absent, so each notification is guarded by a null check.
        if (SendProblemTV.getSendProblemTVInterface(sendProblemTV) != null) {
            SendProblemTV.getSendProblemTVInterface(sendProblemTV).onError()
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: okhttp3.Call, response: Response) {
        val successful = response.isSuccessful
        val sendProblemTV = data as SendProblemTV
        // A non-success status reports an error and then throws, so onSuccess is never reached.
        if (!successful) {
            if (SendProblemTV.getSendProblemTVInterface(sendProblemTV) != null) {
                SendProblemTV.getSendProblemTVInterface(sendProblemTV).onError()
            }
            throw IOException("Unexpected code ${response}")
        }
        // If onSuccess itself throws, the exception is caught and reported through onError instead
        // of propagating.
        try {
            if (SendProblemTV.getSendProblemTVInterface(sendProblemTV) != null) {
                SendProblemTV.getSendProblemTVInterface(sendProblemTV).onSuccess()
            }
        } catch (e: Exception) {
            if (SendProblemTV.getSendProblemTVInterface(sendProblemTV) != null) {
                SendProblemTV.getSendProblemTVInterface(sendProblemTV).onError()
            }
        }
    }

    override fun onSuccess(data: ConfigData, isInit: Boolean) {
        (this.data as Runnable).run()
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // Ignores the task and returns whatever the stored Callable produces.
        return (data as Callable<*>).call()
    }

    override fun toString(): String {
        // Only tag 17 adds the stored fragment to the text.
        return when (tag) {
            17 -> {
                super.toString() + "{fragment=" + (data as RequestManagerFragment?) + "}"
            }
            else -> {
                super.toString()
            }
        }
    }
}
