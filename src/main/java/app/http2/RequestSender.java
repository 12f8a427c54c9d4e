package app.http2;

import app.http.HttpRequester;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RequestSender {
    /**
     * http callback
     */
    public HttpRequester callback;

    /**
     * @param client  сетевой клиент
     * @param request запрос
     */
    public void send(OkHttpClient client, Request request) {
        // enqueue returns at once. Only errors raised while creating or queuing the call reach
        // this catch.
        try {
            client
                    .newCall(request)
                    .enqueue(new ResponseCallback(this));
        } catch (Exception t) {
            if (callback != null)
                callback.onError(t);
        }
    }

    /**
     * @param client  сетевой клиент
     * @param request запрос
     */
    public void sendAsync(OkHttpClient client, Request request) {
        // Starts a new thread for every call.
        new Thread(() -> send(client, request)).start();
    }

}
