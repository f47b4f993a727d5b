package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server: answers the app's calls from api-data.json on localhost,
 * each in an envelope of code, message and result.
 */
public class ApiServer {

    private static final int PAGE_SIZE = 5;
    private static HttpServer server;
    private static final Set<String> doneTasks = new HashSet<>();
    /** lastPeriod picks the period of the last-prize ranking. */
    public static JsonObject data;
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    /** Starts the server once; each call reloads the data. */
    public static synchronized void start(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/api-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        doneTasks.clear();
        requests.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        JsonObject answer;
        synchronized (ApiServer.class) {
            answer = answer(exchange.getRequestURI().getPath(), query);
        }
        byte[] body = (answer == null ? envelope(404, "not found", null) : answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static JsonObject answer(String path, Map<String, String> query) {
        JsonObject account = data.getAsJsonObject("accounts").getAsJsonObject(String.valueOf(query.get("uid")));
        switch (path) {
            case "/message/praise":
                return envelope(100, "", page(data.getAsJsonArray("praise"), query));
            case "/invite/lastprize": {
                JsonObject period = data.getAsJsonArray("periods").get(data.get("lastPeriod").getAsInt()).getAsJsonObject();
                JsonArray ranking = period.getAsJsonArray("ranking");
                if (ranking.size() == 0) {
                    return envelope(10044, "本期无人获得奖励", null);
                }
                JsonObject result = page(ranking, query);
                result.add("headEntity", period.get("headEntity"));
                return envelope(100, "", result);
            }
            case "/user/profile":
                return account == null ? envelope(1001, "账号不存在", null) : envelope(100, "", account);
            case "/user/follow":
                for (JsonElement period : data.getAsJsonArray("periods")) {
                    for (JsonElement row : period.getAsJsonObject().getAsJsonArray("ranking")) {
                        if (row.getAsJsonObject().has("uid") && row.getAsJsonObject().get("uid").getAsString().equals(query.get("uid"))) {
                            row.getAsJsonObject().addProperty("follow", "1".equals(query.get("type")) ? 2 : 1);
                        }
                    }
                }
                return envelope(100, "", new JsonObject());
            case "/task/complete": {
                JsonElement reward = data.getAsJsonObject("taskRewards").get(String.valueOf(query.get("taskId")));
                if (account == null || reward == null) {
                    return envelope(1002, "任务不存在", null);
                }
                if (doneTasks.add(query.get("uid") + ":" + query.get("taskId"))) {
                    account.addProperty("currency", account.get("currency").getAsInt() + reward.getAsInt());
                }
                return envelope(100, "", new JsonObject());
            }
            default:
                return null;
        }
    }

    private static JsonObject page(JsonArray all, Map<String, String> query) {
        int page = Integer.parseInt(query.get("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("currentPage", page);
        result.addProperty("hasNext", page * PAGE_SIZE < all.size());
        return result;
    }

    private static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("result", result);
        return envelope;
    }
}
