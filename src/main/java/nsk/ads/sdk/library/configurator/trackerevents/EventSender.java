package nsk.ads.sdk.library.configurator.trackerevents;

import dat.sdk.library.configurator.enums.TrackerEnum;

import nsk.ads.sdk.interfaces.NskMonitoringListener;
import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.data.MonitoringParams;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the SDK's tracker events, a GET on each tracker link. A send that fails is told to the
 * monitoring listener with the params of the creative it was for.
 */
public class EventSender {
    private final OkHttpClient client;
    private final NskMonitoringListener monitoringListener;

    public EventSender(OkHttpClient client, NskMonitoringListener monitoringListener) {
        this.client = client;
        this.monitoringListener = monitoringListener;
    }

    /**
     * Blocks until the tracker answers, so it runs off the main thread. A transport failure is
     * reported with code -1.
     */
    public static void sendTrackerEvent(EventSender sender, String url, TrackerEnum event, MonitoringParams params) {
        try (Response response = sender.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful()) {
                NLog.printResponse(event + " sent: " + url);
            } else {
                sender.monitoringListener.onAdTrackingFailed(params, event + ": HTTP " + response.code(), response.code());
            }
        } catch (Exception e) {
            sender.monitoringListener.onAdTrackingFailed(params, event + ": " + e.getMessage(), -1);
        }
    }
}
