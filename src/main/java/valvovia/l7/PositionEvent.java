/*
 * Packs one int and three objects so one instance can act as a listener-set event for either
 * player library's analytics listeners, as a bz event, or as a success callback for an app set id
 * task. The constructor stores its arguments as target, oldPosition, windowIndex, newPosition and
 * kind, in that order. Each call casts them to the types its branch expects, so kind must fit both
 * the stored values and the interface the instance is handed to.
 */
package valvovia.l7;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.my.target.u8;
import com.my.tracker.obfuscated.p1;
import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.di1;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.wr0;

public final class PositionEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, OnSuccessListener, wr0.a_2 {
    // Selects which target call this instance forwards to.
    public final int kind;
    public final Object target;
    public final int windowIndex;
    public final Object oldPosition;
    public final Object newPosition;

    public PositionEvent(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = i2;
        this.target = obj;
        this.windowIndex = i;
        this.oldPosition = obj2;
        this.newPosition = obj3;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 pass the same four values to the media3 and ExoPlayer 2 collectors
            // respectively; every other kind goes to bz.h0 with di1.c_2 values.
            case 0:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime)this.target, this.windowIndex, (Player.PositionInfo)this.oldPosition, (Player.PositionInfo)this.newPosition, (AnalyticsListener)obj);
                return;
            case 1:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.l0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.target, this.windowIndex, (com.google.android.exoplayer2.Player.PositionInfo)this.oldPosition, (com.google.android.exoplayer2.Player.PositionInfo)this.newPosition, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            default:
                bz.h0((ld.a_2)this.target, this.windowIndex, (di1.c_2)this.oldPosition, (di1.c_2)this.newPosition, (ld)obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task's AppSetIdInfo result arrives here; kind 2 hands it to the b0 target with the
        // int and two stored objects, any other kind to the static h_2.a.
        switch (this.kind) {
            case 2:
                ((com.my.target.b0)this.target).a(this.windowIndex, (u8)this.oldPosition, (String)this.newPosition, (AppSetIdInfo)obj);
                return;
            default:
                com.my.tracker.obfuscated.h_2.a((com.my.tracker.obfuscated.h_2)this.target, this.windowIndex, (p1)this.oldPosition, (String)this.newPosition, (AppSetIdInfo)obj);
                return;
        }
    }
}
