/*
 * A single wrapper object implements many unrelated listener, callback and adapter interfaces, and
 * each instance serves just one of those roles, fixed by the constructor that built it. The
 * wrapped object sits in value, and every callback casts value to the type its role expects, so a
 * method from another role fails with a ClassCastException, or a NullPointerException where value
 * is null. After construction, kind is read only by onAdLoaded, onApplyWindowInsets and toString
 * to choose between variants. Most callbacks do little work of their own and forward to static
 * helpers or members of the wrapped object, such as the ads manager, the descriptor renderer, a
 * content provider client or a byte buffer.
 */
package valvovia.wrappers

import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewOverlay

import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media2.exoplayer.external.BasePlayer
import androidx.media2.exoplayer.external.PlaybackParameters
import androidx.media2.exoplayer.external.Player
import androidx.media2.exoplayer.external.drm.DefaultDrmSession
import androidx.media2.exoplayer.external.drm.DefaultDrmSessionEventListener
import androidx.media2.exoplayer.external.drm.DefaultDrmSessionManager
import androidx.media2.exoplayer.external.drm.ExoMediaCrypto
import androidx.media2.exoplayer.external.trackselection.RandomTrackSelection
import androidx.media2.exoplayer.external.trackselection.TrackSelection
import androidx.media2.exoplayer.external.trackselection.TrackSelectionUtil
import androidx.media2.exoplayer.external.util.EventDispatcher

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.ViewOverlayImpl
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.common.collect.Lists
import com.google.common.io.LineProcessor
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.RotationCallback
import com.smaato.sdk.core.errorreport.ErrorReporter
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.network.Call
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.network.Response
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata
import com.unity3d.scar.adapter.v2000.ScarAdapter
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd
import com.yandex.mobile.ads.instream.InstreamAdListener

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface

import nsk.ads.sdk.library.adsmanagment.MainAdsManager
import nsk.ads.sdk.library.adsmanagment.ads.parent.interfaces.IVastPlaying
import nsk.ads.sdk.library.adsmanagment.data.vast.IEasyVideoPlayerStateListener
import nsk.ads.sdk.library.adsmanagment.data.vast.VastView
import nsk.ads.sdk.library.adsmanagment.data.yandex.player.YPlayerEasy
import nsk.ads.sdk.library.common.logs.NLog
import dat.sdk.library.configurator.enums.AdType

import valvovia.ads2.BackgroundTask
import valvovia.common.ByteChunkBuffer
import valvovia.content.ContentInfoSource
import valvovia.events.IndexedEventListener
import valvovia.events.ProgressListener
import valvovia.events.StateListener
import valvovia.grid.Grid
import valvovia.provider.ContentQuery
import valvovia.reader.BinaryReader
import valvovia.id0.ActionRunnable
import valvovia.util.BufferUtils

