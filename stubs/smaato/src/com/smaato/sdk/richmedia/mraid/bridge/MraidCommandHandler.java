// Stand-in for MraidCommandHandler (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.bridge;

public interface MraidCommandHandler {
    void handle(java.util.Map params, boolean closeAfter);
}
