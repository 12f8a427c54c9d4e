/*
 * Handles the tracker download result for the loader set through setInterfaceLoader. Failures are
 * forwarded to onDownloadError and logged. A successful body is parsed by TrackerParser and passed
 * straight to onTrackerConfigurationComplete, which needs the loader to implement ITrackerLoad.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.ITrackerLoad;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.TrackerParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class TrackerDownloader extends BaseDownloader {

    public TrackerDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        IBaseLoad.onDownloadError(call, errText);
        NLog.printResponse("Tracker call error: " + errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        // An exception with no message reaches the loader as null.
        IBaseLoad.onDownloadError(e.getMessage());
        NLog.printResponse("Tracker error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        IBaseLoad.onDownloadError(call, e.getMessage());
        NLog.printResponse("Tracker call error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {
        ((ITrackerLoad)IBaseLoad).onTrackerConfigurationComplete(TrackerParser.parseTracker(response));
        // The raw response is logged only after the loader call, so this log is skipped if parsing
        // or that call throws.
        NLog.printResponse("Tracker response: " + response);
    }
}
