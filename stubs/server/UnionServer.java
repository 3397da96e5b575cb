/*
 * Stand-in for the app's backend (www.app-server.example and www.service.example can't be had
 * here). Keeps users, classes, homework and majors in memory and answers from them: login checks
 * account and password and issues a token that later requests carry in their Cookie; the lesson
 * endpoints answer a logged-in user only. Runs alone with `java stubs/server/UnionServer.java <port>`;
 * tests start it in-process with start(0).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UnionServer {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, List<String>> userClasses = new HashMap<>();
    private final List<String> classes = Arrays.asList("软件1班", "软件2班", "网络1班");
    private final List<String> majors = Arrays.asList("计算机科学与技术", "软件工程", "网络工程");
    /** title, content, createDate, courseName, className */
    private final List<String[]> homework = Arrays.asList(
            new String[]{"数据结构作业", "完成第三章习题", "2018-06-18", "数据结构", "软件1班"},
            new String[]{"实验报告", "提交实验二的报告", "2018-06-18", "Java程序设计", "软件2班"},
            new String[]{"抓包分析", "分析一次HTTP请求", "2018-06-18", "计算机网络", "网络1班"},
            new String[]{"期末复习", "整理复习提纲", "2018-06-25", "数据结构", "软件1班"});
    /** token -> account */
    private final Map<String, String> logins = new ConcurrentHashMap<>();

    private UnionServer() {
        passwords.put("teacher", "123456");
        userClasses.put("teacher", Arrays.asList("软件1班", "软件2班"));
        passwords.put("zhang", "abc123");
        userClasses.put("zhang", Arrays.asList("网络1班"));
    }

    public static HttpServer start(int port) throws IOException {
        final UnionServer backend = new UnionServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&");
        String account = logins.get(parse(exchange.getRequestHeaders().getFirst("Cookie"), ";").getOrDefault("xyxy_token", ""));
        String path = exchange.getRequestURI().getPath();
        String json = null;
        if (path.equals("/v1/m/init/findLaunchPic")) {
            List<String> items = new ArrayList<>();
            for (String major : majors) items.add("{\"name\":" + quote(major) + "}");
            json = "{\"code\":0,\"data\":{\"majors\":[" + String.join(",", items) + "]}}";
        } else if (path.equals("/union/user/login")) {
            String user = form.get("account");
            if (user == null || !passwords.containsKey(user) || !passwords.get(user).equals(form.get("password"))) {
                json = "{\"code\":1,\"message\":\"账号或密码错误\"}";
            } else {
                String token = UUID.randomUUID().toString();
                logins.put(token, user);
                json = "{\"code\":0,\"message\":\"登录成功\",\"token\":" + quote(token) + "}";
            }
        } else if (path.startsWith("/union/") && account == null) {
            json = "{\"code\":401,\"message\":\"请先登录\"}";
        } else if (path.equals("/union/lesson/check")) {
            json = "{\"code\":0,\"message\":" + quote(account + " 有 " + userClasses.get(account).size() + " 个班级, "
                    + homeworkOf(account, null).size() + " 项作业") + "}";
        } else if (path.equals("/union/homework/list")) {
            json = "{\"code\":0,\"data\":{\"homework\":[" + String.join(",", homeworkOf(account, form.get("data"))) + "]}}";
        } else if (path.equals("/union/class/list")) {
            List<String> items = new ArrayList<>();
            for (String name : classes) {
                items.add("{\"className\":" + quote(name) + ",\"isChoose\":" + (userClasses.get(account).contains(name) ? 1 : 0) + "}");
            }
            json = "{\"code\":0,\"data\":{\"list\":[" + String.join(",", items) + "]}}";
        }
        send(exchange, json == null ? 404 : 200, json == null ? "{\"code\":404,\"message\":\"not found\"}" : json);
    }

    /** The account's homework as JSON objects, only that of the given date unless it is null. */
    private List<String> homeworkOf(String account, String date) {
        List<String> items = new ArrayList<>();
        for (String[] h : homework) {
            if (userClasses.get(account).contains(h[4]) && (date == null || date.equals(h[2]))) {
                items.add("{\"title\":" + quote(h[0]) + ",\"content\":" + quote(h[1]) + ",\"createDate\":" + quote(h[2])
                        + ",\"courseName\":" + quote(h[3]) + ",\"className\":" + quote(h[4]) + "}");
            }
        }
        return items;
    }

    private static Map<String, String> parse(String text, String separator) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (text == null) return values;
        for (String pair : text.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq).trim(), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
