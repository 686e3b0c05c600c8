package server.game;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's server (not rebuilt here): HTTP on loopback at a free port, one API per path. Each answer is
 * {"code", "msg", "data"}: an empty parameter that is not optional (in a JSON request, any) gets code 1 and a message;
 * otherwise code 0 and the data built from the request's own parameters (one parameter: its value; more: all of them as
 * an object). Besides, it keeps what the device sent as user data and holds paid orders not shipped yet, which only
 * test code puts in.
 * It stands in for the account server too (JSON requests): it keeps the accounts registered and the devices certified.
 * And for the game-center SDK's server (JSON requests to /init, /fault, /notice, /reward, whose device fields may be
 * empty): it knows every game with an app id, has no fault, notice or reward for it.
 */
public class GameServer {
    private static final List<String> SDK = Arrays.asList("init", "fault", "notice", "reward");
    private static final List<String> OPTIONAL = Arrays.asList("userId", "account", "password", "token", "extraJson", "nickname", "avatar", "extra");
    private final HttpServer server;
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final Map<String, String> userData = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> certified = new ConcurrentHashMap<>();

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static GameServer start() throws IOException {
        return new GameServer();
    }

    /** The address to put in the host_url setting. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Holds a paid order (it carries its "orderId") as not shipped yet. */
    public void hold(JSONObject order) {
        orders.put(order.optString("orderId"), order);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().substring(1);
        String uuid = String.valueOf(Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("uuid"));
        Map<String, String> params = new LinkedHashMap<>();
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : request.startsWith("{") ? new String[0] : request.split("&")) {
            if (!pair.isEmpty()) {
                String[] nameValue = pair.split("=", 2);
                params.put(nameValue[0], Uri.decode(nameValue.length > 1 ? nameValue[1] : ""));
            }
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject json = new JSONObject(request.startsWith("{") ? request : "{}");
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.getString(key));
            }
            answer.put("code", 0).put("msg", "ok").put("data", params.size() == 1 ? params.values().iterator().next() : new JSONObject(params));
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue().isEmpty() && !SDK.contains(api) && (json.length() > 0 || !OPTIONAL.contains(param.getKey()))) {
                    answer.put("code", 1).put("msg", param.getKey() + " is empty").remove("data");
                }
            }
            if (answer.getInt("code") == 0) {
                serve(api, uuid, params, answer);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The APIs that answer from what the server keeps. */
    private void serve(String api, String uuid, Map<String, String> params, JSONObject answer) throws JSONException {
        switch (api) {
            case "getUnshippedOrderList":
            case "getLostOrderData":
            case "getLostOrderDataV3":
            case "replenishmentPayOrder":
                answer.put("data", new JSONArray(orders.values()));
                break;
            case "getOrderData":
            case "getOrderDataV3":
            case "checkOrderId":
            case "consumePayOrder":
            case "updateOrderState":
            case "updateOrderStateV3":
                JSONObject order = api.startsWith("get") || api.startsWith("check") ? orders.get(params.get("orderId")) : orders.remove(params.get("orderId"));
                if (order == null) {
                    answer.put("code", 2).put("msg", "no unshipped order " + params.get("orderId")).remove("data");
                } else {
                    answer.put("data", order);
                }
                break;
            case "reportUserData":
                userData.put(uuid, params.get("data"));
                break;
            case "getReportUserData":
                answer.put("data", userData.getOrDefault(uuid, ""));
                break;
            case "register":
                if (accounts.putIfAbsent(params.get("name"), new JSONObject(params)) != null) {
                    answer.put("code", 2).put("msg", params.get("name") + " is taken");
                }
                break;
            case "login":
            case "reset_password":
                JSONObject account = accounts.get(params.get("account"));
                String proof = api.equals("login") ? "password" : "id_card";
                if (account == null || !account.getString(proof).equals(params.get(proof))) {
                    answer.put("code", 3).put("msg", "wrong account or " + proof);
                } else if (api.equals("reset_password")) {
                    account.put("password", params.get("password"));
                }
                break;
            case "certify":
                certified.put(params.get("device_id"), params.get("name"));
                break;
            case "state":
                if (!certified.containsKey(params.get("device_id"))) {
                    answer.put("code", 4).put("msg", "not certified");
                }
                break;
            case "init":
                if (params.getOrDefault("appId", "").isEmpty()) {
                    answer.put("code", 1549).put("msg", "unknown game");
                } else {
                    answer.put("code", 200).put("hyUrl", url() + "/hy");
                }
                break;
            case "fault":
                answer.put("resultCode", 1).put("message", "no fault notice for " + params.get("appId"));
                break;
            case "notice":
                answer.put("notices", new JSONArray());
                break;
            case "reward":
                answer.put("code", 200);
                break;
            default:
                break;
        }
    }
}
