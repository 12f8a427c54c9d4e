/*
 * Ties a purchase screen's open and close callbacks to lifecycle events and resets screen
 * orientation when it ends. onCreate reports the open. onDestroy reports the close, detaches this
 * observer from the lifecycle owner that Billing supplies, and then requests an orientation on the
 * activity.
 */
package alnera.ru.ctv.Billing.mvvm;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BillingLifecycleObserver implements DefaultLifecycleObserver {
    public final Billing                      billing;
    public final Billing.ShowPurchaseCallback callback;
    public final AppCompatActivity            activity;

    public BillingLifecycleObserver(Billing billing, Billing.ShowPurchaseCallback callback, AppCompatActivity activity) {
        this.billing = billing;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Billing.ShowPurchaseCallback callback = this.callback;
        if (callback != null)
            callback.onOpen();

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Billing.ShowPurchaseCallback callback = this.callback;
        if (callback != null)
            callback.onClose();

        Billing billing = this.billing;

        // Removing itself on destroy stops this observer from getting further events from that
        // owner.
        Billing.getLifecycleOwner(billing).getLifecycle().removeObserver(this);
        int orientation;

        // Landscape-only setups get sensor-driven landscape; otherwise the orientation follows the
        // sensor in any direction.
        if (Billing.isLandscapeOnly(billing))
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        else
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;

        this.activity.setRequestedOrientation(orientation);
    }
}
