/*
 * Stand-in for the static map service: the JDK's HttpServer on a localhost port answers the
 * address that Yaver10View.UpdateMap builds (?center=lat,lng&zoom=z&size=WxH&maptype=t
 * &markers=color:c|label:L|lat,lng) with a PNG of that size. It draws no real map: a grid, the
 * request's center and zoom, and a pin for the marker placed by the Web Mercator projection.
 *
 * java stubs/MapServer.java [port]     (default 8090; address http://localhost:<port>/staticmap)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class MapServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/staticmap", MapServer::answer);
        server.start();
        System.out.println("Map service at http://localhost:" + port + "/staticmap");
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String[] size = query.get("size").split("x");
        int width = Integer.parseInt(size[0]), height = Integer.parseInt(size[1]);
        double zoom = Integer.parseInt(query.getOrDefault("zoom", "10"));
        double[] center = coordinate(query.get("center"));

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(236, 232, 220));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(200, 196, 186));
        for (int i = 0; i < Math.max(width, height); i += 50) {
            g.drawLine(i, 0, i, height);
            g.drawLine(0, i, width, i);
        }
        g.setColor(Color.DARK_GRAY);
        g.drawString("center " + query.get("center") + ", zoom " + (int) zoom + ", " + query.get("maptype"), 8, 16);
        g.drawLine(width / 2 - 6, height / 2, width / 2 + 6, height / 2);
        g.drawLine(width / 2, height / 2 - 6, width / 2, height / 2 + 6);
        if (query.containsKey("markers")) {
            String[] parts = query.get("markers").split("\\|");
            // Only the last |-separated field is read as a location, so a markers value listing
            // several locations gets a single pin, and its color: field is ignored because the pin
            // is always red, unlike the static map service, which pins every listed location in
            // the requested color.
            double[] marker = coordinate(parts[parts.length - 1]);
            double scale = 256 * Math.pow(2, zoom);
            int x = width / 2 + (int) Math.round((marker[1] - center[1]) / 360 * scale);
            int y = height / 2 + (int) Math.round((mercator(center[0]) - mercator(marker[0])) * scale);
            g.setColor(Color.RED);
            g.fillOval(x - 9, y - 27, 18, 18);
            g.fillPolygon(new int[] { x - 7, x + 7, x }, new int[] { y - 15, y - 15, y }, 3);
            g.setColor(Color.WHITE);
            for (String part : parts) {
                if (part.startsWith("label:")) {
                    g.drawString(part.substring(6), x - 4, y - 13);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    static double[] coordinate(String text) {
        String[] parts = text.split(",");
        return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
    }

    /** The y of a latitude on a Web Mercator world of height 1. */
    static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
