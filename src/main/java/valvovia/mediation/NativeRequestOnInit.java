/*
 * Sends a MoPub native ad request once SDK initialization finishes, using the request parameters
 * the adapter holds at that moment.
 */
package valvovia.mediation;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters;

public final class NativeRequestOnInit implements SdkInitializationListener {
    public final MoPubAdapter adapter;
    public final MoPubNative mopubNative;

    public NativeRequestOnInit(MoPubAdapter moPubAdapter, MoPubNative moPubNative) {
        this.adapter = moPubAdapter;
        this.mopubNative = moPubNative;
    }

    @Override // com.mopub.common.SdkInitializationListener
    public void onInitializationFinished() {
        RequestParameters parameters = this.adapter.requestParameters;
        // The parameters are read at callback time, so changes made on the adapter before
        // initialization ends are included.
        this.mopubNative.makeRequest(parameters);
    }
}
