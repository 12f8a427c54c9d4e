// Stand-in for myTarget (not served): only the members the app calls; loads no ad.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.my.target.common.models.IAdLoadingError;

/** An empty banner view: every load ends in onNoAd on the main thread. */
public class MyTargetView extends FrameLayout {
    private MyTargetViewListener listener;
    private int slotId;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public MyTargetViewListener getListener() {
        return listener;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAd(NoAdError.INSTANCE, this);
            }
        });
    }

    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize();
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(IAdLoadingError error, MyTargetView view);

        void onClick(MyTargetView view);

        void onShow(MyTargetView view);
    }
}
