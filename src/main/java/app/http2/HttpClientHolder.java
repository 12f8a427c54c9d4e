/*
 * Captures builder.client at construction, so it must be built and assigned beforehand.
 */
package app.http2;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    public final OkHttpClient client;

    /**
     * @param builder - экземпляр
     */
    public HttpClientHolder(HttpClientBuilder builder) {
        this.client = builder.client;
    }
}
