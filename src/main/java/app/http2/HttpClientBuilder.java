/*
 * Mutable pair of an OkHttp builder to configure and the client later built from it.
 */
package app.http2;

import okhttp3.OkHttpClient;

public final class HttpClientBuilder {
    /**
     * Созданный клиент
     */
    public OkHttpClient client;

    /**
     * Настройки клиента
     */
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
}
