/*
 * On each tick of a Unit flow, removes block prison entries whose timestamp is at least 60 seconds
 * old. When one pass empties a map that held entries, it fires onPrisonCleared. All the work is
 * done while holding the prisonList monitor, so other code that synchronizes on the same map sees
 * it either before or after pruning. Ticks that find the map already empty never fire the
 * callback.
 */
package ru.alnera.ads;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
* Класс, удаляющий записи из тюрьмы после истечения 1 минуты
* */
public final class PrisonCleanupCollector implements FlowCollector<Unit> {

    public PrisonCleanupCollector(@NotNull RepositoryManager.BlockPrison blockPrison) {
        this.blockPrison = blockPrison;
    }

    @Nullable
    @Override
    public Object emit(@Nullable Unit unit, @NotNull Continuation<? super Unit> continuation) {

        RepositoryManager.BlockPrison blockPrison = this.blockPrison;

        synchronized (blockPrison.prisonList) {
            blockPrison.prisonList.size();

            // Captured before pruning so the callback fires only on the change from non-empty to
            // empty.
            boolean isNotEmpty = blockPrison.prisonList.isEmpty() ^ true;

            long currentTime = System.currentTimeMillis();

            // LinkedHashMap keeps the surviving entries in their original iteration order.
            Map<String, Long> activeRequests = new LinkedHashMap();
            for (Map.Entry<String, Long> entry : blockPrison.prisonList.entrySet()) {
                boolean z;
                // Example: with a stored time of 1000 and a current time of 61000, the difference
                // is 60000, which is not below the limit, so the entry is dropped. At 60999 the
                // entry would be kept.
                if ((currentTime - ((Number) entry.getValue()).longValue()) < 60000L) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    activeRequests.put(entry.getKey(), entry.getValue());
                }
            }

            // Clearing and refilling changes the same map instance instead of swapping the
            // reference, so every holder of prisonList sees the result.
            blockPrison.prisonList.clear();
            blockPrison.prisonList.putAll(activeRequests);
            if (blockPrison.prisonList.isEmpty() && isNotEmpty) {
                Function1<Unit, kotlin.Unit> onPrisonCleared = blockPrison.getOnPrisonCleared();
                if (onPrisonCleared != null) {
                    onPrisonCleared.invoke(Unit.INSTANCE);
                }
            }
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final RepositoryManager.BlockPrison blockPrison;
}
