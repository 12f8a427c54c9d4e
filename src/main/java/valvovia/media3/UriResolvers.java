/*
 * Returns the given uri unchanged; the resolver argument is never consulted.
 */
package valvovia.media3;

import android.net.Uri;

import androidx.media3.datasource.ResolvingDataSource;

public abstract class UriResolvers {
    public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
