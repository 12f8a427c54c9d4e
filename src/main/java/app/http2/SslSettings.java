/*
 * Builds a TLS socket factory whose only trust manager is a SystemTrustManager, for NetworkClient
 * to install on older Android versions. The constructor fills trustManagers before calling init,
 * since init reads that array.
 */
package app.http2;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SslSettings {
    /**
     * Проверка сертификатов сервера
     */
    public final TrustManager[] trustManagers;
    /**
     * SSL socket
     */
    public final SSLSocketFactory socketFactory;

    /**
     * Init
     */
    public SslSettings() {
        this.trustManagers = new TrustManager[]{new SystemTrustManager()};
        this.socketFactory = init();
    }

    /**
     * @return ssl сокет для http клиента
     */
    private SSLSocketFactory init() {
        // Any setup failure is printed and yields a null factory rather than an exception, so
        // socketFactory may be null.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
