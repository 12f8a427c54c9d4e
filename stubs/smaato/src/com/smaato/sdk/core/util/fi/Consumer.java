// Stand-in for Consumer (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.util.fi;

public interface Consumer {
    void accept(Object obj);
}
