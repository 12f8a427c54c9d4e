/*
 * Receives the main configuration download result and passes it to the loader set through
 * setInterfaceLoader. Errors and exceptions go to onDownloadError, with or without the Call, and
 * are logged. A successful body is logged raw, parsed by ConfigurationParser and delivered through
 * onConfigurationSuccess. The loader must be set before any callback, and for the success path it
 * must implement IConfLoad or the cast throws ClassCastException.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import dat.sdk.library.configurator.data.Configuration;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.IConfLoad;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.ConfigurationParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class ConfigurationDownloader extends BaseDownloader {

    //region <Konstruktor>
    public ConfigurationDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }
    //endregion

    //region <Override>
    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        IBaseLoad.onDownloadError(call, errText);
        NLog.printResponse("Main conf call error: " + errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        // If the exception has no message, the loader receives null and the log reads "Main conf
        // error: null".
        IBaseLoad.onDownloadError(e.getMessage());
        NLog.printResponse("Main conf error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        IBaseLoad.onDownloadError(call, e.getMessage());
        NLog.printResponse("Main conf call error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {
        NLog.printResponse("Main conf response: " + response);

        Configuration parsedConfiguration = ConfigurationParser.parseConfiguration(response);
        NLog.printResponse("Main conf response parsed: " + parsedConfiguration);

        ((IConfLoad)IBaseLoad).onConfigurationSuccess(parsedConfiguration);
    }
    //endregion
}
