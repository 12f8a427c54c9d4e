// Stand-in for TxtRecord (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.locationaware;

public abstract class TxtRecord {
    public abstract String data();

    public abstract int ttl();
}
