// Stand-in for the app's servers (not the real backend): the own metrica, which records each event and counts them by name.
package backend;

import java.util.Map;

final class MetricaArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/internal/api/v1/event", "/internal/api/v1/event-debug"};
    }

    /** {"event": its name, "count": how many events of that name this path has had, this one included}; 400 without a name. */
    @Override
    public Reply answer(Call call, BackendServer server) {
        String name = eventName(call);
        if (!"POST".equals(call.method) || name == null) {
            return Reply.status(400);
        }
        long count = server.requests().stream()
                .filter(c -> c.path.equals(call.path) && name.equals(eventName(c)))
                .count();
        return Reply.json(Map.of("event", name, "count", count));
    }

    /** The event_name of a posted event, or null if the body is no event. */
    static String eventName(Call call) {
        try {
            Map<?, ?> event = BackendServer.GSON.fromJson(call.body, Map.class);
            Object name = event == null ? null : event.get("event_name");
            return name == null ? null : String.valueOf(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
