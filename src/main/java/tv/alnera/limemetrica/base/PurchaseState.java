/*
 * Lists purchase outcome codes: general ones first, then ones tied to a specific billing back end,
 * marked by a Huawei_ or Google_ prefix.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PurchaseState {
    /**
     * Unlike the other enums in this package, it has no label field and no getValue, so only a
     * constant's name and ordinal identify an outcome.
     */
    Network_error, Item_not_support, Developer_error, Failed, Already_owned, Not_owned, User_cancel,
    Unknown, Huawei_order_vr_uninstall_error, Huawei_order_product_not_login, Huawei_order_high_risk_operations,
    Google_feature_not_supported, Google_service_disconnected, Google_billing_unavailable;

    private static final EnumEntries<PurchaseState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PurchaseState> getEntries() {
        return $ENTRIES;
    }
}
