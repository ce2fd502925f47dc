/*
 * Yaver10View.java
 */

package yaver10;

import java.awt.Color;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.Codec;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoProcessorException;
import javax.media.Processor;
import javax.media.UnsupportedPlugInException;
import javax.media.control.TrackControl;
import javax.media.format.VideoFormat;
import javax.swing.GroupLayout;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import others.Assignment;
import others.GoogleMap;
import others.MotionDetectionEffect;

/**
 * The application's main frame: the camera through the motion detection effect, and the map,
 * description, route and due date of the assignment shown from the assignments screen.
 */
public class Yaver10View extends FrameView {

    public static String markers = "";
    public static double latitude;
    public static double longtitude;
    /** Set by MotionDetectionEffect: 0, 1 or 2, more movement in the higher modes. */
    public static int movementMode = 0;
    /** Set by MotionDetectionEffect: 0 for the darkest scenes to 4 for the brightest. */
    public static int lightMode = 0;

    public Yaver10View(SingleFrameApplication app) {
        super(app);

        initComponents();
        startCamera();
    }

    /**
     * The address of a static map image of size x size pixels, centered on latitude, longtitude,
     * with the markers fragment appended, its | written %7C as an address needs. The map service
     * is the yaver10.map setting.
     */
    public static String UpdateMap(int size, double latitude, double longtitude, int zoom, String maptype) {
        return System.getProperty("yaver10.map", "http://maps.googleapis.com/maps/api/staticmap")
                + "?center=" + latitude + "," + longtitude + "&zoom=" + zoom
                + "&size=" + size + "x" + size + "&maptype=" + maptype + markers.replace("|", "%7C");
    }

    /**
     * Replaces the map in jTextPane1 with one of the current latitude, longtitude and markers.
     */
    public static void ReMap() throws IOException {
        GoogleMap map = new GoogleMap(UpdateMap(600, latitude, longtitude, 10, "hybrid"));
        jTextPane1.removeAll();
        jTextPane1.add(map);
        jTextPane1.repaint();
    }

    /**
     * Sets the fonts of the assignment's labels for the movement mode, 11, 13 and 16 as on the
     * assignments screen. Declares IOException, which MotionDetectionEffect catches around it.
     */
    public static void CheckEntities() throws IOException {
        int[] fontSizes = { 11, 13, 16 };
        java.awt.Font font = new java.awt.Font("Tahoma", 0, fontSizes[movementMode]);
        jLabel5.setFont(font);
        jLabel6.setFont(font);
        jLabel7.setFont(font);
    }

    /**
     * Sets the main panel's background and the labels' colour for the light mode: the darker the
     * scene, the darker the panel.
     */
    public static void changeWRTLight() {
        int level = 55 + 50 * lightMode;
        mainPanel.setBackground(new Color(level, level, level));
        Color text = lightMode < 2 ? Color.WHITE : Color.BLACK;
        jLabel5.setForeground(text);
        jLabel6.setForeground(text);
        jLabel7.setForeground(text);
    }

    /**
     * Plays the camera, the yaver10.camera setting, through MotionDetectionEffect in jPanel1. A
     * camera that can't be opened is logged and the window opens without it.
     */
    private void startCamera() {
        try {
            Processor processor = Manager.createProcessor(new MediaLocator(System.getProperty("yaver10.camera", "vfw://0")));
            processor.configure();
            waitForState(processor, Processor.Configured);
            for (TrackControl track : processor.getTrackControls()) {
                if (track.getFormat() instanceof VideoFormat) {
                    track.setCodecChain(new Codec[] { new MotionDetectionEffect() });
                }
            }
            processor.setContentDescriptor(null);
            processor.realize();
            waitForState(processor, Processor.Realized);
            jPanel1.add(processor.getVisualComponent());
            processor.start();
        } catch (IOException | NoProcessorException | UnsupportedPlugInException | InterruptedException ex) {
            Logger.getLogger(Yaver10View.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void waitForState(Processor processor, int state) throws IOException, InterruptedException {
        for (int i = 0; processor.getState() < state; i++) {
            if (i == 100) {
                throw new IOException("The camera did not reach state " + state);
            }
            Thread.sleep(100);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jTextPane1 = new javax.swing.JTextPane();

        mainPanel.setName("mainPanel"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(yaver10.Yaver10App.class).getContext().getResourceMap(Yaver10View.class);
        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(640, 480));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jLabel5.setName("jLabel5"); // NOI18N
        jLabel5.setVisible(false);

        jLabel6.setName("jLabel6"); // NOI18N
        jLabel6.setVisible(false);

        jLabel7.setName("jLabel7"); // NOI18N
        jLabel7.setVisible(false);

        jTextPane1.setEditable(false);
        jTextPane1.setName("jTextPane1"); // NOI18N
        jTextPane1.setPreferredSize(new java.awt.Dimension(600, 600));
        jTextPane1.setVisible(false);

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHonorsVisibility(false);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jButton1)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel5)
                .addComponent(jLabel6)
                .addComponent(jLabel7)
                .addComponent(jTextPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap()
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        setComponent(mainPanel);
    }

    /**
     * Opens the assignments screen.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            Assignment.main(null);
        } catch (IOException ex) {
            Logger.getLogger(Yaver10View.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private javax.swing.JButton jButton1;
    public static javax.swing.JLabel jLabel5;
    public static javax.swing.JLabel jLabel6;
    public static javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    public static javax.swing.JTextPane jTextPane1;
    private static javax.swing.JPanel mainPanel;
}
