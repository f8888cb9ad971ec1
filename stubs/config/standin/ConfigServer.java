/*
 * Stand-in for the app's config server, which can't be had here: serves the files of a folder
 * (stubs/config/www holds the sample config and the own ads' images) over HTTP on this machine,
 * writes the config's http://config.example as its own address, and points DokvAdsManager's
 * config URL at its config.json. A missing file answers 404.
 */
package standin;

import com.sun.net.httpserver.HttpServer;
import com.valrivik.dokevgame.DokvAdsManager;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {

    public static HttpServer start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("http://config.example", base)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        DokvAdsManager.ConfigUrl = base + "/config.json";
        return server;
    }
}
