/*
 * Reports the result of one tracker request for one event to the TrackerErrorListener held by its
 * TrackerSender. A failed call or a non-2xx response goes to onEvent; a 2xx response goes to
 * onComplete. Exceptions thrown by onComplete are passed on to onException. The listener is read
 * from the sender at report time, so it is the listener set then that is used. A null listener
 * means nothing is reported.
 */
package app.tracker;

import dat.sdk.library.configurator.enums.TrackerEnum;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.tracker2.TrackerErrorListener;

public final class TrackerCallback implements Callback {

    public final TrackerSender sender;
    public final TrackerEnum event;

    public TrackerCallback(TrackerSender sender, TrackerEnum event) {
        this.sender = sender;
        this.event = event;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        TrackerErrorListener listener = this.sender.listener;
        if (listener != null) {
            listener.onEvent(this.event);
        }

    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Only the status code is used; the body is never read, so the response is closed first.
        response.close();
        if (!response.isSuccessful()) {
            TrackerErrorListener listener = this.sender.listener;
            if (listener != null) {
                listener.onEvent(this.event);
            }

            // Thrown after the listener has already been told of the failure.
            throw new IOException("Unexpected code " + response);
        } else {
            try {
                TrackerErrorListener listener = this.sender.listener;
                if (listener != null) {
                    listener.onComplete(this.event);
                }
            } catch (Exception e) {
                TrackerErrorListener listener = this.sender.listener;
                if (listener != null) {
                    listener.onException(this.event, e);
                }
            }

        }
    }

}
