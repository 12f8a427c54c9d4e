// Stand-in for the app's servers (not the real backend): what it remembers during a run.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
        paidAt.putIfAbsent(deviceId + "/" + packId, System.currentTimeMillis());
    }

    synchronized boolean isPaid(String deviceId, String packId) {
        return paid.getOrDefault(deviceId, Set.of()).contains(packId);
    }

    /** Payment server: when a device's pack was paid, and the paid packs whose renewal is off. */
    private final Map<String, Long> paidAt = new HashMap<>();
    private final Set<String> noAutoPay = new HashSet<>();
    /** Payment server: orders by confirmation token, and list attempts by e-mail. */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<Long>> attempts = new HashMap<>();

    static final class Order {
        final String device;
        final String packId;
        final String email;
        final String deviceName;

        Order(String device, String packId, String email, String deviceName) {
            this.device = device;
            this.packId = packId;
            this.email = email;
            this.deviceName = deviceName;
        }
    }

    synchronized long paidAt(String deviceId, String packId) {
        return paidAt.getOrDefault(deviceId + "/" + packId, 0L);
    }

    synchronized boolean autoPay(String deviceId, String packId) {
        return !noAutoPay.contains(deviceId + "/" + packId);
    }

    /** False if renewal already was so. */
    synchronized boolean setAutoPay(String deviceId, String packId, boolean on) {
        return on ? noAutoPay.remove(deviceId + "/" + packId) : noAutoPay.add(deviceId + "/" + packId);
    }

    synchronized void order(String token, String device, String packId, String email, String deviceName) {
        orders.put(token, new Order(device, packId, email, deviceName));
    }

    synchronized Order order(String token) {
        return orders.get(token);
    }

    synchronized List<Order> orders(String email, String packId) {
        List<Order> found = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.email.equalsIgnoreCase(email) && o.packId.equals(packId)) {
                found.add(o);
            }
        }
        return found;
    }

    /** A paid pack goes from one device to another, keeping its dates. */
    synchronized boolean move(String from, String to, String packId) {
        if (!isPaid(from, packId) || from.equals(to)) {
            return false;
        }
        paid.get(from).remove(packId);
        paid.computeIfAbsent(to, k -> new HashSet<>()).add(packId);
        paidAt.put(to + "/" + packId, paidAt.remove(from + "/" + packId));
        if (noAutoPay.remove(from + "/" + packId)) {
            noAutoPay.add(to + "/" + packId);
        }
        return true;
    }

    /** Counts an attempt; 0 if it is within the limit, else the seconds until the oldest one expires. */
    synchronized long attempt(String key, int limit, long windowMs) {
        long now = System.currentTimeMillis();
        List<Long> times = attempts.computeIfAbsent(key.toLowerCase(), k -> new ArrayList<>());
        times.removeIf(t -> now - t >= windowMs);
        if (times.size() >= limit) {
            return Math.max(1, (windowMs - (now - times.get(0)) + 999) / 1000);
        }
        times.add(now);
        return 0;
    }
}
