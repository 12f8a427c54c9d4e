// Stand-in for Smaato's Logger (Smaato SDK, not served): only the type valvovia names.
package com.smaato.sdk.core.log;

public interface Logger {
}
