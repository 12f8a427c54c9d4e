// Stand-in for Smaato's DiConstructor (Smaato SDK, not served): only the member valvovia calls; holds no instances.
package com.smaato.sdk.core.di;

public class DiConstructor {
    public <T> T get(Class<T> type) {
        return null;
    }
}
