/*
 * Stand-in for the app's config server, which can't be had here. It serves the files of one
 * folder by the request's path on a loopback port. The app reaches it as its HTTP proxy (the
 * JVM's http.proxyHost and http.proxyPort), so the app's request for
 * http://HOST/configs/PACKAGE/dados.json is answered from FOLDER/configs/PACKAGE/dados.json.
 *
 * Run: java stubs/config/configserver/ConfigServer.java stubs/config/files PORT
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    /** Starts serving folder on port (0 takes a free one: see getAddress().getPort()). */
    public static HttpServer start(Path folder, int port) throws IOException {
        final Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            int status = 200;
            byte[] body;
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("config server stand-in on " + server.getAddress());
    }
}
