/*
 * Immutable request result made of a success flag and an optional message. Subclasses add their
 * own payload, and the final getters keep these two values the same for every subclass.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data;

import org.jetbrains.annotations.Nullable;

public class BaseRequestData {

    private final boolean success;
    @Nullable
    private final String message;

    public BaseRequestData(
            boolean success,
            @Nullable String message
    ) {
        this.success = success;
        this.message = message;
    }

    public final boolean getSuccess() {
        return success;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }
}
