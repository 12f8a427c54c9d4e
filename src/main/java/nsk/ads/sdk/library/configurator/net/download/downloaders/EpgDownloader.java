/*
 * Delivers EPG download results to two receivers: the loader set through setInterfaceLoader, which
 * must implement IEpgLoad, and an optional IEpgUpdater. Every callback calls the loader first,
 * then logs, then notifies the updater if one is set. Failures reach onEpgLoadError and
 * onEpgUpdateError, and a parsed EpgData reaches onEpgLoadSuccess and onEpgUpdateSuccess. If the
 * loader call throws, the updater is not reached.
 */
package nsk.ads.sdk.library.configurator.net.download.downloaders;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.data.EpgData;
import nsk.ads.sdk.library.configurator.net.download.downloaders.parent.BaseDownloader;
import nsk.ads.sdk.library.configurator.net.interfaces.IEpgLoad;
import nsk.ads.sdk.library.configurator.net.interfaces.IEpgUpdater;
import nsk.ads.sdk.library.configurator.net.interfaces.parent.IBaseLoad;
import nsk.ads.sdk.library.configurator.parcer.EpgParser;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class EpgDownloader extends BaseDownloader {

    /**
     * Holds at most one updater; setEpgUpdaterInterface replaces it and removeEpgUpdaterInterface
     * clears it.
     */
    private IEpgUpdater IEpgUpdater;

    public EpgDownloader(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public void setInterfaceLoader(IBaseLoad iLoad) {
        this.IBaseLoad = iLoad;
    }

    @Override
    public void callBackDownloadError(Call call, String errText) {
        ((IEpgLoad)IBaseLoad).onEpgLoadError(call, errText);
        NLog.printResponse("Epg call error: " + errText);
        if(IEpgUpdater!=null)IEpgUpdater.onEpgUpdateError(call, errText);
    }

    @Override
    public void callBackDownloadException(Exception e) {
        ((IEpgLoad)IBaseLoad).onEpgLoadError(e.getMessage());
        NLog.printResponse("Epg error: " + e.getMessage());
        if(IEpgUpdater!=null)IEpgUpdater.onEpgUpdateError(e.getMessage());
    }

    @Override
    public void callBackDownloadException(Call call, Exception e) {
        ((IEpgLoad)IBaseLoad).onEpgLoadError(call, e.getMessage());
        NLog.printResponse("Epg call error: " + e.getMessage());
        if(IEpgUpdater!=null)IEpgUpdater.onEpgUpdateError(call, e.getMessage());
    }

    @Override
    public void callBackDownloadSuccess(Call call, String response) {

        // The same parsed EpgData instance goes to both receivers.
        EpgData parsedEpg = EpgParser.parseEpg(response);
        NLog.printResponse("Epg response parsed: " + parsedEpg);

        ((IEpgLoad)IBaseLoad).onEpgLoadSuccess(parsedEpg);
        if(IEpgUpdater!=null)IEpgUpdater.onEpgUpdateSuccess(parsedEpg);
    }

    public void removeEpgUpdaterInterface(IEpgUpdater callback){
        // The field is cleared only when the same instance is passed, so removing an updater that
        // was already replaced does not drop the newer one.
        if(IEpgUpdater==callback){
            NLog.printResponse("Epg Interface removed");
            IEpgUpdater = null;
        }
    }

    public void setEpgUpdaterInterface(IEpgUpdater callback){
        IEpgUpdater = callback;
    }
}
