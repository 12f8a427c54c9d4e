/*
 * Packs the arguments of one deferred call into a Runnable so it can be posted and run later, with
 * kind choosing which of four calls run makes. Each constructor fixes kind and stores its
 * arguments in the shared generic slots, and run casts them back to the types that constructor
 * took. The slots are final and set once, so a task carries the values it was built with.
 */
package valvovia.tasks2;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.h2;
import com.ironsource.q4;
import com.my.tracker.obfuscated.e0;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.appbgdetection.PauseUnpauseListener;

import java.util.List;

public final class DeferredTask implements Runnable {
    public final Object fourth;
    public final Object first;
    public final long delay;
    public final Object second;
    public final Object third;
    /**
     * Only the constructors set this, to a value from 0 to 3; run sends 3, or any other value, to
     * the default branch.
     */
    public final int kind;

    public DeferredTask(h2 h2Var, Context context, ViewGroup viewGroup, AppLovinFullscreenAdViewObserver appLovinFullscreenAdViewObserver, long j) {
        this.kind = 2;
        this.first = h2Var;
        this.second = context;
        this.third = viewGroup;
        this.fourth = appLovinFullscreenAdViewObserver;
        this.delay = j;
    }

    public DeferredTask(e0 e0Var, String str, String str2, long j, Runnable runnable) {
        this.kind = 1;
        this.first = e0Var;
        this.second = str;
        // The second string goes in fourth and the Runnable in third, and the kind 1 branch of run
        // reads them back in that same arrangement.
        this.fourth = str2;
        this.delay = j;
        this.third = runnable;
    }

    public DeferredTask(AppBackgroundAwareHandler appBackgroundAwareHandler, String str, Runnable runnable, long j, PauseUnpauseListener pauseUnpauseListener) {
        this.kind = 0;
        this.first = appBackgroundAwareHandler;
        this.second = str;
        this.third = runnable;
        this.delay = j;
        this.fourth = pauseUnpauseListener;
    }

    public DeferredTask(q4 q4Var, long j, List list, List list2, q4.d_2 callback) {
        this.kind = 3;
        this.first = q4Var;
        this.delay = j;
        this.second = list;
        this.third = list2;
        this.fourth = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch casts the slots to the types its constructor stored, so the slot layout and
        // the branch must change together.
        switch (this.kind) {
            case 0:
                AppBackgroundAwareHandler.a((AppBackgroundAwareHandler)this.first, (String)this.second, (Runnable) this.third, this.delay, (PauseUnpauseListener) this.fourth);
                return;
            case 1:
                e0.o((e0) this.first, (String) this.second, (String) this.fourth, this.delay, (Runnable) this.third);
                return;
            case 2:
                h2.g((h2) this.first, (Context) this.second, (ViewGroup) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, this.delay);
                return;
            default:
                q4.c.c((q4) this.first, this.delay, (List) this.second, (List) this.third, (q4.d_2) this.fourth);
                return;
        }
    }
}
