/*
 * Immutable set of values describing one ad load: VAST id, URL and block, spot type and id,
 * seller, ad-system sequence, UPID, and content category and theme. Three numeric fields are
 * handed out as decimal strings, while the two VAST ids stay ints.
 */
package dat.sdk.library.configurator.data;

import dat.sdk.library.configurator.enums.AdType;

public class AdLoadParam {

    private final int adSystemSeq;

    private final String contentCategory;

    private final String contentTheme;

    private final int sellerId;

    private final int spotId;

    private final AdType spotType;

    private final String upidFromTag;

    private final int vastBlockId;

    private final String vastBlockUid;

    private final int vastId;

    private final String vastUrl;

    /**
     * Arguments are stored without checks. The order is vastId, vastUrl, then block uid before
     * block id, and several neighbouring int parameters can be swapped without a compile error.
     */
    public AdLoadParam(int vastId, String vastUrl, String vastBlockUid, int vastBlockId, AdType spotType, int spotId, int sellerId, int adSystemSeq, String upidFromTag, String contentCategory, String contentTheme) {
        this.vastId = vastId;
        this.vastUrl = vastUrl;
        this.vastBlockUid = vastBlockUid;
        this.vastBlockId = vastBlockId;
        this.spotType = spotType;
        this.spotId = spotId;
        this.sellerId = sellerId;
        this.adSystemSeq = adSystemSeq;
        this.upidFromTag = upidFromTag;
        this.contentCategory = contentCategory;
        this.contentTheme = contentTheme;
    }

    public String getAdSystemSeq() {
        // String.valueOf gives the decimal form, so 7 becomes "7" and 0 becomes "0"; the seller
        // and spot getters work the same way.
        return String.valueOf(this.adSystemSeq);
    }

    public String getContentCategory() {
        return this.contentCategory;
    }

    public String getContentTheme() {
        return this.contentTheme;
    }

    public String getSellerId() {
        return String.valueOf(this.sellerId);
    }

    public String getSpotId() {
        return String.valueOf(this.spotId);
    }

    public String getSpotType() {
        // Delegates to the AdType value, so a null spotType passed to the constructor makes this
        // call throw NullPointerException.
        return this.spotType.getAdType();
    }

    public String getUpidFromTag() {
        return this.upidFromTag;
    }

    public int getVastBlockId() {
        return this.vastBlockId;
    }

    public String getVastBlockUid() {
        return this.vastBlockUid;
    }

    public int getVastId() {
        return this.vastId;
    }

    public String getVastUrl() {
        return this.vastUrl;
    }
}
