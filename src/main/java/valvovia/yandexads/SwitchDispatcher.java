/*
 * Dispatcher implementing ten interfaces with only a kind number as state. Each method either uses
 * kind to choose a static helper or, where it has no switch, ignores kind entirely. Kind values
 * are shared across methods, so a value meant for one method reaches the default branch of every
 * other switch. For example, an instance with kind 28 returns Transition.a from getInterpolation
 * but w52.b from fromBundle.
 */
package valvovia.yandexads;

import android.os.Bundle;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.yandex.mobile.ads.impl.at;
import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.ce0;
import com.yandex.mobile.ads.impl.di1;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.g22;
import com.yandex.mobile.ads.impl.gc0;
import com.yandex.mobile.ads.impl.hp;
import com.yandex.mobile.ads.impl.i60;
import com.yandex.mobile.ads.impl.iw0;
import com.yandex.mobile.ads.impl.jm;
import com.yandex.mobile.ads.impl.jw1;
import com.yandex.mobile.ads.impl.kf0;
import com.yandex.mobile.ads.impl.n5;
import com.yandex.mobile.ads.impl.o52;
import com.yandex.mobile.ads.impl.og1;
import com.yandex.mobile.ads.impl.p00;
import com.yandex.mobile.ads.impl.pc0;
import com.yandex.mobile.ads.impl.pf0;
import com.yandex.mobile.ads.impl.pi0;
import com.yandex.mobile.ads.impl.pq;
import com.yandex.mobile.ads.impl.r52;
import com.yandex.mobile.ads.impl.s42;
import com.yandex.mobile.ads.impl.s52;
import com.yandex.mobile.ads.impl.u62;
import com.yandex.mobile.ads.impl.uz;
import com.yandex.mobile.ads.impl.vr;
import com.yandex.mobile.ads.impl.w11;
import com.yandex.mobile.ads.impl.w52;
import com.yandex.mobile.ads.impl.wr0;
import com.yandex.mobile.ads.impl.x11;
import com.yandex.mobile.ads.impl.zc1;

import java.lang.reflect.Constructor;
import java.util.UUID;

public final class SwitchDispatcher implements jm.a_2, at, ce0, wr0.a_2, vr, i60.c_2, pi0.a_2, uz.a_2.a_3, kf0.a_2, Interpolator {

    public final int kind;

    public SwitchDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public jm fromBundle(Bundle bundle) {
        // Kinds 3, 4, 7, 9, 10, 11, 13 and 15 have no case here, so, like negative values and
        // every value above 20, they decode the Bundle with w52.b.
        switch (this.kind) {
            case 0:
                return g22.d(bundle);
            case 1:
                return gc0.b(bundle);
            case 2:
                return iw0.b(bundle);
            case 5:
                return n5.b(bundle);
            case 6:
                return n5.a_2.b(bundle);
            case 8:
                return og1.d(bundle);
            case 12:
                return p00.d_2.b(bundle);
            case 14:
                return pf0.d(bundle);
            case 16:
                return pq.b(bundle);
            case 17:
                return r52.b(bundle);
            case 18:
                return s42.d(bundle);
            case 19:
                return s52.b(bundle);
            case 20:
                return u62.a_2.b(bundle);
            default:
                return w52.b(bundle);
        }
    }

    @Override
    public void onInitializationCompleted() {
        // Ignores kind and calls the static jw1.b.
        jw1.b();
    }

    @Override
    public i60 a(UUID uuid) {
        // Ignores kind and hands the UUID straight to pc0.d.
        return pc0.d(uuid);
    }

    @Override
    public boolean a(int i, int i2, int i3, int i4, int i5) {
        // Kind 15 delegates the five ints to pi0.c in the same order; any other kind uses w11.b.
        switch (this.kind) {
            case 15:
                return pi0.c(i, i2, i3, i4, i5);
            default:
                return w11.b(i, i2, i3, i4, i5);
        }
    }

    @Override
    public Constructor a() {
        // Kind 21 returns uz.d() and any other kind returns uz.e().
        switch (this.kind) {
            case 21:
                return uz.d();
            default:
                return uz.e();
        }
    }

    @Override
    public Object a(String str) {
        // Kind 26 passes the String to zc1.c and any other kind passes it to zc1.d.
        switch (this.kind) {
            case 26:
                return zc1.c(str);
            default:
                return zc1.d(str);
        }
    }

    @Override
    public void accept(Object obj) {
        // The incoming object must be an e40.a_2: kind 9 calls b, kind 10 calls a, and any other
        // kind calls c.
        switch (this.kind) {
            case 9:
                ((e40.a_2) obj).b();
                return;
            case 10:
                ((e40.a_2) obj).a();
                return;
            default:
                ((e40.a_2) obj).c();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 4 wraps an hp in a new bz; any other kind casts the input to o52 and passes it to
        // x11.b.
        switch (this.kind) {
            case 4:
                return new bz((hp) obj);
            default:
                return x11.b((o52) obj);
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Kind 28 maps f through Transition.a and any other kind through Transition.h, with f
        // passed unchanged.
        switch (this.kind) {
            case 28:
                return Transition.a(f);
            default:
                return Transition.h(f);
        }
    }

    /**
     * Ignores kind: the incoming object is cast to di1.b_2 and its onRenderedFirstFrame is called.
     */
    @Override
    public void invoke(Object obj) {
        ((di1.b_2) obj).onRenderedFirstFrame();
    }
}
