/*
 * Media-URI accessors kept in @DoNotInline methods. Reading calls the platform MediaDescription
 * getter directly, while setting a URI on a builder goes through SystemHelper.
 */
package valvovia.media2;

import android.media.MediaDescription;
import android.net.Uri;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

import valvovia.helpers.SystemHelper;

public abstract class MediaDescriptionApi23 {
    @DoNotInline
    @Nullable
    public static Uri getMediaUri(MediaDescription desc) {
        return desc.getMediaUri();
    }

    @DoNotInline
    public static void setMediaUri(MediaDescription.Builder builder, @Nullable Uri uri) {
        SystemHelper.setMediaUri(builder, uri);
    }
}
