/*
 * Wraps one object and a case number into a Runnable that, when run, performs a single action on
 * that object. Most cases hand the object to a static method. A few carry the logic inline:
 * writing a joined preference string, finishing a timed-out intent task, running a pending
 * runnable once, unbinding a service, and counting down a pending counter. The object is cast to
 * the type its case needs, so a mismatched pair fails with a cast error. Numbers outside 0–28 fall
 * to the final branch.
 */
package valvovia.dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log

import androidx.activity.ComponentDialog
import androidx.activity.FullyDrawnReporter
import androidx.core.app.ActivityCompat
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.mopub.mobileads.BaseWebView
import com.mopub.mobileads.MoPubFullscreen
import com.mopub.mobileads.MoPubInline
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.banners.BannerView
import com.yandex.div.core.view2.errors.VariableMonitorView
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout

import java.util.ArrayDeque

import alnera.ru.ctv.Billing.ui.GeneratingSubscriptionQrFragment
import alnera.ru.ctv.ui.kit.OrientationChangeListener

import valvovia.binding.ServiceBinding
import valvovia.counter.PendingCounter
import valvovia.callbacks7.IntentTaskHolder
import valvovia.pending.PendingRunnableHolder
import valvovia.callbacks5.PreferenceStringSet
import valvovia.video.FrameRenderHolder

import callbacks.CallbackHolder

/** Runnable that invokes the single-argument action selected by [caseIndex] on [target]. */
class SwitchRunnable(
    val target: Any?,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            1 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            2 -> com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2)
            3 -> SsMediaSource.a(target as SsMediaSource)
            4 -> VariableMonitorView.a(target as VariableMonitorView)
            5 -> ActivityCompat.a(target as Activity)
            6 -> GeneratingSubscriptionQrFragment.hideQrCode(target as GeneratingSubscriptionQrFragment)
            7 -> {
                val frameRenderHolder = target as FrameRenderHolder
                // A null listener ends in an exception here rather than being skipped. The holder
                // passes itself to the callback.
                Assertions.checkNotNull(frameRenderHolder.listener).onFirstFrameRendered(frameRenderHolder)
            }

            8 -> {
                val preference = target as PreferenceStringSet
                // The deque's monitor is held across both iteration and commit. Any code that
                // locks the same deque therefore can't change it while it is being written out.
                synchronized(preference.items as ArrayDeque<*>) {
                    val sharedPreferences = preference.preferences as SharedPreferences
                    val editor = sharedPreferences.edit()
                    val key = preference.key as String
                    val builder = StringBuilder()
                    // Each item is followed by the separator, so a trailing one remains: items
                    // "a","b" with "," give "a,b,". A null item is appended as the text null.
                    for (item in preference.items as ArrayDeque<*>) {
                        builder.append(item as String?)
                        builder.append(preference.separator as String)
                    }
                    // commit() writes synchronously on the calling thread, unlike apply().
                    editor.putString(key, builder.toString()).commit()
                }
            }

            9 -> {
                val holder = target as IntentTaskHolder
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + holder.intent.action + " finishing."
                )
                // This completes the task with a null result. If the task has already finished,
                // trySetResult returns false instead of throwing, so a timeout that arrives after
                // completion changes nothing.
                holder.taskCompletionSource.trySetResult(null)
            }

            10 -> BannerView.a(target as BannerView)
            // requestLayout only schedules a new measure and layout pass; it does not lay out
            // immediately.
            11 -> (target as ViewPagerFixedSizeLayout).requestLayout()
            12 -> {
                val holder = target as PendingRunnableHolder
                val runnable = holder.pendingRunnable
                // Nothing happens when no runnable is pending. The field is cleared only after
                // run() returns, so a runnable that throws stays pending.
                if (runnable != null) {
                    runnable.run()
                    holder.pendingRunnable = null
                }
            }

            13 -> ComponentDialog.a(target as ComponentDialog)
            14 -> FullyDrawnReporter.a(target as FullyDrawnReporter)
            15 -> {
                val serviceBinding = target as ServiceBinding
                // A second unbind is rejected. The flag is cleared before unbindService is called,
                // so running this case again throws even if unbindService itself failed.
                if (!serviceBinding.bound) {
                    throw IllegalStateException("bindService must be called before unbind")
                }
                serviceBinding.bound = false
                serviceBinding.context.unbindService(serviceBinding)
            }

            16 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
            17 -> AppLovinNativeAdImpl.b(target as AppLovinNativeAdImpl)
            18 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            19 -> CommonInitAwaitingGetHeaderBiddingToken.b(target as CommonInitAwaitingGetHeaderBiddingToken)
            20 -> com.unity3d.services.banners.view.ScarBannerContainer.a(target as com.unity3d.services.banners.view.ScarBannerContainer)
            21 -> OrientationChangeListener.applyDelayedOrientation(target as OrientationChangeListener)
            22 -> (target as CallbackHolder).execute()
            23 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            // Counts down the shared counter; the case logic is in releaseCounter.
            24 -> releaseCounter()
            25 -> BaseWebView.a(target as BaseWebView)
            26 -> MoPubFullscreen.a(target as MoPubFullscreen)
            27 -> MoPubInline.a(target as MoPubInline)
            // Case 28 is the last numbered branch. Any other value, negative ones included, is
            // handled as the Room observer case.
            28 -> ViewVisibilityObserver.b(target as ViewVisibilityObserver)
            else -> `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
        }
    }

    // Decrements the pending count; completes at zero and fails if it drops below zero.
    private fun releaseCounter() {
        // All reads and writes of the count happen under the counter's lock, so concurrent
        // releases each see a distinct value.
        val pendingCounter = target as PendingCounter
        synchronized(pendingCounter.lock) {
            // Once finished is true, further releases leave the count untouched.
            if (!pendingCounter.finished) {
                pendingCounter.pendingCount--
                val count = pendingCounter.pendingCount
                // From 2 the count drops to 1 and nothing else happens. From 1 it reaches 0 and
                // complete() runs. From 0 it drops to -1 and fail() receives an
                // IllegalStateException.
                if (count <= 0) {
                    if (count < 0) {
                        pendingCounter.fail(IllegalStateException())
                    } else {
                        pendingCounter.complete()
                    }
                }
            }
        }
    }
}
