// Stand-in for the app's servers (not the real backend): one HTTPS server on 127.0.0.1 that answers the app's requests from stubs/backend/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    /** The areas served. A new area is a new class and one more entry here. */
    static final List<Area> AREAS = List.of(
            new ConfigArea(),
            new PlaylistArea(),
            new EpgArea(),
            new InfoArea(),
            new AuthArea(),
            new MediaArea(),
            new AdsArea(),
            new PaymentArea(),
            new MetricaArea(),
            new AccountArea(),
            new CounterArea()
    );

    static final String PASSWORD = "backend";
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    /** Made once a run: the JVM keeps trusting the first certificate that it loads. */
    private static Path workDir;
    private static Path keyStore;

    final State state = new State();
    final Path dataDir;
    private final HttpsServer server;
    private final ExecutorService executor;

    private BackendServer(HttpsServer server, ExecutorService executor, Path dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    public static BackendServer start(int port) throws Exception {
        Path store = keyStore();
        Path dataDir = Paths.get(System.getProperty("backend.data", "stubs/backend/data")).toAbsolutePath();
        MediaArea.make(workDir(), dataDir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store.toFile())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        https.setExecutor(executor);
        BackendServer backend = new BackendServer(https, executor, dataDir);
        https.createContext("/", backend::handle);
        https.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String domain() {
        return "127.0.0.1:" + port();
    }

    public String trustStorePath() {
        return keyStore.toString();
    }

    public String trustStorePassword() {
        return PASSWORD;
    }

    /** What the app has sent so far, oldest first. */
    public List<Call> requests() {
        synchronized (state.requests) {
            return new ArrayList<>(state.requests);
        }
    }

    /** For a test's own call only: marks a device as having paid for a pack. */
    public void setPaid(String deviceId, String packId) {
        state.setPaid(deviceId, packId);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend on " + backend.domain() + ", truststore " + backend.trustStorePath()
                + " (password " + PASSWORD + ")");
    }

    String url(String path) {
        return "https://" + domain() + path;
    }

    Object data(String name) throws Exception {
        return GSON.fromJson(Files.readString(dataDir.resolve(name)), Object.class);
    }

    private void handle(HttpExchange exchange) {
        try (exchange) {
            Call call = new Call(exchange);
            synchronized (state.requests) {
                state.requests.add(call);
            }
            Area.Reply reply = null;
            for (Area area : AREAS) {
                for (String path : area.paths()) {
                    boolean prefix = path.length() > 1 && path.endsWith("/");
                    if (reply == null && (prefix ? call.path.startsWith(path) : call.path.equals(path))) {
                        try {
                            reply = area.answer(call, this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            reply = Area.Reply.status(500);
                        }
                    }
                }
            }
            if (reply == null) {
                reply = Area.Reply.status(404);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static synchronized Path workDir() throws Exception {
        if (workDir == null) {
            workDir = Files.createTempDirectory("backend");
        }
        return workDir;
    }

    /** A self-signed certificate for 127.0.0.1 made by keytool; the same file is the app's truststore. */
    private static synchronized Path keyStore() throws Exception {
        if (keyStore == null) {
            Path store = workDir().resolve("backend.p12");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store.toFile())) {
                ks.load(in, PASSWORD.toCharArray());
            }
            ks.setCertificateEntry("trusted", ks.getCertificate("backend"));
            try (OutputStream out = new FileOutputStream(store.toFile())) {
                ks.store(out, PASSWORD.toCharArray());
            }
            keyStore = store;
        }
        return keyStore;
    }
}
