/*
 * Rewrites each configured ad's link once with device and session values, then serves ads by type
 * and slot position. The constructor copies an AdsMap into this instance and replaces placeholders
 * such as {{GAID}}, {{SID}}, {{IFA}} and {{BIGSCREEN}}. getUrl later fills the per-request
 * {{SPOTID}}, {{DURATION}} and {{UPID}} and passes the result to UrlBuilder.appendDefaultParams.
 * Each Ad has a call budget that starts at zero, so resetAdTypeCountAvailable must run before a
 * type reports available ads; provideOneCall then spends one call at a time.
 */
package dat.sdk.library.configurator.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdCategory2;

import dat.sdk.library.configurator.enums.AdType;
import nsk.ads.sdk.library.libsettings.globalparams.GlobalParamsSdk;

import java.io.Serializable;
import java.util.ArrayList;

import tracker.Tracker;

import urlutils.UrlBuilder;

public final class DataAds implements Serializable {

    /**
     * This instance's own copy of the ads, keyed by AdType. The constructor parameter of the same
     * name shadows it, which is why the loop writes through this.adsMap.
     */
    private final AdsMap adsMap = new AdsMap();

    public DataAds(AdsMap adsMap, GlobalParamsSdk globalParamsSdk, Boolean isTablet) {
        ArrayList<AdType> adTypeList = new ArrayList<>(adsMap.keySet());

        for (int adTypeIndex = 0; adTypeIndex < adTypeList.size(); adTypeIndex++) {
            AdType adType = adTypeList.get(adTypeIndex);
            AdList adList = adsMap.get(adType);
            AdList newAdList = new AdList();

            for (int adIndex = 0; adIndex < adList.size(); adIndex++) {
                Ad ad = adList.get(adIndex);

                // Each Ad is rebuilt rather than reused, so the copy starts with countAvailable 0
                // and adFailed false whatever the source ad held.
                newAdList.add(new Ad(
                        replaceParamsInAdUrl(globalParamsSdk, ad.getLink(), isTablet),
                        ad.getVastId(),
                        ad.getCategory(),
                        ad.getBlockId(),
                        ad.getCallLimit(),
                        ad.getSellerId()));
            }
            this.adsMap.put(adType, newAdList);
        }
    }

    @NonNull
    private String replaceParamsInAdUrl(@NonNull GlobalParamsSdk globalParamsSdk, @NonNull String url, Boolean isTablet) {
        // isTablet is unboxed here, so it must not be null; true becomes "1" and false becomes "0"
        // for {{BIGSCREEN}}.
        String isTabletStr = String.valueOf(isTablet ? 1 : 0);

        // {{IFA}} takes whatever TrackerHash.getIfa picks, so ad links and tracker links resolve
        // it by the same rule. Tracker.sid is read at construction, so a later change to it does
        // not reach these links.
        return url.replaceAll("\\{\\{GAID\\}\\}", globalParamsSdk.getGaid())
                .replaceAll("\\{\\{SID\\}\\}", Tracker.sid)
                .replaceAll("\\{\\{HUAWEI_OAID\\}\\}", globalParamsSdk.getHuaweiOaid())
                .replaceAll("\\{\\{LMT\\}\\}", globalParamsSdk.getLmt())
                .replaceAll("\\{\\{BUNDLEID\\}\\}", globalParamsSdk.getBundleId())
                .replaceAll("\\{\\{IFA\\}\\}", TrackerHash.getIfa(globalParamsSdk))
                .replaceAll("\\{\\{IFATYPE\\}\\}", globalParamsSdk.getIfatype())
                .replaceAll("\\{\\{UID\\}\\}", globalParamsSdk.getUid())
                .replaceAll("\\{\\{BIGSCREEN\\}\\}", isTabletStr);
    }

    @Nullable
    public Ad getAd(AdType adType, @Nullable Integer adPlaceIndex) {
        AdList adList = adsMap.get(adType);

        // Returns null for an unknown type, a null index or an index not below the list size; with
        // two ads, index 1 returns the second ad and index 2 returns null.
        if (adList != null && adPlaceIndex != null && adPlaceIndex < adList.size()) {
            return adList.get(adPlaceIndex);
        }

        return null;
    }

