/*
 * Stand-in for the camera: writes an uncompressed AVI clip (640x480, 24-bit, 10 frames a second)
 * whose frames are the given image files, in order, each scaled to 640x480. JMF plays it, so
 * -Dyaver10.camera=file:<clip> runs the program's Processor and MotionDetectionEffect on it.
 *
 * java stubs/CameraClip.java <clip.avi> <image> [<image> ...]
 */
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class CameraClip {

    static final int WIDTH = 640, HEIGHT = 480, FRAME = WIDTH * HEIGHT * 3;

    public static void main(String[] args) throws IOException {
        List<byte[]> frames = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            BufferedImage frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_3BYTE_BGR);
            frame.getGraphics().drawImage(ImageIO.read(new File(args[i])), 0, 0, WIDTH, HEIGHT, null);
            byte[] topDown = ((DataBufferByte) frame.getRaster().getDataBuffer()).getData();
            byte[] bottomUp = new byte[FRAME];
            for (int row = 0; row < HEIGHT; row++) {
                System.arraycopy(topDown, row * WIDTH * 3, bottomUp, (HEIGHT - 1 - row) * WIDTH * 3, WIDTH * 3);
            }
            frames.add(bottomUp);
        }
        int n = frames.size();
        int strl = 4 + 8 + 56 + 8 + 40;
        int hdrl = 4 + 8 + 56 + 8 + strl;
        int movi = 4 + n * (8 + FRAME);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(args[0]))) {
            Riff avi = new Riff(out);
            avi.chunk("RIFF", 4 + 8 + hdrl + 8 + movi + 8 + 16 * n).fourcc("AVI ");
            avi.chunk("LIST", hdrl).fourcc("hdrl");
            // Main header: 100000 microseconds a frame, has an index, one stream.
            avi.chunk("avih", 56).ints(100000, FRAME * 10, 0, 0x10, n, 0, 1, FRAME, WIDTH, HEIGHT, 0, 0, 0, 0);
            avi.chunk("LIST", strl).fourcc("strl");
            avi.chunk("strh", 56).fourcc("vids").fourcc("DIB ").ints(0, 0, 0, 1, 10, 0, n, FRAME, -1, 0)
                    .shorts(0, 0, WIDTH, HEIGHT);
            // BITMAPINFOHEADER: 24 bits a pixel, uncompressed.
            avi.chunk("strf", 40).ints(40, WIDTH, HEIGHT).shorts(1, 24).ints(0, FRAME, 0, 0, 0, 0);
            avi.chunk("LIST", movi).fourcc("movi");
            for (byte[] frame : frames) {
                avi.chunk("00db", FRAME);
                out.write(frame);
            }
            // Index: every frame a key frame, offsets from the 'movi' fourcc.
            avi.chunk("idx1", 16 * n);
            for (int i = 0; i < n; i++) {
                avi.fourcc("00db").ints(0x10, 4 + i * (8 + FRAME), FRAME);
            }
        }
    }

    /** Little-endian RIFF writer. */
    static class Riff {
        final DataOutputStream out;

        Riff(DataOutputStream out) {
            this.out = out;
        }

        Riff fourcc(String code) throws IOException {
            out.writeBytes(code);
            return this;
        }

        Riff chunk(String code, int size) throws IOException {
            return fourcc(code).ints(size);
        }

        Riff ints(int... values) throws IOException {
            for (int v : values) {
                out.writeInt(Integer.reverseBytes(v));
            }
            return this;
        }

        Riff shorts(int... values) throws IOException {
            for (int v : values) {
                out.writeShort(Short.reverseBytes((short) v));
            }
            return this;
        }
    }
}
