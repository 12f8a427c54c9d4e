// Stand-in for YSO Network's YNCpuMetricsCollector (YSO Network SDK, not served): only the member valvovia calls; accepts no file.
package com.ysocorp.ysonetwork.device.metricsCollectors;

import java.io.File;

public class YNCpuMetricsCollector {
    public static boolean a(File file) {
        return false;
    }
}
