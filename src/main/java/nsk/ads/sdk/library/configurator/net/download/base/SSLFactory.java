/*
 * Builds a TLS socket factory that trusts the platform's default certificate authorities. The
 * constructor first loads the default trust managers and then creates a TLS context from them.
 * That order is needed because the context step reads the trust manager field. A failure in either
 * step is only printed and leaves that field null, so either getter can return null.
 */
package nsk.ads.sdk.library.configurator.net.download.base;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Class that builds a TLS socket factory from its trust managers.
 */
public class SSLFactory {

    // Empty SSL Factory if errors occur when creating it.

    private TrustManager[] trustManagers;
    private SSLSocketFactory sslSocketFactory;

    public SSLFactory() {
        initTrustManagers();
        initSSLSocketFactory();
    }

    private void initSSLSocketFactory() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; only trust of the server
            // side is configured.
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }

    private void initTrustManagers() {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException exception) {
            exception.printStackTrace();
        }
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public TrustManager[] getTrustManagers() {
        return trustManagers;
    }
}
