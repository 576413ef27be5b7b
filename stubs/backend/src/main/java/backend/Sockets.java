// Stand-in for the app's backend service: its Socket.IO server (help and hang_up events, call:<callId> to a waiting call).
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Events taken: "help" and "hang_up", each with a JSON text (or object) holding "callId". A hang-up
 * ends that call and frees its operator; the longest-waiting call then gets that operator, and the
 * event "call:&lt;callId&gt;" goes out (to every client: only the waiting one listens for it) with
 * the operator's RTM id as its one argument.
 */
final class Sockets {

    private final Store store;
    private final Gson gson = new Gson();
    private SocketIOServer server;

    Sockets(Store store) {
        this.store = store;
    }

    void start(String host, int port) {
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        server = new SocketIOServer(config);
        server.addEventListener("help", Object.class, (client, data, ack) -> {
            synchronized (store) {
                log("help", data);
            }
        });
        server.addEventListener("hang_up", Object.class, (client, data, ack) -> {
            Store.Call next;
            synchronized (store) {
                log("hang_up", data);
                next = store.hangUp(callId(data));
            }
            if (next != null) {
                server.getBroadcastOperations().sendEvent("call:" + next.id, next.operator);
                synchronized (store) {
                    log("call:" + next.id, next.operator);
                }
            }
        });
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private void log(String event, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("event", event);
        m.put("data", data);
        m.put("time", Store.now());
        store.socketEvents.add(m);
        System.out.println("[socket] " + event + " " + gson.toJson(data));
    }

    private String callId(Object data) {
        if (data instanceof Map) {
            Object id = ((Map<?, ?>) data).get("callId");
            return id == null ? "" : String.valueOf(id);
        }
        if (data instanceof String) {
            try {
                JsonObject o = gson.fromJson((String) data, JsonObject.class);
                if (o != null && o.has("callId") && !o.get("callId").isJsonNull()) {
                    return o.get("callId").getAsString();
                }
            } catch (JsonParseException | IllegalStateException e) {
                return "";
            }
        }
        return "";
    }
}
