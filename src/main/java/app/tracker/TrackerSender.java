/*
 * Sends a tracker GET request for a TrackerEnum event. postTracker builds an OkHttpClient for each
 * call and queues the request; its outcome reaches this.listener through TrackerCallback.
 */
package app.tracker;

import android.os.Build;

import dat.sdk.library.configurator.enums.TrackerEnum;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.tracker2.TrackerErrorListener;

public final class TrackerSender {
    public TrackerErrorListener listener;

    /**
     * Starts a new thread for each call with a runnable built from this sender, the url, 1 and the
     * event.
     */
    public final void sendInBackground(final TrackerEnum event, final String url) {
        (new Thread((new io.appmetrica.analytics.push.internal.service.a_2(this, url, 1, event)))).start();
    }

    public final void postTracker(String url, TrackerEnum event) {
        try {
            OkHttpClient client = null;
            SSLSocketFactory sslSSLSocketFactory = null;
            TrustManager[] trustManagers = null;
            // The null KeyStore makes the factory use the platform's default CA store.
            try {
                // server certificates are checked against the platform's trusted CAs
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManagers = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());
                sslSSLSocketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException|KeyManagementException|KeyStoreException|NullPointerException e) {
                e.printStackTrace();
            }
            // Only on API 22 and below is the TLS socket factory from this context installed;
            // newer versions use OkHttp's defaults. The first trust manager is cast to
            // X509TrustManager.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 &&
                    sslSSLSocketFactory != null){
                client = new OkHttpClient.Builder()
                         .sslSocketFactory(sslSSLSocketFactory, (X509TrustManager)(trustManagers[0]))
                         .build();
            } else {
                client = new OkHttpClient.Builder().build();
            }

            Request request = (new Request.Builder()).url(url).build();
            Call call = client.newCall(request);
            // enqueue returns at once; TrackerCallback reports the result later on an OkHttp
            // thread.
            call.enqueue(new TrackerCallback(this, event));


        } catch (Exception e) {
            TrackerErrorListener listener = this.listener;
            if (listener != null) {
                listener.onException(event, e);
            }
        }
    }

}
