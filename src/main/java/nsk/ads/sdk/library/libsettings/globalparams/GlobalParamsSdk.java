/*
 * Holds a set of SDK-wide identification values and flags, built either from an Android Bundle or
 * from explicit arguments. After construction only gaid, ifatype and lmt can change, through
 * setters that also pass a note to NLog. The other values are final. Every value is read back
 * through a plain getter, and each field is a String or Boolean, which fits the Serializable
 * declaration.
 */
package nsk.ads.sdk.library.libsettings.globalparams;

import android.os.Bundle;

import java.io.Serializable;

import nsk.ads.sdk.library.common.logs.NLog;

public class GlobalParamsSdk implements Serializable {
    private static final String BUNDLE_ID = "bundleId";
    private static final String DEBUG_ENVIRONMENT = "debugEnvironment";
    private static final String DEVICE_TYPE = "deviceType";
    private static final String EXTENDED_LOGGING = "extendedLogging";
    private static final String GAID = "gaid";
    private static final String IFATYPE = "ifatype";
    private static final String LMT = "lmt";
    private static final String UID = "uid";
    private static final String HUAWEI_OAID = "huaweiOaid";
    
    /**
     * These fields are fixed at construction; only gaid, ifatype and lmt below have setters.
     */
    private final String bundleId;
    private final String deviceType;
    private final String huaweiOaid;
    private final String uid;
    private final Boolean debugEnvironment;
    private final Boolean extendedLogging; 
    private String gaid;
    private String ifatype;
    private String lmt;

    /**
     * Reads each value by its key constant. A missing string key yields null, while a missing
     * boolean key yields false, so on this path debugEnvironment and extendedLogging are never
     * null.
     */
    public GlobalParamsSdk(Bundle bundle) {
        this.gaid = bundle.getString(GAID);
        this.huaweiOaid = bundle.getString(HUAWEI_OAID);
        this.lmt = bundle.getString(LMT);
        this.ifatype = bundle.getString(IFATYPE);
        this.deviceType = bundle.getString(DEVICE_TYPE);
        this.bundleId = bundle.getString(BUNDLE_ID);
        this.uid = bundle.getString(UID);
        this.debugEnvironment = bundle.getBoolean(DEBUG_ENVIRONMENT);
        this.extendedLogging = bundle.getBoolean(EXTENDED_LOGGING);
    }
    /**
     * Copies the arguments as given, so unlike the Bundle constructor the two Boolean flags can be
     * null here.
     */
    public GlobalParamsSdk(String gaid, String huaweiOaid,  String lmt, String ifatype, String deviceType, String bundleId, String uid,
                           Boolean debugEnvironment, Boolean extendedLogging) {
        this.gaid = gaid;
        this.huaweiOaid = huaweiOaid;
        this.lmt = lmt;
        this.ifatype = ifatype;
        this.deviceType = deviceType;
        this.bundleId = bundleId;
        this.uid = uid;
        this.debugEnvironment = debugEnvironment;
        this.extendedLogging = extendedLogging;
    }

    public String getBundleId() {
        return bundleId;
    }

    public Boolean getDebugEnvironment() {
        return debugEnvironment;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Boolean getExtendedLogging() {
        return extendedLogging;
    }

    public String getGaid() {
        return gaid;
    }

    public String getHuaweiOaid() {
        return huaweiOaid;
    }

    public String getIfatype() {
        return ifatype;
    }

    public String getLmt() {
        return lmt;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Each of the three setters stores the new value and then passes its own name to
     * NLog.printConfLog.
     */
    public void setGaid(String gaid) {
        this.gaid = gaid;
        NLog.printConfLog("setGaid");
    }

    public void setIfaType(String ifa_type) {
        this.ifatype = ifa_type;
        NLog.printConfLog("setIfaType");
    }

    public void setLmt(String lmt) {
        this.lmt = lmt;
        NLog.printConfLog("setLmt");
    }
}
