package others;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Downloads a driver's assignment files from the assignment server, the yaver10.server setting
 * as ftp://user:password@host:port, into Assignments/driver.
 */
public class AssignmentDownload {

    /**
     * Creates Assignments/driver and copies every file of the server's folder driver into it. A
     * server that can't be reached is logged and the local files stay as they are.
     */
    public static void main(String driver) {
        File folder = new File("Assignments/" + driver);
        folder.mkdirs();
        URI server = URI.create(System.getProperty("yaver10.server", "ftp://driver:driver@localhost:2121"));
        String[] user = server.getUserInfo().split(":", 2);
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(server.getHost(), server.getPort());
            ftp.login(user[0], user[1]);
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            for (FTPFile file : ftp.listFiles(driver)) {
                if (file.isFile()) {
                    OutputStream out = new FileOutputStream(new File(folder, file.getName()));
                    ftp.retrieveFile(driver + "/" + file.getName(), out);
                    out.close();
                }
            }
            ftp.logout();
            ftp.disconnect();
        } catch (IOException ex) {
            Logger.getLogger(AssignmentDownload.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
