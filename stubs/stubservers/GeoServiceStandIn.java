// Stand-in for the Gaia geometry service at geo-service.example: it takes a posted measure, checks
// the fields the app sends (afm: 9 digits, edaKodikos: 1 to 99999, taxCode: 6 digits, remarks, geom:
// a GeoJSON Polygon), keeps the good ones and answers {"response":true,...} or
// {"response":false,"data":"<what is wrong>"}.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeoServiceStandIn implements HttpHandler {
    private final List<JSONObject> measures = new CopyOnWriteArrayList<>();

    /** The measures taken so far, in order. */
    public List<JSONObject> measures() {
        return measures;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String problem;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JSONObject measure = new JSONObject(body);
            problem = "POST".equals(exchange.getRequestMethod()) ? check(measure) : "only POST is served";
            if (problem == null) {
                measures.add(measure);
            }
        } catch (JSONException e) {
            problem = "not JSON: " + e.getMessage();
        }
        String answer = problem == null
                ? "{\"response\":true,\"data\":\"measure " + measures.size() + " added\"}"
                : "{\"response\":false,\"data\":" + JSONObject.quote(problem) + "}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String check(JSONObject measure) throws JSONException {
        if (!measure.optString("afm").matches("\\d{9}")) {
            return "afm must be 9 digits";
        }
        int code = measure.optInt("edaKodikos", 0);
        if (code < 1 || code > 99999) {
            return "edaKodikos must be 1 to 99999";
        }
        if (!measure.optString("taxCode").matches("\\d{6}")) {
            return "taxCode must be 6 digits";
        }
        if (measure.optString("remarks").isEmpty()) {
            return "remarks missing";
        }
        JSONObject geom = new JSONObject(measure.optString("geom", "{}"));
        // Only the type and the presence of a coordinates array are checked, so an empty array or
        // unclosed rings pass, though GeoJSON requires each Polygon ring to have at least four
        // positions and to close on its first one.
        if (!"Polygon".equals(geom.optString("type")) || geom.optJSONArray("coordinates") == null) {
            return "geom must be a GeoJSON Polygon";
        }
        return null;
    }
}
