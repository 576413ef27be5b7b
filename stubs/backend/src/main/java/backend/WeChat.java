// Stand-in for the app's backend service: its plain stand-in of WeChat's sign-in API (HTTPS, host api.weixin.qq.com).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * GET /sns/oauth2/access_token (appid, secret, code, grant_type) and GET /sns/userinfo
 * (access_token, openid). The openid follows from the code, and the unionid and the access token
 * from the openid, so the same code always names the same WeChat user.
 */
final class WeChat {

    private final String appId;
    private final String secret;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpsServer server;

    WeChat(String appId, String secret, String base) {
        this.appId = appId;
        this.secret = secret;
        this.base = base;
    }

    /** The TLS setup of an HTTPS server with the key in that PKCS12 keystore (also the API server's). */
    static HttpsConfigurator tls(String keystore, char[] storepass) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, storepass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storepass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return new HttpsConfigurator(ssl);
    }

    void start(String host, int port, HttpsConfigurator tls) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(tls);
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object reply;
            int status = 200;
            switch (r.route) {
                case "/sns/oauth2/access_token":
                    reply = accessToken(r);
                    break;
                case "/sns/userinfo":
                    reply = userInfo(r);
                    break;
                default:
                    status = 404;
                    reply = error(404, "not found");
                    break;
            }
            byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object accessToken(Req r) {
        if (!appId.equals(r.get("appid"))) {
            return error(40013, "invalid appid");
        }
        if (!secret.equals(r.get("secret"))) {
            return error(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(r.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        String code = r.get("code");
        if (code.isEmpty()) {
            return error(40029, "invalid code");
        }
        // Any non-empty code passes, and passes again each time it comes back, whereas WeChat
        // takes only a code its sign-in page issued, and only once.
        String openId = openId(code);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", accessTokenFor(openId));
        // Nothing here ever expires: the token depends only on the secret and the openid, so
        // userInfo still accepts it after these 7200 seconds, unlike WeChat.
        m.put("expires_in", 7200);
        // No route here takes this refresh token: a refresh request gets the 404 reply from
        // handle, whereas WeChat serves one.
        m.put("refresh_token", "wxrt_" + sha("refresh:" + openId).substring(0, 40));
        m.put("openid", openId);
        m.put("scope", "snsapi_userinfo");
        m.put("unionid", unionIdOf(openId));
        return m;
    }

    private Object userInfo(Req r) {
        String openId = r.get("openid");
        if (openId.isEmpty() || !accessTokenFor(openId).equals(r.get("access_token"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        String h = sha("user:" + openId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openid", openId);
        m.put("nickname", "微信用户" + openId.substring(openId.length() - 4));
        // The profile is made up: sex is 1 or 2 from the parity of the hash's first hex digit, and
        // the place is fixed, where WeChat gives the user's own.
        m.put("sex", (Character.digit(h.charAt(0), 16) & 1) + 1);
        m.put("province", "北京");
        m.put("city", "北京");
        m.put("country", "中国");
        m.put("headimgurl", base + "/stub/img/wx_" + openId + ".png");
        m.put("privilege", new ArrayList<>());
        m.put("unionid", unionIdOf(openId));
        return m;
    }

    private String openId(String code) {
        return "o" + sha("openid:" + appId + ":" + code).substring(0, 27);
    }

    private static String unionIdOf(String openId) {
        return "u" + sha("unionid:" + openId).substring(0, 27);
    }

    private String accessTokenFor(String openId) {
        return "wxat_" + sha("token:" + secret + ":" + openId).substring(0, 40);
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return m;
    }

    private static String sha(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
