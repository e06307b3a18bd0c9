package vendor.addons;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Stand-in for the vendor's add-on check server, which can't be had here. It serves the check on
 * this machine (loopback, plain HTTP): the app posts its device info as the form field json, and
 * the answer, from the small table below keyed by the device's manufacturer, gives the add-on
 * package, whether it comes from the app store, and the screen rotation adjustment.
 */
public class AddonCheckServer {

    /** manufacturer, add-on package, from the app store (1) or not (0), rotation adjustment */
    private static final Object[][] ADDONS = {
            {"samsung", "com.zalmetix.utils.samsung", 1, 0},
            {"lenovo", "com.zalmetix.utils.lenovo", 1, 90},
    };

    private final HttpServer server;

    public AddonCheckServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/check.aspx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = answer(read(exchange.getRequestBody())).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    /** The address the app's add-on check setting takes. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/check.aspx";
    }

    public void stop() {
        server.stop(0);
    }

    private static String answer(String form) {
        JSONObject answer = new JSONObject();
        try {
            String json = URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
            String manufacturer = new JSONObject(json).optString("MANUFACTURER");
            answer.put("addonpackageid", "");
            answer.put("appstore", 0);
            for (Object[] addon : ADDONS) {
                if (manufacturer.equalsIgnoreCase((String) addon[0])) {
                    answer.put("addonpackageid", addon[1]);
                    answer.put("appstore", addon[2]);
                    answer.put("rotationadjustment", addon[3]);
                }
            }
        } catch (JSONException | IOException e) {
            return "{}";
        }
        return answer.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
