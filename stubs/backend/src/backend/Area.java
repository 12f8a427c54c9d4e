// Stand-in for the app's servers (not the real backend): one area of them, i.e. the paths it serves and how it answers.
package backend;

import java.nio.charset.StandardCharsets;

public interface Area {
    /** Paths served; one ending in "/" serves everything below it. */
    String[] paths();

    Reply answer(Call call, BackendServer server) throws Exception;

    final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8",
                    BackendServer.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }
}
