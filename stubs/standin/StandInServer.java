// Stand-in for the transit server and the reporting server, which can't be had here (see README, "Stand-ins").
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the two servers the app talks to, which can't be reached from here: the transit
 * server behind API.APIInterface (paths under rise-api-core/ and rise-api-search/) and the
 * reporting server behind the reporting library's ApiService (POST api/v1/report). Every transit
 * answer is computed from transit-data.json (stops with lat/lon, lines with their stops, minutes
 * from the first stop and a timetable of first, last and every) and the request; reports are kept
 * under target/reports/&lt;uuid&gt;/. Run alone: mvn -q compile exec:java [-Dexec.args=PORT].
 */
public class StandInServer {

    /** Stops within this many minutes are announced as "5'", later ones as "HH:mm". */
    private static final int MINUTES_FORM_LIMIT = 30;
    private static final int DEPARTURES_WINDOW = 90;
    private static final int WALK_METRES_PER_MINUTE = 80;
    private static final int ROUTES_SHOWN = 3;

    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final File reportsDir;
    private final Data data;

    static class Data {
        List<Stop> stops;
        List<Line> lines;
    }

    static class Stop {
        int halteNummer;
        String omschrijvingLang;
        String omschrijvingKort;
        double latitude;
        double longitude;
        boolean enkelBelbus;
        transient double[] lambert;
    }

    static class Line {
        int lijnNummer;
        String lijnNummerPubliek;
        String vervoerType;
        String kleurVoorGrond;
        String kleurAchterGrond;
        String kleurAchterGrondRand;
        int[][] stops;
        String first;
        String last;
        int every;
    }

    /** One direction of a line: its stops in order, each with the minutes from the first. */
    static class Direction {
        Line line;
        int code;
        int[][] stops;

        Stop terminal(Data data) {
            return stop(data, stops[stops.length - 1][0]);
        }

        int indexOf(int halteNummer) {
            for (int i = 0; i < stops.length; i++) {
                if (stops[i][0] == halteNummer) return i;
            }
            return -1;
        }
    }

    private final List<Direction> directions = new ArrayList<>();

