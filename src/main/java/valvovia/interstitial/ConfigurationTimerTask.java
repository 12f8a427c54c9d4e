/*
 * A TimerTask whose kind, fixed at construction, decides what each tick does. Kinds 0 and 1 post
 * an x2 runnable, built from this task with code 26 or 27, to the InterstitialAdActivity UI
 * thread. Any other kind calls NskConfiguration.onTimerTick directly, on the thread that runs the
 * task.
 */
package valvovia.interstitial;

import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

import io.appmetrica.analytics.push.impl.x2;

import java.util.TimerTask;

import nsk.ads.sdk.library.configurator.NskConfiguration;

public final class ConfigurationTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAdActivity interstitialAdActivity = (InterstitialAdActivity) this.target;
                // A java.util.Timer runs tasks on its own background thread, so the work is posted
                // through runOnUiThread rather than run on that thread.
                x2 x2Var = new x2(this, 26);
                interstitialAdActivity.runOnUiThread(x2Var);
                return;
            case 1:
                InterstitialAdActivity interstitialAdActivity2 = (InterstitialAdActivity) this.target;
                x2 x2Var2 = new x2(this, 27);
                interstitialAdActivity2.runOnUiThread(x2Var2);
                return;
            default:
                NskConfiguration.onTimerTick((NskConfiguration) this.target);
                return;
        }
    }

    public ConfigurationTimerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
