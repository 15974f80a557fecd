/*
 * Stand-in for the tournament API server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) for the eight endpoints of ApiInterface. It keeps users, OTPs,
 * auth tokens, teams and device tokens in memory and serves tournaments, sports, scores and
 * photos from seed.json beside it. Start it alone with: StubServer [port] (default 8080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tt.alfa_apartment_tournament.constants.Constants;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    public static final int PAGE_SIZE = 6;
    static final String BASIC_AUTH = "Basic " + Base64.getEncoder().encodeToString(
            (Constants.AUTH_USERNAME + ":" + Constants.AUTH_PASSWORD).getBytes(StandardCharsets.UTF_8));

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final HttpServer http;
    /** Users by id: phone, otp (while one is pending), token, verified, device_token, unique_id. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Registered teams by "user/tournament/sport". */
    public final Map<String, JsonObject> teams = new ConcurrentHashMap<>();
    /** The paths asked for, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public StubServer(int port) throws IOException {
        seed = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://localhost:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        calls.add(path);
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject user = users.get(String.valueOf(text(request, "user_id")));
        JsonObject reply;
        int status = 200;
        if (!BASIC_AUTH.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            reply = answer(false, "Unauthorized", null);
        } else if (path.endsWith("/user-send-otp")) {
            reply = sendOtp(request);
        } else if (path.endsWith("/verify-otp")) {
            reply = verifyOtp(user, text(request, "otp"));
        } else if (user == null || !user.has("verified")
                || !user.get("token").getAsString().equals(exchange.getRequestHeaders().getFirst("Auth-Token"))) {
            status = 401;
            reply = answer(false, "Please sign in again", null);
        } else if (path.endsWith("/tournaments-list")) {
            reply = tournaments(request.get("page").getAsInt());
        } else if (path.endsWith("/sports-list-master")) {
            reply = sports(user, text(request, "tournament_id"));
        } else if (path.endsWith("/teams-list/register")) {
            reply = registerTeam(user, request);
        } else if (path.endsWith("/game-list/score-card")) {
            reply = scores(text(request, "tournament_id"), text(request, "sport_id"));
        } else if (path.endsWith("/game-photos")) {
            reply = photos(text(request, "game_id"));
        } else if (path.endsWith("/user-push-notification/register-unregister")) {
            user.addProperty("device_token", text(request, "device_token"));
            user.addProperty("unique_id", text(request, "unique_id"));
            reply = answer(true, "Device registered", null);
        } else {
            status = 404;
            reply = answer(false, "Not found", null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Checks the request's md5, then issues a new OTP and auth token for the phone's user. */
    private JsonObject sendOtp(JsonObject request) {
        String phone = text(request, "phone");
        if (!md5(Constants.LOGIN_SALT + phone + text(request, "unique_id")).equals(text(request, "auth_token"))) {
            return answer(false, "Invalid request", null);
        }
        JsonObject user = null;
        for (JsonObject known : users.values()) {
            if (known.get("phone").getAsString().equals(phone)) {
                user = known;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", users.size() + 1);
            user.addProperty("phone", phone);
            users.put(user.get("user_id").getAsString(), user);
        }
        String otp = String.valueOf(100000 + random.nextInt(900000));
        user.addProperty("otp", otp);
        user.addProperty("token", new BigInteger(130, random).toString(32));
        user.remove("verified");
        System.out.println("OTP for " + phone + ": " + otp);

        JsonObject parameters = new JsonObject();
        parameters.add("user_id", user.get("user_id"));
        parameters.add("base_auth_token", user.get("token"));
        return answer(true, "OTP sent", parameters);
    }

    private JsonObject verifyOtp(JsonObject user, String otp) {
        if (user == null || !user.has("otp") || !user.get("otp").getAsString().equals(otp)) {
            return answer(false, "Invalid OTP", null);
        }
        user.remove("otp");
        user.addProperty("verified", true);
        return answer(true, "OTP verified", null);
    }

    private JsonObject tournaments(int page) {
        JsonArray all = seed.getAsJsonArray("tournaments");
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(copy(all.get(i).getAsJsonObject(), "reg_code", "sports"));
        }
        return answer(true, "", list);
    }

    private JsonObject sports(JsonObject user, String tournamentId) {
        JsonObject tournament = tournament(tournamentId);
        if (tournament == null) {
            return answer(false, "No such tournament", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement sportId : tournament.getAsJsonArray("sports")) {
            JsonObject sport = copy(seed.getAsJsonObject("sports").getAsJsonObject(sportId.getAsString()));
            sport.addProperty("is_team_created", teams.containsKey(teamKey(user, tournamentId, sportId.getAsString())));
            list.add(sport);
        }
        return answer(true, "", list);
    }

    private JsonObject registerTeam(JsonObject user, JsonObject request) {
        String tournamentId = text(request, "tournament_id");
        String sportId = text(request, "sport_id");
        JsonObject tournament = tournament(tournamentId);
        if (tournament == null || !tournament.getAsJsonArray("sports").contains(new JsonPrimitive(sportId))) {
            return answer(false, "No such sport in this tournament", null);
        }
        if (!tournament.get("reg_code").getAsString().equals(text(request, "reg_code_used"))) {
            return answer(false, "Invalid registration number", null);
        }
        if (teams.putIfAbsent(teamKey(user, tournamentId, sportId), request) != null) {
            return answer(false, "You already have a team in this sport", null);
        }
        return answer(true, "Team registered", null);
    }

    private JsonObject scores(String tournamentId, String sportId) {
        JsonObject sport = seed.getAsJsonObject("sports").getAsJsonObject(sportId);
        if (tournament(tournamentId) == null || sport == null) {
            return answer(false, "No such sport in this tournament", null);
        }
        JsonElement rounds = seed.getAsJsonObject("rounds").get(tournamentId + "/" + sportId);
        JsonObject parameters = new JsonObject();
        parameters.add("score_card_type", sport.get("score_card_type"));
        parameters.add("rounds", rounds != null ? rounds : new JsonArray());
        return answer(true, "", parameters);
    }

    private JsonObject photos(String gameId) {
        JsonArray list = new JsonArray();
        JsonArray urls = seed.getAsJsonObject("photos").getAsJsonArray(gameId);
        for (JsonElement url : urls != null ? urls : new JsonArray()) {
            JsonObject photo = new JsonObject();
            photo.add("photo_url", url);
            list.add(photo);
        }
        return answer(true, "", list);
    }

    private JsonObject tournament(String id) {
        for (JsonElement tournament : seed.getAsJsonArray("tournaments")) {
            if (tournament.getAsJsonObject().get("id").getAsString().equals(id)) {
                return tournament.getAsJsonObject();
            }
        }
        return null;
    }

    private static String teamKey(JsonObject user, String tournamentId, String sportId) {
        return user.get("user_id").getAsString() + "/" + tournamentId + "/" + sportId;
    }

    /** A shallow copy without the given keys, so that answers never change the seed. */
    private static JsonObject copy(JsonObject source, String... hidden) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            if (!Arrays.asList(hidden).contains(entry.getKey())) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request == null ? null : request.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject answer(boolean success, String message, JsonElement parameters) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        answer.add("parameters", parameters);
        return answer;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
