/*
 * A stand-in for the Carfax web services the app calls (ServerSettings.carfaxUrl), which can't be had here.
 *
 * An HTTPS server on 127.0.0.1 with the shop server stand-in's self-signed key (stubs/shopserver/shopserver.p12)
 * that answers the app's POSTs, dispatched by request path (one line per handled request in the constructor):
 * - /vindecode: the VIN decode (VinLookupClient), an XML <carfax-request> holding <vin> or <license-plate> and
 *   <state>; it answers a <carfax-response> with one <vin-info> (vin, base-year-model, base-make-name,
 *   nonoem-base-model) per vehicle of its own table that matches, or <error-messages><message> when none does.
 *
 * Use: CarfaxServer carfax = CarfaxServer.start(0); carfax.getPort(); ... carfax.stop();
 * The shop's settings then give "https://127.0.0.1:<port>/vindecode" as CarfaxUrl.
 */
package carfax;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import shopserver.ShopServer;

public final class CarfaxServer {
    /** One handled request: its XML body in, the XML reply out. */
    public interface Handler {
        String run(Document request) throws Exception;
    }

    /** The vehicles it knows: VIN, plate, plate state, model year, make, model. */
    static final String[][] VEHICLES = {
            {"2HGFC2F59JH512345", "NEW1234", "OH", "2018", "HONDA", "CIVIC"},
            {"1FMCU9GD1GUA54321", "ESC2016", "OH", "2016", "FORD", "ESCAPE"},
            {"1FMCU9GD1GUA54322", "ESC2016", "OH", "2016", "FORD", "ESCAPE SE"},
    };

    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpsServer http;

    private CarfaxServer() {
        handlers.put("/vindecode", this::vinDecode);
    }

    /** A <vin> or a <license-plate> with its <state>: the matching vehicles as vin-info, else an error message. */
    private String vinDecode(Document request) {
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

    private static String text(Document d, String tag) {
        return d.getElementsByTagName(tag).getLength() == 0 ? null : d.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            Handler h = handlers.get(ex.getRequestURI().getPath());
            if (h == null) {
                status = 404;
                reply = "<error>Not found</error>";
            } else {
                reply = h.run(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(in)));
            }
        } catch (Exception e) {
            status = 400;
            reply = "<error>" + e.getMessage() + "</error>";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Starts it on 127.0.0.1 at the port (0 = any free port; see getPort()). */
    public static CarfaxServer start(int port) throws IOException {
        CarfaxServer server = new CarfaxServer();
        try {
            char[] password = "shopserver".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(ShopServer.resource(ShopServer.KEY_FILE)), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server.http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Can't set up the server key: " + e, e);
        }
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
