/*
 * Stand-in for the Orchard CMS web service the app takes its content from (content by alias and by
 * id, login, signals, the privacy, push and upload APIs, media files) and for the Google directions
 * endpoint. A small server on com.sun.net.httpserver; every answer is computed from the request and
 * the files of its data folder (stubs/orchard/data).
 */
package orchard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OrchardServer implements HttpHandler {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA_DIR = "stubs/orchard/data";

    private static final String HEADER_KEY = "turismo-header-key";
    private static final String SESSION_COOKIE = ".ASPXAUTH";
    private static final String POLICIES_COOKIE = "PoliciesAnswers";
    private static final String ALIASES_FILE = "aliases.json";
    /**
     * Items referenced deeper than this are left out, unless they reference nothing themselves or
     * are taxonomy terms (a product always comes with its categories).
     */
    private static final int MAX_DEPTH = 2;
    private static final double EARTH_RADIUS_M = 6371000d;

    private final File mDataDir;
    private final Map<Long, JsonObject> mItems = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, Boolean> mHasReferences = new HashMap<Long, Boolean>();
    private JsonObject mAliases = new JsonObject();
    private HttpServer mServer;
    private ExecutorService mExecutor;
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom mRandom = new SecureRandom();

    private final List<String> mRequestUris = new ArrayList<String>();
    private final Set<String> mSessions = new HashSet<String>();
    private final List<String> mPushTokens = new ArrayList<String>();
    private final Map<Long, Boolean> mPrivacyAnswers = new LinkedHashMap<Long, Boolean>();
    private final List<Map<String, String>> mSignals = new ArrayList<Map<String, String>>();
    private final List<JsonObject> mUploads = new ArrayList<JsonObject>();

    private OrchardServer(File dataDir) {
        mDataDir = dataDir;
    }

    public static OrchardServer start(int port, File dataDir) throws IOException {
        OrchardServer server = new OrchardServer(dataDir);
        server.loadData();
        server.mServer = HttpServer.create(new InetSocketAddress(port), 0);
        server.mServer.createContext("/", server);
        server.mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "orchard-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.mServer.setExecutor(server.mExecutor);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        OrchardServer server = start(port, dataDir);
        System.out.println("Orchard stand-in on http://localhost:" + server.getPort() + "/ with data from " + dataDir.getAbsolutePath());
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public List<String> getRequestUris() {
        synchronized (mRequestUris) {
            return new ArrayList<String>(mRequestUris);
        }
    }

    public List<String> getPushTokens() {
        synchronized (mPushTokens) {
            return new ArrayList<String>(mPushTokens);
        }
    }

    public Map<Long, Boolean> getPrivacyAnswers() {
        synchronized (mPrivacyAnswers) {
            return new LinkedHashMap<Long, Boolean>(mPrivacyAnswers);
        }
    }

    public List<Map<String, String>> getSignals() {
        synchronized (mSignals) {
            return new ArrayList<Map<String, String>>(mSignals);
        }
    }

    /** The JSON bodies streamed to Api/Upload, the file's Base64 in place of the app's placeholder. */
    public List<JsonObject> getUploads() {
        synchronized (mUploads) {
            return new ArrayList<JsonObject>(mUploads);
        }
    }

    // region data

    private void loadData() throws IOException {
        File[] files = mDataDir.listFiles();
        if (files == null)
            throw new IOException("No data folder " + mDataDir.getAbsolutePath());
        List<File> sorted = new ArrayList<File>();
        Collections.addAll(sorted, files);
        Collections.sort(sorted);
        for (File file : sorted) {
            if (!file.isFile() || !file.getName().endsWith(".json"))
                continue;
            JsonElement content = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (file.getName().equals(ALIASES_FILE)) {
                mAliases = content.getAsJsonObject();
                continue;
            }
            for (JsonElement element : content.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                mItems.put(item.get("Id").getAsLong(), item);
            }
        }
    }

    private static String contentType(JsonObject item) {
        JsonElement type = item.get("ContentType");
        return type != null ? type.getAsString() : null;
    }

    /** Value at a dotted path, keys matched ignoring case. */
    private static JsonElement path(JsonElement element, String path) {
        for (String key : path.split("\\.")) {
            if (element == null || !element.isJsonObject())
                return null;
            JsonElement found = null;
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key)) {
                    found = entry.getValue();
                    break;
                }
            }
            element = found;
        }
        return element;
    }

    private static String pathString(JsonElement element, String path) {
        JsonElement value = path(element, path);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private JsonObject findByAlias(String alias) {
        for (JsonObject item : mItems.values()) {
            if (alias.equals(pathString(item, "AutoroutePart.DisplayAlias")))
                return item;
        }
        return null;
    }

    private static boolean isReferenceArray(JsonElement element) {
        if (!element.isJsonArray() || element.getAsJsonArray().size() == 0)
            return false;
        for (JsonElement value : element.getAsJsonArray()) {
            if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber())
                return false;
        }
        return true;
    }

    private boolean isTerm(Long id) {
        JsonObject item = mItems.get(id);
        return item != null && item.has("TaxonomyId");
    }

    private boolean hasReferences(Long id) {
        synchronized (mHasReferences) {
            Boolean has = mHasReferences.get(id);
            if (has == null) {
                has = containsReferences(mItems.get(id));
                mHasReferences.put(id, has);
            }
            return has;
        }
    }

    private static boolean containsReferences(JsonElement element) {
        if (element == null)
            return false;
        if (isReferenceArray(element))
            return true;
        if (element.isJsonArray()) {
            for (JsonElement value : element.getAsJsonArray()) {
                if (containsReferences(value))
                    return true;
            }
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (containsReferences(entry.getValue()))
                    return true;
            }
        }
        return false;
    }

    /**
     * The item as the service sends it: the arrays of ids in the data become the referenced items
     * (a list is left out when it would loop back or go too deep, see MAX_DEPTH), and "~/" at the start of a
     * text becomes the base URL the request came to.
     */
    private JsonObject expandItem(JsonObject item, int depth, Set<Long> stack, String baseUrl) {
        Long id = item.get("Id").getAsLong();
        stack.add(id);
        JsonObject expanded = expandObject(item, depth, stack, baseUrl);
        stack.remove(id);
        return expanded;
    }

    private JsonObject expandObject(JsonObject object, int depth, Set<Long> stack, String baseUrl) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (isReferenceArray(value)) {
                JsonArray references = expandReferences(value.getAsJsonArray(), depth, stack, baseUrl);
                if (references != null)
                    result.add(entry.getKey(), references);
            } else {
                result.add(entry.getKey(), expandValue(value, depth, stack, baseUrl));
            }
        }
        return result;
    }

    private JsonArray expandReferences(JsonArray ids, int depth, Set<Long> stack, String baseUrl) {
        for (JsonElement id : ids) {
            if (stack.contains(id.getAsLong()))
                return null;
            if (depth + 1 > MAX_DEPTH && hasReferences(id.getAsLong()) && !isTerm(id.getAsLong()))
                return null;
        }
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject referenced = mItems.get(id.getAsLong());
            if (referenced != null)
                result.add(expandItem(referenced, depth + 1, stack, baseUrl));
        }
        return result;
    }

    private JsonElement expandValue(JsonElement value, int depth, Set<Long> stack, String baseUrl) {
        if (value.isJsonObject())
            return expandObject(value.getAsJsonObject(), depth, stack, baseUrl);
        if (value.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement element : value.getAsJsonArray())
                result.add(expandValue(element, depth, stack, baseUrl));
            return result;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("~/"))
            return new JsonPrimitive(baseUrl + value.getAsString().substring(2));
        return value;
    }

    // endregion

    // region http

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            synchronized (mRequestUris) {
                mRequestUris.add(exchange.getRequestURI().toString());
            }
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/"))
                path = path.substring(1);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());

            if (path.equalsIgnoreCase("WebServices/Alias"))
                handleAlias(exchange, query);
            else if (path.equalsIgnoreCase("WebServices/Id"))
                handleIdentifier(exchange, query);
            else if (path.equalsIgnoreCase("WebServices/Login"))
                handleLogin(exchange, query);
            else if (path.equalsIgnoreCase("WebServices/Signal"))
                handleSignal(exchange);
            else if (path.regionMatches(true, 0, "Api/", 0, 4))
                handleApi(exchange, path.substring(4));
            else if (path.equals("maps/api/directions/json"))
                handleDirections(exchange, query);
            else
                handleFile(exchange, path);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, failure(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty())
            return values;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int equal = pair.indexOf('=');
            String key = decode(equal < 0 ? pair : pair.substring(0, equal));
            String value = equal < 0 ? "" : decode(pair.substring(equal + 1));
            if (!values.containsKey(key))
                values.put(key, value);
        }
        return values;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new HashMap<String, String>();
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null)
            return cookies;
        for (String header : headers) {
            for (String cookie : header.split(";")) {
                int equal = cookie.indexOf('=');
                if (equal > 0)
                    cookies.put(cookie.substring(0, equal).trim(), cookie.substring(equal + 1).trim());
            }
        }
        return cookies;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null)
            host = "localhost:" + exchange.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", mGson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JsonObject failure(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Success", false);
        result.addProperty("Message", message);
        result.addProperty("Error", message);
        return result;
    }

    private static JsonObject success(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Success", true);
        result.addProperty("Message", message);
        return result;
    }

    // endregion

    // region content

    private void handleAlias(HttpExchange exchange, Map<String, String> query) throws IOException {
        String alias = query.get("displayAlias");
        if (alias == null || alias.isEmpty()) {
            sendJson(exchange, 404, failure("Alias mancante"));
            return;
        }
        boolean subTerms = "SubTerms".equalsIgnoreCase(query.get("resultTarget"));
        String baseUrl = baseUrl(exchange);
        List<JsonObject> list = null;
        JsonObject single = null;

        JsonElement definition = mAliases.get(alias);
        JsonObject item = findByAlias(alias);
        if (definition != null) {
            List<JsonObject> pending = pendingPolicies(definition.getAsJsonObject(), exchange);
            if (!pending.isEmpty()) {
                JsonObject result = new JsonObject();
                result.add("PendingPolicies", expandAll(pending, baseUrl, null));
                sendJson(exchange, 200, result);
                return;
            }
            list = projection(definition.getAsJsonObject(), query);
        } else if (item != null && "TermPart".equals(contentType(item))) {
            list = subTerms ? childTerms(item) : filedUnder(item.get("Id").getAsLong());
        } else if (item != null && subTerms && "Taxonomy".equals(contentType(item))) {
            list = new ArrayList<JsonObject>();
            JsonElement terms = path(item, "TaxonomyPart.Terms");
            if (terms != null) {
                for (JsonElement id : terms.getAsJsonArray()) {
                    if (mItems.containsKey(id.getAsLong()))
                        list.add(mItems.get(id.getAsLong()));
                }
            }
        } else if (item != null) {
            single = item;
        } else {
            sendJson(exchange, 404, failure("Alias sconosciuto: " + alias));
            return;
        }

        JsonObject result = new JsonObject();
        if (single != null) {
            result.add("ContentItem", expand(single, baseUrl, query.get("mfilter")));
        } else {
            result.add("ContentItems", expandAll(page(list, query), baseUrl, query.get("mfilter")));
        }
        sendJson(exchange, 200, result);
    }

    private void handleIdentifier(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject item = null;
        try {
            item = mItems.get(Long.valueOf(query.get("contentid")));
        } catch (NumberFormatException e) {
            // an id that is not a number finds nothing
        }
        if (item == null) {
            sendJson(exchange, 404, failure("Contenuto sconosciuto: " + query.get("contentid")));
            return;
        }
        JsonObject result = new JsonObject();
        result.add("ContentItem", expand(item, baseUrl(exchange), query.get("mfilter")));
        sendJson(exchange, 200, result);
    }

    private JsonObject expand(JsonObject item, String baseUrl, String filter) {
        if (filter != null && !filter.isEmpty()) {
            Set<String> kept = new HashSet<String>();
            for (String key : filter.split(","))
                kept.add(key.trim().toLowerCase(Locale.ROOT));
            JsonObject filtered = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
                String key = entry.getKey();
                if (key.equals("Id") || key.equals("ContentType") || kept.contains(key.toLowerCase(Locale.ROOT)))
                    filtered.add(key, entry.getValue());
            }
            item = filtered;
        }
        return expandItem(item, 0, new HashSet<Long>(), baseUrl);
    }

    private JsonArray expandAll(List<JsonObject> items, String baseUrl, String filter) {
        JsonArray result = new JsonArray();
        for (JsonObject item : items)
            result.add(expand(item, baseUrl, filter));
        return result;
    }

    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> query) {
        int page = parseInt(query.get("page"), 1);
        int pageSize = parseInt(query.get("pageSize"), 0);
        if (pageSize <= 0)
            return list;
        int from = Math.max(0, (page - 1) * pageSize);
        if (from >= list.size())
            return new ArrayList<JsonObject>();
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Double parseDouble(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A projection of aliases.json: "ids" (those items in that order) or "type" (every item of that
     * content type), then "where" (path → value or list of values), "onDate" (events occurring on
     * datainizio), "near" (within dist km of lat,lng, nearest first), "sort" and "desc".
     */
    private List<JsonObject> projection(JsonObject definition, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (definition.has("ids")) {
            for (JsonElement id : definition.getAsJsonArray("ids")) {
                if (mItems.containsKey(id.getAsLong()))
                    list.add(mItems.get(id.getAsLong()));
            }
        } else if (definition.has("type")) {
            String type = definition.get("type").getAsString();
            for (JsonObject item : mItems.values()) {
                if (type.equals(contentType(item)))
                    list.add(item);
            }
        }

        if (definition.has("where")) {
            List<JsonObject> kept = new ArrayList<JsonObject>();
            for (JsonObject item : list) {
                boolean matches = true;
                for (Map.Entry<String, JsonElement> condition : definition.getAsJsonObject("where").entrySet()) {
                    String value = pathString(item, condition.getKey());
                    JsonElement wanted = condition.getValue();
                    boolean found = false;
                    if (wanted.isJsonArray()) {
                        for (JsonElement one : wanted.getAsJsonArray())
                            found |= one.getAsString().equals(value);
                    } else {
                        found = wanted.getAsString().equals(value);
                    }
                    matches &= found;
                }
                if (matches)
                    kept.add(item);
            }
            list = kept;
        }

        if (definition.has("onDate") && definition.get("onDate").getAsBoolean() && query.get("datainizio") != null) {
            Calendar day = parseDay(query.get("datainizio"));
            if (day != null) {
                List<JsonObject> kept = new ArrayList<JsonObject>();
                for (JsonObject item : list) {
                    if (occursOn(item, day))
                        kept.add(item);
                }
                list = kept;
            }
        }

        if (definition.has("sort")) {
            final String sortPath = definition.get("sort").getAsString();
            final boolean descending = definition.has("desc") && definition.get("desc").getAsBoolean();
            list = new ArrayList<JsonObject>(list);
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject lhs, JsonObject rhs) {
                    String l = pathString(lhs, sortPath);
                    String r = pathString(rhs, sortPath);
                    int order = String.valueOf(l).compareTo(String.valueOf(r));
                    return descending ? -order : order;
                }
            });
        }

        Double latitude = parseDouble(query.get("lat"));
        Double longitude = parseDouble(query.get("lng"));
        if (definition.has("near") && definition.get("near").getAsBoolean() && latitude != null && longitude != null) {
            Double radiusKm = parseDouble(query.get("dist"));
            final Map<JsonObject, Double> distances = new HashMap<JsonObject, Double>();
            List<JsonObject> kept = new ArrayList<JsonObject>();
            for (JsonObject item : list) {
                Double distance = distanceTo(item, latitude, longitude);
                if (distance != null && (radiusKm == null || distance <= radiusKm * 1000d)) {
                    distances.put(item, distance);
                    kept.add(item);
                }
            }
            Collections.sort(kept, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject lhs, JsonObject rhs) {
                    return distances.get(lhs).compareTo(distances.get(rhs));
                }
            });
            list = kept;
        }
        return list;
    }

    private List<JsonObject> filedUnder(long termId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject item : mItems.values()) {
            String type = contentType(item);
            if (type == null || type.equals("Taxonomy") || type.equals("TermPart"))
                continue;
            if (refersToTerm(item, termId))
                list.add(item);
        }
        return list;
    }

    private static boolean refersToTerm(JsonElement element, long termId) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equalsIgnoreCase("Terms") && isReferenceArray(entry.getValue())) {
                    for (JsonElement id : entry.getValue().getAsJsonArray()) {
                        if (id.getAsLong() == termId)
                            return true;
                    }
                } else if (refersToTerm(entry.getValue(), termId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<JsonObject> childTerms(JsonObject term) {
        String parentPath = pathString(term, "FullPath");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject item : mItems.values()) {
            String fullPath = pathString(item, "FullPath");
            if ("TermPart".equals(contentType(item)) && fullPath != null && parentPath != null
                    && fullPath.startsWith(parentPath + "/") && fullPath.indexOf('/', parentPath.length() + 1) < 0)
                list.add(item);
        }
        return list;
    }

    private List<JsonObject> pendingPolicies(JsonObject definition, HttpExchange exchange) {
        List<JsonObject> pending = new ArrayList<JsonObject>();
        if (!definition.has("policies"))
            return pending;
        Map<Long, Boolean> answered = decodeAnswers(cookies(exchange).get(POLICIES_COOKIE));
        for (JsonElement id : definition.getAsJsonArray("policies")) {
            if (!answered.containsKey(id.getAsLong()) && mItems.containsKey(id.getAsLong()))
                pending.add(mItems.get(id.getAsLong()));
        }
        return pending;
    }

    // endregion

    // region places and dates

    private static Double distanceTo(JsonObject item, double latitude, double longitude) {
        List<JsonElement> places = new ArrayList<JsonElement>();
        places.add(path(item, "Geolocation.Geocoordinates"));
        places.add(path(item, "MapPart"));
        JsonElement venues = path(item, "EventVenues");
        if (venues != null && venues.isJsonArray()) {
            for (JsonElement venue : venues.getAsJsonArray())
                places.add(path(venue, "Geolocation.Geocoordinates"));
        }
        Double nearest = null;
        for (JsonElement place : places) {
            Double placeLatitude = parseDouble(pathString(place, "Latitude"));
            Double placeLongitude = parseDouble(pathString(place, "Longitude"));
            if (placeLatitude == null || placeLongitude == null || (placeLatitude == 0 && placeLongitude == 0))
                continue;
            double distance = haversine(latitude, longitude, placeLatitude, placeLongitude);
            if (nearest == null || distance < nearest)
                nearest = distance;
        }
        return nearest;
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /** datainizio as the app sends it: dd/MM/yyyy. */
    private static Calendar parseDay(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
            format.setLenient(false);
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(text));
            return day;
        } catch (Exception e) {
            return null;
        }
    }

    private static String dayKey(Calendar day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Occurs on the day by one of its occurrences, or by the weekdays (0 = Sunday) of a recurrence. */
    private static boolean occursOn(JsonObject item, Calendar day) {
        JsonElement schedule = path(item, "Schedule");
        if (schedule == null)
            schedule = path(item, "OpeningTimes");
        if (schedule == null)
            return false;
        String key = dayKey(day);
        JsonElement occurrences = path(schedule, "OccurrencesStartEnd");
        if (occurrences != null && occurrences.isJsonArray()) {
            for (JsonElement occurrence : occurrences.getAsJsonArray()) {
                String start = pathString(occurrence, "StartDateTime");
                String end = pathString(occurrence, "EndDateTime");
                if (start == null)
                    continue;
                if (end == null)
                    end = start;
                if (start.substring(0, 10).compareTo(key) <= 0 && end.substring(0, 10).compareTo(key) >= 0)
                    return true;
            }
        }
        JsonElement recurrences = path(schedule, "Recurrences");
        if (recurrences != null && recurrences.isJsonArray()) {
            String weekday = String.valueOf(day.get(Calendar.DAY_OF_WEEK) - 1);
            for (JsonElement recurrence : recurrences.getAsJsonArray()) {
                String days = pathString(recurrence, "RecurOnDayNr");
                if (days == null)
                    continue;
                for (String one : days.split(",")) {
                    if (one.trim().equals(weekday))
                        return true;
                }
            }
        }
        return false;
    }

    // endregion

    // region login, signals and APIs

    private void handleLogin(HttpExchange exchange, Map<String, String> query) throws IOException {
        String token = query.get("token");
        String provider = query.get("provider");
        JsonObject result = new JsonObject();
        if (token == null || token.trim().isEmpty()) {
            result.addProperty("success", false);
            result.addProperty("message", "Token di accesso mancante");
            sendJson(exchange, 200, result);
            return;
        }
        byte[] random = new byte[24];
        mRandom.nextBytes(random);
        StringBuilder session = new StringBuilder();
        for (byte b : random)
            session.append(String.format("%02X", b));
        synchronized (mSessions) {
            mSessions.add(session.toString());
        }
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; path=/; HttpOnly");

        JsonObject service = new JsonObject();
        service.addProperty("Provider", provider);
        if (query.get("email") != null)
            service.addProperty("Email", query.get("email"));
        JsonArray registeredServices = new JsonArray();
        registeredServices.add(service);
        result.addProperty("success", true);
        result.add("registeredServices", registeredServices);
        sendJson(exchange, 200, result);
    }

    /** Null when the request carries no session cookie or a matching X-XSRF-TOKEN, else the error. */
    private static String securityError(HttpExchange exchange) {
        String session = cookies(exchange).get(SESSION_COOKIE);
        if (session == null)
            return null;
        String header = exchange.getRequestHeaders().getFirst("X-XSRF-TOKEN");
        if (!hmac(session).equals(header))
            return "X-XSRF-TOKEN non valido";
        return null;
    }

    private static String hmac(String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(HEADER_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            return Base64.getEncoder().encodeToString(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handleSignal(HttpExchange exchange) throws IOException {
        String error = securityError(exchange);
        if (error != null) {
            sendJson(exchange, 403, failure(error));
            return;
        }
        Map<String, String> parameters = parseForm(readBody(exchange));
        String name = parameters.get("SignalName");
        if (name == null || name.isEmpty()) {
            sendJson(exchange, 200, failure("SignalName mancante"));
            return;
        }
        synchronized (mSignals) {
            mSignals.add(parameters);
        }
        JsonObject result = success("Segnale " + name + " ricevuto");
        result.add("Data", mGson.toJsonTree(parameters));
        sendJson(exchange, 200, result);
    }

    private void handleApi(HttpExchange exchange, String api) throws IOException {
        String error = securityError(exchange);
        if (error != null) {
            sendJson(exchange, 403, failure(error));
            return;
        }
        String body = readBody(exchange);
        JsonObject parameters = null;
        try {
            JsonElement parsed = new JsonParser().parse(body);
            if (parsed.isJsonObject())
                parameters = parsed.getAsJsonObject();
        } catch (Exception e) {
            // no JSON body
        }
        String method = exchange.getRequestMethod();
        if (api.equalsIgnoreCase("Privacy"))
            handlePrivacy(exchange, method, parameters);
        else if (api.equalsIgnoreCase("Push"))
            handlePush(exchange, method, parameters);
        else if (api.equalsIgnoreCase("Upload"))
            handleUpload(exchange, method, parameters);
        else
            sendJson(exchange, 404, failure("API sconosciuta: " + api));
    }

    private void handlePrivacy(HttpExchange exchange, String method, JsonObject parameters) throws IOException {
        JsonElement policies = path(parameters, "PoliciesForUser.Policies");
        if (!"POST".equalsIgnoreCase(method) || policies == null || !policies.isJsonArray()) {
            sendJson(exchange, 200, failure("Nessuna risposta alle policy"));
            return;
        }
        Map<Long, Boolean> answers = decodeAnswers(cookies(exchange).get(POLICIES_COOKIE));
        for (JsonElement policy : policies.getAsJsonArray()) {
            Long id = Long.valueOf(pathString(policy, "PolicyTextId"));
            boolean accepted = path(policy, "Accepted").getAsBoolean();
            answers.put(id, accepted);
            synchronized (mPrivacyAnswers) {
                mPrivacyAnswers.put(id, accepted);
            }
        }
        exchange.getResponseHeaders().add("Set-Cookie", POLICIES_COOKIE + "=" + encodeAnswers(answers) + "; path=/");
        JsonObject result = success("Risposte salvate");
        result.add("Data", mGson.toJsonTree(answers));
        sendJson(exchange, 200, result);
    }

    private static String encodeAnswers(Map<Long, Boolean> answers) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(new Gson().toJson(answers).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<Long, Boolean> decodeAnswers(String cookie) {
        Map<Long, Boolean> answers = new LinkedHashMap<Long, Boolean>();
        if (cookie == null || cookie.isEmpty())
            return answers;
        try {
            JsonObject decoded = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(cookie), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : decoded.entrySet())
                answers.put(Long.valueOf(entry.getKey()), entry.getValue().getAsBoolean());
        } catch (Exception e) {
            // an unreadable cookie answers nothing
        }
        return answers;
    }

    private void handlePush(HttpExchange exchange, String method, JsonObject parameters) throws IOException {
        String token = pathString(parameters, "Token");
        if (token == null || token.isEmpty()) {
            sendJson(exchange, 200, failure("Token mancante"));
            return;
        }
        if ("PUT".equalsIgnoreCase(method)) {
            synchronized (mPushTokens) {
                if (!mPushTokens.contains(token))
                    mPushTokens.add(token);
            }
            sendJson(exchange, 200, success("Token registrato"));
        } else if ("DELETE".equalsIgnoreCase(method)) {
            boolean removed;
            synchronized (mPushTokens) {
                removed = mPushTokens.remove(token);
            }
            sendJson(exchange, 200, removed ? success("Token rimosso") : failure("Token non registrato"));
        } else {
            sendJson(exchange, 405, failure("Metodo non ammesso: " + method));
        }
    }

    /** A chunked JSON POST, answered with status 200. */
    private void handleUpload(HttpExchange exchange, String method, JsonObject parameters) throws IOException {
        if (!"POST".equalsIgnoreCase(method) || parameters == null) {
            sendJson(exchange, 400, failure("Nessun contenuto JSON da caricare"));
            return;
        }
        synchronized (mUploads) {
            mUploads.add(parameters);
        }
        sendJson(exchange, 200, success("Contenuto caricato"));
    }

    // endregion

    // region directions and files

    private static double[] parsePoint(String text) {
        if (text == null)
            return null;
        String[] parts = text.split(",");
        if (parts.length != 2)
            return null;
        Double latitude = parseDouble(parts[0]);
        Double longitude = parseDouble(parts[1]);
        if (latitude == null || longitude == null)
            return null;
        return new double[]{latitude, longitude};
    }

    private static JsonObject location(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    private static JsonObject value(long value) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        return object;
    }

    /** Google's encoded polyline of the points. */
    private static String encodePolyline(double[]... points) {
        StringBuilder encoded = new StringBuilder();
        long lastLatitude = 0;
        long lastLongitude = 0;
        for (double[] point : points) {
            long latitude = Math.round(point[0] * 1e5);
            long longitude = Math.round(point[1] * 1e5);
            encodeValue(latitude - lastLatitude, encoded);
            encodeValue(longitude - lastLongitude, encoded);
            lastLatitude = latitude;
            lastLongitude = longitude;
        }
        return encoded.toString();
    }

    private static void encodeValue(long value, StringBuilder encoded) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        encoded.append((char) (value + 63));
    }

    private void handleDirections(HttpExchange exchange, Map<String, String> query) throws IOException {
        double[] origin = parsePoint(query.get("origin"));
        double[] destination = parsePoint(query.get("destination"));
        JsonObject result = new JsonObject();
        if (origin == null || destination == null) {
            result.addProperty("status", "INVALID_REQUEST");
            result.addProperty("error_message", "origin e destination sono richiesti come lat,lng");
            result.add("routes", new JsonArray());
            sendJson(exchange, 200, result);
            return;
        }
        // Google's Directions API routes along roads and answers REQUEST_DENIED without a valid
        // API key; this stub checks no key and always returns one straight-line route with a
        // single step, whose length is the haversine distance and whose time is that distance at
        // 40 km/h (10000 m gives 900 s).
        long metres = Math.round(haversine(origin[0], origin[1], destination[0], destination[1]));
        // 40 km/h
        long seconds = Math.round(metres / (40000d / 3600d));
        String polyline = encodePolyline(origin, destination);
        String originText = String.format(Locale.ENGLISH, "%.6f,%.6f", origin[0], origin[1]);
        String destinationText = String.format(Locale.ENGLISH, "%.6f,%.6f", destination[0], destination[1]);

        JsonObject step = new JsonObject();
        step.add("distance", value(metres));
        step.add("duration", value(seconds));
        step.add("start_location", location(origin));
        step.add("end_location", location(destination));
        step.addProperty("html_instructions", "Procedi in linea retta verso <b>" + destinationText + "</b>");
        JsonArray steps = new JsonArray();
        steps.add(step);

        JsonObject leg = new JsonObject();
        leg.add("distance", value(metres));
        leg.add("duration", value(seconds));
        leg.addProperty("start_address", originText);
        leg.add("start_location", location(origin));
        leg.addProperty("end_address", destinationText);
        leg.add("end_location", location(destination));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject overview = new JsonObject();
        overview.addProperty("points", polyline);

        JsonObject route = new JsonObject();
        route.addProperty("copyrights", "Percorso in linea retta, servizio locale");
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.addProperty("summary", "Linea retta");
        JsonArray routes = new JsonArray();
        routes.add(route);

        result.addProperty("status", "OK");
        result.add("routes", routes);
        sendJson(exchange, 200, result);
    }

    private void handleFile(HttpExchange exchange, String path) throws IOException {
        File root = mDataDir.getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (path.isEmpty() || !file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile() || file.getName().endsWith(".json")) {
            sendJson(exchange, 404, failure("Risorsa sconosciuta: " + path));
            return;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = "application/octet-stream";
        if (name.endsWith(".png"))
            type = "image/png";
        else if (name.endsWith(".jpg") || name.endsWith(".jpeg"))
            type = "image/jpeg";
        else if (name.endsWith(".kml"))
            type = "application/vnd.google-earth.kml+xml";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    // endregion
}
