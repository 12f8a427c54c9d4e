// Stand-in for N4 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class N4 {
}
