// Stand-in for MraidInteractor (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.interactor;

public class MraidInteractor {
    public interface Callback {
    }

    public static void k(Boolean value, Callback callback) {
    }

}
