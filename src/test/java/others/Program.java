package others;

import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.jdesktop.application.Application;
import yaver10.Yaver10App;

/**
 * Test helper: starts the program as a user does, on an FTP server and a map service of the
 * test's own on localhost, and opens the assignments screen from the main view's button.
 */
final class Program {

    static Path server;
    static String mapQuery;
    static JFrame mainFrame;

    static synchronized void start() throws Exception {
        if (mainFrame != null) {
            return;
        }
        Path local = Path.of("Assignments");
        if (Files.exists(local)) {
            Files.walk(local).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        server = Files.createTempDirectory("server");
        write("Oscar", "one.txt", "Flour", "Mon 9:00", "Flour to the bakery", "Bakery", "555 01", "Coast road", "41.5, 29.25", "Flour, 40 sacks", "High");
        write("Oscar", "two.txt", "Chairs", "Tue 14:00", "Chairs to the school", "School", "555 02", "Ring road", "40.75, 28.5", "Chairs, 60", "Normal");
        write("Peter", "one.txt", "Parcels", "Wed 8:30", "Parcels to the market", "Market", "555 03", "Bridge", "41, 29", "Parcels, 12", "Low");
        write("Quinn", "short.txt", "Tiles", "Thu 10:00", "Tiles to the site");

        BaseUser user = new BaseUser();
        user.setName("driver");
        user.setPassword("secret");
        user.setHomeDirectory(server.toString());
        FtpServerFactory ftp = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("localhost");
        listenerFactory.setPort(0);
        Listener listener = listenerFactory.createListener();
        ftp.addListener("default", listener);
        ftp.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        ftp.getUserManager().save(user);
        ftp.createServer().start();
        System.setProperty("yaver10.server", "ftp://driver:secret@localhost:" + listener.getPort());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer map = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        map.createContext("/staticmap", exchange -> {
            mapQuery = exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(200, png.size());
            png.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        map.start();
        System.setProperty("yaver10.map", "http://localhost:" + map.getAddress().getPort() + "/staticmap");

        Yaver10App.main(new String[0]);
        waitFor(() -> Application.getInstance(Yaver10App.class).getMainFrame().isShowing());
        mainFrame = Application.getInstance(Yaver10App.class).getMainFrame();
        onEdt(() -> ((AbstractButton) find(mainFrame, "jButton1")).doClick());
        waitFor(() -> Assignment.Global.a != null && Assignment.Global.a.isShowing()
                && ((javax.swing.JComboBox) find(Assignment.Global.a, "jComboBox1")).getItemCount() > 0);
    }

    static void write(String driver, String name, String... lines) throws Exception {
        Files.createDirectories(server.resolve(driver));
        Files.write(server.resolve(driver).resolve(name), Arrays.asList(lines));
    }

    static void onEdt(Runnable action) throws Exception {
        EventQueue.invokeAndWait(action);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean[] met = new boolean[1];
        for (int i = 0; i < 200 && !met[0]; i++) {
            Thread.sleep(50);
            onEdt(() -> {
                try {
                    met[0] = condition.call();
                } catch (Exception ex) {
                    met[0] = false;
                }
            });
        }
        if (!met[0]) {
            throw new AssertionError("timed out");
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container container, String name) {
        for (Component component : container.getComponents()) {
            if (name.equals(component.getName())) {
                return (T) component;
            }
            if (component instanceof Container) {
                Component found = find((Container) component, name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
