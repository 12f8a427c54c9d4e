/*
 * Single callback reporting a rate-the-app prompt, with the source that called it and the activity
 * name.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;

public interface BaseRateAppEvents {
    void reportRateApp(@NotNull RateAppSourceCall sourseCall, @NotNull String activity);
}
