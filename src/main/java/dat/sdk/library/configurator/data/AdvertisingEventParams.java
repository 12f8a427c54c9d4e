/*
 * Immutable VAST event parameters: VAST id and URL, block uid and id, seller id and UPID. It
 * offers a default made of zeros and empty strings, and a toString that lists the fields.
 */
package dat.sdk.library.configurator.data;

import valvovia.text.ToStringHelper;

public class AdvertisingEventParams {
    private final int blockId;
    private final int sellerId;
    private final String upid;
    private final String vastBlockUid;
    private final String vastUrl;
    private final int vastId;

    public AdvertisingEventParams(int vastId, String vastUrl, String vastBlockUid, int sellerId, int blockId, String upid) {
        this.vastId = vastId;
        this.vastUrl = vastUrl;
        this.vastBlockUid = vastBlockUid;
        this.sellerId = sellerId;
        this.blockId = blockId;
        this.upid = upid;
    }

    public static AdvertisingEventParams getDefaultParams() {
        // Every number is zero and every string is empty rather than null, so the getters on this
        // default never return null.
        return new AdvertisingEventParams(0, "", "", 0, 0, "");
    }

    public int getSellerId() {
        return this.sellerId;
    }

    public String getUpid() {
        return this.upid;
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

    @Override
    public String toString() {
        // The builder collects vastId, blockUid, sellerId and a quoted upid, in that order. The
        // vastUrl and the closing "'}" are then handed to ToStringHelper.appendAndBuild. blockId
        // is not written out.
        StringBuilder sb = new StringBuilder("AdvertisingEventParams{vastId=");
        sb.append(this.vastId);
        sb.append(", blockUid=");
        sb.append(this.vastBlockUid);
        sb.append(", sellerId=");
        sb.append(this.sellerId);
        sb.append(", upid='");
        sb.append(this.upid);
        sb.append("', vastUrl='");
        return ToStringHelper.appendAndBuild(sb, this.vastUrl, "'}");
    }
}
