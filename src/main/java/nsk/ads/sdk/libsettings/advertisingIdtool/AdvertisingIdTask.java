/*
 * Runs the advertising lookup of an AdvertisingIdTool off the main thread. doInBackground fetches
 * the result and stores it on the tool, and onPostExecute then hands the stored result to the
 * tool's listener if one is registered.
 */
package nsk.ads.sdk.libsettings.advertisingIdtool;

import android.os.AsyncTask;

public final class AdvertisingIdTask extends AsyncTask<Void, Void, Void> {
    public final AdvertisingIdTool tool;

    public AdvertisingIdTask(AdvertisingIdTool tool) {
        this.tool = tool;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        AdvertisingIdTool.storeAdvertising(tool, AdvertisingIdTool.fetchAdvertising(AdvertisingIdTool.getContext(tool)));
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // With no listener set, the result stays stored on the tool, but no callback is made.
        if (AdvertisingIdTool.getIAdvertisingId(tool) != null) {
            AdvertisingIdTool.getIAdvertisingId(tool).onSuccess(AdvertisingIdTool.getAdvertising(tool));
        }
    }
}
