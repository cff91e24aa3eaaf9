/*
 * Stand-in for the remote update server that com.mm.gui.dialog.UpdateChecker asks with an HTTP GET of
 * <prefix><suffix> (the address parts the client keeps in its settings). It replaces that outside host:
 * a small HTTP server on the loopback address that answers every path with the body it currently holds
 * (set with publish, 404 while it holds none) and keeps the list of paths it was asked for.
 * Run alone: java -cp target/test-classes update.UpdateServer [port] [body] prints its address and serves until stopped.
 */
package update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class UpdateServer {
    private final HttpServer server;
    private volatile String body;
    private final List<String> requested = new ArrayList<String>();

    public UpdateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Base address, e.g. http://127.0.0.1:port */
    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void publish(String newBody) {
        body = newBody;
    }

    public synchronized List<String> requests() {
        return new ArrayList<String>(requested);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requested.add(exchange.getRequestURI().getPath());
        }
        String current = body;
        byte[] bytes = current == null ? new byte[0] : current.getBytes("UTF-8");
        exchange.sendResponseHeaders(current == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.publish(args.length > 1 ? args[1] : "");
        System.out.println(server.address());
    }
}
