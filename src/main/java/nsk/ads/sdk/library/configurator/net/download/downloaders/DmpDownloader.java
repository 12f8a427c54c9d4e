/*
 * Handles the DMP download result for the loader set through setInterfaceLoader. Failures are
 * forwarded to onDownloadError first and then logged. The numbered log prefixes, 1 for a text
 * error and 2 for an exception with a Call, tell the two Call paths apart. A successful body is
 * logged, parsed by DmpParser and passed on through onDmpConfigurationComplete, which needs the
 * loader to implement IDmpLoad.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.data.DmpData;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.IDmpLoad;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.DmpParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DmpDownloader extends BaseDownloader {

    public DmpDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        IBaseLoad.onDownloadError(call, errText);
        NLog.printResponse("Dmp call error 1: " + errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        IBaseLoad.onDownloadError(e.getMessage());
        NLog.printResponse("Dmp error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        IBaseLoad.onDownloadError(call, e.getMessage());
        NLog.printResponse("Dmp call error 2: " + e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {
        NLog.printResponse("Dmp response: " + response);

                // Whatever DmpParser returns, null included, is logged and handed on unchanged,
                // with no check made here.
                DmpData parsedDmp = DmpParser.parseDmp(response);
        NLog.printResponse("Dmp response parsed: " + parsedDmp);

        ((IDmpLoad)IBaseLoad).onDmpConfigurationComplete(parsedDmp);
    }
}
