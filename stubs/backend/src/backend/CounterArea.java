// Stand-in for the app's servers (not the real backend): the Mediascope audience counter, which answers with the parameters it counted.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class CounterArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/e/"};
    }

    /** The counter's URL carries its parameters after "&" in the path: {"counter": its id, "params": those name/value pairs}. */
    @Override
    public Reply answer(Call call, BackendServer server) {
        String[] parts = call.path.substring("/e/".length()).split("&");
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            params.put(eq < 0 ? parts[i] : parts[i].substring(0, eq), eq < 0 ? "" : parts[i].substring(eq + 1));
        }
        return params.containsKey("cid") ? Reply.json(Map.of("counter", parts[0], "params", params)) : Reply.status(400);
    }
}
