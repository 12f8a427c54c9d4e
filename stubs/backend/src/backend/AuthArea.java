// Stand-in for the app's servers (not the real backend): the device check that AuthChecker calls, and the server's side of its payload.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

final class AuthArea implements Area {
    /** How long a device check holds, in milliseconds. */
    static final long VALID_MS = 60 * 60 * 1000;
    private static KeyPair keys;

    @Override
    public String[] paths() {
        return new String[] {"/api/v4/auth"};
    }

    /** {"v": end of validity in epoch ms, "pk": the public key that the device payload is encrypted with}. */
    @Override
    public Reply answer(Call call, BackendServer server) throws Exception {
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(keys().getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
        return Reply.json(Map.of("v", System.currentTimeMillis() + VALID_MS, "pk", pem));
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    /** Reads the form's payload field (RSA with PKCS#1 padding, base64) into call.payload; an empty one is left null. */
    @SuppressWarnings("unchecked")
    static void readPayload(Call call) {
        String payload = call.param("payload", "");
        if (payload.isEmpty()) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            String json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(payload)), StandardCharsets.UTF_8);
            call.payload = BackendServer.GSON.fromJson(json, Map.class);
        } catch (Exception e) {
            call.payload = Map.of("error", String.valueOf(e));
        }
    }
}
