/*
 * Packs three network timeouts and their units into a Bundle. The Builder collects the values,
 * build passes the builder to the constructor, and init writes each timeout as an Int and each
 * TimeUnit under the keys in the companion object. The Bundle is filled once, and
 * getNetworkTimeoutsBundle returns that same instance on every call.
 */
package dat.sdk.libsettings.net

import android.os.Bundle
import java.util.concurrent.TimeUnit

/**
 * The SDK's network timeouts, handed over as a Bundle in the keys that
 * nsk.ads.sdk.library.libsettings.net.NetworkTimeoutsSdk reads back.
 */
class NetStaticTimeouts(builder: Builder) {

    private val timeouts = Bundle()

    init {
        timeouts.putInt(CONNECT_TIMEOUT, builder.connectTimeout)
        timeouts.putInt(WRITE_TIMEOUT, builder.writeTimeout)
        timeouts.putInt(READ_TIMEOUT, builder.readTimeout)
        // Units are stored by enum name, so TimeUnit.MILLISECONDS becomes "MILLISECONDS" and
        // TimeUnit.valueOf can read it back.
        timeouts.putString(TIME_UNIT_CONNECT, builder.timeUnitConnect.name)
        timeouts.putString(TIME_UNIT_WRITE, builder.timeUnitWrite.name)
        timeouts.putString(TIME_UNIT_READ, builder.timeUnitRead.name)
    }

    fun getNetworkTimeoutsBundle(): Bundle {
        return timeouts
    }

    /**
     * A timeout that is not set stays at ten seconds.
     */
    class Builder {
        internal var connectTimeout = 10
        internal var writeTimeout = 10
        internal var readTimeout = 10
        internal var timeUnitConnect = TimeUnit.SECONDS
        internal var timeUnitWrite = TimeUnit.SECONDS
        internal var timeUnitRead = TimeUnit.SECONDS

        /**
         * Each setter replaces a timeout and its unit together and returns the builder for
         * chaining; the number is stored exactly as given.
         */
        fun setConnectTimeout(timeout: Int, unit: TimeUnit): Builder {
            connectTimeout = timeout
            timeUnitConnect = unit
            return this
        }

        fun setWriteTimeout(timeout: Int, unit: TimeUnit): Builder {
            writeTimeout = timeout
            timeUnitWrite = unit
            return this
        }

        fun setReadTimeOut(timeout: Int, unit: TimeUnit): Builder {
            readTimeout = timeout
            timeUnitRead = unit
            return this
        }

        fun build(): NetStaticTimeouts {
            return NetStaticTimeouts(this)
        }
    }

    companion object {
        private const val CONNECT_TIMEOUT = "connectTimeout"
        private const val READ_TIMEOUT = "readTimeout"
        private const val WRITE_TIMEOUT = "writeTimeout"
        private const val TIME_UNIT_CONNECT = "timeUnitConnect"
        private const val TIME_UNIT_READ = "timeUnitRead"
        private const val TIME_UNIT_WRITE = "timeUnitWrite"
    }
}
