/*
 * Receives the outcome of one enqueued OkHttp call and forwards it to the sender's callback. The
 * callback is read from the sender on each delivery, so a callback set or changed after sending is
 * still used. Network failures go to onError. Non-2xx responses are reported through onResponse
 * and then thrown. A successful body is read whole as a string and passed to onSuccess.
 */
package app.http2;

import java.io.IOException;

import app.http.HttpRequester;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {

    public final RequestSender sender;

    /**
     * @param sender экземпляр RequestSender
     */
    public ResponseCallback(RequestSender sender) {
        this.sender = sender;
    }

    /**
     * @param call запрос
     * @param e    ошибка сети
     */
    @Override
    public void onFailure(Call call, IOException e) {
        HttpRequester callback = sender.callback;
        if (callback != null)
            callback.onError(e);
    }

    /**
     * Обработка ответа сервера
     *
     * @param call     запрос
     * @param response Ответ сервера
     * @throws IOException ошибка http
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful covers codes 200 to 299; a 404, for example, is reported as "Unexpected
        // code" plus the response, closed, and then thrown back to OkHttp.
        if (!response.isSuccessful()) {
            HttpRequester callback = sender.callback;
            if (callback != null)
                callback.onResponse(call, "Unexpected code " + response);

            response.close();
            throw new IOException("Unexpected code " + response);
        }
        try {
            String responseString = response.body().string();
            HttpRequester callback = sender.callback;
            if (callback != null)
                callback.onSuccess(responseString);

            response.close();
        } catch (Exception throwable) {
            if (sender.callback != null) {
                response.close();
                sender.callback.onFailure(call, throwable);
            }
        }
    }
}
