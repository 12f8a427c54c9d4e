/*
 * Immutable, serializable holder of the loaded SDK configuration. It covers ad and stub origins,
 * the tracker setting, preroll, midroll and pauseroll switches with their frequency and duration
 * limits, delays, UPID values, version lists, matching links, an SdkMode and two reserved strings.
 * Values are set once through the constructor and only read afterwards. ConfigListener copies
 * getSdkMode into DatAds after a successful load.
 */
package dat.sdk.library.configurator.data;

import java.io.Serializable;
import java.util.List;

import valvovia.text.ToStringHelper;

import modes.SdkMode;

/**
 * Java serialization of an instance succeeds only if SdkMode, the list objects and their elements
 * are themselves serializable.
 */
public class Configuration implements Serializable {
    private final String adOrigin;
    private final int adStartDelay;
    private final String adsAsStub;
    private final boolean denyWrapper;
    private final SdkMode datSdkMode;
    private final List<MatchingLinksItem> matchingLinks;
    private final int midrollDelay;
    private final boolean midrollFed;
    private final boolean midrollReg;
    private final int pauseroll;
    private final int pauserollDurationLimit;
    private final int pauserollFrequencyLimit;
    private final int preroll;
    private final int prerollDurationLimit;
    private final int prerollFrequencyLimit;
    private final String reserved1;
    private final String reserved2;
    private final boolean ssai;
    private final String stubOrigin;
    private final String tracker;
    private final int upidFed;
    private final int upidReg;
    private final List<String> versionsDebug;
    private final List<String> versionsDeny;

    /**
     * Takes 24 positional arguments and does no validation. It holds ten ints, four booleans, six
     * strings, three lists and one SdkMode, so a swapped pair of neighbours still compiles.
     * preroll and pauseroll are ints, while the midroll switches are booleans. The list references
     * are stored as given, and the last five arguments come in the order versionsDebug,
     * versionsDeny, matchingLinks, reserved1, reserved2.
     */
    public Configuration(String adOrigin, String stubOrigin, String adsAsStub, String tracker, int preroll, boolean midrollFed, boolean midrollReg, int pauseroll, SdkMode datSdkMode, int prerollFrequencyLimit, int pauserollFrequencyLimit, int prerollDurationLimit, int pauserollDurationLimit, int adStartDelay, boolean denyWrapper, boolean ssai, int midrollDelay, int upidFed, int upidReg, List<String> versionsDebug, List<String> versionsDeny, List<MatchingLinksItem> matchingLinks, String reserved1, String reserved2) {
        this.adOrigin = adOrigin;
        this.stubOrigin = stubOrigin;
        this.adsAsStub = adsAsStub;
        this.tracker = tracker;
        this.preroll = preroll;
        this.midrollFed = midrollFed;
        this.midrollReg = midrollReg;
        this.pauseroll = pauseroll;
        this.datSdkMode = datSdkMode;
        this.prerollFrequencyLimit = prerollFrequencyLimit;
        this.pauserollFrequencyLimit = pauserollFrequencyLimit;
        this.prerollDurationLimit = prerollDurationLimit;
        this.pauserollDurationLimit = pauserollDurationLimit;
        this.adStartDelay = adStartDelay;
        this.denyWrapper = denyWrapper;
        this.ssai = ssai;
        this.midrollDelay = midrollDelay;
        this.upidFed = upidFed;
        this.upidReg = upidReg;
        this.versionsDebug = versionsDebug;
        this.versionsDeny = versionsDeny;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
        this.matchingLinks = matchingLinks;
    }

    public String getAdOrigin() {
        return this.adOrigin;
    }

    public int getAdStartDelay() {
        return this.adStartDelay;
    }

    public String getAdsAsStub() {
        return this.adsAsStub;
    }

    public List<MatchingLinksItem> getMatchingLinks() {
        // Returns the stored list itself, not a copy, as do the two version-list getters. Any of
        // them returns null if null was passed to the constructor.
        return this.matchingLinks;
    }

    public int getMidrollDelay() {
        return this.midrollDelay;
    }

    public int getPauseroll() {
        return this.pauseroll;
    }

    public int getPauserollDurationLimit() {
        return this.pauserollDurationLimit;
    }

    public int getPauserollFrequencyLimit() {
        return this.pauserollFrequencyLimit;
    }

    public int getPreroll() {
        return this.preroll;
    }

    public int getPrerollDurationLimit() {
        return this.prerollDurationLimit;
    }

    public int getPrerollFrequencyLimit() {
        return this.prerollFrequencyLimit;
    }

    public String getReserved1() {
        return this.reserved1;
    }

    public String getReserved2() {
        return this.reserved2;
    }

    public SdkMode getSdkMode() {
        // Backed by the datSdkMode field. ConfigListener pushes this value into DatAds each time a
        // configuration load succeeds.
        return this.datSdkMode;
    }

    public String getStubOrigin() {
        return this.stubOrigin;
    }

    public String getTracker() {
        return this.tracker;
    }

    public int getUpidFed() {
        return this.upidFed;
    }

    public int getUpidReg() {
        return this.upidReg;
    }

    public List<String> getVersionsDebug() {
        return this.versionsDebug;
    }

    public List<String> getVersionsDeny() {
        return this.versionsDeny;
    }

    public boolean isDenyWrapper() {
        return this.denyWrapper;
    }

    public boolean isMidrollFed() {
        return this.midrollFed;
    }

    public boolean isMidrollReg() {
        return this.midrollReg;
    }

    public boolean isSsai() {
        return this.ssai;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while numbers, booleans, the SdkMode and the lists
        // appear bare through their own string form. For example, adOrigin "a" starts the text as
        // Configuration{adOrigin='a'. The two duration limits are not written out. reserved2 and
        // the closing "'}" are handed to ToStringHelper.appendAndBuild.
        StringBuilder sb = new StringBuilder("Configuration{adOrigin='");
        sb.append(this.adOrigin);
        sb.append("', stubOrigin='");
        sb.append(this.stubOrigin);
        sb.append("', adsAsStub='");
        sb.append(this.adsAsStub);
        sb.append("', tracker='");
        sb.append(this.tracker);
        sb.append("', preroll=");
        sb.append(this.preroll);
        sb.append(", midrollFed=");
        sb.append(this.midrollFed);
        sb.append(", midrollReg=");
        sb.append(this.midrollReg);
        sb.append(", pauseroll=");
        sb.append(this.pauseroll);
        sb.append(", datSdkMode=");
        sb.append(this.datSdkMode);
        sb.append(", prerollFrequencyLimit=");
        sb.append(this.prerollFrequencyLimit);
        sb.append(", pauserollFrequencyLimit=");
        sb.append(this.pauserollFrequencyLimit);
        sb.append(", adStartDelay=");
        sb.append(this.adStartDelay);
        sb.append(", denyWrapper=");
        sb.append(this.denyWrapper);
        sb.append(", ssai=");
        sb.append(this.ssai);
        sb.append(", midrollDelay=");
        sb.append(this.midrollDelay);
        sb.append(", upidFed=");
        sb.append(this.upidFed);
        sb.append(", upidReg=");
        sb.append(this.upidReg);
        sb.append(", versionsDebug=");
        sb.append(this.versionsDebug);
        sb.append(", versionsDeny=");
        sb.append(this.versionsDeny);
        sb.append(", matchingLinks=");
        sb.append(this.matchingLinks);
        sb.append(", reserved1='");
        sb.append(this.reserved1);
        sb.append("', reserved2='");
        return ToStringHelper.appendAndBuild(sb, this.reserved2, "'}");
    }
}
