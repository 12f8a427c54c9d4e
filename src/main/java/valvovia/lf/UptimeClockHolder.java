/*
 * Holds one shared instance of the data-transport uptime clock factory, created at class load.
 */
package valvovia.lf;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public abstract class UptimeClockHolder {
    public static final TimeModule_UptimeClockFactory UPTIME_CLOCK = new TimeModule_UptimeClockFactory();
}
