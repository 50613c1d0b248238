/*
 * Stands in for the public services that the app asks and that this machine cannot reach:
 * Nominatim (geocoding), OSRM (routing), Overpass (places), OpenWeatherMap's 5-day forecast and
 * REST Countries. One plain-JDK HTTP server (com.sun.net.httpserver) that answers each in the
 * service's own JSON shape, from two tiny data files: places.tsv and countries.tsv. Values are
 * computed from the request (distances by haversine, durations at a fixed speed, the forecast
 * from the position and the time); nothing is canned.
 *
 * Run:   java stubs/server/stubserver/StubServer.java [port]      (port 8099 by default)
 * Tests: HttpServer server = StubServer.start(0);   // 0: any free port
 *        StubServer.setSystemProperties(server.getAddress().getPort());
 *        ...
 *        server.stop(0);
 *
 * Data files: read at start from stubs/server/places.tsv and stubs/server/countries.tsv,
 * relative to the working directory, or from the paths in the system properties
 * "stubserver.places" and "stubserver.countries".
 *
 * The app's settings (Java system properties) that point it here, for port PORT:
 *   nominatim.url = http://127.0.0.1:PORT/                      -> GET /search?q=&limit=&viewbox=&bounded=&polygon_geojson=
 *                                                                  GET /reverse?lat=&lon=
 *   osrm.url      = http://127.0.0.1:PORT/route/v1/driving/     -> GET /route/v1/driving/{lon,lat;lon,lat...}?alternatives=
 *   overpass.url  = http://127.0.0.1:PORT/api/interpreter       -> GET /api/interpreter?data=<Overpass QL>
 *   weather.url   = http://127.0.0.1:PORT/data/2.5/forecast     -> GET /data/2.5/forecast?lat=&lon=[&cnt=]
 *   countries.url = http://127.0.0.1:PORT/v3.1/name/            -> GET /v3.1/name/{name}[?fullText=true]
 * Each is the public service's URL with its host replaced, so the clients build the same paths.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    public static final int DEFAULT_PORT = 8099;

    /** Driving speed of every route, in m/s (50 km/h). */
    private static final double SPEED = 50 / 3.6;
    /** Reverse geocoding finds nothing farther than this from the position, in meters. */
    private static final double REVERSE_RADIUS = 50_000;
    private static final String LICENCE =
            "Data © OpenStreetMap contributors, ODbL 1.0. https://osm.org/copyright";

    private static volatile boolean verbose;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        verbose = true;
        HttpServer server = start(port);
        int actual = server.getAddress().getPort();
        System.out.println("StubServer on http://127.0.0.1:" + actual + "/ ; run the app with:");
        System.out.println("  -Dnominatim.url=http://127.0.0.1:" + actual + "/"
                + " -Dosrm.url=http://127.0.0.1:" + actual + "/route/v1/driving/"
                + " -Doverpass.url=http://127.0.0.1:" + actual + "/api/interpreter"
                + " -Dweather.url=http://127.0.0.1:" + actual + "/data/2.5/forecast"
                + " -Dcountries.url=http://127.0.0.1:" + actual + "/v3.1/name/");
    }

    /**
     * Reads the data files and starts the server on 127.0.0.1:port (0: a free port, see
     * getAddress().getPort()). Stop it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        List<Place> places = readPlaces(dataFile("stubserver.places", "stubs/server/places.tsv"));
        List<Country> countries = readCountries(dataFile("stubserver.countries", "stubs/server/countries.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", handler(ex -> nominatimSearch(ex, places)));
        server.createContext("/reverse", handler(ex -> nominatimReverse(ex, places)));
        server.createContext("/route/v1/driving/", handler(ex -> osrmRoute(ex, places)));
        server.createContext("/api/interpreter", handler(ex -> overpass(ex, places)));
        server.createContext("/data/2.5/forecast", handler(ex -> forecast(ex, places)));
        server.createContext("/v3.1/name/", handler(ex -> countryByName(ex, countries)));
        server.createContext("/", handler(ex -> new Reply(404, map("status", 404, "message", "Not Found"))));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** Points the app's five service settings at a server on 127.0.0.1:port. */
    public static void setSystemProperties(int port) {
        String base = "http://127.0.0.1:" + port + "/";
        System.setProperty("nominatim.url", base);
        System.setProperty("osrm.url", base + "route/v1/driving/");
        System.setProperty("overpass.url", base + "api/interpreter");
        System.setProperty("weather.url", base + "data/2.5/forecast");
        System.setProperty("countries.url", base + "v3.1/name/");
    }

    // ---------------------------------------------------------------- Nominatim

    private static Reply nominatimSearch(HttpExchange ex, List<Place> places) {
        Map<String, String> q = query(ex);
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        // The limit is used as given, or 10 when it is missing or not a number. Nominatim itself
        // caps limit at 40.
        int limit = intParam(q, "limit", 10);
        double[] box = parseViewbox(q.get("viewbox"));
        boolean bounded = "1".equals(q.get("bounded"));
        List<Object> results = new ArrayList<>();
        if (!text.isEmpty()) {
            // A place matches when every token is a substring of its name and display text in
            // places.tsv. Nominatim uses its own search index and ranking instead.
            String[] tokens = text.split("[,\\s]+");
            List<Place> found = new ArrayList<>();
            for (Place p : places) {
                String haystack = (p.display + " " + p.name).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String token : tokens) {
                    if (!token.isEmpty() && !haystack.contains(token)) {
                        all = false;
                        break;
                    }
                }
                if (all && (!bounded || box == null || inBox(p, box))) found.add(p);
            }
            // The place named exactly as asked first, then those inside the view box.
            found.sort(Comparator
                    .comparing((Place p) -> p.name.toLowerCase(Locale.ROOT).equals(text) ? 0 : 1)
                    .thenComparing(p -> box != null && inBox(p, box) ? 0 : 1));
            for (Place p : found.subList(0, Math.min(limit, found.size()))) {
                // Address details are included unless addressdetails=0 is sent. Nominatim leaves
                // them out unless addressdetails=1 is sent.
                results.add(nominatimPlace(p, !"0".equals(q.getOrDefault("addressdetails", "1")),
                        "1".equals(q.get("polygon_geojson"))));
            }
        }
        return new Reply(200, results);
    }

    private static Reply nominatimReverse(HttpExchange ex, List<Place> places) {
        Map<String, String> q = query(ex);
        Double lat = doubleParam(q, "lat");
        Double lon = doubleParam(q, "lon");
        if (lat == null || lon == null) {
            return new Reply(400, map("error", map("code", 400, "message", "Parameter 'lat' and 'lon' must be numbers.")));
        }
        // Parameters other than lat and lon, zoom among them, are ignored, so the answer is always
        // the nearest place of any kind within REVERSE_RADIUS. Nominatim picks the level of detail
        // from zoom.
        Place nearest = nearest(places, lat, lon, null);
        if (nearest == null || haversine(lat, lon, nearest.lat, nearest.lon) > REVERSE_RADIUS) {
            return new Reply(200, map("error", "Unable to geocode"));
        }
        return new Reply(200, nominatimPlace(nearest, true, false));
    }

    private static Map<String, Object> nominatimPlace(Place p, boolean addressDetails, boolean geojson) {
        boolean city = p.isCity();
        double half = city ? 0.1 : 0.002;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("place_id", p.id);
        o.put("licence", LICENCE);
        o.put("osm_type", city ? "relation" : "node");
        o.put("osm_id", p.id);
        o.put("lat", Double.toString(p.lat));
        o.put("lon", Double.toString(p.lon));
        o.put("class", p.key);
        o.put("type", p.value);
        o.put("place_rank", city ? 16 : 30);
        o.put("importance", city ? 0.8 : 0.5);
        o.put("addresstype", city ? "city" : p.value);
        o.put("name", p.name);
        o.put("display_name", p.display);
        if (addressDetails) {
            Map<String, Object> a = new LinkedHashMap<>();
            if (!city) a.put(p.key, p.name);
            if (p.road != null) a.put("road", p.road);
            a.put("city", p.city);
            a.put("country", p.country);
            a.put("country_code", p.countryCode);
            o.put("address", a);
        }
        double south = round7(p.lat - half), north = round7(p.lat + half);
        double west = round7(p.lon - half), east = round7(p.lon + half);
        o.put("boundingbox", List.of(Double.toString(south), Double.toString(north),
                Double.toString(west), Double.toString(east)));
        if (geojson) {
            if (city) {
                // A city's outline: a square around its centre.
                List<Object> ring = List.of(List.of(west, south), List.of(east, south),
                        List.of(east, north), List.of(west, north), List.of(west, south));
                o.put("geojson", map("type", "Polygon", "coordinates", List.of(ring)));
            } else {
                o.put("geojson", map("type", "Point", "coordinates", List.of(p.lon, p.lat)));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- OSRM

    private static Reply osrmRoute(HttpExchange ex, List<Place> places) {
        Map<String, String> q = query(ex);
        String coords = ex.getRequestURI().getPath().substring("/route/v1/driving/".length());
        List<double[]> points = new ArrayList<>(); // {lat, lon}
        try {
            for (String pair : coords.split(";")) {
                String[] lonLat = pair.split(",");
                if (lonLat.length != 2) throw new NumberFormatException(pair);
                double lon = Double.parseDouble(lonLat[0]);
                double lat = Double.parseDouble(lonLat[1]);
                if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException(pair);
                points.add(new double[]{lat, lon});
            }
        } catch (NumberFormatException e) {
            return new Reply(400, map("code", "InvalidUrl", "message", "URL string malformed close to: " + coords));
        }
        if (points.size() < 2) {
            return new Reply(400, map("code", "InvalidQuery", "message", "Query string malformed: at least two coordinates needed"));
        }
        List<Object> routes = new ArrayList<>();
        // The steps and overview parameters are ignored, so every route carries its steps and its
        // full geometry. OSRM leaves steps out and simplifies the overview unless asked.
        routes.add(route(points, List.of(), places));
        // Only alternatives=true asks for the extra route. OSRM also accepts a number of
        // alternatives in that parameter.
        if ("true".equals(q.get("alternatives")) && points.size() == 2) {
            // The alternative bends through a point off the straight line, a fifth of its length
            // to the side, so it is longer and has one real turn.
            double[] a = points.get(0);
            double[] b = points.get(1);
            double[] mid = {round7((a[0] + b[0]) / 2 - (b[1] - a[1]) / 5), round7((a[1] + b[1]) / 2 + (b[0] - a[0]) / 5)};
            if (haversine(a[0], a[1], b[0], b[1]) > 1) {
                routes.add(route(points, List.of(mid), places));
            }
        }
        List<Object> waypoints = new ArrayList<>();
        for (double[] p : points) {
            // Waypoints are not snapped to a road: each keeps the coordinates sent, with a
            // distance of 0 and an empty hint. OSRM reports the nearest point on its road network
            // and how far away it is.
            waypoints.add(map("hint", "", "distance", 0.0, "name", roadNear(p, places), "location", List.of(p[1], p[0])));
        }
        return new Reply(200, map("code", "Ok", "routes", routes, "waypoints", waypoints));
    }

    /**
     * A route through the waypoints, each leg straight except the first, which bends through
     * the given extra points. A leg's steps: one where it starts (depart, or a turn at a via
     * point or bend), and after the last leg, arrive.
     */
    private static Map<String, Object> route(List<double[]> waypoints, List<double[]> bends, List<Place> places) {
        List<Object> legs = new ArrayList<>();
        List<double[]> shape = new ArrayList<>();
        double totalDistance = 0;
        double previousBearing = Double.NaN;
        for (int l = 0; l + 1 < waypoints.size(); l++) {
            List<double[]> legPoints = new ArrayList<>();
            legPoints.add(waypoints.get(l));
            if (l == 0) legPoints.addAll(bends);
            legPoints.add(waypoints.get(l + 1));
            List<Object> steps = new ArrayList<>();
            double legDistance = 0;
            for (int s = 0; s + 1 < legPoints.size(); s++) {
                double[] from = legPoints.get(s);
                double[] to = legPoints.get(s + 1);
                double distance = haversine(from[0], from[1], to[0], to[1]);
                double bearing = bearing(from, to);
                Map<String, Object> maneuver = new LinkedHashMap<>();
                maneuver.put("bearing_after", Math.round(bearing));
                maneuver.put("bearing_before", Double.isNaN(previousBearing) ? 0 : Math.round(previousBearing));
                maneuver.put("location", List.of(from[1], from[0]));
                // Only the first leg opens with depart and only the last leg closes with arrive; a
                // via point gives a turn step instead. OSRM ends each leg with arrive and starts
                // the next with depart.
                if (Double.isNaN(previousBearing)) {
                    maneuver.put("type", "depart");
                } else {
                    maneuver.put("type", "turn");
                    maneuver.put("modifier", modifier(bearing - previousBearing));
                }
                steps.add(step(List.of(from, to), distance, maneuver, roadNear(to, places)));
                legDistance += distance;
                previousBearing = bearing;
                if (shape.isEmpty()) shape.add(from);
                shape.add(to);
            }
            if (l + 2 == waypoints.size()) {
                double[] end = waypoints.get(l + 1);
                Map<String, Object> arrive = new LinkedHashMap<>();
                arrive.put("bearing_after", 0);
                arrive.put("bearing_before", Math.round(previousBearing));
                arrive.put("location", List.of(end[1], end[0]));
                arrive.put("type", "arrive");
                steps.add(step(List.of(end, end), 0, arrive, roadNear(end, places)));
            }
            double legDuration = round1(legDistance / SPEED);
            legs.add(map("steps", steps, "summary", "", "weight", legDuration,
                    "duration", legDuration, "distance", round1(legDistance)));
            totalDistance += legDistance;
        }
        double duration = round1(totalDistance / SPEED);
        return map("geometry", encodePolyline(shape), "legs", legs, "weight_name", "routability",
                "weight", duration, "duration", duration, "distance", round1(totalDistance));
    }

    private static Map<String, Object> step(List<double[]> geometry, double distance,
                                            Map<String, Object> maneuver, String name) {
        double duration = round1(distance / SPEED);
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("geometry", encodePolyline(geometry));
        step.put("maneuver", maneuver);
        step.put("mode", "driving");
        step.put("driving_side", "right");
        step.put("name", name);
        step.put("weight", duration);
        step.put("duration", duration);
        step.put("distance", round1(distance));
        return step;
    }

    private static String modifier(double change) {
        double d = ((change % 360) + 540) % 360 - 180; // -180..180, positive to the right
        double a = Math.abs(d);
        if (a < 15) return "straight";
        if (a > 170) return "uturn";
        String side = d > 0 ? "right" : "left";
        if (a < 45) return "slight " + side;
        if (a > 135) return "sharp " + side;
        return side;
    }

    /** The road of the nearest place within 1 km, else "". */
    private static String roadNear(double[] p, List<Place> places) {
        Place nearest = nearest(places, p[0], p[1], null);
        if (nearest != null && nearest.road != null && haversine(p[0], p[1], nearest.lat, nearest.lon) < 1000) {
            return nearest.road;
        }
        return "";
    }

    // ---------------------------------------------------------------- Overpass

    private static final Pattern OVERPASS_FILTER = Pattern.compile(
            "node\\s*\\[\\s*\"?([^\"=\\]]+?)\"?\\s*(?:=\\s*\"?([^\"\\]]*?)\"?\\s*)?\\]\\s*"
                    + "\\(\\s*([-+.\\dEe]+)\\s*,\\s*([-+.\\dEe]+)\\s*,\\s*([-+.\\dEe]+)\\s*,\\s*([-+.\\dEe]+)\\s*\\)");
    private static final Pattern OVERPASS_LIMIT = Pattern.compile("out\\b[^;]*?\\b(\\d+)\\b[^;]*;");

    private static Reply overpass(HttpExchange ex, List<Place> places) throws IOException {
        Map<String, String> q = query(ex);
        String data = q.get("data");
        if (data == null && "POST".equals(ex.getRequestMethod())) {
            data = parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("data");
        }
        // Only the first node[key=value](south,west,north,east) filter found in the query is used,
        // and the answer is always JSON. Overpass runs the whole query and answers in XML unless
        // [out:json] is given.
        Matcher m = data == null ? null : OVERPASS_FILTER.matcher(data);
        if (m == null || !m.find()) {
            return new Reply(400, "text/html",
                    "<html><body><p><strong style=\"color:#FF0000\">Error</strong>: "
                            + "static error: no node[key=value](south,west,north,east) query found</p></body></html>");
        }
        String key = m.group(1).trim();
        String value = m.group(2);
        double south = Double.parseDouble(m.group(3));
        double west = Double.parseDouble(m.group(4));
        double north = Double.parseDouble(m.group(5));
        double east = Double.parseDouble(m.group(6));
        Matcher lm = OVERPASS_LIMIT.matcher(data);
        int limit = lm.find() ? Integer.parseInt(lm.group(1)) : Integer.MAX_VALUE;
        List<Object> elements = new ArrayList<>();
        for (Place p : places) {
            boolean tagged = p.key.equals(key) && (value == null || p.value.equals(value.trim()));
            boolean inside = p.lat >= south && p.lat <= north && p.lon >= west && p.lon <= east;
            if (tagged && inside && elements.size() < limit) {
                Map<String, Object> tags = new LinkedHashMap<>();
                tags.put(p.key, p.value);
                tags.put("name", p.name);
                if (p.road != null) tags.put("addr:street", p.road);
                tags.put("addr:city", p.city);
                elements.add(map("type", "node", "id", p.id, "lat", p.lat, "lon", p.lon, "tags", tags));
            }
        }
        return new Reply(200, map("version", 0.6, "generator", "StubServer",
                "osm3s", map("timestamp_osm_base", isoNow(), "copyright",
                        "The data included in this document is from www.openstreetmap.org. "
                                + "The data is made available under ODbL."),
                "elements", elements));
    }

    // ---------------------------------------------------------------- Weather

    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static Reply forecast(HttpExchange ex, List<Place> places) {
        // No appid, units or lang parameter is read, so no key is needed and temperatures are
        // always on a Celsius scale. OpenWeatherMap refuses a request without a valid appid and
        // gives Kelvin by default.
        Map<String, String> q = query(ex);
        Double lat = doubleParam(q, "lat");
        Double lon = doubleParam(q, "lon");
        if (lat == null || Math.abs(lat) > 90) return new Reply(400, map("cod", "400", "message", "wrong latitude"));
        if (lon == null || Math.abs(lon) > 180) return new Reply(400, map("cod", "400", "message", "wrong longitude"));
        int count = Math.max(1, Math.min(40, intParam(q, "cnt", 40)));
        // The first entry is the next three-hour slot (UTC), as the service gives.
        long now = System.currentTimeMillis() / 1000;
        long first = (now / 10800 + 1) * 10800;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(forecastEntry(lat, lon, first + i * 10800L));
        }
        Place city = nearest(places, lat, lon, "place=city");
        Map<String, Object> jCity = new LinkedHashMap<>();
        jCity.put("id", city == null ? 0 : city.id);
        jCity.put("name", city == null ? "" : city.name);
        jCity.put("coord", map("lat", lat, "lon", lon));
        jCity.put("country", city == null ? "" : city.countryCode.toUpperCase(Locale.ROOT));
        jCity.put("population", 0);
        // The offset is the longitude rounded to whole hours of 15 degrees, for example lon 37.6
        // gives round(2.51) = 3, so 10800 s. Sunrise and sunset sit six hours either side of solar
        // noon. The service uses the real zone and the sun's real times.
        jCity.put("timezone", Math.round(lon / 15) * 3600);
        long noonUtc = (now / 86400) * 86400 + 43200 - Math.round(lon / 15 * 3600);
        jCity.put("sunrise", noonUtc - 6 * 3600);
        jCity.put("sunset", noonUtc + 6 * 3600);
        return new Reply(200, map("cod", "200", "message", 0, "cnt", count, "list", list, "city", jCity));
    }

    /** One forecast entry, computed from the position and the time. */
    private static Map<String, Object> forecastEntry(double lat, double lon, long t) {
        ZonedDateTime utc = Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC);
        double solarHour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24;
        int dayOfYear = utc.getDayOfYear();
        // Warm near the equator, cold near the poles; winter in January in the north; warmest
        // at 15:00 solar time.
        double seasonal = -10 * (Math.abs(lat) / 90) * Math.signum(lat) * Math.cos(2 * Math.PI * (dayOfYear - 15) / 365.0);
        double temp = round2(27 - 0.4 * Math.abs(lat) + seasonal + 5 * Math.cos(2 * Math.PI * (solarHour - 15) / 24));
        int humidity = (int) Math.round(60 + 25 * Math.sin(lat * 0.7 + lon * 0.3 + t / 21600.0));
        double wind = round2(1.5 + 4 * Math.abs(Math.sin(lat + lon * 0.5 + t / 43200.0)));
        double feelsLike = round2(temp - wind * 0.3 + (humidity - 60) * 0.05);
        double rain = humidity > 78 ? round2((humidity - 78) * 0.3) : 0;
        String pod = solarHour >= 6 && solarHour < 18 ? "d" : "n";
        int id;
        String main;
        String description;
        String icon;
        int clouds;
        if (rain > 0) {
            id = 500; main = "Rain"; description = "light rain"; icon = "10"; clouds = 90;
        } else if (humidity > 70) {
            id = 804; main = "Clouds"; description = "overcast clouds"; icon = "04"; clouds = 95;
        } else if (humidity > 60) {
            id = 803; main = "Clouds"; description = "broken clouds"; icon = "04"; clouds = 70;
        } else if (humidity > 50) {
            id = 802; main = "Clouds"; description = "scattered clouds"; icon = "03"; clouds = 40;
        } else if (humidity > 42) {
            id = 801; main = "Clouds"; description = "few clouds"; icon = "02"; clouds = 20;
        } else {
            id = 800; main = "Clear"; description = "clear sky"; icon = "01"; clouds = 0;
        }
        Map<String, Object> jMain = new LinkedHashMap<>();
        jMain.put("temp", temp);
        jMain.put("feels_like", feelsLike);
        jMain.put("temp_min", temp);
        jMain.put("temp_max", temp);
        jMain.put("pressure", 1013);
        jMain.put("sea_level", 1013);
        jMain.put("grnd_level", 1008);
        jMain.put("humidity", humidity);
        jMain.put("temp_kf", 0);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("dt", t);
        entry.put("main", jMain);
        entry.put("weather", List.of(map("id", id, "main", main, "description", description, "icon", icon + pod)));
        entry.put("clouds", map("all", clouds));
        entry.put("wind", map("speed", wind, "deg", (int) ((lat * 7 + lon * 3 + t / 3600.0) % 360 + 360) % 360, "gust", round2(wind * 1.5)));
        entry.put("visibility", 10000);
        entry.put("pop", rain > 0 ? 0.6 : 0);
        if (rain > 0) entry.put("rain", map("3h", rain)); // the service leaves "rain" out when dry
        entry.put("sys", map("pod", pod));
        entry.put("dt_txt", DT_TXT.format(utc));
        return entry;
    }

    // ---------------------------------------------------------------- REST Countries

    private static Reply countryByName(HttpExchange ex, List<Country> countries) {
        Map<String, String> q = query(ex);
        String raw = ex.getRequestURI().getPath().substring("/v3.1/name/".length());
        String name = raw.trim().toLowerCase(Locale.ROOT);
        // Only fullText is read. A fields parameter, which REST Countries uses to keep just the
        // named fields, is ignored, so every country comes back whole.
        boolean fullText = "true".equals(q.get("fullText"));
        List<Object> found = new ArrayList<>();
        if (!name.isEmpty()) {
            for (Country c : countries) {
                String common = c.common.toLowerCase(Locale.ROOT);
                String official = c.official.toLowerCase(Locale.ROOT);
                boolean match = fullText ? common.equals(name) || official.equals(name)
                        : common.contains(name) || official.contains(name);
                if (match) found.add(c.toJson());
            }
        }
        if (found.isEmpty()) {
            return new Reply(404, map("status", 404, "message", "Not Found"));
        }
        return new Reply(200, found);
    }

    // ---------------------------------------------------------------- data

    private static final class Place {
        final long id;
        final String name, display, key, value, road, city, country, countryCode;
        final double lat, lon;

        Place(long id, String[] f) {
            this.id = id;
            name = f[0];
            display = f[1];
            lat = Double.parseDouble(f[2]);
            lon = Double.parseDouble(f[3]);
            int eq = f[4].indexOf('=');
            key = f[4].substring(0, eq);
            value = f[4].substring(eq + 1);
            road = "-".equals(f[5]) ? null : f[5];
            city = f[6];
            country = f[7];
            countryCode = f[8];
        }

        boolean isCity() {
            return "place".equals(key) && "city".equals(value);
        }
    }

    private static final class Country {
        final String[] f;
        final String common, official;

        Country(String[] f) {
            this.f = f;
            common = f[0];
            official = f[1];
        }

        Map<String, Object> toJson() {
            Map<String, Object> currencies = new LinkedHashMap<>();
            for (String c : f[9].split(";")) {
                String[] parts = c.split(":", 3);
                currencies.put(parts[0], map("name", parts[1], "symbol", parts[2]));
            }
            Map<String, Object> languages = new LinkedHashMap<>();
            for (String l : f[10].split(";")) {
                String[] parts = l.split(":", 2);
                languages.put(parts[0], parts[1]);
            }
            String cca2 = f[2].toLowerCase(Locale.ROOT);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("name", map("common", f[0], "official", f[1]));
            o.put("cca2", f[2]);
            o.put("cca3", f[3]);
            o.put("capital", List.of(f[4]));
            o.put("region", f[5]);
            o.put("subregion", f[6]);
            o.put("population", Long.parseLong(f[7]));
            o.put("area", Double.parseDouble(f[8]));
            o.put("currencies", currencies);
            o.put("languages", languages);
            o.put("latlng", List.of(Double.parseDouble(f[11]), Double.parseDouble(f[12])));
            o.put("timezones", List.of(f[13].split(";")));
            String[] idd = f[14].split(":", 2);
            o.put("idd", map("root", idd[0], "suffixes", List.of(idd[1].split(";"))));
            if (!"-".equals(f[15])) o.put("borders", List.of(f[15].split(";")));
            o.put("flags", map("png", "https://flagcdn.com/w320/" + cca2 + ".png",
                    "svg", "https://flagcdn.com/" + cca2 + ".svg",
                    "alt", "The flag of " + f[0] + "."));
            return o;
        }
    }

    private static Path dataFile(String property, String defaultPath) {
        return Paths.get(System.getProperty(property, defaultPath));
    }

    private static List<String[]> readTsv(Path path, int fields) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length != fields) {
                throw new IOException(path + ": " + fields + " tab-separated fields expected in: " + line);
            }
            rows.add(f);
        }
        return rows;
    }

    private static List<Place> readPlaces(Path path) throws IOException {
        List<Place> places = new ArrayList<>();
        for (String[] f : readTsv(path, 9)) {
            places.add(new Place(1000 + places.size(), f));
        }
        return places;
    }

    private static List<Country> readCountries(Path path) throws IOException {
        List<Country> countries = new ArrayList<>();
        for (String[] f : readTsv(path, 16)) {
            countries.add(new Country(f));
        }
        return countries;
    }

    // ---------------------------------------------------------------- geometry

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Initial bearing from a to b ({lat, lon}), degrees clockwise from north, 0..360. */
    private static double bearing(double[] a, double[] b) {
        double phi1 = Math.toRadians(a[0]);
        double phi2 = Math.toRadians(b[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLon) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static Place nearest(List<Place> places, double lat, double lon, String tag) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places) {
            if (tag != null && !tag.equals(p.key + "=" + p.value)) continue;
            double d = haversine(lat, lon, p.lat, p.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    private static boolean inBox(Place p, double[] box) {
        return p.lon >= box[0] && p.lon <= box[1] && p.lat >= box[2] && p.lat <= box[3];
    }

    /** Nominatim's viewbox "x1,y1,x2,y2" (any two corners) as {minLon, maxLon, minLat, maxLat}. */
    private static double[] parseViewbox(String viewbox) {
        if (viewbox == null) return null;
        String[] v = viewbox.split(",");
        if (v.length != 4) return null;
        try {
            double x1 = Double.parseDouble(v[0]), y1 = Double.parseDouble(v[1]);
            double x2 = Double.parseDouble(v[2]), y2 = Double.parseDouble(v[3]);
            return new double[]{Math.min(x1, x2), Math.max(x1, x2), Math.min(y1, y2), Math.max(y1, y2)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Google's encoded polyline at precision 5 (OSRM's default geometry); points are {lat, lon}. */
    private static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lon = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double round7(double v) {
        return Math.round(v * 1e7) / 1e7;
    }

    private static String isoNow() {
        return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochSecond(System.currentTimeMillis() / 1000));
    }

    // ---------------------------------------------------------------- HTTP and JSON

    private static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, Object json) {
            this(status, "application/json; charset=utf-8", toJson(json));
        }

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private interface Route {
        Reply answer(HttpExchange exchange) throws IOException;
    }

    private static HttpHandler handler(Route route) {
        return exchange -> {
            Reply reply;
            try {
                reply = route.answer(exchange);
            } catch (RuntimeException e) {
                reply = new Reply(500, map("status", 500, "message", String.valueOf(e)));
            }
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            if (verbose) {
                System.out.println(reply.status + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
        };
    }

    private static Map<String, String> query(HttpExchange ex) {
        return parseQuery(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Double doubleParam(Map<String, String> q, String name) {
        try {
            double v = Double.parseDouble(q.get(name));
            return Double.isFinite(v) ? v : null;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(value, out);
        return out.toString();
    }

    private static void writeJson(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            String s = (String) value;
            out.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                        else out.append(c);
                }
            }
            out.append('"');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                writeJson(String.valueOf(e.getKey()), out);
                out.append(':');
                writeJson(e.getValue(), out);
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) out.append(',');
                first = false;
                writeJson(item, out);
            }
            out.append(']');
        } else {
            throw new IllegalArgumentException("not JSON: " + value.getClass());
        }
    }
}
