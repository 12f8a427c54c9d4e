/*
 * Defers a float-valued call until run: kinds 0 to 2 pass a TvisPlayerFragment and the value to
 * one of three static fragment helpers, and kind 3 applies the value to a VPaidVideoAdPlayer.
 */
package valvovia.id0;

import ru.alnera.ads.ad.players.vpaid.VPaidVideoAdPlayer;

import tv.alnera.hbb.ui.TvisPlayerFragment;

public final class PlayerActionRunnable implements Runnable {
    public final int kind;
    public final float value;
    public final Object target;

    public PlayerActionRunnable(float f, VPaidVideoAdPlayer vPaidVideoAdPlayer) {
        this.kind = 3;
        this.value = f;
        this.target = vPaidVideoAdPlayer;
    }

    /**
     * Expects kind 0, 1 or 2; a larger kind would send the fragment to the default branch, where
     * the cast to VPaidVideoAdPlayer fails.
     */
    public PlayerActionRunnable(TvisPlayerFragment tvisPlayerFragment, float f, int i) {
        this.kind = i;
        this.target = tvisPlayerFragment;
        this.value = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TvisPlayerFragment.evaluateResizeAd((TvisPlayerFragment) this.target, this.value);
                return;
            case 1:
                TvisPlayerFragment.postResizeAd((TvisPlayerFragment) this.target, this.value);
                return;
            case 2:
                TvisPlayerFragment.resetPlayerLayout((TvisPlayerFragment) this.target, this.value);
                return;
            default:
                VPaidVideoAdPlayer.applyAdVolume(this.value, (VPaidVideoAdPlayer) this.target);
                return;
        }
    }
}
