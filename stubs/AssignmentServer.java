/*
 * Stand-in for the assignment server: Apache FtpServer on a localhost port with one user, whose
 * home is the given folder, holding one folder of assignment files for each driver.
 *
 * java -cp <ftpserver-core's classpath> stubs/AssignmentServer.java <home> [port] [user] [password]
 *   (defaults 2121, driver, driver: the program's default yaver10.server, ftp://driver:driver@localhost:2121)
 */
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class AssignmentServer {

    public static void main(String[] args) throws FtpException {
        BaseUser user = new BaseUser();
        user.setName(args.length > 2 ? args[2] : "driver");
        user.setPassword(args.length > 3 ? args[3] : "driver");
        user.setHomeDirectory(args[0]);
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("localhost");
        listener.setPort(args.length > 1 ? Integer.parseInt(args[1]) : 2121);
        factory.addListener("default", listener.createListener());
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        factory.createServer().start();
        System.out.println("Assignment server at ftp://" + user.getName() + ":" + user.getPassword() + "@localhost:" + listener.getPort());
    }
}
