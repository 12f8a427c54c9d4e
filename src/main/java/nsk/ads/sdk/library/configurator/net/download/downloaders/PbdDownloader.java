/*
 * Handles the PBD download result by forwarding Call-bound errors to the loader's onDownloadError
 * and logging everything else. A successful body is only logged: it is not parsed and the loader
 * is not called, so the loader needs no interface beyond IBaseLoad.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class PbdDownloader extends BaseDownloader {

    public PbdDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        IBaseLoad.onDownloadError(call, errText);
        NLog.printResponse("Pbd call error: " + errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        // Unlike the Call-bound variants, this one only logs, and the loader is not notified.
        NLog.printResponse("Pbd error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        IBaseLoad.onDownloadError(call, e.getMessage());
        NLog.printResponse("Pbd call error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {
        NLog.printResponse("Pbd response: " + response);
    }
}
