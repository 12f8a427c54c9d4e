// Stand-in for Unity Ads' ShowModuleDecoratorTimeout (Unity Ads SDK, not served): only the member valvovia calls.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowModuleDecoratorTimeout {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
    }
}
