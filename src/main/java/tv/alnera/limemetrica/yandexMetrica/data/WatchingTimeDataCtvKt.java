/*
 * Holds private constants for a log tag, yes/no text labels and a timeout value. They are readable
 * only inside this class.
 */
package tv.alnera.limemetrica.yandexMetrica.data;

import org.jetbrains.annotations.NotNull;

public final class WatchingTimeDataCtvKt {
   @NotNull
   private static final String LOG_TAG = "ctv_watching_time";
   @NotNull
   private static final String yes = "yes";
   @NotNull
   private static final String no = "no";
   private static final long timeout_statistics_lime = 60000L;
}
