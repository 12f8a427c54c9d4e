/*
 * Packs one of two deferred callbacks into a Runnable so it can be posted elsewhere: promoting a
 * work-manager foreground service to the foreground, or forwarding a Custom Tabs resize event. The
 * constructor used sets kind, and run switches on it to decide how the shared target, primary,
 * secondary and payload fields are cast and used.
 */
package valvovia.lb;

import android.app.Notification;
import android.app.Service;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.work.impl.foreground.SystemForegroundService;

import valvovia.t.CustomTabsHolder;

public final class ServiceCallbackTask implements Runnable {
    /**
     * Set to 0 by the foreground-service constructor and 1 by the Custom Tabs constructor; run
     * treats any value other than 0 as the Custom Tabs case.
     */
    public final int kind;
    public final Object target;
    public final int primary;
    public final Parcelable payload;
    public final int secondary;

    public ServiceCallbackTask(SystemForegroundService systemForegroundService, int notificationId, Notification notification, int notificationType) {
        this.kind = 0;
        this.target = systemForegroundService;
        this.primary = notificationId;
        this.payload = notification;
        this.secondary = notificationType;
    }

    public ServiceCallbackTask(CustomTabsHolder customTabsHolder, int height, int width, Bundle bundle) {
        this.kind = 1;
        this.target = customTabsHolder;
        this.primary = height;
        this.secondary = width;
        this.payload = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int sdkInt = Build.VERSION.SDK_INT;
                Notification notification = (Notification) this.payload;
                int notificationId = this.primary;
                Service service = (SystemForegroundService) this.target;
                // API 29 added the overload that takes a foreground service type; on older
                // releases the type held in secondary is dropped.
                if (sdkInt >= 29) {
                    service.startForeground(notificationId, notification, this.secondary);
                    return;
                } else {
                    service.startForeground(notificationId, notification);
                    return;
                }
            default:
                CustomTabsCallback callback = ((CustomTabsHolder) this.target).callback;
                callback.onActivityResized(this.primary, this.secondary, (Bundle) this.payload);
                return;
        }
    }
}
