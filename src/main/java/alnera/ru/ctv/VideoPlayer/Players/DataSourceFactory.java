/*
 * Builds HTTP data-source factories for media playback. Each factory sends two default headers: an
 * agent string for the default profile and a random session ID. The ID is generated fresh on every
 * call, so separately built factories carry different session IDs.
 */
package alnera.ru.ctv.VideoPlayer.Players;

import android.content.Context;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.UUID;

import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.domain.ProfileType;

import okhttp3.OkHttpClient;

public class DataSourceFactory {

    public static DefaultHttpDataSource.Factory get(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-LHD-Agent", UserAgent.getXLHDAgent(context, ProfileType.DEFAULT));
        headers.put("X-Session-ID", UUID.randomUUID().toString());
        // Redirects that change protocol, such as http to https, are followed. A POST stays a POST
        // across a 302 instead of becoming a GET.
        return new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setKeepPostFor302Redirects(true)
                .setDefaultRequestProperties(headers);
    }

    public static OkHttpDataSource.Factory getOkHttpDataSourceFactory(Context ctx, OkHttpClient httpClient) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-LHD-Agent", UserAgent.getXLHDAgent(ctx, ProfileType.DEFAULT));
        headers.put("X-Session-ID", UUID.randomUUID().toString());
        // Wraps the caller's OkHttp client, so that client's interceptors, timeouts and connection
        // pool apply to media requests.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(httpClient);
        dataSourceFactory.setDefaultRequestProperties(headers);
        return dataSourceFactory;
    }
}
