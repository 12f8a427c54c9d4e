/*
 * Runs one of several unrelated jobs as a Runnable, chosen by the type fixed at construction. Each
 * branch casts the three untyped fields to the classes it expects, so whoever builds the task must
 * put matching objects in target, extra and payload. Some branches block the thread that runs
 * them, by waiting on a future or by sleeping for up to an hour. Results leave through listeners,
 * a Handler, a ResolvableFuture or direct view updates, never through a return value.
 */
package valvovia.ads2;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.util.Consumer;
import androidx.media2.exoplayer.external.source.MediaSourceEventListener;
import androidx.work.impl.ExecutionListener;

import com.google.ads.mediation.mytarget.MyTargetNativeAdapter;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.badge.BadgeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.my.target.nativeads.MediationHelper;
import com.my.target.nativeads.views.MediaAdView;
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import valvovia.consumers.ConsumerResultRunnable;
import valvovia.consumers.ReplyConsumer;
import valvovia.holders.CaptureHolder;
import valvovia.images.ImageLoadHolder;
import valvovia.reports.ReportSender;
import valvovia.wrappers.ObjectWrapper;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch run() takes: 0 to 12 for the numbered cases, and 13 (set by the badge
     * constructor) or any other value for badge repositioning.
     */
    public final int type;
    /**
     * These three fields mean different things for each type; a wrong object only fails, with
     * ClassCastException, when run() reaches the cast.
     */
    public Object target;
    public Object extra;
    public Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        // Starts true, so case 2 reports true to its listener when the future's get fails or is
        // interrupted.
        boolean executed = true;
        Object result = null;
        switch (this.type) {
            case 0:
                NativeAdViewHolder viewHolder = (NativeAdViewHolder) this.target;
                MediaAdView mediaAdView = viewHolder.mediaAdView;
                ArrayList list = (ArrayList) this.payload;
                // A negative index leaves the list unchanged; otherwise the element at that index
                // is removed and the media view is appended at the end before registration.
                int index = MyTargetNativeAdapter.b(list, mediaAdView);
                MediaAdView mediaAdView2 = viewHolder.mediaAdView;
                if (index >= 0) {
                    list.remove(index);
                    list.add(mediaAdView2);
                }
                MediationHelper.registerView(viewHolder.nativeAd, (View) this.extra, list, mediaAdView2);
                break;
            case 1:
                ((MediaSourceEventListener.EventDispatcher) this.payload)._lambda$downstreamFormatChanged$8$MediaSourceEventListener$EventDispatcher((MediaSourceEventListener) this.extra, (MediaSourceEventListener.MediaLoadData) this.target);
                break;
            case 2:
                try {
                    // Blocks until the future completes.
                    executed = ((Boolean) ((ListenableFuture) this.target).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                ((ExecutionListener) this.payload).onExecuted((String) this.extra, executed);
                break;
            case 3:
                ReportSender reportSender = (ReportSender) this.target;
                CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) this.payload;
                reportSender.sendReport(crashlyticsReportWithSessionId, (TaskCompletionSource) this.extra);
                reportSender.onDemandCounter.resetDroppedOnDemandExceptions();
                // Milliseconds per report at the configured rate, scaled by base raised to
                // calcStep(): with ratePerMinute 10 this is 6000 ms, and with base 2 and step 3
                // the delay is 48000 ms, logged as 48.00 s.
                double interval = 60000.0d / reportSender.ratePerMinute;
                double step = reportSender.calcStep();
                // Delay in milliseconds, capped at one hour
                double delay = Math.min(3600000.0d, Math.pow(reportSender.base, step) * interval);
                Logger.getLogger().d("Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0d)) + " s for report: " + crashlyticsReportWithSessionId.getSessionId());
                try {
                    // Sleeps only after the report has been sent and the dropped counter reset,
                    // holding this thread for the whole delay; an interrupt ends the wait early
                    // and is swallowed.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ignored) {
                }
                break;
            case 4:
                new ObjectWrapper(this, 8);
                ScarInterstitialAd interstitialAd = (ScarInterstitialAd) this.payload;
                break;
            case 5:
                new CaptureHolder(this, 5);
                ScarRewardedAd rewardedAd = (ScarRewardedAd) this.payload;
                break;
            case 6:
                try {
                    // Any exception from the callable is swallowed and leaves result null, and the
                    // runnable below is still posted with that null.
                    result = ((Callable) this.payload).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.target).post(new ConsumerResultRunnable((ReplyConsumer) (Consumer) this.extra, result, 0));
                break;
            case 7:
                new CaptureHolder(this, 11);
                com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAd interstitialAd2100 = (com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAd) this.payload;
                break;
            case 8:
                new ObjectWrapper(this, 15);
                com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd rewardedAd2100 = (com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd) this.payload;
                break;
            case 9:
                ImageLoadHolder imageLoadHolder = (ImageLoadHolder) this.extra;
                CharSequence text = imageLoadHolder.textView.getText();
                // The image is applied only while the text view still shows the string this load
                // was started for, so a load that finishes after the text has changed is
                // discarded.
                if (TextUtils.equals((String) this.payload, text)) {
                    Bitmap bitmap = null;
                    try {
                        // Blocks on the future, and a failure is handled the same way as a null
                        // bitmap.
                        bitmap = (Bitmap) ((ListenableFuture) this.target).get();
                    } catch (ExecutionException | InterruptedException ignored) {
                    }
                    if (bitmap == null) {
                        // 4 is View.INVISIBLE, so the view keeps its layout space but shows
                        // nothing.
                        imageLoadHolder.imageView.setVisibility(4);
                        imageLoadHolder.imageView.setImageBitmap(null);
                    } else {
                        // 0 is View.VISIBLE.
                        imageLoadHolder.imageView.setVisibility(0);
                        imageLoadHolder.imageView.setImageBitmap(bitmap);
                    }
                }
                break;
            case 10:
                ResolvableFuture resolvableFuture = (ResolvableFuture) this.target;
                try {
                    // Opened read-only; a FileNotFoundException thrown here is an IOException and
                    // is caught below.
                    ParcelFileDescriptor parcelFileDescriptor = ((ContentResolver) this.payload).openFileDescriptor((Uri) this.extra, "r");
                    if (parcelFileDescriptor == null) {
                        resolvableFuture.setException(new FileNotFoundException());
                    } else {
                        Bitmap decodedBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                        // The descriptor is closed as soon as decoding ends, before the result is
                        // checked; BitmapFactory returns null instead of throwing when the data
                        // cannot be decoded.
                        parcelFileDescriptor.close();
                        if (decodedBitmap == null) {
                            resolvableFuture.setException(new IOException("File could not be decoded."));
                        } else {
                            resolvableFuture.set(decodedBitmap);
                        }
                    }
                } catch (IOException e) {
                    // Completes the future exceptionally, so callers waiting on it receive the IO
                    // failure.
                    resolvableFuture.setException(e);
                }
                break;
            case 11:
                new CaptureHolder(this, 17);
                com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAd interstitialAd2300 = (com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAd) this.payload;
                break;
            case 12:
                new ObjectWrapper(this, 21);
                com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd rewardedAd2300 = (com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd) this.payload;
                break;
            default:
                ((BadgeDrawable) this.target).updateBadgeCoordinates((View) this.extra, (FrameLayout) this.payload);
                break;
        }
    }

    public BackgroundTask(int i) {
        this.type = i;
    }

    /**
     * Fixes type 13 so that run() falls into the default branch.
     */
    public BackgroundTask(BadgeDrawable badgeDrawable, View view, FrameLayout frameLayout) {
        this.type = 13;
        this.target = badgeDrawable;
        this.extra = view;
        this.payload = frameLayout;
    }

    /**
     * Argument order is target, payload, type, extra.
     */
    public BackgroundTask(Object obj, Object obj2, int i, Object obj3) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    /**
     * Argument order differs from the other general constructor: payload, extra, target, then the
     * type last.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, boolean z, int i) {
        this.type = i;
        this.payload = obj;
        this.extra = obj2;
        this.target = obj3;
    }
}
