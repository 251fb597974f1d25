// Stand-in for the message server, which can't be had here: on this machine's loopback it answers any
// GET with the unread count for the one login it was started with (HTTP Basic auth), and refuses any
// other login with 401.   Start: java stubs/MessageServer.java PORT USER PASSWORD UNREAD
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;

public class MessageServer {
    public static void main(String[] args) throws Exception {
        String login = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes("UTF-8"));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            boolean known = login.equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = (known ? args[3] : "login refused").getBytes("UTF-8");
            exchange.sendResponseHeaders(known ? 200 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("message server stand-in listening on port " + args[0]);
    }
}
