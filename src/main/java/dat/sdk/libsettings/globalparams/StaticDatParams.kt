/*
 * Collects device and app identifiers into an Android Bundle of string and boolean values. Callers
 * pass the required values to the Builder constructor and set the optional ones with chained
 * setters. Calling build() runs this class's init, which reads each builder field through the
 * builder's companion accessors and stores it under a fixed key. The bundle is filled only at
 * construction, so setter calls made after build() do not change an instance that is already
 * built.
 */
package dat.sdk.libsettings.globalparams

import android.os.Bundle
import dat.sdk.library.configurator.enums.DeviceType

class StaticDatParams(builder: Builder) {

    /**
     * Filled once in init. getGlobalParamsBundle returns this same instance, so a caller who edits
     * the returned bundle changes it for every later reader.
     */
    private val globalParams = Bundle()

    init {
        globalParams.putString(GAID, Builder.getGaid(builder))
        globalParams.putString(HUAWEI_OAID, Builder.getHuaweiOaid(builder))
        globalParams.putString(LMT, Builder.getLmt(builder))
        globalParams.putString(IFATYPE, Builder.getIfatype(builder))
        globalParams.putString(DEVICE_TYPE, Builder.getDeviceType(builder))
        globalParams.putString(BUNDLE_ID, Builder.getBundleId(builder))
        globalParams.putString(UID, Builder.getUid(builder))
        globalParams.putBoolean(DEBUG_ENVIRONMENT, Builder.getDebugEnvironment(builder))
    }

    fun getGlobalParamsBundle(): Bundle {
        return globalParams
    }

    class Builder(private val bundleId: String, type: DeviceType, private val uid: String, private val lmt : String) {

        private var gaid = ""
        private var huaweiOaid = ""
        /**
         * Holds whichever of setGaid or setHuaweiOaid ran last. For example,
         * setGaid("a").setHuaweiOaid("b") keeps both ids but leaves this as "huaweioaid".
         */
        private var ifatype = "gaid"
        private var debugEnvironment = false
        /**
         * Every DeviceType other than mobile is reported as "stb".
         */
        private val deviceType = if (type == DeviceType.mobile) {
            "mobile"
        } else {
            "stb"
        }

        fun setGaid(gaid: String): Builder {
            this.gaid = gaid
            this.ifatype = "gaid"
            return this
        }

        fun setHuaweiOaid(huaweiOaid: String): Builder {
            this.huaweiOaid = huaweiOaid
            this.ifatype = "huaweioaid"
            return this
        }

        fun debugEnvironment(): Builder {
            this.debugEnvironment = true
            return this
        }

        fun build(): StaticDatParams {
            return StaticDatParams(this)
        }

        /**
         * Lets the outer class read the builder's private fields. Marking them internal keeps them
         * out of reach of other modules.
         */
        companion object {
            internal fun getBundleId(builder: Builder) = builder.bundleId
            internal fun getUid(builder: Builder) = builder.uid
            internal fun getLmt(builder: Builder) = builder.lmt
            internal fun getDebugEnvironment(builder: Builder) = builder.debugEnvironment
            internal fun getHuaweiOaid(builder: Builder) = builder.huaweiOaid
            internal fun getGaid(builder: Builder) = builder.gaid
            internal fun getIfatype(builder: Builder) = builder.ifatype
            internal fun getDeviceType(builder: Builder) = builder.deviceType
        }
    }

    companion object {
        private const val GAID = "gaid"
        private const val HUAWEI_OAID = "huaweiOaid"
        private const val LMT = "lmt"
        private const val IFATYPE = "ifatype"
        private const val DEVICE_TYPE = "deviceType"
        private const val BUNDLE_ID = "bundleId"
        private const val UID = "uid"
        private const val DEBUG_ENVIRONMENT = "debugEnvironment"
    }

}
