package others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import yaver10.Yaver10View;

/**
 * The program's start and the assignments screen's jobs, run on the test's own FTP server and
 * map service.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AssignmentTest {

    private static final String[] FIELDS = { "jLabel32", "jLabel33", "jTextPane1", "jLabel39", "jLabel38", "jTextPane2", "jTextField2", "jLabel43", "jLabel45" };

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    private static <T extends java.awt.Component> T widget(String name) {
        return Program.find(Assignment.Global.a, name);
    }

    private static List<String> listed() {
        JComboBox list = widget("jComboBox1");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getItemCount(); i++) {
            items.add((String) list.getItemAt(i));
        }
        return items;
    }

    /** The nine fields as the screen shows them, an empty field as "". */
    private static List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (String name : FIELDS) {
            Object field = widget(name);
            String text = field instanceof JTextComponent ? ((JTextComponent) field).getText() : ((javax.swing.JLabel) field).getText();
            texts.add(text == null ? "" : text);
        }
        return texts;
    }

    /** The lines of the downloaded file that the screen lists at index i. */
    private static List<String> fileAt(int i) throws Exception {
        File file = Assignment.Global.files.elementAt(i);
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(lines, Files.readAllLines(Program.server.resolve(file.getParentFile().getName()).resolve(file.getName())));
        return lines;
    }

    private static void chooseDriver(String driver) throws Exception {
        Program.onEdt(() -> ((JComboBox) widget("jComboBox2")).setSelectedItem(driver));
    }

    @Test
    public void a_theMainViewsButtonOpensTheAssignmentsScreen() {
        assertTrue(Program.mainFrame.isShowing());
        assertTrue(Program.find(Program.mainFrame, "mainPanel").isShowing());
        assertTrue(Assignment.Global.a.isShowing());
    }

    @Test
    public void b_openedItDownloadsAndListsTheFirstDriversFiles() throws Exception {
        assertEquals(List.of("Assignment 1", "Assignment 2"), listed());
        assertEquals(fileAt(0), shown());
    }

    @Test
    public void c_choosingAnAssignmentShowsItsFile() throws Exception {
        chooseDriver("Oscar");
        Program.onEdt(() -> ((JComboBox) widget("jComboBox1")).setSelectedIndex(1));
        assertEquals(fileAt(1), shown());
    }

    @Test
    public void d_choosingADriverDownloadsAndListsItsFiles() throws Exception {
        chooseDriver("Peter");
        assertEquals(List.of("Assignment 1"), listed());
        assertEquals(fileAt(0), shown());
    }

    @Test
    public void e_aDriverWithNoFilesListsNoneAndRefreshListsAFileNewOnTheServer() throws Exception {
        chooseDriver("Robin");
        assertEquals(List.of(), listed());
        assertFalse(Assignment.Global.isrefreshed);
        Program.write("Robin", "two.txt", "Sand", "Sat 7:00", "Sand to the site", "Site", "555 05", "Quarry road", "41.25, 29", "Sand", "Low");
        Program.onEdt(() -> {
            JButton refresh = widget("jButton2");
            refresh.dispatchEvent(new MouseEvent(refresh, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(List.of("Assignment 1"), listed());
        assertEquals(fileAt(0), shown());
    }

    @Test
    public void f_showOnMapPutsTheAssignmentOnTheMainView() throws Exception {
        chooseDriver("Oscar");
        int shownIndex = fileAt(0).get(0).equals("Flour") ? 0 : 1;
        Program.onEdt(() -> ((JComboBox) widget("jComboBox1")).setSelectedIndex(shownIndex));
        Program.onEdt(() -> ((JButton) widget("jButton1")).doClick());
        assertEquals(41.5, Yaver10View.latitude, 0);
        assertEquals(29.25, Yaver10View.longtitude, 0);
        assertEquals("&markers=color:red|label:T|41.5,29.25", Yaver10View.markers);
        assertEquals("center=41.5,29.25&zoom=10&size=600x600&maptype=hybrid&markers=color:red|label:T|41.5,29.25", Program.mapQuery);
        assertTrue(Yaver10View.jTextPane1.isVisible());
        assertEquals(1, Yaver10View.jTextPane1.getComponentCount());
        assertEquals(new java.awt.Dimension(40, 30), Yaver10View.jTextPane1.getComponent(0).getSize());
        assertEquals("Flour to the bakery", Yaver10View.jLabel5.getText());
        assertEquals("Route: Coast road", Yaver10View.jLabel6.getText());
        assertEquals("Due: Mon 9:00", Yaver10View.jLabel7.getText());
        assertTrue(Yaver10View.jLabel5.isVisible() && Yaver10View.jLabel6.isVisible() && Yaver10View.jLabel7.isVisible());
        assertFalse(Assignment.Global.a.isVisible());
        Assignment.main(null);
        Program.waitFor(() -> Assignment.Global.a.isShowing());
    }

    @Test
    public void g_aShortFileLeavesTheMissingFieldsEmpty() throws Exception {
        chooseDriver("Quinn");
        assertEquals(List.of("Tiles", "Thu 10:00", "Tiles to the site", "", "", "", "", "", ""), shown());
    }

    @Test
    public void h_aServerThatCantBeReachedLeavesTheLocalFilesListed() throws Exception {
        chooseDriver("Oscar");
        chooseDriver("Peter");
        String address = System.getProperty("yaver10.server");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("yaver10.server", "ftp://driver:secret@localhost:" + closed.getLocalPort());
        }
        try {
            chooseDriver("Oscar");
            assertEquals(List.of("Assignment 1", "Assignment 2"), listed());
            assertEquals(fileAt(0), shown());
        } finally {
            System.setProperty("yaver10.server", address);
        }
    }
}
