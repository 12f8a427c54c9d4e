/*
 * Turns the outcome of an ads download into calls on the loader set through setInterfaceLoader.
 * Failures are forwarded to onDownloadError and logged. A successful body has its percent-encoded
 * braces restored, is parsed by AdsParser into an AdsMap and is handed to
 * onAdsConfigurationComplete. The loader must be set before any callback runs and, for the success
 * path, must implement IAdsLoad.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.data.AdsMap;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.IAdsLoad;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.AdsParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AdsDownloader extends BaseDownloader {

    public AdsDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        IBaseLoad.onDownloadError(call, errText);
        NLog.printResponse("Ads call error: " + errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        IBaseLoad.onDownloadError(e.getMessage());
        NLog.printResponse("Ads error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        IBaseLoad.onDownloadError(call, e.getMessage());
        NLog.printResponse("Ads call error: " + e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {

        // Only uppercase %7B and %7D are restored, so %7B"x":1%7D becomes {"x":1} while a
        // lowercase %7b stays as is. The same decoding is repeated below for the parser.
        NLog.printResponse("Ads response: " + response.replaceAll("%7B","{").replaceAll("%7D","}"));

        AdsMap adsState = AdsParser.parseAds(
                response
                .replaceAll("%7B","{")
                .replaceAll("%7D","}")
        );
        NLog.printResponse("Ads response parsed: " + adsState);
        ((IAdsLoad)IBaseLoad).onAdsConfigurationComplete(adsState);
    }
}
