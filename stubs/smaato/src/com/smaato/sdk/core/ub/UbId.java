// Stand-in for Smaato's UbId (Smaato SDK, not served): only the members valvovia overrides.
package com.smaato.sdk.core.ub;

public abstract class UbId {
    public abstract String sessionId();

    public abstract String adSpaceId();
}
