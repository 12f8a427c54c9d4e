/*
 * Static wrappers for platform calls: checks for the full-screen-intent permission and the three
 * media-read permissions, fetching NotificationManager from a cast remote display service,
 * building a WebMessage, setting a media URI on a description builder, and applying a text
 * appearance resource to a TextView.
 */
package valvovia.helpers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaDescription;
import android.net.Uri;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.widget.TextView;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public abstract class SystemHelper {
    public static int checkFullScreenIntentPermission(Context context) {
        // Each permission check returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
        // (-1), so the result must be compared with those constants rather than read as a boolean.
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static Object getNotificationManager(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        // getSystemService(Class) yields a NotificationManager or null, returned here typed as
        // Object.
        return castRemoteDisplayLocalService.getSystemService(NotificationManager.class);
    }

    public static WebMessage createWebMessage(String data, WebMessagePort[] ports) {
        // Passing null for ports sends a message that carries only the data string.
        return new WebMessage(data, ports);
    }

    public static int checkReadMediaAudioPermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_MEDIA_AUDIO");
    }

    public static int checkReadMediaImagesPermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static int checkReadMediaVideoPermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO");
    }

    public static void noOp() {
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    /**
     * The resource id comes before the view here. The one-argument TextView.setTextAppearance
     * needs API level 23.
     */
    public static void setTextAppearanceCompat(int i, TextView textView) {
        textView.setTextAppearance(i);
    }
}
