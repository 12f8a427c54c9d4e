/*
 * Builds one OkHttp client from the supplied connect, write and read timeouts and hands out
 * request handlers that share it. On Android API 22 and below, the client uses the socket factory
 * and SystemTrustManager from SslSettings; newer versions keep OkHttp's default TLS setup.
 * createService maps a numeric service type to a handler class.
 */
package app.network;

import android.os.Build;

import nsk.ads.sdk.library.libsettings.net.NetworkTimeoutsSdk;

import javax.net.ssl.X509TrustManager;

import app.http.HttpRequester;
import app.http2.HttpClientBuilder;
import app.http2.HttpClientHolder;
import app.http2.SslSettings;

import app.tracker3.AdsCallback;
import app.tracker3.DurationCallback;
import app.tracker3.MainConfigCallback;
import app.tracker3.PbdCallback;
import app.tracker3.StubCallback;
import app.tracker3.TrackerConfigCallback;

/**
 * Сетевая часть SDK.
 */
public final class NetworkClient {

    public final HttpClientHolder client;

    /**
     * @param networkTimeouts - набор данных для настройки таймаутов
     **/
    public NetworkClient(NetworkTimeoutsSdk networkTimeouts) {
        SslSettings sslSettings = new SslSettings();
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.builder.connectTimeout(networkTimeouts.getConnectTimeout(), networkTimeouts.getTimeUnitConnect())
                .writeTimeout(networkTimeouts.getWriteTimeout(), networkTimeouts.getTimeUnitWrite())
                .readTimeout(networkTimeouts.getReadTimeout(), networkTimeouts.getTimeUnitRead());

        // The trust manager passed here must be the same one the factory was initialised with,
        // which is why trustManagers[0] is reused.
        if (Build.VERSION.SDK_INT <= 22) {
            builder.builder.sslSocketFactory(sslSettings.socketFactory,
                    (X509TrustManager) sslSettings.trustManagers[0]);
            builder.client = builder.builder.build();
        } else {
            builder.client = builder.builder.build();
        }
        client = new HttpClientHolder(builder);
    }

    /**
     * @param typeService тип сервиса, 0 - не задан
     * @return Экземпляр сервиса
     */
    public HttpRequester createService(int typeService) {
        if (typeService == 0) {
            throw new NullPointerException();
        }
        // Cases are shifted by one: type 2 reaches case 1 and yields MainConfigCallback, and type
        // 6 yields AdsCallback. Type 1, negatives and anything above 6 fall to StubCallback, while
        // zero throws.
        switch (typeService - 1) {
            case 1:
                return new MainConfigCallback(client.client);
            case 2:
                return new PbdCallback(client.client);
            case 3:
                return new TrackerConfigCallback(client.client);
            case 4:
                return new DurationCallback(client.client);
            case 5:
                return new AdsCallback(client.client);
            default:
                return new StubCallback(client.client);
        }
    }
}
