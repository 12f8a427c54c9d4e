/*
 * Single callback reporting problems raised from a Source; the list may be null, and any Problem
 * subtype is accepted.
 */
package tv.alnera.limemetrica.base;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseProblemEvents {
    void sendProblemEvent(@NotNull Source source, @Nullable List<? extends Problem> problems);

}
