/*
 * FileFilter that leaves the whole accept decision to a static helper on YNCpuMetricsCollector,
 * passing each file through unchanged.
 */
package valvovia.cpumetrics;

import com.ysocorp.ysonetwork.device.metricsCollectors.YNCpuMetricsCollector;

import java.io.File;
import java.io.FileFilter;

public final class CpuFileFilter
implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return YNCpuMetricsCollector.a(file);
    }
}
