package videohost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the video host, which cannot be had here: serves the files under a folder over HTTP
 * on 127.0.0.1, so that "<server>/<skin>/<dance>.mp4" is the file "<folder>/<skin>/<dance>.mp4".
 * Answers with the file and its Content-Length, or 404 when there is no such file.
 * By hand: java stubs/videohost/VideoHost.java FOLDER [PORT]
 */
public class VideoHost {
    private final HttpServer server;

    public VideoHost(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            boolean found = file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        VideoHost host = new VideoHost(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + host.getPort());
    }
}
