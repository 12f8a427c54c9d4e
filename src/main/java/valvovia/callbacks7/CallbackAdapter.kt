/*
 * Routes callbacks from Play Services tasks, Cast, Media3 players, Room, the data-transport
 * scheduler, Firebase Remote Config, Smaato VAST tracking, Div parsing and media routing into
 * calls on one stored target object. Each override casts target, and usually its own arguments, to
 * the type its case expects and forwards the call, so a mismatched target and kind fails with
 * ClassCastException when the callback fires, not at construction. Only produce, execute, invoke,
 * onComplete and test branch on kind; the other overrides ignore it. An instance therefore behaves
 * sensibly only for the interfaces whose case matches its target, and it holds no state besides
 * the two constructor values.
 */
package valvovia.callbacks7

import android.database.sqlite.SQLiteDatabase
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.a_2
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.n_2
import androidx.mediarouter.media.q_2
import androidx.room.RxRoom
import ads.video.AdSession
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.smaato.sdk.core.network.ConnectionStatusWatcher
import com.smaato.sdk.core.network.NetworkStateMonitor
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector
import com.yandex.div.json.ParsingErrorLogger
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture
import alnera.ru.ctv.Cast.CastLegacy
import valvovia.decoder.BufferDecoder
import valvovia.decoder.DecodedOutputBuffer
import valvovia.errors.ErrorCollector
import valvovia.logging.ParsingErrorLoggerDefaults
import valvovia.storage.DatabaseHelper
import valvovia.storage.DatabaseStep
import valvovia.storage.ListenerEventSource
import valvovia.tracking.TrackingHolder

// One callback object for many interfaces; [kind] selects what each callback does with [target].
class CallbackAdapter(private val target: Any?, private val kind: Int) :
    OnCompleteListener<Any?>,
    Predicate<Any?>,
    CastStateListener,
    BiFunction<Any?, Any?, Any?>,
    ActivityResultCallback<Any?>,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>,
    SingleOnSubscribe<Any>,
    Continuation<Any?, Any?>,
    n_2,
    SynchronizationGuard.CriticalSection<Any?>,
    SuccessContinuation<Any?, Any?>,
    ConnectionStatusWatcher.Callback,
    ParsingErrorLogger,
    ListenerSet.Event<Player.Listener>,
    BinarySearchSeeker.SeekTimestampConverter,
    ContentProgressProvider,
    ListenerEventSource,
    DatabaseStep {
    override fun produce(): Any? =
        when(kind) {
            // Any kind other than 28 takes the else branch, so a DatabaseHelper target works with
            // any kind value, for example 0.
            28 -> SQLiteEventStore.p(target as SQLiteDatabase)
            else -> (target as DatabaseHelper).writableDatabase
        }

    /**
     * Ignores kind: the target must be a HashMap and the argument a Cursor, and both go to
     * SQLiteEventStore.t, whose value is returned.
     */
    override fun apply(o: Any?): Any? =
        SQLiteEventStore.t(
            (target as HashMap<*, *>),
            (o as android.database.Cursor)
        )

    /**
     * The two-argument BiFunction form needs a MacroInjector target, a map entry and a String, and
     * returns what MacroInjector.a returns.
     */
    override fun apply(o: Any?, o1: Any?): Any? =
        MacroInjector.a(
            target as MacroInjector,
            (o as Map.Entry<*, *>),
            (o1 as String)
        )

    /**
     * Passes the controller, descriptor and collection on unchanged through the target's g field,
     * with no null checks.
     */
    override fun b(
        controller: MediaRouteProvider.DynamicGroupRouteController?,
        descriptor: MediaRouteDescriptor?,
        collection: Collection<*>
    ) {
        (target as q_2).g.g(controller, descriptor, collection)
    }

    /**
     * Kinds 11, 12 and 13 select event-store cleanup, client-metrics loading or Uploader.c. Any
     * other kind, including 0, falls to WorkInitializer.a, so an unexpected kind with a different
     * target throws ClassCastException.
     */
    override fun execute(): Any? =
        when(kind) {
            11 -> (target as EventStore).cleanUp()
            12 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            13 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }

    override fun getContentProgress(): VideoProgressUpdate =
        (target as AdSession).currentProgress()

    /**
     * Here target is the event payload and o is each listener the set visits. For example, kind 20
     * with a CueGroup target delivers onCues to every listener, and any kind outside 18 to 23
     * delivers onDeviceInfoChanged.
     */
    override fun invoke(o: Player.Listener) =
        when(kind) {
            18 -> (o as Player.Listener).onAudioAttributesChanged(
                target as AudioAttributes
            )
            19 -> (o as Player.Listener).onTrackSelectionParametersChanged(
                target as TrackSelectionParameters
            )
            20 -> (o as Player.Listener).onCues(
                target as CueGroup
            )
            // Unlike the other cases, this one passes a value read from a nested field of the
            // target rather than the target itself.
            21 -> (o as Player.Listener).onMediaMetadataChanged(
                (target as a_2).b.R
            )
            22 -> (o as Player.Listener).onMetadata(
                target as Metadata
            )
            23 -> (o as Player.Listener).onVideoSizeChanged(
                target as VideoSize
            )
            else -> (o as Player.Listener).onDeviceInfoChanged(
                target as DeviceInfo
            )
        }

    /**
     * The exception is added to the error list before it is logged, so it stays recorded even if
     * the logger throws.
     */
    override fun logError(e: Exception) {
        (target as ErrorCollector).apply {
            errors.add(e)
            environment.logger.logError(e)
        }
    }

    /**
     * Passes this adapter itself as the logger, so the default handling runs against the same
     * target.
     */
    override fun logTemplateError(e: Exception, s: String?) =
        ParsingErrorLoggerDefaults.logTemplateError(this, e, s)

    /**
     * Reads the State's current value when the result arrives, so the most recent callback is
     * invoked rather than the one present at registration.
     */
    override fun onActivityResult(o: Any?) {
        ((target as State<*>).value as Function1<Any?, Unit>).invoke(o)
    }

    override fun onCastStateChanged(i: Int) {
        CastLegacy.onCastStateChanged(target as CastLegacy, i)
    }

    /**
     * The finished task's result and failure are ignored; only the fact that it completed matters.
     */
    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            // trySetResult returns false instead of throwing when the source is already complete,
            // so repeated completions are harmless.
            0 -> (target as IntentTaskHolder).taskCompletionSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onConnectionStateChanged() =
        NetworkStateMonitor.a(target as NetworkStateMonitor)

    override fun releaseOutputBuffer(preferredBufferToUse: DecoderOutputBuffer) =
        (target as BufferDecoder).releaseOutputBuffer((preferredBufferToUse as DecodedOutputBuffer))

    override fun subscribe(it: SingleEmitter<Any>) {
        RxRoom.c(target as Callable<out Any?>, it)
    }

    override fun test(t: Any?): Boolean =
        when(kind) {
            // Kind 2 returns true only for trackings not already in the holder, so filtering keeps
            // new entries and drops ones already present.
            2 -> (target as TrackingHolder).trackings.contains(t as Tracking).not()
            else -> VastEventTracker.b(target as VastEventTracker, t as Tracking)
        }

    override fun then(o1: Any?) =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, (o1 as ConfigContainer))

    override fun then(task: Task<Any?>) =
        FirebaseRemoteConfig.d(target as Task<*>, task)

    /**
     * Converts a time in microseconds to a sample number using the stream's sample rate, so the
     * binary search seeks on samples. For example, 2,000,000 µs at 44,100 Hz gives 88,200.
     */
    override fun timeUsToTargetTime(l: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(l)
}
