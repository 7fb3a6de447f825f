/*
 * STAND-IN: a small local replacement for the backup server (API, OAuth token endpoint, device bootstrap and the
 * core storage node), which cannot be had here. It keeps its state in memory and serves plain HTTP on 127.0.0.1,
 * on the port of the setting `stand-in.port` (0 = any free port). Start: see README (`StandInServer.main`).
 */
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Paths: POST /oauth/token (form: grant_type password | client_credentials | refresh_token); POST /devices/bootstrap
 * (bearer = bootstrap code); /users/self[/password|/salt]; /devices/own[/key|/commands]; /datasets/definitions[/ID];
 * /datasets/entries/for-definition/ID[/latest]; /datasets/entries/ID; /schedules/public; /analytics;
 * core: /core/reservations, /core/crates/ID, /core/manifests/ID. Every call but the first two needs a valid bearer.
 */
public final class StandInServer {
    static final class User {
        final UUID id = UUID.randomUUID();
        final String username;
        String salt;
        byte[] credential;
        final byte[] credentialSalt = random(16);
        final Instant created = Instant.now();
        Instant updated = created;

        User(String username, String salt) {
            this.username = username;
            this.salt = salt;
        }
    }

    static final class Device {
        final UUID id = UUID.randomUUID();
        final UUID node = UUID.randomUUID();
        final String name;
        final User owner;
        final String clientSecret = token();
        byte[] key;
        final List<Map<String, Object>> commands = new CopyOnWriteArrayList<>();
        final Instant created = Instant.now();

        Device(String name, User owner) {
            this.name = name;
            this.owner = owner;
        }
    }

    static final class Token {
        final User user;
        final Device device;
        final String scope;
        final Instant expiresAt;

        Token(User user, Device device, String scope, Instant expiresAt) {
            this.user = user;
            this.device = device;
            this.scope = scope;
            this.expiresAt = expiresAt;
        }
    }

    static final class Failed extends RuntimeException {
        final int status;

