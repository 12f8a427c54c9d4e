/*
 * Static debug logging through android.util.Log.d. Each print method writes under a fixed tag, so
 * ads, common, configuration and response output can be filtered apart in logcat. The private
 * constructor prevents instances.
 */
package nsk.ads.sdk.library.common.logs;

import android.util.Log;

/**
 * The SDK's log: each kind of message goes out under its own tag.
 */
public final class NLog {
    private static final String TAG_ADS = "nsk_ads";
    private static final String TAG_COMMON = "nsk_common";
    private static final String TAG_CONF = "nsk_conf";
    private static final String TAG_RESPONSE = "nsk_response";

    private NLog() {
    }

    public static void printAdsLog(String message) {
        Log.d(TAG_ADS, message);
    }

    public static void printCommon(String message) {
        Log.d(TAG_COMMON, message);
    }

    public static void printConfLog(String message) {
        Log.d(TAG_CONF, message);
    }

    public static void printResponse(String message) {
        Log.d(TAG_RESPONSE, message);
    }
}
