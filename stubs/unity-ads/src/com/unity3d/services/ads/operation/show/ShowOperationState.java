// Stand-in for Unity Ads' ShowOperationState (Unity Ads SDK, not served): only the member valvovia calls; shows no ad.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void c(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
    }
}
