package nsk.ads.sdk.library.configurator.net.download.base;

import com.facebook.ads.a_2;

import nsk.ads.sdk.library.configurator.interfaces.IDownloadInterface;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Class to download a configuration file from the server.
 */
public class Requester {

    private IDownloadInterface iDownloadInterface;

    public static void runLoadConfiguration(Requester requester, OkHttpClient okHttpClient, Request request) {
        // Gives other classes a way to reach the private enqueue step.
        requester.enqueueConfigurationRequest(okHttpClient, request);
    }

    public static IDownloadInterface downloadInterfaceOf(Requester requester) {
        return requester.iDownloadInterface;
    }

    /**
     * Method to run asynchronous loading of the file from the server
     */
    private void enqueueConfigurationRequest(OkHttpClient okHttpClient, Request request) {
        try {
            Call call = okHttpClient.newCall(request);
            // enqueue returns at once, and OkHttp runs the request on its own dispatcher threads.
            call.enqueue(new a_2(this, 5));
        }catch (Exception exception) {
            // Only failures while creating or enqueuing the call land here. They are dropped when
            // no download interface is set.
            if(iDownloadInterface != null) iDownloadInterface.callBackDownloadException(exception);
        }
    }

    /**
     * Public method for downloading the server configuration file, the call of which is created in
     * a separate thread
     */
    public void loadConfiguration(OkHttpClient okHttpClient, Request request) {
        // Each call starts a new thread, so calling twice sends two requests.
        Thread thread = new Thread(new io.appmetrica.analytics.push.internal.service.a_2(this, okHttpClient, 2, request));
        thread.start();
    }

    public void setDownloadInterface(IDownloadInterface iDownloadInterface) {
        this.iDownloadInterface = iDownloadInterface;
    }
}
