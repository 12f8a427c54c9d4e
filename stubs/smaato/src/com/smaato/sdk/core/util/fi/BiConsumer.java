// Stand-in for BiConsumer (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer {
    void accept(Object first, Object second);
}
