// Stand-in for the app's backend service: starts its HTTP server, its Socket.IO server and its WeChat API stand-in.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * System properties (all optional): backend.host (127.0.0.1), http.port (7032), socket.port (7033),
 * public.base (https://backend.example:7032, the prefix of the urls it hands out), backend.data (the
 * data folder; default: data/ beside the jar's target folder), wx.keystore (PKCS12; the key of the
 * HTTPS servers: the API on http.port and WeChat's; without it the API is plain HTTP and there is no
 * WeChat), wx.storepass (changeit), wx.port (443), wx.appid, wx.secret.
 */
public final class Main {

    /** The code that 1005 (Auth/oauthLogin) answers for a WeChat account bound to no phone. */
    static final String UNBOUND_CODE = "202";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("backend.host", "127.0.0.1");
        int httpPort = Integer.getInteger("http.port", 7032);
        int socketPort = Integer.getInteger("socket.port", 7033);
        int wxPort = Integer.getInteger("wx.port", 443);
        String base = System.getProperty("public.base", "https://backend.example:7032");

        Store store = new Store(dataDir(), base);
        Api api = new Api(store);

        Sockets sockets = new Sockets(store);
        sockets.start(host, socketPort);

        WeChat weChat = null;
        HttpsConfigurator tls = null;
        String keystore = System.getProperty("wx.keystore");
        if (keystore != null && !keystore.isEmpty()) {
            tls = WeChat.tls(keystore, System.getProperty("wx.storepass", "changeit").toCharArray());
            weChat = new WeChat(System.getProperty("wx.appid", "wx0a1b2c3d4e5f6a7b"),
                    System.getProperty("wx.secret", "0123456789abcdef0123456789abcdef"), base);
            weChat.start(host, wxPort, tls);
        }

        // HTTP last: once its port answers, every server is up. With a keystore it speaks HTTPS.
        HttpServer http;
        if (tls != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(host, httpPort), 0);
            https.setHttpsConfigurator(tls);
            http = https;
        } else {
            http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        }
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", ex -> serve(ex, store, api));
        http.start();

        final WeChat wx = weChat;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            http.stop(0);
            if (wx != null) {
                wx.stop();
            }
            sockets.stop();
        }));
        System.out.println("backend stand-in ready: " + (wx != null ? "https " : "http ") + host + ":" + httpPort
                + ", socket.io " + host + ":" + socketPort
                + ", wechat " + (wx != null ? "https " + host + ":" + wxPort : "off")
                + ", data " + store.dataDir);
    }

    private static void serve(HttpExchange ex, Store store, Api api) throws IOException {
        try {
            Req r = new Req(ex);
            Api.Resp resp;
            synchronized (store) {
                resp = api.handle(r);
            }
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static Path dataDir() throws URISyntaxException {
        String prop = System.getProperty("backend.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop).toAbsolutePath();
        }
        Path jar = Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path besideTarget = jar.getParent().getParent().resolve("data");
        if (Files.isDirectory(besideTarget)) {
            return besideTarget.toAbsolutePath();
        }
        Path[] tries = {Paths.get("data"), Paths.get("stubs/backend/data")};
        for (Path p : tries) {
            if (Files.isDirectory(p)) {
                return p.toAbsolutePath();
            }
        }
        throw new IllegalStateException("no data folder: set -Dbackend.data=<folder>");
    }
}
