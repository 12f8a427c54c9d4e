/*
 * Drives a rewarded ad's progress bar from a CountDownTimer that ticks every 10 ms. Each tick
 * turns the elapsed time into a progress value and writes it to the delegate's progressBar, and
 * skips the write when that bar is null. onFinish cancels the delegate's progressBarTimer.
 */
package valvovia.os;

import android.os.Build;
import android.os.CountDownTimer;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

import valvovia.o3.ProgressBarHelper;

public final class ProgressCountdownTimer extends CountDownTimer {

    public final long totalDuration;
    public final RewardedAdDelegate delegate;

    public ProgressCountdownTimer(RewardedAdDelegate delegate, long millisInFuture, long totalDuration) {
        super(millisInFuture, 10L);
        this.delegate = delegate;
        this.totalDuration = totalDuration;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time is totalDuration minus the remaining time, divided by 50 and truncated. For
        // example, totalDuration 5000 with 2500 ms left gives 50, and 5000 ms elapsed gives 100.
        final int percentage = (int) ((totalDuration - millisUntilFinished) / 50.0F);
        // API 24 and above route the value through ProgressBarHelper, while older versions call
        // setProgress directly.
        if (Build.VERSION.SDK_INT >= 24 && delegate.progressBar != null) {
            ProgressBarHelper.setProgress(percentage, delegate.progressBar);
        } else {
            if (delegate.progressBar != null)
                delegate.progressBar.setProgress(percentage);
        }
    }

    @Override
    public void onFinish() {
        delegate.progressBarTimer.cancel();
    }
}
