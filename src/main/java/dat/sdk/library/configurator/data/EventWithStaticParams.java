/*
 * Carries the fixed parameters of one tracker event and hands them out as the strings that
 * TrackerHash.getTrackerUrls substitutes into URL placeholders. Booleans come out as "1" or "0"
 * and the platform as PlatformType.getPlatform(), so every getter used for substitution already
 * returns a String.
 */
package dat.sdk.library.configurator.data;

import dat.sdk.library.configurator.enums.PlatformType;
import dat.sdk.library.configurator.enums.TrackerEnum;

public class EventWithStaticParams {

    private final TrackerEnum eventName;
    private final String datId;
    private final String eventEpochTimeSeconds;
    private final boolean isBigScreen;
    private final PlatformType platformType;
    private final boolean simidIsAvailable;
    private final boolean omidIsAvailable;
    private final boolean vpaidIsAvailable;

    /**
     * The time argument comes before datId, unlike the field order, so callers must pass
     * eventEpochTimeSeconds second.
     */
    public EventWithStaticParams(TrackerEnum eventName,
                                 String eventEpochTimeSeconds,
                                 String datId,
                                 boolean isBigScreen,
                                 PlatformType platformType,
                                 boolean simidIsAvailable,
                                 boolean omidIsAvailable,
                                 boolean vpaidIsAvailable) {
        this.eventName = eventName;
        this.eventEpochTimeSeconds = eventEpochTimeSeconds;
        this.datId = datId;
        this.isBigScreen = isBigScreen;
        this.platformType = platformType;
        this.simidIsAvailable = simidIsAvailable;
        this.omidIsAvailable = omidIsAvailable;
        this.vpaidIsAvailable = vpaidIsAvailable;
    }

    public String getDatId() {
        return datId;
    }

    public String getEventEpochTimeSeconds() {
        return eventEpochTimeSeconds;
    }

    public TrackerEnum getEventName() {
        return eventName;
    }

    /**
     * platformType must be non-null, since its getPlatform() is called on every read.
     */
    public String getPlatformType() {
        return platformType.getPlatform();
    }

    /**
     * Returns "1" for true and "0" for false, the form the {{BIGSCREEN}} placeholder receives; the
     * three availability getters below follow the same rule.
     */
    public String isBigScreen() {
        return String.valueOf(isBigScreen ? 1 : 0);
    }

    public String isOmidAvailable() {
        return String.valueOf(omidIsAvailable ? 1 : 0);
    }

    public String isSimidAvailable() {
        return String.valueOf(simidIsAvailable ? 1 : 0);
    }

    public String isVpaidAvailable() {
        return String.valueOf(vpaidIsAvailable ? 1 : 0);
    }
}
