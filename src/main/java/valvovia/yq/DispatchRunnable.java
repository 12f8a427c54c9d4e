/*
 * Gathers many unrelated deferred actions into one Runnable class, so any code that accepts a
 * Runnable can be handed any of them. The constructor stores an object and an action number. On
 * each run, run casts the object to the type that action expects and makes one call with it,
 * either an instance method or a static method that receives it. Nothing is returned, and no state
 * changes between runs.
 */
package valvovia.yq;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper$Callback;
import com.ironsource.en;
import com.ironsource.gi;
import com.ironsource.ls;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.ou;
import com.ironsource.p1;
import com.ironsource.pd;
import com.ironsource.qr;
import com.ironsource.ru_2;
import com.ironsource.ru_2$b;
import com.ironsource.sr;
import com.ironsource.uj;
import com.ironsource.xr;
import com.ironsource.yr;
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.yandex.div.core.view2.animations.DivTransitionHandler;

import io.appmetrica.analytics.impl.h2;
import io.appmetrica.analytics.impl.m1;
import io.appmetrica.analytics.impl.p0;

import valvovia.tasks2.DeferredTask;
import alnera.ru.ctv.MainActivity;

// Runs one of several deferred actions on the target, selected by the action index.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run. Values 0 to 23 have their own case, and every other value,
     * negatives included, reaches the default case.
     */
    public final int action;
    /**
     * Its runtime type must match the cast in the selected case. A mismatch throws
     * ClassCastException only when run executes, not at construction.
     */
    public final Object target;

    /**
     * The argument order is object first, then action number, the reverse of the field declaration
     * order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its single call, so exactly one action runs per
        // invocation, and running the same instance again repeats it.
        switch (this.action) {
            case 0:
                LocationAwareLgpdImpl locationAwareLgpdImpl = (LocationAwareLgpdImpl) this.target;
                locationAwareLgpdImpl.checkConsentCountry();
                return;
            case 1:
                ((VastVideoPlayer) this.target).onCloseClicked();
                return;
            case 2:
                DivTransitionHandler.a((DivTransitionHandler) this.target);
                return;
            case 3:
                Fragment.a((Fragment) this.target);
                return;
            case 4:
                MainActivity.invokeShowChannelsCallback((MainActivity) this.target);
                return;
            case 5:
                ((DeferredTask) this.target).execute();
                return;
            case 6:
                ((HlsSampleStreamWrapper$Callback) this.target).onPrepared();
                return;
            case 7:
                en.Q((en) this.target);
                return;
            case 8:
                ou.b((ou) this.target);
                return;
            case 9:
                p1.f((p1) this.target);
                return;
            case 10:
                pd.i((pd) this.target);
                return;
            case 11:
                ru_2.f((ru_2) this.target);
                return;
            case 12:
                // The target is cast to gi but passed to a static method of ru_2.
                ru_2.b((gi) this.target);
                return;
            case 13:
                ru_2$b.b((ru_2$b) this.target);
                return;
            case 14:
                uj.b((InitListener) this.target);
                return;
            case 15:
                xr.c((sr) this.target);
                return;
            case 16:
                yr.f((ls) this.target);
                return;
            case 17:
                yr.k((IronSourceError) this.target);
                return;
            case 18:
                yr.h((qr) this.target);
                return;
            case 19:
                BiddingBaseManager.c((BiddingBaseManager) this.target);
                return;
            case 20:
                ((io.appmetrica.analytics.impl.e_2) this.target).a();
                return;
            case 21:
                h2.a((h2) this.target);
                return;
            case 22:
                // Unlike case 23, this case needs the target to be an Object array, which is
                // passed to a static method of m1.
                m1.a((Object[]) this.target);
                return;
            case 23:
                ((m1) this.target).e();
                return;
            // Any action number not matched above ends up here, so the target must then be a p0.
            default:
                ((p0) this.target).o();
                return;
        }
    }
}
