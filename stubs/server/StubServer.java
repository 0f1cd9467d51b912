/*
 * Each request's path is split into segments after its leading slash, and handle picks a route by
 * the segment count and names; any exception a route throws becomes a 500 whose body is the
 * exception text. Both listing routes run aapt once per APK on every request, and an APK whose
 * output does not match keeps the defaults "", "0", "", "". Upgrade picks only a strictly greater
 * versionCode in file-name order, so of equal newest versions the first name wins. Returned urls
 * are built from the request's Host header, and a files path with any ".." segment gets 404.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the outside upgrade server and theme server, on the JDK's HTTP server. Its answers
 * are computed from the APK files in a folder, read with `aapt dump badging`:
 * <ul>
 * <li>GET /versions/&lt;product&gt;/&lt;versionCode&gt;/upgrade?... : the newest top-level APK
 * whose package is &lt;product&gt; and whose versionCode is greater, as JSON {versionCode,
 * versionName, url, checksum (MD5 hex), app:{packageName, name}}; 304 when none is newer.</li>
 * <li>GET /themes/&lt;category&gt; : JSON array of {packageName, name, versionCode, url, checksum}
 * for the APKs in &lt;folder&gt;/&lt;category&gt;/.</li>
 * <li>GET /files/&lt;path&gt; : the file (the urls above point there).</li>
 * </ul>
 * Run: java stubs/server/StubServer.java &lt;port&gt; &lt;folder&gt;. Tests call start(0, folder).
 */
public class StubServer {

    private static final Pattern PACKAGE = Pattern.compile(
            "package: name='([^']*)' versionCode='([^']*)' versionName='([^']*)'");
    private static final Pattern LABEL = Pattern.compile("application-label:'([^']*)'");

    /**
     * Starts serving the folder on the port (0: any free one); getAddress().getPort() gives the
     * port, stop(0) ends it.
     */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } catch (Exception e) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on port " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange, File folder) throws Exception {
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        if (parts.length == 4 && parts[0].equals("versions") && parts[3].equals("upgrade")) {
            String best = null;
            int bestVersion = Integer.parseInt(parts[2]);
            for (File apk : apks(folder)) {
                String[] info = badging(apk);
                if (info[0].equals(parts[1]) && Integer.parseInt(info[1]) > bestVersion) {
                    bestVersion = Integer.parseInt(info[1]);
                    best = "{\"versionCode\":" + info[1] + ",\"versionName\":" + quote(info[2])
                            + ",\"url\":" + quote(base + apk.getName()) + ",\"checksum\":"
                            + quote(md5(apk)) + ",\"app\":{\"packageName\":" + quote(info[0])
                            + ",\"name\":" + quote(info[3]) + "}}";
                }
            }
            if (best == null) {
                send(exchange, 304, null, null);
            } else {
                send(exchange, 200, best.getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } else if (parts.length == 2 && parts[0].equals("themes")) {
            StringBuilder json = new StringBuilder("[");
            for (File apk : apks(new File(folder, parts[1]))) {
                String[] info = badging(apk);
                json.append(json.length() > 1 ? "," : "").append("{\"packageName\":")
                        .append(quote(info[0])).append(",\"name\":").append(quote(info[3]))
                        .append(",\"versionCode\":").append(info[1]).append(",\"url\":")
                        .append(quote(base + parts[1] + "/" + apk.getName()))
                        .append(",\"checksum\":").append(quote(md5(apk))).append("}");
            }
            send(exchange, 200, json.append("]").toString().getBytes(StandardCharsets.UTF_8),
                    "application/json");
        } else if (parts[0].equals("files") && !Arrays.asList(parts).contains("..")) {
            File file = new File(folder, String.join("/", Arrays.copyOfRange(parts, 1, parts.length)));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()),
                        "application/vnd.android.package-archive");
            } else {
                send(exchange, 404, null, null);
            }
        } else {
            send(exchange, 404, null, null);
        }
    }

    private static File[] apks(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".apk"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** { packageName, versionCode, versionName, label } of the APK. */
    private static String[] badging(File apk) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("aapt", "dump", "badging", apk.getPath())
                .redirectErrorStream(true).start();
        String[] info = { "", "0", "", "" };
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                Matcher m = PACKAGE.matcher(line);
                if (m.find()) {
                    info[0] = m.group(1);
                    info[1] = m.group(2);
                    info[2] = m.group(3);
                }
                m = LABEL.matcher(line);
                if (m.find()) {
                    info[3] = m.group(1);
                }
            }
        }
        p.waitFor();
        return info;
    }

    private static String md5(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type)
            throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
