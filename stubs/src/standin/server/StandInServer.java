/*
 * Stand-in for the app's back-end server, which cannot be had here. It runs on this machine
 * (127.0.0.1) with the JDK's HTTP server, answers each call the app makes with
 * {"code":0,"msg":...,"data":...} (code 0 = success), keeps its state in memory (fresh at each start)
 * and serves the files it stores or makes under /files/.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final int DEFAULT_PORT = 18964;

    /** One call's work: returns the reply's data, or throws Failure for a refusal. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A refusal: the app shows its message. */
    public static class Failure extends Exception {
        public Failure(String msg) {
            super(msg);
        }
    }

    /** One uploaded file. */
    public static class Upload {
        public final String fileName;
        public final File file;

        Upload(String fileName, File file) {
            this.fileName = fileName;
            this.file = file;
        }
    }

    /** A call's fields and files, and who makes it. */
    public class Request {
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();

        public String get(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String get(String name, String fallback) {
            String value = get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (Exception e) {
                return fallback;
            }
        }

        public String require(String name, String msg) throws Failure {
            String value = get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure(msg);
            }
            return value;
        }

        public List<Upload> files(String name) {
            List<Upload> list = files.get(name);
            return list == null ? Collections.<Upload>emptyList() : list;
        }

        /** The signed-in user's id, from the token the call carries. */
        public String userId() throws Failure {
            String id = get("token") == null ? null : tokens.get(get("token"));
            if (id == null) {
                throw new Failure("请先登录");
            }
            return id;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final File fileDir;
    /** SMS codes and e-mails are not sent: they are kept here (and printed). */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());

    public StandInServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("standin-files").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A new token for the user; later calls carrying it act for that user. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void dropTokens(String userId) {
        tokens.values().removeAll(Collections.singleton(userId));
    }

    public void send(String message) {
        outbox.add(message);
        System.out.println("[stand-in outbox] " + message);
    }

    /** Stores the file's bytes and answers the URL it is served at (the name percent-encoded). */
    public String publish(File source, String fileName) throws IOException {
        File dir = new File(fileDir, UUID.randomUUID().toString().substring(0, 8));
        dir.mkdirs();
        File target = new File(dir, fileName);
        Files.copy(source.toPath(), target.toPath());
        return baseUrl() + "files/" + dir.getName() + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
    }

    /** A new empty file to write into, published once written. */
    public File scratch(String suffix) throws IOException {
        return File.createTempFile("standin", suffix, fileDir);
    }

    /** The stored file behind a URL this server published, or null. */
    public File fileOf(String url) {
        String prefix = baseUrl() + "files/";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        try {
            File file = new File(fileDir, URLDecoder.decode(url.substring(prefix.length()), "UTF-8"));
            return file.isFile() ? file : null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                File file = new File(fileDir, URLDecoder.decode(path.substring(6), "UTF-8"));
                if (!file.isFile() || !file.getCanonicalPath().startsWith(fileDir.getCanonicalPath())) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, file.getName().endsWith(".wav") ? "audio/wav" : "application/octet-stream",
                            Files.readAllBytes(file.toPath()));
                }
                return;
            }
            JSONObject body = new JSONObject(true);
            Route route = routes.get(path);
            if (route == null) {
                body.put("code", 404);
                body.put("msg", "没有这个接口: " + path);
            } else {
                try {
                    Object data = route.handle(parse(exchange));
                    body.put("code", 0);
                    body.put("msg", "成功");
                    body.put("data", data);
                } catch (Failure f) {
                    body.put("code", 1);
                    body.put("msg", f.getMessage());
                }
            }
            reply(exchange, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                            .getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void add(Map<String, List<String>> map, String key, String value) {
        List<String> list = map.get(key);
        if (list == null) {
            map.put(key, list = new ArrayList<>());
        }
        list.add(value);
    }

    private static void parseForm(String form, Request request) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(request.fields, key, value);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            String name = param(headers, "name");
            String fileName = param(headers, "filename");
            if (fileName == null) {
                add(request.fields, name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            } else {
                File file = scratch("-" + new File(fileName).getName());
                Files.write(file.toPath(), java.util.Arrays.copyOfRange(body, dataStart, dataEnd));
                List<Upload> list = request.files.get(name);
                if (list == null) {
                    request.files.put(name, list = new ArrayList<>());
                }
                list.add(new Upload(new File(fileName).getName(), file));
            }
            pos = next;
        }
    }

    private static String param(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int s = i + marker.length();
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
