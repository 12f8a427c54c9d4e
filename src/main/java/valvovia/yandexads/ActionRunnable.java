/*
 * Defers one of thirty static calls until a thread or executor runs it. The constructor captures a
 * target, an argument and a kind index, and run() uses the kind to pick which static method
 * receives the two objects after casting them. Nothing is called at construction, so if the kind
 * and the stored objects' types disagree, the result is a ClassCastException inside run(). The
 * fields are final, so posting the same instance twice repeats the same call with the same
 * objects.
 */
package valvovia.yandexads;

import android.app.Activity;
import android.view.View;

import androidx.core.util.Consumer;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.yandex.mobile.ads.impl.as1;
import com.yandex.mobile.ads.impl.bt;
import com.yandex.mobile.ads.impl.hp1;
import com.yandex.mobile.ads.impl.nf2;
import com.yandex.mobile.ads.impl.nj2;
import com.yandex.mobile.ads.impl.nk;
import com.yandex.mobile.ads.impl.nm1;
import com.yandex.mobile.ads.impl.o01;
import com.yandex.mobile.ads.impl.om1;
import com.yandex.mobile.ads.impl.or1;
import com.yandex.mobile.ads.impl.pm1;
import com.yandex.mobile.ads.impl.q6;
import com.yandex.mobile.ads.impl.rm0;
import com.yandex.mobile.ads.impl.sc;
import com.yandex.mobile.ads.impl.sk;
import com.yandex.mobile.ads.impl.t4;
import com.yandex.mobile.ads.impl.tt0;
import com.yandex.mobile.ads.impl.u51;
import com.yandex.mobile.ads.impl.uc;
import com.yandex.mobile.ads.impl.uh;
import com.yandex.mobile.ads.impl.v7;
import com.yandex.mobile.ads.impl.w3;
import com.yandex.mobile.ads.impl.wp0;
import com.yandex.mobile.ads.impl.xe;
import com.yandex.mobile.ads.impl.ye;
import com.yandex.mobile.ads.impl.yi;

import java.util.Map;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher;

import valvovia.action.DelayedAction;

public final class ActionRunnable implements Runnable {

    /**
     * First object handed to the selected method; its expected class depends entirely on kind.
     */
    public final Object target;

    /**
     * Second object handed to the selected method; for kind 27 it is passed without a cast, so any
     * type is accepted at that point.
     */
    public final Object argument;

    /**
     * Selects the branch in run(): values 0 to 28 map to explicit cases, and every other value,
     * including negatives, falls to the coroutine dispatcher call in the default branch.
     */
    public final int kind;

    /**
     * Stores the three values without checking that kind and the objects' types agree; that
     * pairing is fixed by whoever constructs the instance.
     */
    public ActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch casts both fields to the parameter types of one static method and returns
        // right after it, so a single call happens per run().
        switch (this.kind) {
            case 0:
                nf2.a_2.b((nf2.a_2) this.target, (String) this.argument);
                return;
            case 1:
                nj2.b((nj2) this.target, (Map) this.argument);
                return;
            case 2:
                nk.b((nk) this.target, (v7) this.argument);
                return;
            case 3:
                nm1.f((nm1) this.target, (t4) this.argument);
                return;
            case 4:
                // In kinds 4, 9 and 12, and in the default branch, the called method belongs to
                // the argument's class rather than the target's, yet the target is still passed
                // first; swapping the fields at construction would break the casts.
                nm1.g((q6) this.target, (nm1) this.argument);
                return;
            case 5:
                o01.c((o01) this.target, (Throwable) this.argument);
                return;
            case 6:
                o01.d((o01) this.target, (hp1) this.argument);
                return;
            case 7:
                o01.e((o01) this.target, (Map) this.argument);
                return;
            case 8:
                om1.b((om1) this.target, (as1) this.argument);
                return;
            case 9:
                om1.c((w3) this.target, (om1) this.argument);
                return;
            case 10:
                pm1.e((pm1) this.target, (t4) this.argument);
                return;
            case 11:
                pm1.h((pm1) this.target, (or1) this.argument);
                return;
            case 12:
                pm1.i((q6) this.target, (pm1) this.argument);
                return;
            case 13:
                rm0.c((rm0) this.target, (bt) this.argument);
                return;
            case 14:
                rm0.b((rm0) this.target, (String) this.argument);
                return;
            case 15:
                sk.b((sk) this.target, (v7) this.argument);
                return;
            case 16:
                tt0.e((tt0) this.target, (String) this.argument);
                return;
            case 17:
                u51.b((u51) this.target, (View) this.argument);
                return;
            case 18:
                uc.b((uc) this.target, (sc) this.argument);
                return;
            case 19:
                uh.a_2.h((uh.a_2) this.target, (String) this.argument);
                return;
            case 20:
                wp0.b((wp0) this.target, (Activity) this.argument);
                return;
            case 21:
                ye.b((ye) this.target, (xe) this.argument);
                return;
            case 22:
                yi.b((yi) this.target, (t4) this.argument);
                return;
            case 23:
                yi.h((yi) this.target, (w3) this.argument);
                return;
            case 24:
                // Kinds 24 to 26 share the video event dispatcher as target and differ only in
                // which static method runs and whether the argument is a VideoSize, a String or an
                // Exception.
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.target, (VideoSize) this.argument);
                return;
            case 25:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            case 26:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.argument);
                return;
            case 27:
                // This is the one call whose argument stays an Object, leaving any type check to
                // DelayedAction.perform.
                DelayedAction.perform((DelayedAction) this.target, this.argument);
                return;
            case 28:
                AndroidPlatform.a((AndroidPlatform) this.target, (Consumer) this.argument);
                return;
            default:
                // Reached for any kind outside 0 to 28; the continuation goes first and the
                // dispatcher second.
                SchedulerCoroutineDispatcher.a((CancellableContinuation) this.target, (SchedulerCoroutineDispatcher) this.argument);
                return;
        }
    }
}
