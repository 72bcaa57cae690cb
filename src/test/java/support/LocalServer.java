/*
 * Runs a JDK HttpServer on a free loopback port that records each request's URI and URL-decoded
 * body. A test points code at url() and polls awaitBody until the request has arrived. Closing
 * stops the server with no delay. resetStatic is a separate reflective helper that nulls a static
 * field.
 */
package support;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A log or analytics server on 127.0.0.1 for tests: keeps the path and body of each request and
 * answers "ok".
 */
public class LocalServer implements AutoCloseable {
    /**
     * Copy-on-write lists, because the server's handler thread appends while the test thread
     * reads.
     */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() then reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            paths.add(exchange.getRequestURI().toString());
            bodies.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            // The length 2 matches the two bytes of "ok"; a different reply would need a different
            // length.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes("UTF-8"));
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Waits up to ten seconds for the request of that index, and gives its body. */
    public String awaitBody(int index) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds. If the request never comes, bodies.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 200 && bodies.size() <= index; i++) {
            Thread.sleep(50);
        }
        return bodies.get(index);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Clears a singleton's static field, so that it is made anew on this test's context. */
    public static void resetStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The first null is the receiver, which a static field ignores.
        field.set(null, null);
    }
}
