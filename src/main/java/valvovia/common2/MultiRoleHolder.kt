/*
 * Stores an integer role and three untyped slots, first, second and third, and reuses them for
 * many unrelated callbacks. Every method casts the slots to the types it needs, so a method works
 * only on an object built by the constructor that filled the slots with those types. The BitMatrix
 * constructor copies the data bits, without alignment patterns, into first and allocates a blank
 * matrix of the same size in second. readCodeword then calls readModule eight times, and
 * readModule reads from first while marking the same position in second. Role 0 makes the object
 * describe a type variable, which equals, hashCode and toString handle specially.
 */
package valvovia.common2

import android.content.ClipDescription
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.animateSnap
import androidx.compose.ui.unit.Density
import androidx.media2.common.MediaItem
import androidx.media2.common.MediaParcelUtils
import androidx.media2.exoplayer.external.Renderer
import androidx.media2.exoplayer.external.RenderersFactory
import androidx.media2.exoplayer.external.audio.AudioRendererEventListener
import androidx.media2.exoplayer.external.audio.AudioSink
import androidx.media2.exoplayer.external.audio.MediaCodecAudioRenderer
import androidx.media2.exoplayer.external.drm.DrmSessionManager
import androidx.media2.exoplayer.external.drm.FrameworkMediaCrypto
import androidx.media2.exoplayer.external.mediacodec.MediaCodecSelector
import androidx.media2.exoplayer.external.metadata.MetadataOutput
import androidx.media2.exoplayer.external.metadata.MetadataRenderer
import androidx.media2.exoplayer.external.text.TextOutput
import androidx.media2.exoplayer.external.video.MediaCodecVideoRenderer
import androidx.media2.exoplayer.external.video.VideoRendererEventListener
import androidx.media2.player.MediaPlayer2
import androidx.media2.player.TimedMetaData
import androidx.media2.session.IMediaSession
import androidx.media2.session.SessionCommand
import androidx.media2.session.y0

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.Repo
import com.google.firebase.database.core.ServerValues
import com.google.firebase.database.core.SparseSnapshotTree
import com.google.firebase.database.snapshot.Node
import com.google.firebase.iid.FirebaseInstanceId
import com.google.zxing.FormatException
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.decoder.Version

import io.appmetrica.analytics.push.internal.service.a_2
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function

import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.SingleEvent

import valvovia.daynight.DaylightState
import valvovia.inputcontent.InputContentSource
import valvovia.metadata.PlayerMetadataDecoderFactory
import valvovia.player.EventCallbackNotifier
import valvovia.player.MediaPlayerBackend
import valvovia.player.TextTrackRenderer
import valvovia.session.SessionCall
import valvovia.snapping.SnapAnimationResult
import valvovia.snapping.SnapApproach

import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyDisableSubscriptionCallBack

/**
 * Holds three values whose meaning depends on [role]; each role backs one of the implemented interfaces.
 */
