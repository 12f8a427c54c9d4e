// Stand-in for Vungle's BannerAdImpl (Vungle SDK, not served): only the type valvovia names.
package com.vungle.ads.internal;

public class BannerAdImpl {
}