        Failed(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<UUID, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Device> bootstrapCodes = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();
    private final Map<UUID, Map<String, Object>> definitions = new ConcurrentHashMap<>();
    private final Map<UUID, Map<String, Object>> entries = new ConcurrentHashMap<>();
    private final Map<UUID, Map<String, Object>> reservations = new ConcurrentHashMap<>();
    private final Map<UUID, byte[]> crates = new ConcurrentHashMap<>();
    private final Map<UUID, Map<String, Object>> manifests = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> schedules = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> analytics = new CopyOnWriteArrayList<>();
    private final long tokenLifetimeSeconds;
    private final HttpServer http;
    private long lastSequenceId = 0;

    public StandInServer(int port, long tokenLifetimeSeconds) throws IOException {
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.http.createContext("/", this::handle);
        this.http.setExecutor(Executors.newCachedThreadPool());
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("id", UUID.randomUUID().toString());
        schedule.put("info", "daily");
        schedule.put("is_public", true);
        schedule.put("start", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        schedule.put("interval", 86400L);
        schedule.put("created", Instant.now().toString());
        schedule.put("updated", Instant.now().toString());
        schedules.add(schedule);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base address of the API; the core node is at this address plus "/core". */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds a user whose stored credential is derived (PBKDF2) from the given password. */
    public UUID addUser(String username, String password) {
        User user = new User(username, token());
        user.credential = derive(password, user.credentialSalt);
        users.put(username, user);
        return user.id;
    }

    /** Adds a device of the user and returns a one-time bootstrap code for it. */
    public String addDevice(String username, String name) {
        Device device = new Device(name, requireUser(username));
        devices.put(device.id, device);
        String code = token();
        bootstrapCodes.put(code, device);
        return code;
    }

    /** Queues a logout command for every device of the user. */
    public void addLogoutCommand(String username, String reason) {
        for (Device device : devices.values()) {
            if (device.owner.username.equals(username)) {
                Map<String, Object> parameters = new LinkedHashMap<>();
                parameters.put("command_type", "logout_user");
                parameters.put("reason", reason);
                Map<String, Object> command = new LinkedHashMap<>();
                synchronized (this) {
                    command.put("sequence_id", ++lastSequenceId);
                }
                command.put("source", "user");
                command.put("target", device.id.toString());
                command.put("parameters", parameters);
                command.put("created", Instant.now().toString());
                device.commands.add(command);
            }
        }
    }

    public List<Map<String, Object>> analyticsEntries() {
        return analytics;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object response;
        int status = 200;
        try {
            response = route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        } catch (Failed e) {
            status = e.status;
            response = Map.of("error", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            response = Map.of("error", String.valueOf(e.getMessage()));
        }
        byte[] body;
        if (response instanceof byte[]) {
            body = (byte[]) response;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (response == null) {
            body = new byte[0];
        } else {
            body = json.toJson(response).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        if (body.length == 0 || exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Object route(HttpExchange exchange, String method, String path) throws IOException {
        String[] parts = path.substring(1).split("/");
        if (path.equals("/oauth/token") && method.equals("POST")) {
            return issueToken(exchange);
        }
        if (path.equals("/devices/bootstrap") && method.equals("POST")) {
            return bootstrap(exchange);
        }
        Token token = authorize(exchange);
        User user = token.user;
        switch (parts[0]) {
            case "users":
                if (path.equals("/users/self") && method.equals("GET")) {
                    return userJson(user);
                }
                if (path.equals("/users/self/password") && method.equals("PUT")) {
                    Map<String, Object> request = readJson(exchange);
                    user.credential = derive((String) request.get("raw_password"), user.credentialSalt);
                    user.updated = Instant.now();
                    return null;
                }
                if (path.equals("/users/self/salt") && method.equals("PUT")) {
                    user.salt = (String) readJson(exchange).get("salt");
                    user.updated = Instant.now();
                    return null;
                }
                break;
            case "devices":
                Device device = token.device;
                if (path.equals("/devices/own") && method.equals("GET")) {
                    List<Object> own = new ArrayList<>();
                    for (Device d : devices.values()) {
                        if (d.owner == user) {
                            own.add(deviceJson(d));
                        }
                    }
                    return own;
                }
                if (device == null) {
                    throw new Failed(403, "no device for this token");
                }
                if (path.equals("/devices/own/key")) {
                    switch (method) {
                        case "PUT":
                            device.key = readBytes(exchange);
                            return null;
                        case "HEAD":
                        case "GET":
                            if (device.key == null) {
                                throw new Failed(404, "no device key");
                            }
                            return method.equals("GET") ? device.key : null;
                        default:
                            break;
                    }
                }
                if (path.equals("/devices/own/commands") && method.equals("GET")) {
                    String last = query(exchange).get("last_sequence_id");
                    long lastId = last == null ? 0 : Long.parseLong(last);
                    List<Object> result = new ArrayList<>();
                    for (Map<String, Object> command : device.commands) {
                        if ((Long) command.get("sequence_id") > lastId) {
                            result.add(command);
                        }
                    }
                    return result;
                }
                break;
            case "datasets":
                return datasets(exchange, method, parts, user);
            case "schedules":
                if (path.equals("/schedules/public") && method.equals("GET")) {
                    return schedules;
                }
                break;
            case "analytics":
                if (method.equals("POST")) {
                    Map<String, Object> entry = readJson(exchange);
                    entry.put("id", UUID.randomUUID().toString());
                    analytics.add(entry);
                    return Map.of("entry", entry.get("id"));
                }
                break;
            case "core":
                return core(exchange, method, parts);
            default:
                break;
        }
        throw new Failed(404, "not found: " + method + " " + path);
    }

    private Object datasets(HttpExchange exchange, String method, String[] parts, User user) throws IOException {
        if (parts.length >= 2 && parts[1].equals("definitions")) {
            if (parts.length == 2 && method.equals("GET")) {
                return owned(definitions, user);
            }
            if (parts.length == 2 && method.equals("POST")) {
                Map<String, Object> definition = readJson(exchange);
                UUID id = UUID.randomUUID();
                definition.put("id", id.toString());
                definition.put("owner", user.id.toString());
                definition.put("created", Instant.now().toString());
                definition.put("updated", Instant.now().toString());
                definitions.put(id, definition);
                return Map.of("definition", id.toString());
            }
            if (parts.length == 3) {
                UUID id = UUID.fromString(parts[2]);
                Map<String, Object> definition = ownedOne(definitions, id, user);
                switch (method) {
                    case "GET":
                        return definition;
                    case "PUT":
                        definition.putAll(readJson(exchange));
                        definition.put("id", id.toString());
                        definition.put("updated", Instant.now().toString());
                        return null;
                    case "DELETE":
                        definitions.remove(id);
                        entries.values().removeIf(entry -> id.toString().equals(entry.get("definition")));
                        return null;
                    default:
                        break;
                }
            }
        }
        if (parts.length >= 3 && parts[1].equals("entries")) {
            if (parts[2].equals("for-definition") && parts.length >= 4) {
                UUID definitionId = UUID.fromString(parts[3]);
                ownedOne(definitions, definitionId, user);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> entry : entries.values()) {
                    if (definitionId.toString().equals(entry.get("definition"))) {
                        found.add(entry);
                    }
                }
                found.sort(Comparator.comparing(entry -> Instant.parse((String) entry.get("created"))));
                if (parts.length == 4 && method.equals("GET")) {
                    return found;
                }
                if (parts.length == 4 && method.equals("POST")) {
                    Map<String, Object> entry = readJson(exchange);
                    UUID id = UUID.randomUUID();
                    entry.put("id", id.toString());
                    entry.put("definition", definitionId.toString());
                    entry.put("owner", user.id.toString());
                    entry.put("created", Instant.now().toString());
                    entries.put(id, entry);
                    return Map.of("entry", id.toString());
                }
                if (parts.length == 5 && parts[4].equals("latest") && method.equals("GET")) {
                    String until = query(exchange).get("until");
                    Map<String, Object> latest = null;
                    for (Map<String, Object> entry : found) {
                        if (until == null || !Instant.parse((String) entry.get("created")).isAfter(Instant.parse(until))) {
                            latest = entry;
                        }
                    }
                    if (latest == null) {
                        throw new Failed(404, "no entry");
                    }
                    return latest;
                }
            } else if (parts.length == 3) {
                UUID id = UUID.fromString(parts[2]);
                Map<String, Object> entry = ownedOne(entries, id, user);
                if (method.equals("GET")) {
                    return entry;
                }
                if (method.equals("DELETE")) {
                    entries.remove(id);
                    return null;
                }
            }
        }
        throw new Failed(404, "not found: " + method + " " + String.join("/", parts));
    }

    private Object core(HttpExchange exchange, String method, String[] parts) throws IOException {
        if (parts.length == 2 && parts[1].equals("reservations") && method.equals("PUT")) {
            Map<String, Object> reservation = readJson(exchange);
            UUID id = UUID.randomUUID();
            reservation.put("id", id.toString());
            reservation.put("expiration", 3600L);
            reservations.put(id, reservation);
            return reservation;
        }
        if (parts.length == 3 && parts[1].equals("crates")) {
            UUID crate = UUID.fromString(parts[2]);
            if (method.equals("PUT")) {
                String reservation = query(exchange).get("reservation");
                if (reservation == null || reservations.remove(UUID.fromString(reservation)) == null) {
                    throw new Failed(409, "no reservation for crate " + crate);
                }
                crates.put(crate, readBytes(exchange));
                return null;
            }
            if (method.equals("GET")) {
                byte[] content = crates.get(crate);
                if (content == null) {
                    throw new Failed(404, "no crate " + crate);
                }
                return content;
            }
            if (method.equals("DELETE")) {
                crates.remove(crate);
                manifests.remove(crate);
                return null;
            }
        }
        if (parts.length == 3 && parts[1].equals("manifests")) {
            UUID crate = UUID.fromString(parts[2]);
            if (method.equals("PUT")) {
                manifests.put(crate, readJson(exchange));
                return null;
            }
            if (method.equals("GET")) {
                Map<String, Object> manifest = manifests.get(crate);
                if (manifest == null) {
                    throw new Failed(404, "no manifest " + crate);
                }
                return manifest;
            }
        }
        throw new Failed(404, "not found: " + method + " " + String.join("/", parts));
    }

    private Object issueToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(readBytes(exchange), StandardCharsets.UTF_8));
        String grant = String.valueOf(form.get("grant_type"));
        String scope = form.get("scope");
        User user;
        Device device = null;
        switch (grant) {
            case "password": {
                user = users.get(String.valueOf(form.get("username")));
                String password = form.get("password");
                if (user == null || password == null
                        || !java.security.MessageDigest.isEqual(user.credential, derive(password, user.credentialSalt))) {
                    // A wrong username or password is answered with status 401 and error
                    // "invalid_grant" in this stub, while the OAuth 2.0 token endpoint answers
                    // invalid_grant with 400 Bad Request.
                    throw new Failed(401, "invalid_grant");
                }
                device = clientDevice(exchange, user);
                break;
            }
            case "client_credentials": {
                device = clientDevice(exchange, null);
                if (device == null) {
                    throw new Failed(401, "invalid_client");
                }
                user = device.owner;
                break;
            }
            case "refresh_token": {
                Token previous = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (previous == null || previous.expiresAt.isBefore(Instant.now())) {
                    throw new Failed(401, "invalid_grant");
                }
                user = previous.user;
                device = previous.device;
                scope = scope == null ? previous.scope : scope;
                break;
            }
            default:
                throw new Failed(400, "unsupported_grant_type");
        }
        String access = token();
        Instant expiresAt = Instant.now().plusSeconds(tokenLifetimeSeconds);
        accessTokens.put(access, new Token(user, device, scope, expiresAt));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", access);
        response.put("token_type", "Bearer");
        response.put("expires_in", tokenLifetimeSeconds);
        if (!grant.equals("client_credentials")) {
            String refresh = token();
            refreshTokens.put(refresh, new Token(user, device, scope, expiresAt.plusSeconds(tokenLifetimeSeconds * 24)));
            response.put("refresh_token", refresh);
        }
        if (scope != null) {
            response.put("scope", scope);
        }
        // The token response goes out without a Cache-Control: no-store header in this stub; OAuth
        // 2.0 requires that header on every response that carries tokens.
        return response;
    }

    /** The device named by Basic client authentication (client id = device id), if any; a wrong secret is refused. */
    private Device clientDevice(HttpExchange exchange, User user) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.ISO_8859_1);
        int colon = decoded.indexOf(':');
        Device device = null;
        for (Device known : devices.values()) {
            if (known.id.toString().equals(decoded.substring(0, Math.max(colon, 0)))) {
                device = known;
            }
        }
        if (device == null || !device.clientSecret.equals(decoded.substring(colon + 1))
                || (user != null && device.owner != user)) {
            // A client that fails Basic authentication gets a 401 without a WWW-Authenticate
            // header in this stub; OAuth 2.0 and HTTP require a 401 to carry that header.
            throw new Failed(401, "invalid_client");
        }
        return device;
    }

    private Object bootstrap(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Device device = header == null || !header.startsWith("Bearer ") ? null : bootstrapCodes.remove(header.substring(7));
        if (device == null) {
            throw new Failed(401, "invalid bootstrap code");
        }
        Map<String, Object> scopes = new LinkedHashMap<>();
        scopes.put("api", "urn:stand-in:api");
        scopes.put("core", "urn:stand-in:core");
        Map<String, Object> authentication = new LinkedHashMap<>();
        authentication.put("token_endpoint", address() + "/oauth/token");
        authentication.put("client_id", device.id.toString());
        authentication.put("client_secret", device.clientSecret);
        authentication.put("scopes", scopes);
        Map<String, Object> serverApi = new LinkedHashMap<>();
        serverApi.put("url", address());
        serverApi.put("user", device.owner.id.toString());
        serverApi.put("user_salt", device.owner.salt);
        serverApi.put("device", device.id.toString());
        Map<String, Object> serverCore = new LinkedHashMap<>();
        serverCore.put("address", address() + "/core");
        serverCore.put("node_id", device.node.toString());
        Map<String, Object> derivation = new LinkedHashMap<>();
        derivation.put("encryption", Map.of("secret_size", 64, "iterations", 150000, "salt_prefix", "stand-in"));
        derivation.put("authentication",
                Map.of("enabled", false, "secret_size", 64, "iterations", 150000, "salt_prefix", "stand-in"));
        Map<String, Object> keySizes = Map.of("key_size", 32, "iv_size", 12);
        Map<String, Object> encryption = new LinkedHashMap<>();
        encryption.put("file", keySizes);
        encryption.put("metadata", keySizes);
        encryption.put("device_secret", keySizes);
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("authentication", authentication);
        parameters.put("server_api", serverApi);
        parameters.put("server_core", serverCore);
        parameters.put("secrets", Map.of("derivation", derivation, "encryption", encryption));
        return parameters;
    }

    private Token authorize(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Token token = header == null || !header.startsWith("Bearer ") ? null : accessTokens.get(header.substring(7));
        if (token == null || token.expiresAt.isBefore(Instant.now())) {
            // A missing, unknown or expired bearer token gets a plain 401 with an "error" body in
            // this stub, with no WWW-Authenticate header; bearer-token resource servers must send
            // that header, for example with error="invalid_token".
            throw new Failed(401, "invalid or expired token");
        }
        return token;
    }

    private User requireUser(String username) {
        User user = users.get(username);
        if (user == null) {
            throw new IllegalArgumentException("no user " + username);
        }
        return user;
    }

    private static List<Map<String, Object>> owned(Map<UUID, Map<String, Object>> all, User user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : all.values()) {
            if (user.id.toString().equals(item.get("owner"))) {
                result.add(item);
            }
        }
        return result;
    }

    private static Map<String, Object> ownedOne(Map<UUID, Map<String, Object>> all, UUID id, User user) {
        Map<String, Object> item = all.get(id);
        if (item == null || !user.id.toString().equals(item.get("owner"))) {
            throw new Failed(404, "not found: " + id);
        }
        return item;
    }

    private static Map<String, Object> userJson(User user) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", user.id.toString());
        result.put("salt", user.salt);
        result.put("active", true);
        result.put("limits", null);
        result.put("permissions", List.of("view-self", "manage-self"));
        result.put("created", user.created.toString());
        result.put("updated", user.updated.toString());
        return result;
    }

    private static Map<String, Object> deviceJson(Device device) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", device.id.toString());
        result.put("name", device.name);
        result.put("node", device.node.toString());
        result.put("owner", device.owner.id.toString());
        result.put("active", true);
        result.put("limits", null);
        result.put("created", device.created.toString());
        result.put("updated", device.created.toString());
        return result;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readJson(HttpExchange exchange) throws IOException {
        Object value = json.fromJson(new String(readBytes(exchange), StandardCharsets.UTF_8));
        if (!(value instanceof Map)) {
            throw new Failed(400, "expected a JSON object");
        }
        return new LinkedHashMap<>((Map<String, Object>) value);
    }

    private static byte[] readBytes(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getRawQuery();
        return raw == null ? Map.of() : parseForm(raw);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static byte[] derive(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String token() {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(random(24));
    }

    /**
     * Settings (system properties): stand-in.port (default 0 = any free port), stand-in.token-lifetime (seconds,
     * default 3600), stand-in.user and stand-in.password (the user to create, default "user" / "password").
     * Prints the address and one bootstrap code for a new device of that user.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stand-in.port", "0"));
        long lifetime = Long.parseLong(System.getProperty("stand-in.token-lifetime", "3600"));
        String username = System.getProperty("stand-in.user", "user");
        StandInServer server = new StandInServer(port, lifetime).start();
        server.addUser(username, System.getProperty("stand-in.password", "password"));
        String code = server.addDevice(username, "device");
        System.out.println("stand-in server at " + server.address() + " (core at " + server.address() + "/core)");
        System.out.println("user: " + username + ", bootstrap code: " + code);
    }
}
