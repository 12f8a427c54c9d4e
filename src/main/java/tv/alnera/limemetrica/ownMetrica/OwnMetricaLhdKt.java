/*
 * Holds two public string constants, named as tags, that are shared across the package.
 */
package tv.alnera.limemetrica.ownMetrica;

import org.jetbrains.annotations.NotNull;

public final class OwnMetricaLhdKt {
   @NotNull
   public static final String metricaTag = "ownMetrica";
   @NotNull
   public static final String metricaBaseTag = "ownMetricaBase";
}
