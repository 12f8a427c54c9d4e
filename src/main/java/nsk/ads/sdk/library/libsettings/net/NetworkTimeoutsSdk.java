/*
 * Carries connect, read and write timeouts for network calls, each as an int amount paired with
 * its own TimeUnit. Values come either from a Bundle, where the units are stored as enum constant
 * names, or from direct arguments. They are exposed read-only through getters.
 */
package nsk.ads.sdk.library.libsettings.net;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public class NetworkTimeoutsSdk {
    private static final String CONNECT_TIMEOUT = "connectTimeout";
    private static final String READ_TIMEOUT = "readTimeout";
    private static final String TIME_UNIT_CONNECT = "timeUnitConnect";
    private static final String TIME_UNIT_READ = "timeUnitRead";
    private static final String TIME_UNIT_WRITE = "timeUnitWrite";
    private static final String WRITE_TIMEOUT = "writeTimeout";
    private final int connectTimeout;
    private final int readTimeout;
    private final TimeUnit timeUnitConnect;
    private final TimeUnit timeUnitRead;
    private final TimeUnit timeUnitWrite;
    private final int writeTimeout;

    /**
     * Units are parsed with TimeUnit.valueOf, so each unit key must hold an exact constant name
     * such as "SECONDS". A missing key gives null and throws NullPointerException, and any other
     * text throws IllegalArgumentException. Missing int keys fall back to 0.
     */
    public NetworkTimeoutsSdk(Bundle bundle) {
        this.timeUnitConnect = TimeUnit.valueOf(bundle.getString(TIME_UNIT_CONNECT));
        this.timeUnitWrite = TimeUnit.valueOf(bundle.getString(TIME_UNIT_WRITE));
        this.timeUnitRead = TimeUnit.valueOf(bundle.getString(TIME_UNIT_READ));
        this.connectTimeout = bundle.getInt(CONNECT_TIMEOUT);
        this.writeTimeout = bundle.getInt(WRITE_TIMEOUT);
        this.readTimeout = bundle.getInt(READ_TIMEOUT);
    }

    /**
     * The argument order differs from the field declaration order: the three units come first,
     * then the amounts in connect, write, read order.
     */
    public NetworkTimeoutsSdk(TimeUnit timeUnitConnect, TimeUnit timeUnitWrite, TimeUnit timeUnitRead, int connectTimeout, int writeTimeout, int readTimeout) {
        this.timeUnitConnect = timeUnitConnect;
        this.timeUnitWrite = timeUnitWrite;
        this.timeUnitRead = timeUnitRead;
        this.connectTimeout = connectTimeout;
        this.writeTimeout = writeTimeout;
        this.readTimeout = readTimeout;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public TimeUnit getTimeUnitConnect() {
        return this.timeUnitConnect;
    }

    public TimeUnit getTimeUnitRead() {
        return this.timeUnitRead;
    }

    public TimeUnit getTimeUnitWrite() {
        return this.timeUnitWrite;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }
}