    public int getAdListSize(AdType adType) {
        AdList adList = adsMap.get(adType);

        if (adList == null) {
            return 0;
        } else {
            return adList.size();
        }
    }

    public String getUrl(AdType adType, int adPlaceIndex, int spotId, long duration, String spotOnair) {
        AdList adList = adsMap.get(adType);
        // A zero duration clears {{DURATION}} to an empty string; a duration of 15 becomes "15".
        String durationString = duration == 0 ? "" : String.valueOf(duration);
        String urlLink = "";

        // When the type has no list, the empty string still goes through appendDefaultParams.
        if (adList != null) {
            urlLink = adList.get(adPlaceIndex).getLink()
                    .replaceAll("\\{\\{SPOTID\\}\\}", String.valueOf(spotId))
                    .replaceAll("\\{\\{DURATION\\}\\}", durationString)
                    .replaceAll("\\{\\{UPID\\}\\}", spotOnair);
        }

        return UrlBuilder.appendDefaultParams(urlLink);
    }

    public boolean isAdTypeHaveAvailableAds(AdType adType) {
        boolean haveAvailableAds = false;
        AdList adList = adsMap.get(adType);

        if (adList != null) {
            for (Ad ad : adList) {
                // Stops at the first ad with a positive remaining count; an unknown type or an
                // empty list gives false.
                if (Ad.getCountAvailable(ad) > 0) {
                    haveAvailableAds = true;
                    break;
                }
            }
        }

        return haveAvailableAds;
    }

    public void resetAdTypeCountAvailable(AdType adType) {
        AdList adList = adsMap.get(adType);

        if (adList != null) {
            for (Ad ad : adList) {
                ad.resetCountAvailable();
            }
        }
    }

    /**
     * One ad slot: immutable configuration plus a mutable call counter and a failure flag, which
     * the owning DataAds resets per type.
     */
    public static final class Ad implements Serializable {
        private final String link;
        private final AdCategory2 category;
        private final int vastId;
        private final int blockId;
        private final int sellerId;
        private final int callLimit;
        /**
         * Remaining calls. It stays 0, so isAvailable is false, until resetCountAvailable runs.
         */
        private int countAvailable = 0;
        private boolean adFailed = false;

        public Ad(String link, int vastId, AdCategory2 category, int blockId, int callLimit, int sellerId) {
            this.link = link;
            this.vastId = vastId;
            this.category = category;
            this.blockId = blockId;
            this.callLimit = callLimit;
            this.sellerId = sellerId;
        }

        public int getBlockId() {
            return blockId;
        }

        public int getCallLimit() {
            return callLimit;
        }

        public AdCategory2 getCategory() {
            return category;
        }

        public String getLink() {
            return link;
        }

        public int getSellerId() {
            return sellerId;
        }

        public int getVastId() {
            return vastId;
        }

        public boolean isAvailable() {
            return countAvailable > 0;
        }

        public boolean isAdFailed() {
            return adFailed;
        }

        public static int getCountAvailable(Ad ad) {
            return ad.countAvailable;
        }

        public void adFailed() {
            adFailed = true;
        }

        /**
         * Spends one call when any remain and reports whether it did; with callLimit 3, three
         * calls after a reset return true and the fourth returns false.
         */
        public boolean provideOneCall() {
            boolean result = false;
            if (isAvailable()) {
                countAvailable--;
                result = true;
            }
            return result;
        }

        public void resetCountAvailable() {
            this.adFailed = false;
            // A callLimit of 0 means a budget of 50 calls. A negative limit leaves the ad
            // unavailable, because isAvailable needs a count above 0.
            this.countAvailable = this.callLimit == 0 ? 50 : this.callLimit;
        }

        /**
         * Marks the ad failed and empties its budget; only resetCountAvailable clears both again.
         */
        public void zeroCountAvailable() {
            this.countAvailable = 0;
            adFailed();
        }

        @NonNull
        @Override
        public String toString() {
            return "Ad{" +
                    ", vastId=" + vastId +
                    ", link='" + link + '\'' +
                    ", category=" + category +
                    ", blockId=" + blockId +
                    ", callLimit=" + callLimit +
                    ", sellerId=" + sellerId +
                    '}';
        }
    }
}
