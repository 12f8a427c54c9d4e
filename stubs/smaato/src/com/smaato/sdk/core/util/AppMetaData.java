// Stand-in for AppMetaData (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.util;

public class AppMetaData {
    public AppMetaData(android.app.Application application, com.smaato.sdk.core.log.Logger logger) {
    }
}
