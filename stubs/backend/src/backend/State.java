// Stand-in for the app's servers (not the real backend): what it remembers during a run.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    /** Every request, oldest first (guarded by itself). */
    final List<Call> requests = new ArrayList<>();
    /** Device id to the packs it has paid for; only a test's own call adds to it. */
    private final Map<String, Set<String>> paid = new HashMap<>();

    synchronized void setPaid(String deviceId, String packId) {
        paid.computeIfAbsent(deviceId, k -> new HashSet<>()).add(packId);
    }

    synchronized boolean isPaid(String deviceId, String packId) {
        return paid.getOrDefault(deviceId, Set.of()).contains(packId);
    }
}
