package others;

import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Shows the map image read from an address, sized to the image, so that it can be added to a
 * JTextPane, which lays out no added component by itself.
 */
public class GoogleMap extends JLabel {

    public GoogleMap(String address) throws IOException {
        super(new ImageIcon(ImageIO.read(new URL(address))));
        setSize(getPreferredSize());
    }
}
