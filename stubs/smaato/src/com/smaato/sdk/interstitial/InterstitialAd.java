// Stand-in for InterstitialAd (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial;

public class InterstitialAd {
}
