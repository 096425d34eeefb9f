// Stand-in for the static map server static-maps.yandex.ru, a map renderer: it answers every
// request with a solid-colour PNG of the size the URL asks for (size=width,height).
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class StaticMapStandIn implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int width = 200;
        int height = 200;
        for (String parameter : exchange.getRequestURI().getRawQuery().split("&")) {
            if (parameter.startsWith("size=")) {
                String[] size = parameter.substring(5).split(",");
                // Any size is drawn as asked, with no upper limit, whereas the real static map
                // service caps its pictures at 650 by 450 pixels.
                width = Integer.parseInt(size[0]);
                height = Integer.parseInt(size[1]);
            }
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x55, 0x8B, 0x2F));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream body = exchange.getResponseBody()) {
            png.writeTo(body);
        }
    }
}
