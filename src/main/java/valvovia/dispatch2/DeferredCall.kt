/*
 * Forwards one stored call into an SDK routine when run, with an integer kind choosing the target
 * and four untyped slots holding its arguments. A caller builds the object, and `run` later casts
 * each slot to the type that branch expects and calls the target. Every branch reads all four
 * slots with non-null casts, so a null slot or a wrong type throws when `run` executes, not when
 * the object is built. Any kind outside 0–23, negatives included, falls to the final branch.
 */
package valvovia.dispatch2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b1
import com.applovin.impl.f_2
import com.applovin.impl.h2
import com.applovin.impl.y1
import com.applovin.impl.z1
import com.applovin.sdk.AppLovinAd
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7
import com.inmobi.media.Mc
import com.inmobi.media.N4
import com.inmobi.media.Nc
import com.inmobi.media.f6
import com.inmobi.media.h_2
import com.inmobi.media.m6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.qr
import com.ironsource.rr
import com.ironsource.xr
import com.my.tracker.obfuscated.b3
import com.my.tracker.obfuscated.e0
import com.my.tracker.obfuscated.l2
import com.my.tracker.obfuscated.m0
import com.my.tracker.obfuscated.q2
import com.my.tracker.obfuscated.w0
import com.my.tracker.obfuscated.w1
import com.my.tracker.obfuscated.y2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.g20
import com.yandex.mobile.ads.impl.su0
import com.yandex.mobile.ads.impl.y21
import io.appmetrica.analytics.impl.D0
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import ru.alnera.ads.ad.players.vpaid.webview.VPaidTrackingInterface

// Runs one of several deferred SDK callbacks; kind selects which one and how the arguments are cast.
internal class DeferredCall(private val kind: Int, private val first: Any?, private val second: Any?,
    private val third: Any?, private val fourth: Any?) : Runnable {

    /**
     * Stores the file in the first slot and shifts the error, request and payload into slots two
     * to four; kind 1 in `run` casts them back into the parameter order given here.
     */
    constructor(error: AssetDownloadListener.DownloadError, request: DownloadRequest, payload: AdPayload, file: File) :
        this(1, file, error, request, payload)

    /**
     * Keeps the payload in the fourth slot and the third file in the third, so kind 0 must swap
     * them back when it calls the target.
     */
    constructor(firstFile: File, secondFile: File, payload: AdPayload, thirdFile: File) :
        this(0, firstFile, secondFile, thirdFile, payload)

    /**
     * Holds no state besides the constructor slots, so running the same instance twice repeats the
     * same call with the same arguments.
     */
    override fun run() {
        when (kind) {
            // Passes first, second, fourth, third, so the target receives (firstFile, secondFile,
            // payload, thirdFile) in the secondary constructor's order.
            0 -> `MraidJsLoader$downloadJs$1$2`.b(first as File, second as File, fourth as AdPayload, third as File)
            // The file sits in the first slot but is passed last, matching the error-first order
            // of its constructor.
            1 -> `MraidJsLoader$downloadJs$1$2`.a(second as AssetDownloadListener.DownloadError, third as DownloadRequest,
                fourth as AdPayload, first as File)
            // Same four-argument shape as kind 7, but built from the exoplayer2 classes, not the
            // media3 ones.
            2 -> MediaSourceEventListener.EventDispatcher.d(first as MediaSourceEventListener.EventDispatcher,
                second as MediaSourceEventListener, third as MediaSource.MediaPeriodId, fourth as MediaLoadData)
            // The star-projected `Ref.ObjectRef<*>` cast checks only the wrapper class, not the
            // type of the value it holds.
            3 -> g20.g(first as Ref.ObjectRef<*>, second as g20, third as String, fourth as ImageView)
            4 -> g20.f(first as Ref.ObjectRef<*>, second as g20, third as String, fourth as DivImageDownloadCallback)
            5 -> y21.b(first as Context, second as su0, third as y21.a_2, fourth as y21)
            // All three strings and the tracking interface go through in slot order.
            6 -> VPaidTrackingInterface.postAdErrorType(first as String, second as String, third as String, fourth as VPaidTrackingInterface)
            7 -> androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.b(
                first as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher,
                second as androidx.media3.exoplayer.source.MediaSourceEventListener,
                third as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId,
                fourth as androidx.media3.exoplayer.source.MediaLoadData)
            8 -> C7.a(first as String, second as C7, third as JSONObject, fourth as String)
            9 -> Mc.b(first as h_2, second as AdConfig, third as Nc, fourth as N4)
            10 -> m6.a(first as m6, second as Context, third as String, fourth as f6)
            11 -> InMobiSdk.a(first as Context, second as SdkInitializationListener, third as String, fourth as JSONObject)
            // The third slot must hold a boxed Boolean; a null there throws, because the cast is
            // to the non-null type.
            12 -> l2.a(first as l2, second as q2, third as Boolean, fourth as b3)
            // The cast to `ArrayList<*>` accepts any ArrayList whatever its element type; a plain
            // List of another class fails.
            13 -> m0.g(first as ArrayList<*>, second as String, third as m0.b_2, fourth as Context)
            14 -> w0.b(first as Context, second as y2, third as e0, fourth as w1)
            15 -> LinkHandler.d(first as LinkHandler, second as String, third as Runnable, fourth as Runnable)
            16 -> b1.c(first as b1, second as com.applovin.impl.adview.a_2, third as Activity, fourth as String)
            17 -> f_2.a(first as f_2, second as f_2.b_2, third as String, fourth as String)
            // Unlike the other branches, the argument order here is first, third, fourth, second,
            // so the ViewGroup stored second is passed last.
            18 -> h2.c(first as h2, third as Context, fourth as AppLovinFullscreenAdViewObserver, second as ViewGroup)
            19 -> com.applovin.impl.l2.r(first as AppLovinAdViewEventListener, second as AppLovinAd,
                third as AppLovinAdView, fourth as AppLovinAdViewDisplayErrorCode)
            20 -> z1.a(first as z1, second as String, third as y1, fourth as JSONObject)
            21 -> PersonalizeApiClient.a(first as PersonalizeApiClient, second as PersonalizeApiClient.OnCompleteListener,
                third as PersonalizeRequest, fourth as String)
            22 -> PersonalizeApiClient.c(first as PersonalizeApiClient, second as PersonalizeApiClient.OnCompleteListener,
                third as PersonalizeRequest, fourth as PersonalizeResponse)
            // Both the first and the fourth slot are cast to Context; they may hold the same
            // object.
            23 -> xr.h(first as Context, second as qr, third as rr, fourth as Context)
            else -> D0.a(first as D0, second as String, third as String, fourth as PluginErrorDetails)
        }
    }
}
