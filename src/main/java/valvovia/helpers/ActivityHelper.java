/*
 * Static wrappers for platform calls: a DelegateLastClassLoader built from a path and a parent
 * loader, an empty method, and showing an activity over the lock screen. Both platform calls need
 * API level 27 or newer.
 */
package valvovia.helpers;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityHelper {
    public static DelegateLastClassLoader createDelegateClassLoader(ClassLoader classLoader, String path) {
        return new DelegateLastClassLoader(path, classLoader);
    }

    public static void noOp() {
    }

    public static void setShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
