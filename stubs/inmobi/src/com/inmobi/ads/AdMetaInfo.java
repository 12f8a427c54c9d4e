// Stand-in for AdMetaInfo (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.ads;

public class AdMetaInfo {
}
