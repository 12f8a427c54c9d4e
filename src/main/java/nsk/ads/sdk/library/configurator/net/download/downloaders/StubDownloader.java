/*
 * Passes the stub download result to the loader set through setInterfaceLoader. Failures go to
 * onDownloadError and are logged. A successful body is logged, parsed by StubParser and handed to
 * onStubConfigurationComplete, which requires the loader to implement IStubLoad. A JSON failure on
 * the success path is routed into the Call-bound error path, so the loader sees it as an ordinary
 * download error.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.IStubLoad;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.StubParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public class StubDownloader extends BaseDownloader {

    public StubDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        IBaseLoad.onDownloadError(call, errText);
        NLog.printResponse("Stub call error: " + errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        IBaseLoad.onDownloadError(e.getMessage());
        NLog.printResponse("Stub error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        IBaseLoad.onDownloadError(call, e.getMessage());
        NLog.printResponse("Stub call error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {
        NLog.printResponse("Stub response: " + response);

        // A JSONException from parsing is caught here and reported to the loader through the error
        // callback.
        try {

            ((IStubLoad)IBaseLoad).onStubConfigurationComplete(StubParser.parseResponse(response));
            // Logged only after the loader callback returns without throwing.
            NLog.printConfLog("Stub parser success.");

        } catch (JSONException e) {
            e.printStackTrace();
            NLog.printConfLog("Stub parser error: " + e.getMessage());
            // Reuses the Call-bound exception handler, which also logs "Stub call error" after the
            // earlier parser log.
            callBackDownloadException(call, e);
        }


    }

}
