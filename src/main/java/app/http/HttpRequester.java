package app.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.http2.RequestSender;

import app.common.ManagerRef;

public abstract class HttpRequester {
    public final OkHttpClient client;
    public ManagerRef listener;
    public final RequestSender dispatcher;

    public abstract void onError(Exception e);
    public abstract void onSuccess(String body);

    public abstract void onFailure(Call call, Exception cause);

    public abstract void onResponse(Call call, String response);

    /**
     * Stores this instance as the dispatcher's callback, so the dispatcher is wired back to this
     * requester from construction onward.
     */
    public HttpRequester(OkHttpClient client) {
        this.client = client;
        this.dispatcher = new RequestSender();
        this.dispatcher.callback = this;
    }

    /**
     * A malformed URL makes Request.Builder.url throw before anything is sent.
     */
    public final void load(String url) {
        Request request = new Request.Builder().url(url).build();
        dispatcher.sendAsync(client, request);
    }
}
