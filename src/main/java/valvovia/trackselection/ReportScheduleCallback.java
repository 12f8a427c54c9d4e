/*
 * Serves two unrelated callbacks through the same four fields, whose meaning depends on which
 * interface is called. As a track-info factory it forwards a selector, its parameters, the boolean
 * and an int[] to DefaultTrackSelector.b. As a transport schedule callback it completes a
 * TaskCompletionSource with the report held in extra, optionally after a bounded wait.
 */
package valvovia.trackselection;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import valvovia.adsrolls.DispatchRunnable;
import valvovia.crashreports.ReportSender;

public final class ReportScheduleCallback implements DefaultTrackSelector.TrackInfo.Factory, TransportScheduleCallback {
    public final Object owner;
    public final Object parameters;
    public final boolean awaitLatch;
    public final Object extra;

    /**
     * The boolean comes first in the argument list, and obj, obj2 and obj3 are stored in owner,
     * parameters and extra.
     */
    public ReportScheduleCallback(boolean z, Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.parameters = obj2;
        this.awaitLatch = z;
        this.extra = obj3;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        Object obj;
        boolean z = this.awaitLatch;
        obj = this.extra;
        return DefaultTrackSelector.b((DefaultTrackSelector) this.owner, (DefaultTrackSelector.Parameters) this.parameters, z, (int[]) obj, i, trackGroup, iArr);
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
        boolean z = this.awaitLatch;
        ReportSender reportSender = (ReportSender) this.owner;
        // getClass throws NullPointerException if owner is null, before the task source is
        // touched.
        reportSender.getClass();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.parameters;
        if (exc != null) {
            // A scheduling error fails the task; the try variant returns false instead of throwing
            // when the task is already complete.
            taskCompletionSource.trySetException(exc);
            return;
        }
        if (z) {
            // Waits up to two seconds for the background work to finish
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DispatchRunnable(reportSender, countDownLatch, 2)).start();
            // The wait's return value is not checked, so the result is set once the two seconds
            // pass whether or not the runnable counted down. awaitUninterruptibly keeps waiting
            // through interrupts.
            Utils.awaitUninterruptibly(countDownLatch, 2L, TimeUnit.SECONDS);
        }
        taskCompletionSource.trySetResult((CrashlyticsReportWithSessionId) this.extra);
    }
}