@Suppress("UNCHECKED_CAST")
class MultiRoleHolder : SessionCall, SnapApproach<Float, AnimationVector1D>, BiConsumer<Any, Any>,
    YooMoneyDisableSubscriptionCallBack, Continuation<Any, Any>, InputContentSource,
    SparseSnapshotTree.SparseSnapshotTreeVisitor, EventCallbackNotifier, RenderersFactory {

    /**
     * One shared mutable reference; no code in this class reads or assigns it.
     */
    companion object {
        @JvmField
        var instance: MultiRoleHolder? = null
    }

    /**
     * Only equals, hashCode, toString and run branch on this value; the other overrides depend
     * only on which types the slots hold.
     */
    @JvmField
    val role: Int
    /**
     * The slot types are fixed by whichever constructor was used, so a method meant for another
     * role can fail with ClassCastException when it casts a slot.
     */
    @JvmField
    val third: Any?
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(context: Context, locationManager: LocationManager) {
        // Role 9 puts a new DaylightState in third, the context in first and the location manager
        // in second; no method here branches on role 9.
        role = 9
        third = DaylightState()
        this.first = context
        this.second = locationManager
    }

    /**
     * Role 3 fills the slots for approach: first is the animation spec, second is the layout info
     * provider, and third is the density used for the step size.
     */
    constructor(lowVelocityAnimationSpec: AnimationSpec<Float>, layoutInfoProvider: SnapLayoutInfoProvider, density: Density) {
        role = 3
        this.first = lowVelocityAnimationSpec
        this.second = layoutInfoProvider
        this.third = density
    }

    /**
     * Throws FormatException unless the height is even and between 8 and 144; for example 10
     * passes, while 9 and 146 fail. A height that differs from the version's row count raises
     * IllegalArgumentException instead.
     */
    @Throws(FormatException::class)
    constructor(bitMatrix: BitMatrix) {
        role = 8
        val height = bitMatrix.height
        if (height < 8 || height > 144 || (height and 1) != 0) {
            throw FormatException.getFormatInstance()
        }
        // Both dimensions choose the version, which is kept in third; its region sizes control the
        // copy below.
        third = Version.getVersionForDimensions(bitMatrix.height, bitMatrix.width)
        val symbolSizeRows = (third as Version).symbolSizeRows
        val symbolSizeColumns = (third as Version).symbolSizeColumns
        if (bitMatrix.height != symbolSizeRows) {
            throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
        }
        val dataRegionSizeRows = (third as Version).dataRegionSizeRows
        val dataRegionSizeColumns = (third as Version).dataRegionSizeColumns
        // Integer division drops the two alignment lines around each region; for instance, if a
        // 32-row symbol has 14-row regions, 32 / 14 = 2.
        val numDataRegionsRow = symbolSizeRows / dataRegionSizeRows
        val numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns
        // Copy the data regions without their alignment patterns into one contiguous matrix.
        val dataMatrix = BitMatrix(numDataRegionsColumn * dataRegionSizeColumns, numDataRegionsRow * dataRegionSizeRows)
        for (dataRegionRow in 0 until numDataRegionsRow) {
            val dataRegionRowOffset = dataRegionRow * dataRegionSizeRows
            for (dataRegionColumn in 0 until numDataRegionsColumn) {
                val dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns
                for (row in 0 until dataRegionSizeRows) {
                    // In the source, one alignment line frames each region on every side, so
                    // region r starts at (size + 2) * r + 1. With 14-row regions, row 0 of region
                    // 1 is read from row 17 and written to row 14.
                    val readRow = (dataRegionSizeRows + 2) * dataRegionRow + 1 + row
                    val writeRow = dataRegionRowOffset + row
                    for (column in 0 until dataRegionSizeColumns) {
                        // BitMatrix get and set take the column first and the row second. Only set
                        // bits are copied, because the new matrix starts with every bit clear.
                        if (bitMatrix.get((dataRegionSizeColumns + 2) * dataRegionColumn + 1 + column, readRow)) {
                            dataMatrix.set(dataRegionColumnOffset + column, writeRow)
                        }
                    }
                }
            }
        }
        first = dataMatrix
        // Starts empty; readModule sets bits here to record which modules have been read.
        second = BitMatrix((first as BitMatrix).width, (first as BitMatrix).height)
    }

    /**
     * Stores the arguments as given. The parameter order is third, first, role, second, which
     * differs from the field order, so swapping arguments puts values in the wrong slots.
     */
    constructor(third: Any?, first: Any?, role: Int, second: Any?) {
        this.role = role
        this.third = third
        this.first = first
        this.second = second
    }

    // The boolean only tells this constructor apart from the one above.
    constructor(first: Any?, second: Any?, third: Any?, marker: Boolean, role: Int) {
        this.role = role
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Role 0 describes a type variable. The bounds are checked for primitives and copied into an
     * immutable list, so later changes to the array do not reach third.
     */
    constructor(genericDeclaration: GenericDeclaration, name: String, bounds: Array<Type>) {
        role = 0
        TypeChecks.checkNotPrimitive(bounds, "bound for type variable")
        first = Preconditions.checkNotNull(genericDeclaration)
        second = Preconditions.checkNotNull(name)
        third = ImmutableList.copyOf(bounds)
    }

    /**
     * Succeeds only when third holds a Uri or null.
     */
    override fun getContentUri(): Uri? {
        return third as Uri?
    }

    /**
     * Groups values in a map of collections. third maps a value to its key, first builds a
     * collection for a key that is missing or mapped to null, and second maps the value to the
     * stored element. If third maps "apple" to 'a', the first 'a' creates and stores a collection,
     * and later 'a' values are added to that same collection.
     */
    @Throws(Exception::class)
    override fun accept(container: Any, value: Any) {
        val map = container as MutableMap<Any?, Any?>
        val key = (third as Function<Any?, Any?>).apply(value)
        var collection = map[key] as MutableCollection<Any?>?
        if (collection == null) {
            collection = (first as Function<Any?, Any?>).apply(key) as MutableCollection<Any?>
            map[key] = collection
        }
        collection.add((second as Function<Any?, Any?>).apply(value))
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getLinkUri(): Uri? {
        return first as Uri?
    }

    /**
     * Returns the renderers in the order video, audio, text (the renderer in third), then
     * metadata; first must be a Context and second an AudioSink.
     */
    override fun createRenderers(
        handler: Handler,
        videoListener: VideoRendererEventListener,
        audioListener: AudioRendererEventListener,
        textOutput: TextOutput,
        metadataOutput: MetadataOutput,
        drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?
    ): Array<Renderer> {
        val selector = MediaCodecSelector.DEFAULT
        val context = first as Context
        val videoRenderer = MediaCodecVideoRenderer(context, selector, 5000L, drmSessionManager, false,
            handler, videoListener, 50)
        val audioSink = second as AudioSink
        val audioRenderer = MediaCodecAudioRenderer(context, selector, drmSessionManager, false, handler,
            audioListener, audioSink)
        // The metadata renderer delivers its output on the looper of the handler that is passed
        // in.
        val looper = handler.looper
        val decoderFactory = PlayerMetadataDecoderFactory(1)
        val metadataRenderer = MetadataRenderer(metadataOutput, looper, decoderFactory)
        return arrayOf<Renderer>(videoRenderer, audioRenderer, third as TextTrackRenderer, metadataRenderer)
    }

    override fun requestPermission() {}

    /**
     * Forwards one timed-metadata event with the backend from third, the item from first and the
     * metadata from second; any of them may be null.
     */
    override fun notifyCallback(callback: MediaPlayer2.EventCallback) {
        val metaData = second as TimedMetaData?
        callback.onTimedMetaDataAvailable(third as MediaPlayerBackend?, first as MediaItem?, metaData)
    }

    /**
     * Only role 0 compares by value; every other role uses identity through Any.equals.
     */
    override fun equals(other: Any?): Boolean {
        when (role) {
            0 -> {
                val declaration = first as GenericDeclaration
                val name = second as String
                // When nativeOnly is set, other must be a proxy with a TypeVariableHandler whose
                // holder matches on name, declaration and bounds. Otherwise, any TypeVariable with
                // the same name and declaration matches, and bounds are ignored.
                if (TypeVariableEquality.nativeOnly) {
                    if (other == null || !Proxy.isProxyClass(other.javaClass)
                        || Proxy.getInvocationHandler(other) !is TypeVariableHandler) {
                        return false
                    }
                    val typeVariable = (Proxy.getInvocationHandler(other) as TypeVariableHandler).typeVariable
                    return name == (typeVariable.second as String)
                        && declaration == (typeVariable.first as GenericDeclaration)
                        && (third as ImmutableList<*>) == (typeVariable.third as ImmutableList<*>)
                } else {
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    return name == other.name && declaration == other.genericDeclaration
                }
            }
            else -> return super.equals(other)
        }
    }

    override suspend fun approach(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): SnapAnimationResult<Float, AnimationVector1D> {
        // Animates from 0, starting at the fling velocity, toward the step size plus the absolute
        // offset, in the direction of the velocity. With step 100, offset -30 and velocity -500
        // the target is -130; a zero velocity gives a target of 0.
        val animationState = AnimationState(initialValue = 0f, initialVelocity = velocity)
        val distance = Math.abs(offset)
        // calculateSnapStepSize is an extension on Density declared in SnapLayoutInfoProvider, so
        // with supplies the provider and the call supplies the density.
        val stepDistance = with(second as SnapLayoutInfoProvider) { (third as Density).calculateSnapStepSize() } + distance
        return scope.animateSnap(Math.signum(velocity) * stepDistance, offset, animationState,
            first as AnimationSpec<Float>, onAnimationStep)
    }

    @Throws(RemoteException::class)
    override fun run(session: IMediaSession, sequence: Int) {
        // Role 1 sends a custom command, passing the SessionCommand as a parcelable. Every other
        // role sets the media URI. Both branches pass third's h and the sequence number.
        when (role) {
            1 -> {
                session.onCustomCommand((third as y0).h, sequence, MediaParcelUtils.toParcelable(first as SessionCommand?),
                    second as Bundle?)
                return
            }
            else -> {
                session.setMediaUri((third as y0).h, sequence, first as Uri?, second as Bundle?)
                return
            }
        }
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    override fun releasePermission() {}

    /**
     * Role 0 hashes only the declaration and the name, which both branches of equals compare, so
     * equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        return when (role) {
            0 -> (first as GenericDeclaration).hashCode() xor (second as String).hashCode()
            else -> super.hashCode()
        }
    }

    // Marks the module as read and returns its value; negative positions wrap around the symbol.
    fun readModule(rowIndex: Int, columnIndex: Int, numRows: Int, numColumns: Int): Boolean {
        // A negative row wraps by numRows and moves the column by 4 - ((numRows + 4) and 7). With
        // 12 rows that adds 4 to the column; with 10 rows it subtracts 2. The column check runs
        // afterwards, on the column already shifted.
        var row = rowIndex
        var column = columnIndex
        if (row < 0) {
            row += numRows
            column += 4 - ((numRows + 4) and 7)
        }
        if (column < 0) {
            column += numColumns
            row += 4 - ((numColumns + 4) and 7)
        }
        (second as BitMatrix).set(column, row)
        return (first as BitMatrix).get(column, row)
    }

    // Reads the eight modules ending at (row, column) into one codeword, most significant bit first.
    fun readCodeword(row: Int, column: Int, numRows: Int, numColumns: Int): Int {
        // Modules are read in the order (r-2,c-2), (r-2,c-1), (r-1,c-2), (r-1,c-1), (r-1,c),
        // (r,c-2), (r,c-1), (r,c). Each bit is ORed in and then shifted, so the first module ends
        // up in bit 7: if only the first and last are set, the result is 128 + 1 = 129.
        val rowMinusTwo = row - 2
        val columnMinusTwo = column - 2
        var bits = (if (readModule(rowMinusTwo, columnMinusTwo, numRows, numColumns)) 1 else 0) shl 1
        val columnMinusOne = column - 1
        bits = (if (readModule(rowMinusTwo, columnMinusOne, numRows, numColumns)) bits or 1 else bits) shl 1
        val rowMinusOne = row - 1
        bits = (if (readModule(rowMinusOne, columnMinusTwo, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (readModule(rowMinusOne, columnMinusOne, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (readModule(rowMinusOne, column, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (readModule(row, columnMinusTwo, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (readModule(row, columnMinusOne, numRows, numColumns)) bits or 1 else bits) shl 1
        return if (readModule(row, column, numRows, numColumns)) bits or 1 else bits
    }

    /**
     * shouldShowGenericError chooses between a fixed text and the callback's message. Either one
     * is posted as a SingleEvent, and the raw message is logged in both cases.
     */
    override fun onDisableSubscriptionError(message: String?, state: EnumPurchaseState?) {
        val billing = third as Billing
        if (Billing.shouldShowGenericError(billing)) {
            Billing.getMessageEvent(billing)
                .postValue(SingleEvent("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435."))
        } else {
            Billing.getMessageEvent(billing).postValue(SingleEvent(message))
        }
        LogD.d("subscription", "onDisableSubscriptionError $message")
    }

    override fun onDisableSubscriptionSuccess() {
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one. The a_2 task gets this holder, the service from first, 9 and the
        // pack data from second.
        Handler()
            .postDelayed(a_2(this, first as EnumPaymentService?, 9, second as PackData?), 2500L)
    }

    /**
     * Passes the sender id from second, the scope from third and the task to the
     * FirebaseInstanceId in first; that call's result or exception becomes the result of this
     * continuation.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any {
        val senderId = second as String?
        val scope = third as String?
        return (first as FirebaseInstanceId).`_lambda$getInstanceId$3$FirebaseInstanceId`(senderId, scope, task)
    }

    override fun toString(): String {
        return when (role) {
            // Role 0 prints only the variable name.
            0 -> second as String
            else -> super.toString()
        }
    }

    /**
     * Resolves deferred server values in node against the complete event cache at path, using the
     * map in first. It applies the result as a server overwrite and adds the resulting events to
     * second, then aborts and reruns the transactions at path.
     */
    override fun visitTree(path: Path, node: Node) {
        val repo = third as Repo
        val resolvedNode = ServerValues.resolveDeferredValueSnapshot(node,
            repo.serverSyncTree.calcCompleteEventCache(path, ArrayList()), first as Map<String, Any>)
        val events = repo.serverSyncTree.applyServerOverwrite(path, resolvedNode)
        (second as MutableList<Any?>).addAll(events)
        repo.rerunTransactions(repo.abortTransactions(path, -9))
    }
}