    public StandInServer(int port, File dataFile, File reportsDir) throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            data = gson.fromJson(reader, Data.class);
        }
        for (Stop stop : data.stops) {
            stop.lambert = Lambert72.fromWgs84(stop.latitude, stop.longitude);
        }
        for (Line line : data.lines) {
            Direction forward = new Direction();
            forward.line = line;
            forward.code = 1;
            forward.stops = line.stops;
            Direction backward = new Direction();
            backward.line = line;
            backward.code = 2;
            int total = line.stops[line.stops.length - 1][1];
            backward.stops = new int[line.stops.length][];
            for (int i = 0; i < line.stops.length; i++) {
                int[] stop = line.stops[line.stops.length - 1 - i];
                backward.stops[i] = new int[] {stop[0], total - stop[1]};
            }
            directions.add(forward);
            directions.add(backward);
        }
        this.reportsDir = reportsDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/rise-api-core/", this::handleTransit);
        server.createContext("/rise-api-search/", this::handleTransit);
        server.createContext("/api/v1/report", this::handleReport);
        server.start();
    }

    /** Starts on a free port with the data file and reports folder of this repository. */
    public static StandInServer start() throws IOException {
        return new StandInServer(0, new File(System.getProperty("standin.data", "stubs/standin/transit-data.json")),
                new File(System.getProperty("standin.reports", "target/reports")));
    }

    public String transitUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String reportingUrl() {
        return transitUrl() + "api/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File("stubs/standin/transit-data.json"), new File("target/reports"));
        System.out.println("Transit stand-in:   " + server.transitUrl() + "  (-Dtransit.api.url)");
        System.out.println("Reporting stand-in: " + server.reportingUrl() + "  (-Dreporting.api.url)");
    }

    // ---- transit server ----

    private void handleTransit(HttpExchange exchange) throws IOException {
        List<String> path = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) path.add(URLDecoder.decode(segment, "UTF-8"));
        }
        Object answer;
        try {
            answer = answer(path);
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            answer = null;
        }
        if (answer == null) {
            respond(exchange, 404, map("message", "no such path"));
        } else {
            respond(exchange, 200, answer);
        }
    }

    private Object answer(List<String> path) {
        String call = path.get(1) + "/" + path.get(2);
        switch (call) {
            case "haltes/indebuurt":
                return nearby(Double.parseDouble(path.get(3)), Double.parseDouble(path.get(4)), Integer.parseInt(path.get(5)));
            case "coordinaten/convert": {
                double[] lambert = Lambert72.fromWgs84(Double.parseDouble(path.get(3)), Double.parseDouble(path.get(4)));
                return map("xCoordinaat", lambert[0], "yCoordinaat", lambert[1]);
            }
            case "haltes/doorkomstenditmoment":
                return departures(Integer.parseInt(path.get(3)), Integer.parseInt(path.get(4)));
            case "haltes/titel": {
                Stop stop = stop(data, Integer.parseInt(path.get(3)));
                return stop == null ? map() : halte(stop, 0);
            }
            case "search/haltes":
                return search(path.get(3), path.size() > 6
                        ? Lambert72.fromWgs84(Double.parseDouble(path.get(5)), Double.parseDouble(path.get(6))) : null, false);
            case "search/quicksearch":
                return search(path.get(3), Lambert72.fromWgs84(Double.parseDouble(path.get(4)), Double.parseDouble(path.get(5))), true);
            case "locations/locatiezoeker":
                return locations(Integer.parseInt(path.get(3)), path.get(4));
            case "reisadvies/routes":
                return routes(path.get(3), path.get(4), new double[] {Integer.parseInt(path.get(5)), Integer.parseInt(path.get(6))},
                        new double[] {Integer.parseInt(path.get(7)), Integer.parseInt(path.get(8))}, path.get(9), minutes(path.get(10)));
            default:
                return null;
        }
    }

    private List<Object> nearby(double x, double y, int range) {
        List<Object> haltes = new ArrayList<>();
        for (Stop stop : byDistance(data.stops, new double[] {x, y})) {
            int afstand = distance(stop.lambert, new double[] {x, y});
            if (afstand <= range) haltes.add(halte(stop, afstand));
        }
        return haltes;
    }

    private Map<String, Object> departures(int halteNummer, int max) {
        Stop stop = stop(data, halteNummer);
        int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        List<int[]> found = new ArrayList<>();   // {departure minute, direction index}
        for (int d = 0; d < directions.size(); d++) {
            Direction direction = directions.get(d);
            int index = direction.indexOf(halteNummer);
            // a terminal has arrivals only
            if (index < 0 || index == direction.stops.length - 1) continue;
            for (int start : runs(direction.line)) {
                int departure = start + direction.stops[index][1];
                if (departure >= now && departure <= now + DEPARTURES_WINDOW) found.add(new int[] {departure, d});
            }
        }
        found.sort(Comparator.comparingInt(f -> f[0]));
        List<Object> lijnen = new ArrayList<>();
        for (int[] departure : found.subList(0, Math.min(max, found.size()))) {
            int wait = departure[0] - now;
            lijnen.add(lijn(directions.get(departure[1]), wait <= MINUTES_FORM_LIMIT ? wait + "'" : clock(departure[0])));
        }
        return map("halteNummer", halteNummer, "omschrijvingLang", stop == null ? null : stop.omschrijvingLang,
                "huidigeDag", LocalDate.now().toString(), "huidigeTijd", clock(now), "lijnen", lijnen,
                "enkelBelbus", stop != null && stop.enkelBelbus, "geenDoorkomsten", lijnen.isEmpty());
    }

    /** Stops whose name holds the query; nearest first when a position is given, with afstand. */
    private Map<String, Object> search(String query, double[] position, boolean withLines) {
        List<Stop> matches = new ArrayList<>();
        for (Stop stop : data.stops) {
            if (matches(stop.omschrijvingLang, query)) matches.add(stop);
        }
        List<Object> haltes = new ArrayList<>();
        for (Stop stop : position == null ? matches : byDistance(matches, position)) {
            haltes.add(halte(stop, position == null ? 0 : distance(stop.lambert, position)));
        }
        List<Object> lijnen = new ArrayList<>();
        for (Direction direction : directions) {
            if (withLines && direction.code == 1 && direction.line.lijnNummerPubliek.equalsIgnoreCase(query)) {
                lijnen.add(lijn(direction, null));
            }
        }
        return map("haltes", haltes, "haltesCount", haltes.size(), "lijnen", lijnen, "lijnenCount", lijnen.size(),
                "gemeenten", Collections.emptyList(), "gemeentenCount", 0, "belevingenCount", 0,
                "infopaginasCount", 0, "nieuwsberichtenCount", 0);
    }

    private Map<String, Object> locations(int max, String query) {
        List<Object> locations = new ArrayList<>();
        for (Stop stop : data.stops) {
            if (matches(stop.omschrijvingLang, query) && locations.size() < max) {
                String id = String.valueOf(stop.halteNummer);
                locations.add(map("type", "haltes", "idString", id, "locationId", id, "halteNummer", id,
                        "markedString", stop.omschrijvingLang, "latitude", stop.latitude, "longitude", stop.longitude,
                        "xCoordinaat", stop.lambert[0], "yCoordinaat", stop.lambert[1]));
            }
        }
        return map("locations", locations);
    }

    /**
     * Routes without transfers: walk to the stop nearest the start, wait, ride a line that also
     * serves the stop nearest the finish, walk on. The earliest arrivals come first.
     */
    private Map<String, Object> routes(String fromId, String toId, double[] start, double[] finish, String date, int time) {
        Stop boarding = byDistance(data.stops, start).get(0);
        Stop alighting = byDistance(data.stops, finish).get(0);
        int walkToStop = distance(start, boarding.lambert);
        int walkFromStop = distance(alighting.lambert, finish);
        int atStop = time + walkMinutes(walkToStop);
        List<Map<String, Object>> reiswegen = new ArrayList<>();
        Map<Object, Integer> ends = new IdentityHashMap<>();
        for (Direction direction : directions) {
            int from = direction.indexOf(boarding.halteNummer);
            int to = direction.indexOf(alighting.halteNummer);
            if (from < 0 || to <= from) continue;
            int shown = 0;
            for (int run : runs(direction.line)) {
                int departure = run + direction.stops[from][1];
                if (departure < atStop) continue;
                if (shown++ == ROUTES_SHOWN) break;
                int arrival = run + direction.stops[to][1];
                int end = arrival + walkMinutes(walkFromStop);
                List<Object> stappen = new ArrayList<>();
                stappen.add(walk(name(fromId), boarding.omschrijvingLang, walkToStop, time));
                if (departure > atStop) {
                    stappen.add(map("type", "wachten", "duration", String.valueOf(departure - atStop),
                            "startLocatie", boarding.omschrijvingLang, "start", clock(atStop), "end", clock(departure)));
                }
                stappen.add(map("type", "voertuig", "vervoerType", direction.line.vervoerType, "lijn", lijn(direction, clock(departure)),
                        "startLocatie", boarding.omschrijvingLang, "aankomstLocatie", alighting.omschrijvingLang,
                        "start", clock(departure), "end", clock(arrival), "duration", String.valueOf(arrival - departure)));
                stappen.add(walk(alighting.omschrijvingLang, name(toId), walkFromStop, arrival));
                Map<String, Object> reisweg = map("startDate", date, "endDate", date, "startTime", clock(time), "endTime", clock(end),
                        "duration", (end - time) + " min", "overstappen", 0, "teVoet", walkToStop + walkFromStop,
                        "heeftOmleidingen", false, "hashId", Arrays.hashCode(new int[] {direction.line.lijnNummer, run}),
                        "reiswegStappen", stappen);
                ends.put(reisweg, end);
                reiswegen.add(reisweg);
            }
        }
        reiswegen.sort(Comparator.comparing(ends::get));
        return map("reiswegen", reiswegen.subList(0, Math.min(ROUTES_SHOWN, reiswegen.size())));
    }

    private Map<String, Object> walk(String from, String to, int metres, int start) {
        return map("type", "wandelen", "afstand", metres, "startLocatie", from, "aankomstLocatie", to,
                "start", clock(start), "end", clock(start + walkMinutes(metres)), "duration", String.valueOf(walkMinutes(metres)));
    }

    private Map<String, Object> halte(Stop stop, int afstand) {
        Set<String> bestemmingen = new LinkedHashSet<>();
        List<Object> lijnen = new ArrayList<>();
        for (Direction direction : directions) {
            int index = direction.indexOf(stop.halteNummer);
            if (index < 0) continue;
            if (index < direction.stops.length - 1) bestemmingen.add(direction.terminal(data).omschrijvingLang);
            if (direction.code == 1) lijnen.add(lijn(direction, null));
        }
        String id = String.valueOf(stop.halteNummer);
        return map("halteNummer", stop.halteNummer, "id", stop.halteNummer, "entiteitNummer", 1,
                "omschrijvingLang", stop.omschrijvingLang, "omschrijvingKort", stop.omschrijvingKort,
                "omschrijvingHighlighted", stop.omschrijvingLang, "halteUrl", "haltes/" + id,
                "bestemmingen", new ArrayList<>(bestemmingen), "lijnen", lijnen, "afstand", afstand,
                "coordinaat", map("x", stop.lambert[0], "y", stop.lambert[1]), "enkelBelbus", stop.enkelBelbus);
    }

    private Map<String, Object> lijn(Direction direction, String vertrekTijd) {
        Line line = direction.line;
        String terminal = direction.terminal(data).omschrijvingLang;
        return map("lijnNummer", line.lijnNummer, "lijnNummerPubliek", line.lijnNummerPubliek, "entiteitNummer", 1,
                "lijnType", line.vervoerType, "richtingCode", direction.code, "richtingCodeAndereRichting", 3 - direction.code,
                "bestemming", terminal, "lijnRichting", terminal,
                "omschrijving", stop(data, direction.stops[0][0]).omschrijvingLang + " - " + terminal,
                "kleurVoorGrond", line.kleurVoorGrond, "kleurVoorGrondRand", line.kleurVoorGrond,
                "kleurAchterGrond", line.kleurAchterGrond, "kleurAchterGrondRand", line.kleurAchterGrondRand,
                "vertrekTijd", vertrekTijd);
    }

    /** Start minutes of every run of a line today and tomorrow, from its first to its last. */
    private static List<Integer> runs(Line line) {
        List<Integer> runs = new ArrayList<>();
        for (int day = 0; day <= 24 * 60; day += 24 * 60) {
            for (int start = minutes(line.first); start <= minutes(line.last); start += line.every) runs.add(day + start);
        }
        return runs;
    }

    private String name(String locationId) {
        try {
            return stop(data, Integer.parseInt(locationId)).omschrijvingLang;
        } catch (RuntimeException e) {
            return locationId;
        }
    }

    static Stop stop(Data data, int halteNummer) {
        for (Stop stop : data.stops) {
            if (stop.halteNummer == halteNummer) return stop;
        }
        return null;
    }

    private static List<Stop> byDistance(List<Stop> stops, double[] position) {
        List<Stop> sorted = new ArrayList<>(stops);
        sorted.sort(Comparator.comparingInt(stop -> distance(stop.lambert, position)));
        return sorted;
    }

    private static boolean matches(String name, String query) {
        return name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    private static int distance(double[] a, double[] b) {
        return (int) Math.round(Math.hypot(a[0] - b[0], a[1] - b[1]));
    }

    private static int walkMinutes(int metres) {
        return (metres + WALK_METRES_PER_MINUTE - 1) / WALK_METRES_PER_MINUTE;
    }

    private static int minutes(String clock) {
        String[] parts = clock.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    // ---- reporting server ----

    private void handleReport(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        Map<String, byte[]> parts = boundary.find() && "POST".equals(exchange.getRequestMethod())
                ? multipart(readAll(exchange.getRequestBody()), boundary.group(1)) : new HashMap<>();
        JsonObject report = null;
        try {
            report = gson.fromJson(new String(parts.get("json_body"), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            // no json_body part, or one that isn't JSON: answered below
        }
        if (report == null || !report.has("uuid") || !report.has("access_token") || !report.get("uuid").getAsString().matches("[\\w-]+")) {
            respond(exchange, 400, map("message", "json_body must hold a report with its uuid and access_token"));
            return;
        }
        String uuid = report.get("uuid").getAsString();
        File dir = new File(reportsDir, uuid);
        dir.mkdirs();
        Files.write(new File(dir, "report.json").toPath(), parts.get("json_body"));
        if (parts.containsKey("image")) Files.write(new File(dir, "image.png").toPath(), parts.get("image"));
        respond(exchange, 200, map("message", "Report " + uuid + " received"));
    }

    /** The parts of a multipart/form-data body by their name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headers);
            int content = indexOf(body, blankLine, headers);
            if (next < 0 || content < 0 || content > next) break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"")
                    .matcher(new String(body, headers, content - headers, StandardCharsets.ISO_8859_1));
            // the part ends with the CRLF before the next delimiter
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, content + blankLine.length, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
