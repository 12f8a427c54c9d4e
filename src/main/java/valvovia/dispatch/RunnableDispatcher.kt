/*
 * Packs a fixed set of calls into media playback, ad SDK, messaging and app screen code behind one
 * Runnable type, so one class can go to anything that accepts a Runnable for any of them. The
 * creator picks a case by number and supplies the two objects that case expects. Nothing is
 * checked until run executes: then the chosen branch casts both objects to the types it needs and
 * forwards them. Only the three constructor values are kept, so an instance can run more than once
 * with the same inputs.
 */
package valvovia.dispatch

import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.media3.common.Format
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.VideoSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.profileinstaller.ProfileInstallerInitializer

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.q_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken

import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragment
import alnera.ru.ctv.ui.dialogs.ExitDialog
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment
import alnera.ru.ctv.ui.fragments.sidebar.SidebarSearchListener

import valvovia.activity.ActivityResultHandler
import valvovia.video.FrameRenderHolder

import ru.alnera.ads.banners.BannersManager

// Runs one of several deferred calls; caseIndex picks the call, target and argument are its inputs.
internal class RunnableDispatcher(val target: Any?, val argument: Any?, val caseIndex: Int) : Runnable {

    /**
     * Each branch uses unchecked as casts, so a caseIndex paired with the wrong objects fails with
     * a cast exception only when run executes; no branch catches it. In most branches a null
     * target or argument fails the same way.
     */
    override fun run() {
        when (caseIndex) {
            0 -> {
                // Cases 0 to 2 share one controller type as target and differ only in the argument
                // type and the static helper they forward to; the List<*> cast checks only that
                // the argument is a List, not its element type.
                val controller = target as q_2
                val topics = argument as List<*>
                q_2.e(controller, topics)
            }

            1 -> {
                val controller = target as q_2
                val requestJson = argument as String
                q_2.c(controller, requestJson)
            }

            2 -> {
                val controller = target as q_2
                val topicsRequest = argument as GetTopicsRequest
                q_2.a(controller, topicsRequest)
            }

            3 -> {
                // The star-projected Consumer cast checks only the interface, not its type
                // argument; case 5 takes the Consumer as argument instead of target.
                val consumerBanner = target as Consumer<*>
                val view = argument as BannerView
                BannerViewModel.n(consumerBanner, view)
            }

            4 -> {
                val notifications = target as EventListenerNotifications
                val error = argument as InterstitialRequestError
                EventListenerNotifications.f(notifications, error)
            }

            5 -> {
                val notifications = target as EventListenerNotifications
                val consumerInterstitial = argument as Consumer<*>
                EventListenerNotifications.n(notifications, consumerInterstitial)
            }

            6 -> {
                val handler = target as ActivityResultHandler
                val activity = argument as Activity
                ActivityResultHandler.handleActivity(handler, activity)
            }

            7 -> {
                val observer = target as NetworkTypeObserver
                val listener = argument as NetworkTypeObserver.Listener
                NetworkTypeObserver.a(observer, listener)
            }

            8 -> {
                // The argument must be a boxed Long, since an Int fails the cast; the timer gets
                // one less than the given value, so 60 becomes 59 and 0 becomes -1, with no lower
                // bound applied here.
                val remaining = (argument as Long) - 1L
                (target as EmailTransferSubscriptionFragment).unBlockTimer(remaining)
            }

            9 -> {
                val sink = target as FrameRenderHolder
                // checkNotNull throws when the holder has no listener, whereas case 10 skips
                // silently; the holder itself is passed as the sink whose size changed.
                Assertions.checkNotNull(sink.listener).onVideoSizeChanged(sink, argument as VideoSize)
            }

            10 -> {
                val sink = target as FrameRenderHolder
                // The listener is read once into a local, so the null check and the call see the
                // same value.
                val listener = sink.listener
                if (listener != null) {
                    // The error is wrapped with a raw-video format built from the holder's current
                    // frame size, so a 1920 by 1080 frameSize gives width 1920 and height 1080.
                    // The argument is cast only when a listener exists, so here a null or
                    // mismatched argument goes unnoticed without one.
                    val format = Format.Builder().setSampleMimeType("video/raw").setWidth(sink.frameSize.width)
                        .setHeight(sink.frameSize.height).build()
                    val exception = argument as VideoFrameProcessingException
                    listener.onError(sink, VideoSink.VideoSinkException(exception, format))
                }
            }

            11 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val videoSize = argument as VideoSize
                VideoRendererEventListener.EventDispatcher.f(dispatcher, videoSize)
            }

            12 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val exception = argument as Exception
                VideoRendererEventListener.EventDispatcher.b(dispatcher, exception)
            }

