// Stand-in for L1 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class L1 {
}
