/*
 * Launches a Python stub server as a child process, keeps its base URL in a static field, and sets
 * system properties for the server address and the TLS trust store. option and state call start()
 * first, so they work even when no test has started the server.
 */
package app.com.brochill;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Starts the replacement server of stubs/server once per test JVM and points the app at it. */
public final class StubServer {
    private static String url;

    private StubServer() {
    }

    public static synchronized String start() {
        // The method is synchronized and the url is cached, so later calls in the same JVM return
        // the first server instead of spawning another.
        if (url != null) {
            return url;
        }
        try {
            // Port 0 leaves the choice of port to the script; stderr goes to the test output.
            Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String[] line = out.readLine().split(" ");
            url = "http://127.0.0.1:" + line[1];
            // The child process is destroyed when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        System.setProperty("brochill.server", url);
        System.setProperty("javax.net.ssl.trustStore", new File("stubs/server/truststore.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        return url;
    }

    /** Sets one of the app's options at the server (served by ads/info), as the server's data would hold it. */
    public static void option(String name, String value) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + "/__option").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"option_name\": " + JSONObject.quote(name) + ", \"option_value\": " + JSONObject.quote(value) + "}")
                .getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 throws, naming the option and the code.
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException("option " + name + " not set: " + c.getResponseCode());
        }
    }

    /** The server's whole state, as JSON text. */
    public static String state() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + "/__state").openConnection();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            for (String l; (l = in.readLine()) != null; ) {
                sb.append(l).append('\n');
            }
            return sb.toString();
        }
    }
}
