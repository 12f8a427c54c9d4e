/*
 * Requests duration data and reports it to an optional IDurationRequester listener rather than to
 * the base loader. Each failure is logged first and then sent to onDurationRequestError when a
 * listener is set. A successful body is parsed by DurationDataParser, and only a non-null result
 * reaches onDurationRequestSuccess. The listener is held in one field, replaced by
 * setDurationRequestInterface and cleared by removeDurationRequestInterface.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import dat.sdk.library.configurator.data.DurationData;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.IDurationRequester;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.DurationDataParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DurationRequester extends BaseDownloader {

    /**
     * Null until a listener is set; every callback checks it, so results that arrive without one
     * are only logged.
     */
    private IDurationRequester IDurationRequester;

    public DurationRequester(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        NLog.printResponse("DurationData call error: " + errText);
        if(IDurationRequester!=null)IDurationRequester.onDurationRequestError(call, errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        NLog.printResponse("DurationData error: " + e.getMessage());
        if(IDurationRequester!=null)IDurationRequester.onDurationRequestError(e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        NLog.printResponse("DurationData call error: " + e.getMessage());
        if(IDurationRequester!=null)IDurationRequester.onDurationRequestError(call, e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {
        DurationData parsedDuration = DurationDataParser.parseDuration(response);
        if(parsedDuration != null) {
            NLog.printResponse("DurationData response parsed: " + parsedDuration);
            if(IDurationRequester!=null)IDurationRequester.onDurationRequestSuccess(parsedDuration);
        } else {
            NLog.printResponse("DurationData ERROR");
        }
    }

    public void removeDurationRequestInterface(IDurationRequester callback){
        // This is a reference comparison, so passing a listener other than the current one leaves
        // the field unchanged.
        if(IDurationRequester==callback){
            NLog.printResponse("DurationData Interface removed");
            IDurationRequester = null;
        }
    }

    public void setDurationRequestInterface(IDurationRequester callback){
        IDurationRequester = callback;
    }
}
