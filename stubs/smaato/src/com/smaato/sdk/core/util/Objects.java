// Stand-in for Smaato's Objects (Smaato SDK, not served): only the member valvovia calls.
package com.smaato.sdk.core.util;

public class Objects {
    public static <T> T requireNonNull(T value) {
        return value;
    }
}
