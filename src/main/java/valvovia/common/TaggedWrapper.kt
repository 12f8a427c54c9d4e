@file:Suppress("UNCHECKED_CAST")

package valvovia.common

import android.content.Context
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.animateDecay
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media2.common.MediaParcelUtils
import androidx.media2.common.VideoSize
import androidx.media2.session.MediaUtils
import androidx.media2.session.SessionCommandGroup
import androidx.media2.session.v0
import androidx.media2.session.v2
import androidx.media2.session.y0
import androidx.media2.widget.SubtitleTrack.Cue
import androidx.versionedparcelable.ParcelImpl
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bumptech.glide.manager.RequestManagerFragment
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.mopub.common.MoPubReward
import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.milestones.TimeMilestone
import com.typesafe.config.ConfigIncludeContext
import com.typesafe.config.ConfigParseOptions
import com.typesafe.config.ConfigParseable
import com.typesafe.config.impl.Parseable
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.evaluable.Evaluable
import com.yandex.div.evaluable.WarningSender
import io.reactivex.Emitter
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.Optional
import java.util.TreeMap
import java.util.concurrent.Callable
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Billing.mvvm.model.BillingModel
import alnera.ru.ctv.Functionaly.SendProblemTV
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.requests.ConfigInterface
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.SingleEvent
import valvovia.billing.PurchaseTimer
import valvovia.buffers.ByteBufferHelper
import valvovia.calladapter.CallResult
import valvovia.calladapter.CallResultCallback
import valvovia.callbacks.CallbackRunnable
import valvovia.configinclude.IncludeSource
import valvovia.files.FileChannelSource
import valvovia.helpers.DataReader2
import valvovia.nodes.IdNode
import valvovia.nodes.Node
import valvovia.purchases.PurchaseRequest
import valvovia.snapping.FlingResult
import valvovia.b0.ScrollFlingBehavior
import valvovia.transition.AnimationFactory
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.EnumPurchaseState

/**
 * tag picks the behaviour and the type stored in data; each method casts data, so only the methods
 * matching how the instance was built can succeed.
 */
