package others;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.Arrays;
import javax.media.Buffer;
import javax.media.Format;
import javax.media.format.RGBFormat;
import javax.swing.JComponent;
import org.junit.BeforeClass;
import org.junit.Test;
import yaver10.Yaver10View;

/**
 * The motion detection effect, given 640x480 frames as JMF gives them, in the running program.
 */
public class MotionDetectionEffectTest {

    private static final RGBFormat FORMAT = new RGBFormat(new Dimension(640, 480), 640 * 480 * 3, Format.byteArray, 10f, 24, 3, 2, 1, 3, 640 * 3, 1, -1);

    private MotionDetectionEffect effect;

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    private void newEffect() {
        effect = new MotionDetectionEffect();
        effect.setInputFormat(FORMAT);
        assertTrue(FORMAT.matches(effect.setOutputFormat(FORMAT)));
    }

    private static byte[] frame(int grey) {
        byte[] data = new byte[640 * 480 * 3];
        Arrays.fill(data, (byte) grey);
        return data;
    }

    /** Sets the pixels of rows [top, bottom) and columns [left, right) to grey. */
    private static byte[] fill(byte[] data, int top, int bottom, int left, int right, int grey) {
        for (int row = top; row < bottom; row++) {
            Arrays.fill(data, (row * 640 + left) * 3, (row * 640 + right) * 3, (byte) grey);
        }
        return data;
    }

    private byte[] process(byte[] data) {
        Buffer in = new Buffer();
        in.setData(data);
        in.setLength(data.length);
        in.setFormat(FORMAT);
        Buffer out = new Buffer();
        assertEquals(0, effect.process(in, out));
        return (byte[]) out.getData();
    }

    /** The blue, green and red bytes of the pixel at row, column. */
    private static int[] pixel(byte[] data, int row, int column) {
        int at = (row * 640 + column) * 3;
        return new int[] { data[at] & 0xFF, data[at + 1] & 0xFF, data[at + 2] & 0xFF };
    }

    @Test
    public void paintsChangedSquaresInTheColourOfTheirChange() {
        newEffect();
        process(frame(100));
        process(frame(100));
        assertArrayEquals(frame(100), process(frame(100)));

        byte[] changed = frame(100);
        fill(changed, 200, 250, 100, 150, 125);
        fill(changed, 200, 250, 200, 250, 135);
        fill(changed, 200, 250, 300, 350, 145);
        fill(changed, 200, 250, 400, 450, 200);
        byte[] painted = process(changed);
        assertArrayEquals(new int[] { 0x00, 0x00, 0xFF }, pixel(painted, 225, 125));
        assertArrayEquals(new int[] { 0x00, 0x99, 0xFF }, pixel(painted, 225, 225));
        assertArrayEquals(new int[] { 0x00, 0xFF, 0xFF }, pixel(painted, 225, 325));
        assertArrayEquals(new int[] { 0xFF, 0xFF, 0xFF }, pixel(painted, 225, 425));
        assertArrayEquals(new int[] { 100, 100, 100 }, pixel(painted, 100, 100));
    }

    @Test
    public void paintingRules() {
        newEffect();
        // The first frame only fills the squares.
        assertArrayEquals(frame(100), process(frame(100)));
        // The last column of squares and the last row are not painted.
        byte[] painted = process(frame(0));
        assertArrayEquals(new int[] { 0xFF, 0xFF, 0xFF }, pixel(painted, 10, 10));
        assertArrayEquals(new int[] { 0, 0, 0 }, pixel(painted, 10, 637));
        assertArrayEquals(new int[] { 0, 0, 0 }, pixel(painted, 477, 10));
    }

    @Test
    public void changeInTheTopCornersSetsTheMovementModeThatTheScreensFollow() {
        newEffect();
        process(frame(0));
        byte[] moving = fill(frame(0), 0, 160, 0, 640, 255);
        process(moving);
        assertEquals(2, Yaver10View.movementMode);
        assertFalse(Program.find(Assignment.Global.a, "jTextPane1").isVisible());
        assertFalse(Program.find(Assignment.Global.a, "jTextPane2").isVisible());
        assertTrue(Program.find(Assignment.Global.a, "jTextField2").isVisible());
        assertEquals(16, Program.find(Assignment.Global.a, "jLabel34").getFont().getSize());
        assertEquals(16, Yaver10View.jLabel5.getFont().getSize());

        // The mode holds until 50 frames agree on it, then the still scene gives mode 0.
        for (int i = 0; i < 49; i++) {
            process(moving);
            assertEquals(2, Yaver10View.movementMode);
        }
        process(moving);
        assertEquals(0, Yaver10View.movementMode);
        assertTrue(Program.find(Assignment.Global.a, "jTextPane1").isVisible());
        assertEquals(11, Program.find(Assignment.Global.a, "jLabel34").getFont().getSize());
        assertEquals(11, Yaver10View.jLabel5.getFont().getSize());
    }

    @Test
    public void eachFramesBrightnessSetsTheLightModeAndTheMainViewsColours() {
        JComponent mainPanel = Program.find(Program.mainFrame, "mainPanel");
        int[] greys = { 50, 100, 115, 130, 138 };
        int darker = -1;
        for (int mode = 0; mode < greys.length; mode++) {
            newEffect();
            process(frame(greys[mode]));
            process(frame(greys[mode]));
            assertEquals(mode, Yaver10View.lightMode);
            int level = mainPanel.getBackground().getRed();
            assertTrue(level > darker);
            darker = level;
        }
        // At the top of the ladder no branch matches and the mode stays.
        newEffect();
        process(frame(200));
        process(frame(200));
        assertEquals(4, Yaver10View.lightMode);
        // Only the top rows' side areas are weighed: a dark top over a bright rest is dark.
        newEffect();
        byte[] darkTop = fill(frame(200), 0, 160, 0, 640, 50);
        process(darkTop);
        process(darkTop);
        assertEquals(0, Yaver10View.lightMode);
    }
}
