// Stand-in for AppMetrica Push (io.appmetrica.analytics:push, not served): no push service here, so no device holds a push token.
package io.appmetrica.analytics.push;

import java.util.Collections;
import java.util.Map;

public final class AppMetricaPush {
    private AppMetricaPush() {
    }

    /** Push tokens by push service; none, as this machine has no push service. */
    public static Map<String, String> getTokens() {
        return Collections.emptyMap();
    }
}
