package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's web API server (which can't be had): answers the app's calls on
 * 127.0.0.1 from records it keeps in memory, loaded from a JSON data file at start. Which
 * endpoint does what is the route table in {@link Route}.
 *
 * Start: java stubs.server.StubServer PORT DATAFILE (port 0 picks a free one).
 */
public class StubServer {

    /** Uploaded files are served under this path: /files/PID/NAME; so are the files in the data file's files/ folder. */
    static final String FILES = "/files/";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store store;
    private final HttpServer server;
    /** The data file's folder: files under its files/ folder are served as well (e.g. sample PDFs). */
    private final File dataDir;

    public StubServer(int port, File dataFile) throws IOException {
        store = new Store(JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The records as the requests have left them (tests check what a screen sent). */
    public Store getStore() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(FILES)) {
                serveFile(exchange, path);
                return;
            }
            Route route = Route.of(path);
            if (route == null) {
                Ops.LOG.warning("no route for " + path);
                send(exchange, 404, "application/json;charset=utf-8",
                        Ops.reply(false, "接口不存在: " + path).toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            List<Ops.Part> files = new ArrayList<>();
            JSONObject fields = new JSONObject();
            Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && boundary.find()) {
                files = multipart(body, boundary.group(1));
            } else if (body.length > 0) {
                fields = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JSONObject reply = route.op.run(route, new Ops.Call(store, fields, files, base));
            Ops.LOG.info(path + " -> " + reply.getBooleanValue("succ") + " " + reply.getString("msg"));
            send(exchange, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            Ops.LOG.log(Level.WARNING, path, e);
            send(exchange, 500, "application/json;charset=utf-8",
                    Ops.reply(false, String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String[] names = path.substring(FILES.length()).split("/", 2);
        byte[] content = store.getFile(names[0]);
        File shipped = new File(dataDir, path);
        if (content == null && !path.contains("..") && shipped.isFile()) {
            content = Files.readAllBytes(shipped.toPath());
        }
        if (content == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = names.length > 1 ? URLConnection.guessContentTypeFromName(names[1]) : null;
        send(exchange, 200, type == null ? "application/octet-stream" : type, content);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The file parts of a multipart/form-data body. */
    static List<Ops.Part> multipart(byte[] body, String boundary) {
        List<Ops.Part> parts = new ArrayList<>();
        // the first delimiter has no CRLF before it: give it one so that all delimiters look alike
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int contentStart = indexOf(data, headEnd, start);
            int next = contentStart < 0 ? -1 : indexOf(data, delimiter, contentStart);
            if (next < 0) {
                break;
            }
            Matcher name = FILENAME.matcher(new String(data, start, contentStart - start, StandardCharsets.UTF_8));
            if (name.find()) {
                parts.add(new Ops.Part(name.group(1), Arrays.copyOfRange(data, contentStart + 4, next)));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: StubServer PORT DATAFILE");
            System.exit(2);
        }
        StubServer server = new StubServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        Ops.LOG.info("listening on http://127.0.0.1:" + server.getPort());
    }
}