// kind selects which of the implemented roles this instance serves; value holds the wrapped object
class ObjectWrapper(@JvmField var value: Any?, @JvmField val kind: Int) : RotationCallback,
    BasePlayer.ListenerInvocation, ViewOverlayImpl, ReadWriteProperty<Any?, Any>, IVastPlaying, ContentQuery,
    LineProcessor<List<String>>, IScarLoadListener, EventDispatcher.Event<DefaultDrmSessionEventListener>,
    DefaultDrmSession.ReleaseCallback<ExoMediaCrypto>, Callback, ContentInfoSource,
    DeclarationDescriptorVisitor<Unit, StringBuilder>, SubtitlesManagerInterface, OnUserEarnedRewardListener,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, OnApplyWindowInsetsListener, BinaryReader,
    IEasyVideoPlayerStateListener, StateListener, InstreamAdListener, IndexedEventListener, ProgressListener {

    /**
     * With kind 29 the wrapped value is a 5 by 5 Grid. Any other kind gets a fresh, empty mutable
     * list, which is the list that processLine appends to and getResult returns.
     */
    constructor(kind: Int) : this(if (kind == 29) Grid(5, 5) else Lists.newArrayList<String>(), kind)

    /**
     * Builds an array of count ByteChunkBuffer objects, all created with the same size, and tags
     * the instance with kind 11. getFloat and setFloat index this array first by buffer and then
     * by element.
     */
    constructor(count: Int, size: Int) : this(
        Array(count) {
            ByteChunkBuffer(size)
        },
        11
    )

    /**
     * Leaves value null, so getValue throws until setValue stores something, and any cast-based
     * callback fails until then.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Acquires an unstable client for the provider that serves uri. The result is null when no
     * provider matches, and both query and close handle that null. The client is released only
     * through close.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        13
    )

    /**
     * checkNotNull throws on a null info before anything is stored, so the ContentInfo getters
     * below can cast without null checks.
     */
    constructor(info: ContentInfo) : this(Preconditions.checkNotNull(info), 27)

    /**
     * Wraps the view's overlay, so add and remove act on drawables drawn over that view.
     */
    constructor(view: View) : this(view.overlay, 2)

    /**
     * order() changes the buffer that was passed in, not a copy, so the caller's buffer also
     * becomes big-endian. Every multi-byte read below depends on this; for example, the bytes 00
     * 00 01 00 read by readI32 give 256.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 22) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    // EventDispatcher.Event
    override fun sendTo(listener: DefaultDrmSessionEventListener) {
        // value must be the Exception produced by the session's error path. The static helper
        // delivers that exception to each listener this event is sent to.
        DefaultDrmSession.`_lambda$onError$0$DefaultDrmSession`(value as Exception, listener)
    }

    // ContentInfoCompat
    override fun getLinkUri(): Uri? {
        // Reads straight from the platform ContentInfo stored by the constructor that takes a
        // ContentInfo.
        return (value as ContentInfo).linkUri
    }

    /**
     * Returns the same ContentInfo instance that was stored, not a copy.
     */
    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    // LineProcessor
    override fun processLine(line: String): Boolean {
        (value as MutableList<String>).add(line)
        // Returning true tells the line reader to keep going, so every input line is appended in
        // order, including duplicates and empty lines.
        return true
    }

    /**
     * Returns the live list, so lines processed after this call also appear in the list the caller
     * already holds.
     */
    override fun getResult(): List<String> {
        return value as List<String>
    }

    /**
     * Releases the provider client from the Context and Uri constructor. value is not cleared, so
     * the client must not be queried after close.
     */
    override fun close() {
        value?.let {
            (it as ContentProviderClient).release()
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>,
        selectionArgs: Array<String>,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        // A null client, which comes from a Uri that no provider serves, makes every query return
        // null instead of throwing.
        val client = value as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so the first entry of selectionArgs fills
            // that placeholder. No sort order is passed.
            client.query(uri, projection, "query = ?", selectionArgs, null, cancellationSignal)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            // When the provider call fails across the process boundary, the result is a logged
            // warning and a null Cursor, so callers must treat null as a failed lookup.
            null
        }
    }

    /**
     * Each rotation change posts a new ActionRunnable, tagged 10, to the preview's state handler
     * with a 250 ms delay, so rapid changes queue one runnable per change.
     */
    override fun onRotationChanged(rotation: Int) {
        (value as CameraPreview).stateHandler.postDelayed(ActionRunnable(this, 10), 250L)

    }

    /**
     * Hands the released session to the static bridge on the manager held in value.
     */
    override fun onSessionReleased(mediaDrmSession: DefaultDrmSession<ExoMediaCrypto>) {
        (value as DefaultDrmSessionManager<ExoMediaCrypto>)
            .`bridge$lambda$0$DefaultDrmSessionManager`(mediaDrmSession)
    }

    override fun invokeListener(listener: Player.EventListener) {
        // value holds the new PlaybackParameters, and every listener the player invokes receives
        // that same object.
        listener.onPlaybackParametersChanged(value as PlaybackParameters)
    }

    override fun onAdLoaded() {
        // Each branch expects value to be a BackgroundTask that holds the adapter, the ad metadata
        // and the loaded ad in first, second and third. The branch stores the ad in the adapter's
        // _loadedAds map under the metadata's placementId, replacing any earlier ad with the same
        // id.
        when (kind) {
        // Kind 8 stores an interstitial ad into the v2000 adapter.
        8 -> {
            val task = value as BackgroundTask
            (task.first as ScarAdapter)._loadedAds[(task.second as ScarAdMetadata).placementId] =
                task.third as ScarInterstitialAd
        }
        // Kind 15 stores a rewarded ad into the v2100 adapter.
        15 -> {
            val task = value as BackgroundTask
            (task.first as com.unity3d.scar.adapter.v2100.ScarAdapter)
                ._loadedAds[(task.second as ScarAdMetadata).placementId] =
                task.third as ScarRewardedAd
        }
        else -> {
            // Every other kind is treated as the v2300 adapter with its rewarded ad, so a wrong
            // kind shows up here as a ClassCastException.
            val task = value as BackgroundTask
            (task.first as com.unity3d.scar.adapter.v2300.ScarAdapter)
                ._loadedAds[(task.second as ScarAdMetadata).placementId] =
                task.third as com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd
        }
    }
    }

    /**
     * value must be a VastView. The listener is told only when both the listener and the creative
     * exist, and it then receives the ad type and the creative's url.
     */
    override fun onMediaPlayerPrepared() {
        val vastView = value as VastView
        NLog.printAdsLog("### VastView Got message about 'onMediaPlayerPrepared', " + VastView.getAdType(vastView))
        // The static getters are called again inside the branch, so the listener and the creative
        // are each read twice rather than cached.
        if (VastView.getListener(vastView) != null && VastView.getCreative(vastView) != null) {
            VastView.getListener(vastView)
                .vastViewOnCreativeLoaded(VastView.getAdType(vastView), VastView.getCreative(vastView).url)
        }
    }

    /**
     * Uses the same null checks as onMediaPlayerPrepared but reports that the creative completed
     * instead of loaded.
     */
    override fun onPlayerCompleted() {
        val vastView = value as VastView
        NLog.printAdsLog("### VastView Got message about 'onPlayerCompleted', " + VastView.getAdType(vastView))
        if (VastView.getListener(vastView) != null && VastView.getCreative(vastView) != null) {
            VastView.getListener(vastView)
                .vastViewOnCreativeCompleted(VastView.getAdType(vastView), VastView.getCreative(vastView).url)
        }
    }

    // ComponentDiscovery
    fun getComponentRegistrars(any: Any): List<String> {
        // value holds the service class whose manifest meta-data lists the registrars, and any
        // must be a Context used to look that service up. The method returns the registrar class
        // names found there, or an empty list.
        val context = any as Context
        val componentDiscoveryService = value as Class<*>
        var metadata: Bundle? = null
        try {
            val pm = context.packageManager
            // A missing PackageManager, missing service info or an unknown component each leave
            // metadata null, which leads to the empty list below instead of an exception.
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = pm.getServiceInfo(
                    ComponentName(context, componentDiscoveryService),
                    PackageManager.GET_META_DATA
                )
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$componentDiscoveryService has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        // Every failure path ends here with a warning and an immutable empty list, so callers
        // never receive null.
        return if (metadata == null) {
            Log.w(
                "ComponentDiscovery",
                "Could not retrieve metadata, returning empty list of registrars."
            )
            emptyList()
        } else {
            val registrars: MutableList<String> = ArrayList()
            // A key counts only when its value equals the registrar marker string and the key
            // carries the components prefix. The prefix is removed, so a key
            // com.google.firebase.components:a.b.C yields a.b.C. The result follows the Bundle's
            // key-set order.
            for (key in metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == metadata[key]
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    registrars.add(key.substring("com.google.firebase.components:".length))
                }
            }
            registrars
        }
    }

    // SubtitlesManagerInterface
    override fun onSubtitlesAvailable() {
        // On availability changes the subtitles are refreshed only when the fragment already has a
        // subtitles manager. The user toggles below refresh unconditionally.
        val subtitlesManager = VideoFragment.readSubtitlesManager(value as VideoFragment)
        if (subtitlesManager != null) {
            VideoFragment.updateSubtitles(value as VideoFragment)
        }
    }

    override fun onSubtitlesUnavailable() {
        val subtitlesManager = VideoFragment.readSubtitlesManager(value as VideoFragment)
        if (subtitlesManager != null) {
            VideoFragment.updateSubtitles(value as VideoFragment)
        }
    }

    override fun onUserTurnOnSubtitles() {
        VideoFragment.updateSubtitles(value as VideoFragment)
    }

    override fun onUserTurnOffSubtitles() {
        VideoFragment.updateSubtitles(value as VideoFragment)
    }

    // IVastPlaying
    override fun vastAdsPlayingFinish(isNeedSentCloseAd: Boolean) {
        // Ends the preroll on the manager in value in this order: tell the listener that ads
        // stopped, clear the started flag, finish the preroll, reset its state to 0, optionally
        // unblock the preroll manager, clear a pending block, and finally allow midrolls.
        NLog.printCommon(
            ">>> MainAdsManager.PrerollAdsManager vastAdsPlayingFinish(), isNeedSentCloseAd ? $isNeedSentCloseAd"
        )
        if (MainAdsManager.getAdsListener(value as MainAdsManager) != null) {
            MainAdsManager.getAdsListener(value as MainAdsManager)
                .adsVideoPlaying(false, AdType.PRE_ROLL)
        }
        // Clearing the started flag lets prerollVideoStarted announce a later preroll instead of
        // logging it as already started.
        MainAdsManager.setPrerollVideoStarted(value as MainAdsManager, false)
        MainAdsManager.finishPreroll(value as MainAdsManager)
        MainAdsManager.setPrerollState(value as MainAdsManager, 0)
        NLog.printCommon("Finish preroll.")
        if (isNeedSentCloseAd) {
            MainAdsManager.getPrerollManager(value as MainAdsManager).setIsBlockPlaying(false)
        }
        // The block flag is cleared and announced only if it was set, so listeners see each block
        // end just once.
        if (MainAdsManager.isPrerollBlockPlaying(value as MainAdsManager)) {
            MainAdsManager.setPrerollBlockPlaying(value as MainAdsManager, false)
            isBlockPlaying(false)
        }
        // Midrolls are enabled last, after the preroll state has been fully reset.
        MainAdsManager.getMidrollManager(value as MainAdsManager).setIsAllowStartMidrolls(true)
    }

    override fun isVastAdsPlaying(isPlayed: Boolean) {
        // Only the first call while unblocked sets the flag and notifies, so repeated calls send
        // no duplicate block events.
        if (!MainAdsManager.isPrerollBlockPlaying(value as MainAdsManager)) {
            MainAdsManager.setPrerollBlockPlaying(value as MainAdsManager, true)
            isBlockPlaying(true)
        }
        if (isPlayed) {
            // State 4 is set only when isPlayed is true. A false call only makes sure the block is
            // in place.
            MainAdsManager.setPrerollState(value as MainAdsManager, 4)
            NLog.printCommon("Playing preroll.")
        }
    }

    /**
     * Without an ads listener, the change is only logged.
     */
    override fun isBlockPlaying(isBlocked: Boolean) {
        NLog.printCommon("Preroll block playing = $isBlocked")
        if (MainAdsManager.getAdsListener(value as MainAdsManager) != null) {
            MainAdsManager.getAdsListener(value as MainAdsManager).onPrerollBlockPlaying(isBlocked)
        }
    }

    /**
     * This forwarder and adBlockFailure silently drop the event when no listener is registered.
     */
    override fun adListEnded(type: AdType) {
        if (MainAdsManager.getAdsListener(value as MainAdsManager) != null) {
            MainAdsManager.getAdsListener(value as MainAdsManager).adListEnded(type)
        }
    }

    override fun adBlockFailure(type: AdType) {
        if (MainAdsManager.getAdsListener(value as MainAdsManager) != null) {
            MainAdsManager.getAdsListener(value as MainAdsManager).adBlockFailure(type)
        }
    }

    override fun notAvailableOnDownloadingAds() {
        // Force-closes the preroll, resets its state to 0 and releases any block. This matches the
        // cleanup in vastAdsPlayingFinish but does not report playback and does not enable
        // midrolls.
        MainAdsManager.getPrerollManager(value as MainAdsManager).forceCloseAds(true)
        MainAdsManager.setPrerollState(value as MainAdsManager, 0)
        if (MainAdsManager.isPrerollBlockPlaying(value as MainAdsManager)) {
            MainAdsManager.setPrerollBlockPlaying(value as MainAdsManager, false)
            isBlockPlaying(false)
        }
        NLog.printCommon("Close preroll not available ads.")
    }

    override fun prerollVideoStarted(type: AdType) {
        // The started flag guards against duplicate notifications: a second call before
        // vastAdsPlayingFinish clears the flag only logs.
        if (MainAdsManager.isPrerollVideoStarted(value as MainAdsManager)) {
            NLog.printAdsLog(">>> MainAdsManager.PrerollAdsManager prerollVideo ALREADY Started!")
        } else {
            NLog.printAdsLog(">>> MainAdsManager.PrerollAdsManager prerollVideo adVideoStarted() 2, $type")
            MainAdsManager.setPrerollVideoStarted(value as MainAdsManager, true)
            if (MainAdsManager.getAdsListener(value as MainAdsManager) != null) {
                MainAdsManager.getAdsListener(value as MainAdsManager)
                    .adsVideoPlaying(true, AdType.PRE_ROLL)
            }
        }
    }

    // YPlayerEasy instream ad listener
    override fun onInstreamAdPrepared() {
        NLog.printAdsLog("YPlayerEasy onInstreamAdPrepared(): " + YPlayerEasy.getAdType(value as YPlayerEasy))
    }

    override fun onInstreamAdCompleted() {
        NLog.printAdsLog("YPlayerEasy onInstreamAdCompleted(): " + YPlayerEasy.getAdType(value as YPlayerEasy))
        // The ad is released before the result is reported. The reported value is 40 for a midroll
        // and 50 otherwise.
        YPlayerEasy.releaseAd(value as YPlayerEasy)
        YPlayerEasy.notifyResult(
            value as YPlayerEasy,
            if (YPlayerEasy.isMidroll(value as YPlayerEasy)) 40 else 50
        )
    }

    override fun onError(str: String) {
        NLog.printAdsLog("YPlayerEasy onError(): " + YPlayerEasy.getAdType(value as YPlayerEasy))
        // Any error releases the ad and reports 0, whatever message str carries.
        YPlayerEasy.releaseAd(value as YPlayerEasy)
        YPlayerEasy.notifyResult(value as YPlayerEasy, 0)
    }

    // Callback, error report request
    override fun onFailure(call: Call, e: Exception) {
        // A failed report request is only logged under the unified bidding domain; nothing here
        // retries it.
        val errorReporter = value as ErrorReporter
        errorReporter.logger.error(
            LogDomain.UNIFIED_BIDDING, "Error report request failed: %s", e
        )
    }

    override fun onResponse(call: Call, response: Response) {
        val responseCode = response.responseCode()
        val errorReporter = value as ErrorReporter
        // Any 2xx code counts as accepted. For example, 204 logs at debug level, while 302 or 500
        // logs an error that includes the code.
        if (responseCode in 200..299) {
            errorReporter.logger.debug(
                LogDomain.UNIFIED_BIDDING,
                "Error report request has been accepted by server"
            )
        } else {
            errorReporter.logger.error(
                LogDomain.UNIFIED_BIDDING,
                "Error report request has not been accepted, response code: %d",
                responseCode
            )
        }
    }

    /**
     * The reward, state, progress and indexed-event callbacks accept their arguments and do
     * nothing.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {}

    override fun onStateChanged(state: Int) {}

    override fun onProgress(
        totalLoadedInBytes: Int, totalLoadingErrorCount: Float
    ) {
    }

    override fun onEvent(i: Int) {}

    override fun createAdaptiveTrackSelection(
        definition: TrackSelection.Definition
    ): TrackSelection? {
        // value must be the random track selection factory, whose static helper builds the
        // selection for the definition.
        return (value as RandomTrackSelection.Factory)
            .`_lambda$createTrackSelections$0$RandomTrackSelection$Factory`(definition)
    }

    // ReadWriteProperty
    override fun getValue(any: Any?, kProperty: KProperty<*>): Any {
        // Returns the stored object once it is set. Before any setValue, or when the instance was
        // built with a null value, error throws IllegalStateException naming the property.
        if (value != null) {
            return value!!
        }
        error("Property " + kProperty.name + " should be initialized before get.")
    }

    override fun setValue(any: Any?, kProperty: KProperty<*>, obj: Any) {
        // The old value is not checked, so each set replaces the previous one.
        value = obj
    }

    override fun toString(): String {
        // Kind 3 prints as a not-null property, for example NotNullProperty(value=5) or
        // NotNullProperty(value not initialized yet). Kind 27 prints the wrapped ContentInfo
        // inside ContentInfoCompat{...}. Every other kind falls back to Object.toString.
        when (kind) {
            3 -> return "NotNullProperty(" +
                (if (value != null) "value=$value" else "value not initialized yet") + ")"
            27 -> return "ContentInfoCompat{" + (value as ContentInfo?) + "}"
        }
        return super.toString()
    }

    override fun onApplyWindowInsets(
        view: View, compat: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Kind 20 passes the insets to the toolbar layout and returns its result. Every other kind
        // treats value as a transient bottom bar and copies the bottom, left and right system
        // insets into its extra margins. For example, insets of 0, 0 and 48 give a bottom extra
        // margin of 48. The margins are then applied and the insets are returned unconsumed.
        when (kind) {
        20 -> return (value as CollapsingToolbarLayout).onWindowInsetChanged(compat)
        else -> {
            val insetBottom = compat.systemWindowInsetBottom
            val baseTransientBottomBar = value as BaseTransientBottomBar<*>
            baseTransientBottomBar.extraBottomMarginWindowInset = insetBottom
            baseTransientBottomBar.extraLeftMarginWindowInset = compat.systemWindowInsetLeft
            baseTransientBottomBar.extraRightMarginWindowInset = compat.systemWindowInsetRight
            baseTransientBottomBar.updateMargins()
            return compat
        }
    }
    }

    /**
     * This getter and the three that follow read directly from the wrapped ContentInfo and fail if
     * another role built this instance.
     */
    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun getExtras(): Bundle? {
        return (value as ContentInfo).extras
    }

    fun renderPropertyAccessor(
        propertyDescriptor: PropertyAccessorDescriptor,
        stringBuilder: StringBuilder,
        accessor: String
    ) {
        // value must be the descriptor renderer, and its accessor policy decides the output.
        // PRETTY writes the accessor modifiers and then, for example, "getter for " followed by
        // the full property. DEBUG renders the accessor like any function. Any other policy writes
        // nothing.
        val descriptorRendererImpl = value as DescriptorRendererImpl?
        when (descriptorRendererImpl!!.propertyAccessorRenderingPolicy) {
            PropertyAccessorRenderingPolicy.PRETTY -> {
                descriptorRendererImpl.renderAccessorModifiers(
                    propertyDescriptor,
                    stringBuilder
                )
                stringBuilder.append(accessor + " for ")
                val property = propertyDescriptor.correspondingProperty
                descriptorRendererImpl.renderProperty(property, stringBuilder)
            }
            PropertyAccessorRenderingPolicy.DEBUG -> {
                descriptorRendererImpl.renderFunction(propertyDescriptor, stringBuilder)
            }
            else -> {
            }
        }
    }

    // DeclarationDescriptorVisitor
    override fun visitPackageFragmentDescriptor(
        packageFragmentDescriptor: PackageFragmentDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderPackageFragment(
            packageFragmentDescriptor,
            stringBuilder
        )
    }

    /**
     * Each visit method casts value to the renderer and appends to the StringBuilder it is given,
     * so one builder collects the whole rendering in call order.
     */
    override fun visitTypeParameterDescriptor(
        typeParameterDescriptor: TypeParameterDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderTypeParameter(
            typeParameterDescriptor,
            stringBuilder,
            true
        )
    }

    override fun visitValueParameterDescriptor(
        valueParameterDescriptor: ValueParameterDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderValueParameter(
            valueParameterDescriptor,
            true,
            stringBuilder,
            true
        )
    }

    override fun visitFunctionDescriptor(
        functionDescriptor: FunctionDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderFunction(functionDescriptor, stringBuilder)
    }

    override fun visitModuleDeclaration(
        moduleDescriptor: ModuleDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderName(moduleDescriptor, stringBuilder, true)
    }

    override fun visitPackageViewDescriptor(
        packageViewDescriptor: PackageViewDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderPackageView(packageViewDescriptor, stringBuilder)
    }

    override fun visitTypeAliasDescriptor(
        typeAliasDescriptor: TypeAliasDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderTypeAlias(typeAliasDescriptor, stringBuilder)
    }

    override fun visitClassDescriptor(
        classDescriptor: ClassDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderClass(classDescriptor, stringBuilder)
    }

    override fun visitConstructorDescriptor(
        constructorDescriptor: ConstructorDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderConstructor(constructorDescriptor, stringBuilder)
    }

    override fun visitPropertyDescriptor(
        propertyDescriptor: PropertyDescriptor,
        stringBuilder: StringBuilder
    ) {
        (value as DescriptorRendererImpl).renderProperty(propertyDescriptor, stringBuilder)
    }

    override fun visitReceiverParameterDescriptor(
        receiverParameterDescriptor: ReceiverParameterDescriptor,
        stringBuilder: StringBuilder
    ) {
        // This is the one visit that writes the name directly instead of going through the
        // renderer.
        stringBuilder.append(receiverParameterDescriptor.name)
    }

    override fun visitPropertyGetterDescriptor(
        propertyGetterDescriptor: PropertyGetterDescriptor,
        stringBuilder: StringBuilder
    ) {
        // The getter and setter visits share renderPropertyAccessor and differ only in the word
        // written before " for ".
        renderPropertyAccessor(propertyGetterDescriptor, stringBuilder, "getter")
    }

    override fun visitPropertySetterDescriptor(
        propertySetterDescriptor: PropertySetterDescriptor,
        stringBuilder: StringBuilder
    ) {
        renderPropertyAccessor(propertySetterDescriptor, stringBuilder, "setter")
    }

    // ViewOverlayImpl
    override fun add(drawable: Drawable) {
        (value as ViewOverlay).add(drawable)
    }

    /**
     * Removes only from the overlay captured at construction; drawables added to that view's
     * overlay elsewhere are affected too, since the overlay object is shared.
     */
    override fun remove(drawable: Drawable) {
        (value as ViewOverlay).remove(drawable)
    }

    /**
     * Takes the buffer at index i and then element i2 of its data. An index outside either range
     * throws.
     */
    fun getFloat(i: Int, i2: Int): Float {
        return ((value as Array<ByteChunkBuffer>)[i].data as Array<Float>)[i2]
    }

    fun setFloat(f: Float, i: Int, i2: Int) {
        ((value as Array<ByteChunkBuffer>)[i].data as Array<Float>)[i2] = f
    }

    // Big-endian reads from the wrapped ByteBuffer
    override fun readUnsignedI32(): Long {
        // Reads four bytes and keeps them unsigned. For example, FF FF FF FE gives the int -2,
        // which toUInt turns into 4294967294.
        val dataBuffer = value as ByteBuffer?
        return dataBuffer!!.int.toLong().toUInt().toLong()
    }

    override fun readUnsignedShort(): Int {
        // Reads two bytes as a value from 0 to 65535. For example, FF FF gives the short -1, which
        // becomes 65535.
        val dataBuffer = value as ByteBuffer?
        return dataBuffer!!.short.toInt().toUShort().toInt()
    }

    override fun getPosition(): Long {
        // The position counts the bytes consumed so far. Each int read moves it by 4 and each
        // short read by 2.
        return (value as ByteBuffer?)!!.position().toLong()
    }

    override fun skip(n: Int) {
        // Moving past the bytes is left to BufferUtils, which works on the same wrapped buffer.
        BufferUtils.skip(n, value as ByteBuffer)
    }

    override fun readI32(): Int {
        // Signed read: for example, FF FF FF FE gives -2. Like the unsigned read, it advances the
        // position by 4.
        val dataBuffer = value as ByteBuffer?
        return dataBuffer!!.int
    }
}
