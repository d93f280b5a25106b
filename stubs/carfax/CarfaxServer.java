/*
 * A stand-in for the Carfax web services the app calls (ServerSettings.carfaxUrl), which can't be had here.
 *
 * An HTTPS server on 127.0.0.1 with the shop server stand-in's self-signed key (stubs/shopserver/shopserver.p12)
 * that answers the app's POSTs, dispatched by request path (one line per handled request in the constructor):
 * - /vindecode: the VIN decode (VinLookupClient), an XML <carfax-request> holding <vin> or <license-plate> and
 *   <state>; it answers a <carfax-response> with one <vin-info> (vin, base-year-model, base-make-name,
 *   nonoem-base-model) per vehicle of its own table that matches, or <error-messages><message> when none does.
 * - /data/1: the service history (SHCClient), JSON {"vin","productDataId","locationId"}; it answers
 *   {"serviceHistory":{"serviceCategories","displayRecords","recallDisclaimer"}} built from its own RECORDS of that VIN
 *   (each category with its latest service), or {"errorMessages":{"errors":[{"message","code"}]}} when it has none.
 *   The app's preference "pref_carfax_shc_url" gives "https://127.0.0.1:<port>/data/1" in place of the address in SHCClient.
 *
 * Use: CarfaxServer carfax = CarfaxServer.start(0); carfax.getPort(); ... carfax.stop();
 * The shop's settings then give "https://127.0.0.1:<port>/vindecode" as CarfaxUrl.
 */
package carfax;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import shopserver.ShopServer;

public final class CarfaxServer {
    /** One handled request: its body in, the reply out. */
    public interface Handler {
        String run(String body) throws Exception;
    }

    /** The vehicles it knows: VIN, plate, plate state, model year, make, model. */
    static final String[][] VEHICLES = {
            {"2HGFC2F59JH512345", "NEW1234", "OH", "2018", "HONDA", "CIVIC"},
            {"1FMCU9GD1GUA54321", "ESC2016", "OH", "2016", "FORD", "ESCAPE"},
            {"1FMCU9GD1GUA54322", "ESC2016", "OH", "2016", "FORD", "ESCAPE SE"},
    };

    /** Service history: VIN, date (MM/dd/yyyy, "" if not reported), odometer, type, service category ("" for a recall), text lines. */
    static final String[][] RECORDS = {
            {"1HGCV1F30JA012345", "03/14/2025", "48211", "service", "Oil and filter", "Oil and filter changed"},
            {"1HGCV1F30JA012345", "12/10/2024", "45002", "service", "Tires", "Tires rotated\nTire pressures set"},
            {"1HGCV1F30JA012345", "06/20/2022", "22870", "service", "Oil and filter", "Oil and filter changed\nMulti-point inspection"},
            {"1HGCV1F30JA012345", "10/05/2023", "31240", "service", "Cabin air filter", "Cabin air filter replaced"},
            {"1HGCV1F30JA012345", "", "", "recall", "", "Recall 18V-268: fuel pump may fail\nRemedy: replace the fuel pump"},
            {"1HGCV1F30JA012345", "08/01/2021", "", "recall", "", "Recall 21V-215: rear camera image may not show"},
            {"1FTEW1EF6GFA71234", "04/02/2025", "88410", "service", "Brakes", "Front brake pads replaced"},
    };
    static final String RECALL_DISCLAIMER = "Recalls as <b>reported</b> for this VIN; the maker's dealer confirms open recalls.";

    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpsServer http;

    private CarfaxServer() {
        handlers.put("/vindecode", this::vinDecode);
        handlers.put("/data/1", this::serviceHistory);
    }

