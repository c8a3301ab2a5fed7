// Stand-in for the user SDK's gift server: a small HTTP server on this machine holding the gifts its caller
// gives it. A gift's state for a device (header deviceId): 2 once it holds a code, else 1 with no unused code
// left, else 0. A get (0) hands out the next unused code, a search (1) the handed-out ones in turn; a get
// that finds none left answers status 1, any other state that no longer matches code -14.
package cn.egame.terminal.usersdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GiftServer implements HttpHandler {
    private static final class Entry {
        JSONObject gift, info;
        List<String> unused = new ArrayList<String>(), handed = new ArrayList<String>();
        Map<String, String> held = new HashMap<String, String>(), searched = new HashMap<String, String>();
        Map<String, Integer> searches = new HashMap<String, Integer>();

        int state(String user) {
            return held.containsKey(user) ? 2 : unused.isEmpty() ? 1 : 0;
        }
    }

    private final String baseUrl;
    private final HttpServer server;
    private final List<Entry> gifts = new ArrayList<Entry>();

    /** Serves at baseUrl, e.g. the app's egame_gift_server setting. */
    public GiftServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/gift", this);
        server.start();
    }

    /** Adds a gift and returns its id. */
    public synchronized int add(String name, String iconUrl, String period, String content, String exchangeTime,
            String useMethod, boolean overdue, String... codes) {
        Entry e = new Entry();
        try {
            e.gift = new JSONObject().put("icon_url", iconUrl);
            e.info = new JSONObject().put("id", gifts.size() + 1).put("name", name).put("get_period", period)
                    .put("content", content).put("exchange_time", exchangeTime).put("use_method", useMethod)
                    .put("overdue", overdue ? 1 : 0);
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        e.unused.addAll(Arrays.asList(codes));
        gifts.add(e);
        return gifts.size();
    }

    public String detailUrl(int id) {
        return baseUrl + "/gift?id=" + id;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String user = String.valueOf(exchange.getRequestHeaders().getFirst("deviceId"));
        Entry e = gifts.get(Integer.parseInt(q.get("id")) - 1);
        JSONObject out = new JSONObject();
        try {
            if (exchange.getRequestURI().getPath().endsWith("/request")) {
                answer(e, user, Integer.parseInt(q.get("state")), out);
            } else {
                String code = e.state(user) == 2 ? e.held.get(user) : e.searched.get(user);
                out.put("gift", e.gift).put("info", new JSONObject(e.info.toString()).put("state", e.state(user))
                        .put("remain_ratio", (double) e.unused.size() / (e.unused.size() + e.handed.size()))
                        .put("activate_code", code == null ? "" : code)
                        .put("search_count", e.searches.containsKey(user) ? e.searches.get(user) : 0));
            }
        } catch (JSONException ex) {
            throw new IOException(ex);
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private static void answer(Entry e, String user, int sent, JSONObject out) throws JSONException {
        int now = e.state(user);
        if (sent == 0 && now == 1) {
            out.put("code", 0).put("status", 1);
        } else if (sent != now || now == 2) {
            out.put("code", -14);
        } else if (sent == 0) {
            String code = e.unused.remove(0);
            e.handed.add(code);
            e.held.put(user, code);
            out.put("code", 0).put("status", 0).put("activate_code", code);
        } else {
            int n = e.searches.containsKey(user) ? e.searches.get(user) : 0;
            String code = e.handed.get(n % e.handed.size());
            e.searches.put(user, n + 1);
            e.searched.put(user, code);
            out.put("code", 0).put("status", 0).put("activate_code", code);
        }
    }
}
