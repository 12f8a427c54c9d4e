/*
 * Request result that adds an optional confirmation token to the success flag and message. When
 * Gson maps this class to or from JSON, the token uses the key "confirmation_token".
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ConfirmationData extends BaseRequestData {

    @SerializedName("confirmation_token")
    @Nullable
    private final String confirmationToken;

    /**
     * The token comes first and the base values after it, unlike the order of the base
     * constructor.
     */
    public ConfirmationData(
            @Nullable String confirmationToken,
            boolean success,
            @Nullable String message
    ) {
        super(success, message);
        this.confirmationToken = confirmationToken;
    }

    @Nullable
    public final String getConfirmationToken() {
        return confirmationToken;
    }
}