    /** A <vin> or a <license-plate> with its <state>: the matching vehicles as vin-info, else an error message. */
    private String vinDecode(String body) throws Exception {
        Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        String vin = text(request, "vin"), plate = text(request, "license-plate"), state = text(request, "state");
        StringBuilder out = new StringBuilder();
        for (String[] v : VEHICLES)
            if (v[0].equalsIgnoreCase(vin) || vin == null && v[1].equalsIgnoreCase(plate) && v[2].equalsIgnoreCase(state))
                out.append("<vin-info><vin>").append(v[0]).append("</vin><base-year-model>").append(v[3])
                        .append("</base-year-model><base-make-name>").append(v[4]).append("</base-make-name><nonoem-base-model>")
                        .append(v[5]).append("</nonoem-base-model></vin-info>");
        if (out.length() == 0)
            out.append("<error-messages><message>No vehicle found for ")
                    .append(vin != null ? "VIN " + vin : "plate " + plate + " " + state).append(".</message></error-messages>");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><carfax-response>" + out + "</carfax-response>";
    }

    /** The VIN's service and recall records, its categories with the latest service of each, else an error message. */
    private String serviceHistory(String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String vin = request.has("vin") ? request.get("vin").getAsString() : null;
        JsonArray records = new JsonArray();
        Map<String, String[]> latest = new TreeMap<>();
        for (String[] r : RECORDS) {
            if (!r[0].equalsIgnoreCase(vin))
                continue;
            JsonObject record = new JsonObject();
            record.addProperty("displayDate", r[1]);
            record.addProperty("odometer", r[2].isEmpty() ? "" : String.format(Locale.US, "%,d", Integer.parseInt(r[2])));
            JsonArray text = new JsonArray();
            for (String line : r[5].split("\n"))
                text.add(line);
            record.add("text", text);
            record.addProperty("type", r[3]);
            records.add(record);
            if (!r[4].isEmpty() && (!latest.containsKey(r[4]) || sortable(r[1]).compareTo(sortable(latest.get(r[4])[1])) > 0))
                latest.put(r[4], r);
        }
        JsonObject out = new JsonObject();
        if (records.size() == 0) {
            JsonObject error = new JsonObject(), errors = new JsonObject();
            error.addProperty("message", "No service history was found for VIN " + vin + ".");
            error.addProperty("code", 404);
            errors.add("errors", new JsonArray());
            errors.getAsJsonArray("errors").add(error);
            out.add("errorMessages", errors);
            return out.toString();
        }
        JsonArray categories = new JsonArray();
        for (String[] r : latest.values()) {
            JsonObject category = new JsonObject();
            category.addProperty("serviceName", r[4]);
            category.addProperty("dateOfLastService", r[1]);
            category.addProperty("odometerOfLastService", r[2]);
            categories.add(category);
        }
        JsonObject history = new JsonObject();
        history.add("serviceCategories", categories);
        history.add("displayRecords", records);
        history.addProperty("recallDisclaimer", RECALL_DISCLAIMER);
        out.add("serviceHistory", history);
        return out.toString();
    }

    /** MM/dd/yyyy as yyyyMMdd. */
    private static String sortable(String date) {
        return date.isEmpty() ? "" : date.substring(6) + date.substring(0, 2) + date.substring(3, 5);
    }

    private static String text(Document d, String tag) {
        return d.getElementsByTagName(tag).getLength() == 0 ? null : d.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        boolean json = "/data/1".equals(ex.getRequestURI().getPath());
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            Handler h = handlers.get(ex.getRequestURI().getPath());
            if (h == null) {
                status = 404;
                reply = "<error>Not found</error>";
            } else {
                reply = h.run(new String(in, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            status = 400;
            reply = "<error>" + e.getMessage() + "</error>";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", json ? "application/json; charset=utf-8" : "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Starts it on 127.0.0.1 at the port (0 = any free port; see getPort()). */
    public static CarfaxServer start(int port) throws IOException {
        CarfaxServer server = new CarfaxServer();
        server.http = ShopServer.https(port);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        CarfaxServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8444);
        System.out.println("Carfax stand-in on https://127.0.0.1:" + server.getPort() + "/vindecode");
    }
}
