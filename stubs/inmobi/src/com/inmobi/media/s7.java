// Stand-in for s7 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class s7 {
}
