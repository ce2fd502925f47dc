package others;

/**
 * The messages screen, which MotionDetectionEffect tells of a new movement mode. No line of this
 * program opens it or names its widgets, so it has none.
 */
public class Messages extends javax.swing.JFrame {

    public static void CheckEntities() {
    }
}