            13 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val decoderName = argument as String
                VideoRendererEventListener.EventDispatcher.i(dispatcher, decoderName)
            }

            14 -> {
                // The dialog is the target and the fragment the argument, and the static helper on
                // SidebarFragment takes them in that order.
                val dialog = target as ExitDialog
                val fragment = argument as SidebarFragment
                SidebarFragment.handleExitDialog(dialog, fragment)
            }

            15 -> {
                val icon = target as ImageView
                val query = argument as String
                SidebarSearchListener.updateSearchIcon(icon, query)
            }

            16 -> {
                val manager = target as BannersManager
                val container = argument as ViewGroup
                BannersManager.attachToContainer(manager, container)
            }

            17 -> {
                // The target is cast only to confirm its type; the helper receives just the
                // Intent.
                target as com.google.firebase.messaging.b_2
                com.google.firebase.messaging.b_2.a(argument as Intent)
            }

            18 -> {
                val download = target as ImageDownload
                val completionSource = argument as TaskCompletionSource<*>
                ImageDownload.a(download, completionSource)
            }

            19 -> {
                val tracker = target as VastBeaconTracker
                val beacons = argument as Set<*>
                VastBeaconTracker.a(tracker, beacons)
            }

            20 -> {
                val tracker = target as VastErrorTracker
                val errorCode = argument as String
                VastErrorTracker.a(tracker, errorCode)
            }

            21 -> {
                // This is the only case that calls an instance member on target rather than a
                // static helper.
                val activity = target as ComponentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                activity.addObserverForBackInvoker(dispatcher)
            }

            22 -> {
                val view = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                SphericalGLSurfaceView.b(view, surfaceTexture)
            }

            23 -> {
                val initializer = target as ProfileInstallerInitializer
                val context = argument as Context
                ProfileInstallerInitializer.a(initializer, context)
            }

            24 -> {
                val handler = target as com.applovin.impl.sdk.nativeAd.b_2
                val nativeAd = argument as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.b_2.e(handler, nativeAd)
            }

            25 -> {
                val nativeAd = target as LevelPlayNativeAd
                val error = argument as IronSourceError
                LevelPlayNativeAd.e(nativeAd, error)
            }

            26 -> {
                val repository = target as SmaatoSdkRepository
                val items = argument as List<*>
                SmaatoSdkRepository.l(repository, items)
            }

            27 -> {
                // Unlike cases 26 and 28, the Consumer is the target here and no repository object
                // is passed.
                val consumer = target as Consumer<*>
                val throwable = argument as Throwable
                SmaatoSdkRepository.p(consumer, throwable)
            }

            28 -> {
                val repository = target as SmaatoSdkRepository
                val consumer = argument as Consumer<*>
                SmaatoSdkRepository.q(repository, consumer)
            }

            else -> {
                // Any caseIndex not matched above, including negative values or numbers past 28,
                // lands here; an out-of-range index then fails only if its objects do not fit
                // these casts, and otherwise runs this call.
                val tokenProvider = target as CommonInitAwaitingGetHeaderBiddingToken
                val token = argument as String
                CommonInitAwaitingGetHeaderBiddingToken.a(tokenProvider, token)
            }
        }
    }
}
