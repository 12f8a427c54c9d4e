// Stand-in for Unity Ads' UnityAds (Unity Ads SDK, not served): only the type valvovia names.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsShowError {
        INTERNAL_ERROR
    }
}