class TaggedWrapper : ControllerStubTask,
    ControllerTask,
    MediaViewListener,
    ScrollFlingBehavior<Float, AnimationVector1D>,
    DataReader2,
    RewardItem,
    TimeMilestone,
    RequestPurchasesListener,
    Continuation<Any?, Any?>,
    OnApplyWindowInsetsListener,
    FileChannelSource,
    ConfigInterface,
    BiFunction<Any, Any, Any>,
    RequestManagerTreeNode,
    IncludeSource,
    CallAdapter<Any?, Any?>,
    Converter<ResponseBody, Any?>,
    WarningSender,
    Callback,
    AnimationFactory {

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
        // Changes the byte order of the buffer itself, so other holders of the same buffer see
        // big-endian too.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    private fun logTag(text: String) {
    }

    override fun parseInclude(nameToInclude: String, options: ConfigParseOptions): ConfigParseable {
        when (tag) {
            12 -> {
                // Tag 12 resolves includes as classpath resources relative to the stored class.
                return Parseable.newResources(data as Class<*>, nameToInclude, options)
            }
            else -> {
                val parseable: ConfigParseable? = (data as ConfigIncludeContext).relativeTo(nameToInclude)
                // A missing include becomes a not-found parseable instead of null.
                return parseable ?: Parseable.newNotFound(nameToInclude, "include was not found: '${nameToInclude}'", options)
            }
        }
    }

    override fun adapt(call: Call<Any?>): Any {
        val result = CallResult(call)
        // Returns at once; the result is filled in later by the enqueued callback.
        call.enqueue(CallResultCallback(result, 0))
        return result
    }

    @Throws(Exception::class)
    override fun apply(t: Any, emitter: Any): Any {
        when (tag) {
            // Tag 16 passes only the emitter and ignores t; both branches return t unchanged as
            // the next state.
            16 -> {
                (data as Consumer<Emitter<*>>).accept(emitter as Emitter<*>)
            }
            else -> {
                (data as BiConsumer<Any, Emitter<*>>).accept(t, emitter as Emitter<*>)
            }
        }
        return t
    }

    override fun onAllowedCommandsChanged(controllerImpl: y0) {
        val allowedCommands: SessionCommandGroup? =
            MediaParcelUtils.fromParcelable<SessionCommandGroup>(data as ParcelImpl)
        // Null commands are logged and dropped, leaving the previous commands in place.
        if (allowedCommands == null) {
            Log.w("MediaControllerStub", "onAllowedCommandsChanged(): Ignoring null commands")
            return
        }
        // The field is written under controllerImpl.d, and callbacks are notified after the lock
        // is released.
        synchronized(controllerImpl.d) {
            controllerImpl.B = allowedCommands
        }
        controllerImpl.b.notifyAllControllerCallbacks(v0(controllerImpl, allowedCommands))
    }

    override fun readBytes(count: Int, dest: ByteArray): Int {
        val buffer = data as ByteBuffer
        val maxCopyAmount: Int = minOf(count, buffer.remaining())
        // Returns -1 both at end of buffer and when count is 0.
        if (maxCopyAmount == 0) {
            return -1
        }
        buffer.get(dest, 0, maxCopyAmount)
        return maxCopyAmount
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any? {
        // A null conversion result becomes an empty Optional.
        return Optional.ofNullable((data as Converter<ResponseBody, *>).convert(value))
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedByte(): Int {
        // Reads two bytes big-endian in left-to-right order: 0x12 then 0x34 gives 0x1234.
        return (readShort().toInt() shl 8) or readShort().toInt()
    }

    @Throws(EndOfFileException::class)
    override fun readShort(): Short {
        val buffer = data as ByteBuffer
        // Throws rather than returning a partial value when no byte is left.
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masking keeps the byte in 0..255 instead of sign-extending it.
        return (buffer.get().toInt() and 0xff).toShort()
    }

    override suspend fun fling(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onUpdate: (Float) -> Unit
    ): FlingResult<Float, AnimationVector1D> {
        // The decay starts from 0 with the fling velocity.
        return scope.animateDecay(
            offset,
            AnimationState(initialValue = 0f, initialVelocity = velocity),
            data as DecayAnimationSpec<Float>,
            onUpdate
        ) as FlingResult<Float, AnimationVector1D>
    }

    override fun build(context: Context): Animation {
        return data as Animation
    }

    override fun getAmount(): Int {
        return (data as MoPubReward).amount
    }

    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        val descriptor = data as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file; it is closed before
        // throwing so it is not leaked.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: ${descriptor}")
        }
        // The stream takes over the descriptor, so closing the channel closes the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    override fun getDescendants(): Set<RequestManager> {
        val fragments: Set<RequestManagerFragment> =
            (data as RequestManagerFragment).descendantRequestManagerFragments
        val managers = HashSet<RequestManager>(fragments.size)
        for (fragment in fragments) {
            // Fragments without a request manager are left out of the result.
            if (fragment.requestManager != null) {
                managers.add(fragment.requestManager!!)
            }
        }
        return managers
    }

    override fun getKey(): String {
        return "SegmentBuffer.Read." + (data as SegmentId)
    }

    override fun getType(): String {
        return (data as MoPubReward).label
    }

    @Throws(RemoteException::class)
    override fun sendStatus(callback: v2, seq: Int) {
        callback.w(seq, MediaUtils.upcastForPreparceling(data as VideoSize))
    }

    fun removeCue(cue: Cue, time: Long) {
        val cues = data as TreeMap<Long, ArrayList<Cue>>
        val list = cues[time]
        if (list != null) {
            list.remove(cue)
            // A time with no cues left is removed so the map holds no empty lists.
            if (list.size == 0) {
                cues.remove(time)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return (data as CoordinatorLayout).setWindowInsets(insets)
    }

    override fun onComplete(view: MediaView) {
        val nativeAd = data as FacebookRtbNativeAd
        // The listener may be absent, so it is checked before use.
        if (FacebookRtbNativeAd.b(nativeAd) != null) {
            FacebookRtbNativeAd.b(nativeAd).onVideoComplete()
        }
    }

    override fun onEnterFullscreen(view: MediaView) {
    }

    override fun onErrorRequestPurchases(message: String?) {
        when (tag) {
            8 -> {
                Billing.getBillingState((data as PurchaseRequest).billing as Billing)
                    .postValue(SingleEvent(if (message != null && message.contains("error")) Billing.BILLING_UNAVAILABLE else message))
                LogD.d("subscription", "onErrorRequestPurchases ${message}")
            }
            else -> return
        }
    }

    override fun onExitFullscreen(view: MediaView) {
    }

    override fun onFailure(data: ErrorData) {
        (this.data as Runnable).run()
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        val sendProblemTV = data as SendProblemTV
        if (SendProblemTV.getSendProblemTVInterface(sendProblemTV) != null) {
            SendProblemTV.getSendProblemTVInterface(sendProblemTV).onError()
        }
    }

    override fun onFullscreenBackground(view: MediaView) {
    }

    override fun onFullscreenForeground(view: MediaView) {
    }

    override fun onPause(view: MediaView) {
    }

    override fun onPlay(view: MediaView) {
    }

    @Throws(IOException::class)
    override fun onResponse(call: okhttp3.Call, response: Response) {
        val successful = response.isSuccessful
        val sendProblemTV = data as SendProblemTV
        // A non-success response reports an error to the listener and then throws.
        if (!successful) {
            if (SendProblemTV.getSendProblemTVInterface(sendProblemTV) != null) {
                SendProblemTV.getSendProblemTVInterface(sendProblemTV).onError()
            }
            throw IOException("Unexpected code ${response}")
        }
        // An exception from the success handler is reported as an error instead of propagating.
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

    override fun onSuccessRequestPurchases(purchases: Map<*, *>) {
        when (tag) {
            8 -> {
                val request = data as PurchaseRequest
                val model: BillingModel = Billing.getBillingModel(request.billing as Billing)
                val paymentService = request.paymentService as EnumPaymentService
                val callback = request.callback as Function1<*, *>
                // The purchases reach the callback only after the config is updated and the
                // playlist downloaded.
                model.updateConfigAndDownloadPlaylist(CallbackRunnable(4, this, paymentService, purchases, callback))
            }
            else -> {
                // An empty result is ignored and the timer keeps running; otherwise the listener
                // is notified before the timer is cancelled.
                if (!purchases.isEmpty()) {
                    val timer = data as PurchaseTimer
                    timer.listener.onSuccess(purchases, EnumPurchaseState.OK)
                    timer.cancel()
                }
            }
        }
    }

    override fun onVolumeChange(view: MediaView, volume: Float) {
    }

    override fun responseType(): Type {
        return data as Type
    }

    override fun send(expressionContext: Evaluable, message: String) {
        val text = "Warning occurred while evaluating '${expressionContext.rawExpr}': ${message}"
        val throwable = Throwable(text)
        (data as ErrorCollector).logWarning(throwable)
    }

    override fun skip(n: Long): Long {
        val buffer = data as ByteBuffer
        // Never skips more than the buffer has left.
        val skipped: Int = minOf(buffer.remaining().toLong(), n).toInt()
        ByteBufferHelper.advance(skipped, buffer)
        return skipped.toLong()
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return (data as Callable<*>).call()
    }

    override fun toString(): String {
        return when (tag) {
            17 -> {
                super.toString() + "{fragment=" + (data as RequestManagerFragment?) + "}"
            }
            29 -> {
                // Tag 29 renders the node as an opening tag with its id, or an empty string when
                // data is null.
                val node: Node? = data as IdNode?
                if (node != null) "<${node.tagName()} id=\"${(data as IdNode).id}\">" else ""
            }
            else -> {
                super.toString()
            }
        }
    }
}
