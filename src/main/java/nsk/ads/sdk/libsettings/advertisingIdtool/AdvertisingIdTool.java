/*
 * Obtains an advertising id and limit-ad-tracking flag for a Context and delivers them
 * asynchronously. setAdvertising registers an IAdvertisingId listener, and doInTask starts an
 * AdvertisingIdTask. The task uses the static accessors to read the context, store the fetched
 * Advertising back on the tool and notify the listener. The listener must be set before the task
 * finishes, or it is not called. When tracking is limited or the lookup fails, a random id made
 * only of digits replaces the real one.
 */
package nsk.ads.sdk.libsettings.advertisingIdtool;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Random;

public class AdvertisingIdTool {

    private final Context context;
    private IAdvertisingId iAdvertisingId;
    private Advertising advertising;

    public AdvertisingIdTool(Context context) {
        this.context = context;
    }

    public static Advertising getAdvertising(AdvertisingIdTool tool) {
        return tool.advertising;
    }

    public static Context getContext(AdvertisingIdTool tool) {
        return tool.context;
    }

    public static IAdvertisingId getIAdvertisingId(AdvertisingIdTool tool) {
        return tool.iAdvertisingId;
    }

    public static void storeAdvertising(AdvertisingIdTool tool, Advertising advertising) {
        tool.advertising = advertising;
    }

    public interface IAdvertisingId {
        void onSuccess(Advertising advertising);
    }

    public static class Advertising {
        private final String advertisingId;
        private final String lmt;

        public Advertising(String advertisingId, String lmt) {
            this.advertisingId = advertisingId;
            this.lmt = lmt;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }

        public String getLmt() {
            return lmt;
        }
    }

    public void setAdvertising(IAdvertisingId iAdvertisingId) {
        this.iAdvertisingId = iAdvertisingId;
    }

    /**
     * Each call starts a new task, and whichever task completes last overwrites the stored
     * Advertising.
     */
    public void doInTask() {
        new AdvertisingIdTask(this).execute();
    }

    public static Advertising fetchAdvertising(Context context) {
        return getAdvertisingId(context);
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks, so this runs on the task's background
     * thread. lmt is "0" only when a real id is returned. It is "1" both when tracking is limited
     * and when any exception is thrown.
     */
    private static Advertising getAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo.isLimitAdTrackingEnabled()) {
                return new Advertising(generateRandomAdvertisingId(), "1");
            }
            return new Advertising(idInfo.getId(), "0");
        } catch (Exception e) {
            return new Advertising(generateRandomAdvertisingId(), "1");
        }
    }

    /**
     * Builds groups of 8, 4, 4, 4 and 12 digits joined by hyphens, for example
     * 83920174-5521-0938-7710-482930571164, 36 characters in all. Any exception returns the fixed
     * fallback string instead.
     */
    private static String generateRandomAdvertisingId() {
        try {
            StringBuilder advertisingId = new StringBuilder(generateRandomAdvertisingId(8) + "-");
            for (int i = 0; i < 3; i++) {
                advertisingId.append(generateRandomAdvertisingId(4)).append("-");
            }
            advertisingId.append(generateRandomAdvertisingId(12));
            return advertisingId.toString();
        } catch (Exception e) {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * Each position gets random.nextInt(10), a single digit from 0 to 9; a count of 0 yields an
     * empty string.
     */
    private static String generateRandomAdvertisingId(int count) {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }
}
