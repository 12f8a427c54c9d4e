// Stand-in for InMobiAdRequestStatus (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
