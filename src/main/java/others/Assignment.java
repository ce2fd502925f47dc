/*
 * Shows assignment files in a window and hands one of them to Yaver10View. The name picked in
 * jComboBox2 selects the folder Assignments/<name>. After AssignmentDownload.main runs for that
 * name, each file in the folder becomes an entry "Assignment n" in jComboBox1, and picking an
 * entry makes update read that file's lines into the display fields. Opening the window, pressing
 * jButton2 or changing the name fills Global.files and shows file 0. Global and the static widgets
 * hold state shared with the static main, which builds the single frame, and with CheckEntities,
 * which applies Yaver10View.movementMode.
 */
package others;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import yaver10.Yaver10View;

public class Assignment extends javax.swing.JFrame {
    
    /**
     * Description, Route and Due keep the third, sixth and second lines of the file last read by
     * update. jButton1ActionPerformed copies them to Yaver10View after this frame is hidden. Being
     * static, they hold whichever file was read last.
     */
    static String Description;
    static String Route;
    static String Due;
    
    /**
     * Appends the entry "Assignment i" to jComboBox1. update calls it with numbers counting up
     * from 1, so the entry at index n is labelled n+1 and stands for Global.files element n.
     */
    private void refresh(int i)
    {
        jComboBox1.addItem("Assignment "+i);
        
    }
    
    
    /**
     * Static state shared by the instance handlers and the static methods main and CheckEntities.
     * There is no locking; every access in this class runs from Swing event code.
     */
    public static class Global {

        
        /**
         * The single frame, set only by main. jButton1ActionPerformed hides it through this field,
         * so a frame built with the constructor alone leaves it null.
         */
        static Assignment a;
        /**
         * Number of entries added to jComboBox1 so far. update adds entries until it equals the
         * folder's file count, and the reload handlers reset it to 0 after emptying the combo box.
         * formWindowOpened fills Global.files only while it is 0.
         */
        static int filenumber = 0;
        /**
         * Files of Global.folder in listFiles() order; element n is read when jComboBox1 entry n
         * is chosen. The reload handlers clear and refill it, so a list left from another folder
         * would show the wrong file.
         */
        static Vector<File> files = new Vector<File>(); 
        /**
         * Assignments/<name chosen in jComboBox2>, relative to the working directory. It is
         * replaced whenever the name changes or jButton2 is pressed.
         */
        static File folder;
        /**
         * Set once main has built Global.a, so later calls to main show the same frame instead of
         * building a new one that would overwrite the static widgets.
         */
        static boolean ifAssigned = false;
        /**
         * True while a reload empties and refills jComboBox1. The combo listeners return at once
         * while it is set, because removeAllItems fires selection events whose index is -1, and
         * update(-1) would throw at Global.files.elementAt(-1).
         */
        static boolean isrefreshed = false;
       
    }

    /**
     * Brings jComboBox1 up to the folder's file count, then fills the nine display fields from the
     * i-th file, one line per field. Global.folder must name an existing directory, since
     * listFiles() is used without a null check. Exceptions from opening or reading the file go to
     * the caller, and every caller logs them.
     */
    private void update(int i) throws FileNotFoundException, IOException
    {
        System.out.println("folder:"+Global.folder.listFiles().length+" > filenumber"+Global.filenumber);
        // Entries are only added here, never removed. If the folder shrinks, the extra entries
        // stay until a reload resets filenumber to 0 and empties the combo box.
        if(Global.folder.listFiles().length > Global.filenumber)
        {
            System.out.println("filenumber:"+Global.filenumber);
            System.out.println("folderdakiler:"+Global.folder.listFiles().length);
            // For example, 3 files with filenumber 0 add "Assignment 1", "Assignment 2" and
            // "Assignment 3", leaving filenumber at 3. The pre-increment makes each label number
            // equal the new count. The folder is listed again on each pass, so files that appear
            // meanwhile are also counted.
            while (Global.filenumber<Global.folder.listFiles().length)
            {
               refresh(++Global.filenumber);
            }
            System.out.println("filenumber çıkışta:"+Global.filenumber);
        }

         // i is a combo box index and also an index into Global.files, so both must list the files
         // in the same order. An empty folder has no file to show, so the fields stay as they are.
         if(Global.files.isEmpty())
             return;
         // FileReader is given no charset, so the lines are decoded with the platform's default
         // charset.
         BufferedReader bf = new BufferedReader(new FileReader(Global.files.elementAt(i)));
              
                String line;
                    // The lines are taken in a fixed order, which the file must keep: 1 jLabel32,
                    // 2 jLabel33 and Due, 3 jTextPane1 and Description, 4 jLabel39, 5 jLabel38, 6
                    // jTextPane2 and Route, 7 jTextField2, 8 jLabel43, 9 jLabel45. Past the end of
                    // the file readLine returns null, and that null is passed on to the field and
                    // the static variable.
                    line = bf.readLine();
                    
                    jLabel32.setText(line);
                    line = bf.readLine();
                    jLabel33.setText(line);
                    Due = line;
                    line = bf.readLine();
                    jTextPane1.setText(line);
                    Description = line;
                    line = bf.readLine();
                    jLabel39.setText(line);
                    line = bf.readLine();
                    jLabel38.setText(line);
                    line = bf.readLine();
                    jTextPane2.setText(line);
                    Route = line;
                    line = bf.readLine();
                    // jButton1ActionPerformed later parses this seventh line as the coordinate
                    // pair.
                    jTextField2.setText(line);
                    line = bf.readLine();
                    jLabel43.setText(line);
                    line = bf.readLine();
                    jLabel45.setText(line);
                   
                bf.close();
    }

    
    /**
     * Creates new form Assignment
     */
    public Assignment(){
        
        // Builds and lays out the widgets and their listeners, which also assigns the static
        // widget fields. It does not set Global.a; main does that.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        jLabel37 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        jLabel39 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jLabel42 = new javax.swing.JLabel();
        jLabel43 = new javax.swing.JLabel();
        jLabel44 = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jComboBox2 = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextPane2 = new javax.swing.JTextPane();

        // main replaces this with HIDE_ON_CLOSE, so a frame shown through main is hidden on close
        // rather than ending the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Titles and label texts come from the Swing Application Framework resource map for this
        // class, so the visible wording is kept in resources, not in this code.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(yaver10.Yaver10App.class).getContext().getResourceMap(Assignment.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        // windowOpened fires only the first time the window is made visible. The initial download
        // and load in formWindowOpened therefore run once, and later showings by main keep the
        // loaded state.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        jPanel2.setName("jPanel2"); // NOI18N

        jLabel31.setText(resourceMap.getString("jLabel31.text")); // NOI18N
        jLabel31.setName("jLabel31"); // NOI18N

        jLabel32.setText(resourceMap.getString("jLabel32.text")); // NOI18N
        jLabel32.setName("jLabel32"); // NOI18N

        jLabel33.setText(resourceMap.getString("jLabel33.text")); // NOI18N
        jLabel33.setName("jLabel33"); // NOI18N

        jLabel34.setText(resourceMap.getString("jLabel34.text")); // NOI18N
        jLabel34.setName("jLabel34"); // NOI18N

        jLabel35.setText(resourceMap.getString("jLabel35.text")); // NOI18N
        jLabel35.setName("jLabel35"); // NOI18N

        jLabel36.setText(resourceMap.getString("jLabel36.text")); // NOI18N
        jLabel36.setName("jLabel36"); // NOI18N

        jLabel37.setText(resourceMap.getString("jLabel37.text")); // NOI18N
        jLabel37.setName("jLabel37"); // NOI18N

        jLabel38.setText(resourceMap.getString("jLabel38.text")); // NOI18N
        jLabel38.setName("jLabel38"); // NOI18N

        jLabel39.setText(resourceMap.getString("jLabel39.text")); // NOI18N
        jLabel39.setName("jLabel39"); // NOI18N

        jLabel40.setText(resourceMap.getString("jLabel40.text")); // NOI18N
        jLabel40.setName("jLabel40"); // NOI18N

        jLabel41.setText(resourceMap.getString("jLabel41.text")); // NOI18N
        jLabel41.setName("jLabel41"); // NOI18N

        // The text field and both text panes are read-only; their text is set only from the
        // assignment file or cleared by a reload.
        jTextField2.setEditable(false);
        jTextField2.setText(resourceMap.getString("jTextField2.text")); // NOI18N
        jTextField2.setName("jTextField2"); // NOI18N

        jLabel42.setText(resourceMap.getString("jLabel42.text")); // NOI18N
        jLabel42.setName("jLabel42"); // NOI18N

        jLabel43.setText(resourceMap.getString("jLabel43.text")); // NOI18N
        jLabel43.setName("jLabel43"); // NOI18N

        jLabel44.setText(resourceMap.getString("jLabel44.text")); // NOI18N
        jLabel44.setName("jLabel44"); // NOI18N

        jLabel45.setText(resourceMap.getString("jLabel45.text")); // NOI18N
        jLabel45.setName("jLabel45"); // NOI18N

        jComboBox1.setName("jComboBox1"); // NOI18N
        // jComboBox1 has both an item listener and an action listener, and both reload the
        // selected file. One selection change can therefore read the file more than once, each
        // time with the same result.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setMaximumSize(new java.awt.Dimension(200, 200));
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setMaximumSize(new java.awt.Dimension(500, 500));
        jButton2.setName("jButton2"); // NOI18N
        // jButton2 reloads on mouse press, not through an action listener, so activating it from
        // the keyboard does not reload.
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton2MousePressed(evt);
            }
        });

        // The chosen string is used as the folder name under Assignments and is passed to
        // AssignmentDownload.main, so it must match a folder name exactly.
        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Oscar", "Peter", "Quinn", "Robin" }));
        jComboBox2.setName("jComboBox2"); // NOI18N
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jTextPane1.setEditable(false);
        jTextPane1.setName("jTextPane1"); // NOI18N
        jScrollPane1.setViewportView(jTextPane1);

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        jTextPane2.setEditable(false);
        jTextPane2.setName("jTextPane2"); // NOI18N
        jScrollPane2.setViewportView(jTextPane2);

        // Two nested GroupLayouts are used: jPanel2 holds every widget, and the content pane holds
        // jPanel2. In most rows, a label with resource text shares the row with the label or pane
        // that the file fills.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jSeparator1, GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(18, 18, 18)
                                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(222, 222, 222))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel37)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel38))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel36)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel39))
                            .addComponent(jLabel35, GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel44)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel45))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel42)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel43))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jLabel34, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabel31, GroupLayout.Alignment.LEADING))
                                .addGap(35, 35, 35)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabel32, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel41)
                                .addGap(18, 18, 18)
                                .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel40)
                                .addGap(18, 18, 18)
                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(211, 211, 211)
                                .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGap(51, 51, 51))))
        );
        // After the name chooser, the separator and the jComboBox1/jButton2 row, the rows run in
        // the same order in which update reads the file's lines, from jLabel32 down to jLabel45.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel32, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                    .addComponent(jLabel31))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel34))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel35)
                .addGap(5, 5, 5)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel36)
                    .addComponent(jLabel39))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel37)
                    .addComponent(jLabel38))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel40)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 33, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel41)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel43))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel45)
                    .addComponent(jLabel44))
                .addGap(21, 21, 21))
        );

        // The content pane keeps a gap of at least 57 pixels to the right of jPanel2, which may
        // stretch.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(57, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes that the layouts compute; main then
        // positions it.
        pack();
    }

      
    
    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {                                      
   

           
    }                                     

    /**
     * Runs once, when the frame is first shown. It downloads for the name selected in jComboBox2,
     * lists that folder into Global.files and shows the first file. Unlike the reload handlers it
     * leaves isrefreshed false, so combo events raised while update adds entries reach the combo
     * listeners.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {                                  
        String arg = (String)jComboBox2.getSelectedItem();
      
        System.out.println("chosen one at first:"+arg);
        
        Global.folder = new File("Assignments/"+arg);
        // The folder is listed only after this call returns, so whatever it leaves in the folder
        // is included.
        AssignmentDownload.main(arg);
        System.out.println("filenumber at first:"+Global.filenumber);
        // Global.files is filled only while no entries exist yet, so it is never appended to
        // twice. The reload handlers clear it before filling instead.
        if(Global.filenumber == 0)
        {
            for(int j=0;j < Global.folder.listFiles().length;j++)
            {
                Global.files.add(Global.folder.listFiles()[j]);
            }
        }
        try {
            
            System.out.println("folder number at first:"+Global.folder.listFiles().length);
            // Index 0 matches the entry that a combo box selects when its first item is added.
            update(0);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                 

    /**
     * Reloads the selected name's folder when jButton2 is pressed, with the same steps as
     * jComboBox2ActionPerformed.
     */
    private void jButton2MousePressed(java.awt.event.MouseEvent evt) {                                      
        // Set before removeAllItems, so the combo listeners ignore the selection events of
        // emptying and refilling jComboBox1.
        Global.isrefreshed = true;
        String arg = (String)jComboBox2.getSelectedItem();
        Global.folder = new File("Assignments/"+arg);
        AssignmentDownload.main(arg);
        // Cleared before refilling because Global.files is indexed by combo position; appending to
        // the old list would map entry n to an old file.
        Global.files.removeAllElements();
        for(int j=0;j < Global.folder.listFiles().length;j++)
        {
            
            Global.files.add(Global.folder.listFiles()[j]);
            System.out.println("found files :"+Global.folder.listFiles()[j].getName());
        }
        
        // Fields are blanked first, so nothing from the previous folder stays shown if the new
        // folder is empty, where update returns before filling them.
        jLabel32.setText("");
        jLabel33.setText("");
        jTextPane1.setText("");
        jLabel39.setText("");
        jLabel38.setText("");
        jTextPane2.setText("");
        jTextField2.setText("");
        jLabel43.setText("");
        jLabel45.setText("");
        // filenumber goes to 0 together with removeAllItems, so update adds one entry per file
        // again, starting from "Assignment 1".
        Global.filenumber = 0;
        jComboBox1.removeAllItems();
        
        try {
             System.out.println("folder number after server:"+Global.folder.listFiles().length);
             System.out.println("filenumber right now:"+Global.filenumber);
             // While isrefreshed is still true, update adds the entries without triggering the
             // listeners and then fills the fields from file 0, the entry the combo box selects
             // first.
             update(0);
             // Reset only after update returns. If update throws, the flag stays true and the
             // combo listeners keep returning until a later reload finishes.
             Global.isrefreshed = false;
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                     

   
    /**
     * Shows the file for the newly selected entry; the selected index doubles as the Global.files
     * index.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        
        // Returns during a reload, when the index can be -1 or point into a list that is being
        // rebuilt.
        if(Global.isrefreshed)
            return;
        int i = jComboBox1.getSelectedIndex();
        System.out.println("i = "+i);
        
        try {
            update(i);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }    
        
    }                                          

    /**
     * Does the same as jComboBox1ActionPerformed. Item events arrive for both the deselected and
     * the selected entry, and each one rereads the currently selected file.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {                                            
        if(Global.isrefreshed)
            return;
        int i = jComboBox1.getSelectedIndex();
        System.out.println("i = "+i);
        
        try {
            update(i);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }    
    }                                           

    /**
     * Runs when a different name is chosen in jComboBox2. It performs the same reload as
     * jButton2MousePressed, for the new name's folder.
     */
    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        Global.isrefreshed = true;
        String arg = (String)jComboBox2.getSelectedItem();
        Global.folder = new File("Assignments/"+arg);
        AssignmentDownload.main(arg);
        Global.files.removeAllElements();
        for(int j=0;j < Global.folder.listFiles().length;j++)
        {
            
            Global.files.add(Global.folder.listFiles()[j]);
            System.out.println("found files :"+Global.folder.listFiles()[j].getName());
        }
        
        jLabel32.setText("");
        jLabel33.setText("");
        jTextPane1.setText("");
        jLabel39.setText("");
        jLabel38.setText("");
        jTextPane2.setText("");
        jTextField2.setText("");
        jLabel43.setText("");
        jLabel45.setText("");
        Global.filenumber = 0;
        // As with jButton2, emptying jComboBox1 here fires selection events that the flag set at
        // the start keeps from reaching update.
        jComboBox1.removeAllItems();
        
        try {
             System.out.println("folder number after server:"+Global.folder.listFiles().length);
             System.out.println("filenumber right now:"+Global.filenumber);
             update(0);
             Global.isrefreshed = false;
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                          

    /**
     * Shows the current assignment on the main view. The coordinate text is split at its first
     * comma and both halves are trimmed. For example, "41.5, 29.25" gives latitude "41.5" and
     * longitude "29.25". Text with no comma, such as an empty field, shows nothing. Text that is
     * not a number makes parseDouble throw.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
        String coordinate = jTextField2.getText();
        System.out.println("coordinate:"+coordinate);
        int index = coordinate.indexOf(",");
        if(index < 0)
            return;
        String latitude = coordinate.substring(0,index).trim();
        String longtitude = coordinate.substring(index+1,coordinate.length()).trim();
        System.out.println("new latitude="+latitude+", longtitude:"+longtitude);
        // The markers text is built from the trimmed strings before they are parsed, so "41.5,
        // 29.25" gives "&markers=color:red|label:T|41.5,29.25". If parsing then fails, this new
        // markers value stays set.
        Yaver10View.markers = "&markers=color:red|label:T|"+latitude+","+longtitude;
        Yaver10View.latitude = Double.parseDouble(latitude);
        Yaver10View.longtitude = Double.parseDouble(longtitude);
        // The map address is computed from the parsed values just stored on Yaver10View, so those
        // assignments must come first.
        String mapAddress = Yaver10View.UpdateMap(600, Yaver10View.latitude, Yaver10View.longtitude, 10, "hybrid");
        
        // Global.a must already be set by main here. The assignment frame is hidden before the map
        // is shown on Yaver10View.
        Assignment.Global.a.setVisible(false);
        try {
            // A failure building the GoogleMap is logged and the method carries on, so the labels
            // below are still filled.
            Yaver10View.jTextPane1.add(new GoogleMap(mapAddress));
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }
        Yaver10View.jTextPane1.setVisible(true);
         // Description, Route and Due were stored by the last update call, so they describe the
         // file whose fields are shown, even where CheckEntities has hidden a field.
         Yaver10View.jLabel5.setText(Description);
        Yaver10View.jLabel6.setText("Route: "+Route);
        Yaver10View.jLabel7.setText("Due: "+Due);
        Yaver10View.jLabel5.setVisible(true);
        Yaver10View.jLabel6.setVisible(true);
        Yaver10View.jLabel7.setVisible(true);
        try {
            // ReMap runs last, after the markers, coordinates, map and labels are all set.
            Yaver10View.ReMap();
        } catch (IOException ex) {
            Logger.getLogger(Assignment.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    /**
     * Applies the view settings for Yaver10View.movementMode. Each row of Filtering.Asentities
     * switches one widget group on or off in the column for that mode, and modes 0, 1 and 2 also
     * set sizes and fonts. It works on the static widgets, so it needs no instance, but it only
     * acts after main has created the frame.
     */
    public static void CheckEntities(){
        
        // The mode is read once and used both as the Asentities column and as the switch key.
        int tempMode = Yaver10View.movementMode;
        
        // Before the first frame is built, the static widget fields are still null, so returning
        // here avoids calling setVisible on them.
        if(Global.a==null)
            return;
        
        jComboBox2.setVisible(Filtering.Asentities[0][tempMode]);
        jLabel1.setVisible(Filtering.Asentities[0][tempMode]);
        jLabel31.setVisible(Filtering.Asentities[1][tempMode]);
        jLabel32.setVisible(Filtering.Asentities[1][tempMode]);
        jLabel33.setVisible(Filtering.Asentities[2][tempMode]);
        jLabel34.setVisible(Filtering.Asentities[2][tempMode]);
        jLabel35.setVisible(Filtering.Asentities[3][tempMode]);
        jTextPane1.setVisible(Filtering.Asentities[3][tempMode]);
        jLabel36.setVisible(Filtering.Asentities[4][tempMode]);
        jLabel39.setVisible(Filtering.Asentities[4][tempMode]);
        jLabel37.setVisible(Filtering.Asentities[5][tempMode]);
        jLabel38.setVisible(Filtering.Asentities[5][tempMode]);
        jLabel40.setVisible(Filtering.Asentities[6][tempMode]);
        jTextPane2.setVisible(Filtering.Asentities[6][tempMode]);
        jLabel41.setVisible(Filtering.Asentities[7][tempMode]);
        jTextField2.setVisible(Filtering.Asentities[7][tempMode]);
        // The coordinate button shares row 7 with the coordinate field, so it is never shown
        // without the text it parses.
        jButton1.setVisible(Filtering.Asentities[7][tempMode]);
        jLabel42.setVisible(Filtering.Asentities[8][tempMode]);
        jLabel43.setVisible(Filtering.Asentities[8][tempMode]);
        jLabel44.setVisible(Filtering.Asentities[9][tempMode]);
        jLabel45.setVisible(Filtering.Asentities[9][tempMode]);
        jButton2.setVisible(Filtering.Asentities[10][tempMode]);
        jComboBox1.setVisible(Filtering.Asentities[11][tempMode]);
        
        // Modes 0, 1 and 2 differ mainly in the plain Tahoma point size: 11 throughout for mode 0,
        // mostly 13 for mode 1 and mostly 16 for mode 2, with a few coordinate and route widgets
        // at 12 or 14. Any other mode keeps the current sizes and fonts.
        switch (tempMode){
            case 0:
                
                jComboBox2.setSize(54, 20);
                jLabel1.setSize(67, 14);
                jLabel31.setSize(96, 14);
                jLabel32.setSize(96, 14);
                jLabel33.setSize(96, 14);
                jLabel34.setSize(96, 14);
                // A style of 0 is Font.PLAIN.
                jLabel34.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel35.setSize(60, 14);
                jLabel35.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel33.setFont(new java.awt.Font("Tahoma", 0, 11));
                jTextPane1.setSize(6, 20);
                jTextPane1.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel36.setSize(97, 14);
                jLabel39.setSize(97, 14);
                jLabel37.setSize(97, 14);
                jLabel38.setSize(97, 14);
                jLabel40.setSize(59, 14);
                jLabel40.setFont(new java.awt.Font("Tahoma", 0, 11));
                jTextPane2.setSize(6, 20);
                jTextPane2.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel41.setSize(95, 14);
                jLabel41.setFont(new java.awt.Font("Tahoma", 0, 11));
                jTextField2.setSize(6, 20);
                jTextField2.setFont(new java.awt.Font("Tahoma", 0, 11));
                jButton1.setSize(65, 23);
                jLabel42.setSize(84, 14);
                jLabel42.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel43.setSize(84, 14);
                jLabel43.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel44.setSize(84, 14);
                jLabel44.setFont(new java.awt.Font("Tahoma", 0, 11));
                jLabel45.setSize(84, 14);
                jLabel45.setFont(new java.awt.Font("Tahoma", 0, 11));
                
                jButton2.setSize(71, 23);
                jButton2.setFont(new java.awt.Font("Tahoma", 0, 11));
            break;
            case 1:
                
                jComboBox2.setSize(54, 20);
                jLabel1.setSize(67, 14);
                jLabel31.setSize(96, 14);
                jLabel32.setSize(96, 14);
                jLabel33.setSize(96, 14);
                jLabel34.setSize(96, 14);
                jLabel34.setFont(new java.awt.Font("Tahoma", 0, 13));
                jLabel35.setSize(60, 14);
                jLabel35.setFont(new java.awt.Font("Tahoma", 0, 13));
                jLabel33.setFont(new java.awt.Font("Tahoma", 0, 13));
                jTextPane1.setSize(6, 20);
                jTextPane1.setFont(new java.awt.Font("Tahoma", 0, 13));
                jLabel36.setSize(97, 14);
                jLabel39.setSize(97, 14);
                jLabel37.setSize(97, 14);
                jLabel38.setSize(97, 14);
                jLabel40.setSize(59, 14);
                jLabel40.setFont(new java.awt.Font("Tahoma", 0, 13));
                jTextPane2.setSize(6, 20);
                jTextPane2.setFont(new java.awt.Font("Tahoma", 0, 12));
                jLabel41.setSize(95, 14);
                jLabel41.setFont(new java.awt.Font("Tahoma", 0, 12));
                jTextField2.setSize(10, 30);
                jTextField2.setFont(new java.awt.Font("Tahoma", 0, 13));
                // The buttons grow with the mode: jButton1 is 65 by 23 in mode 0, 85 by 35 in mode
                // 1 and 100 by 50 in mode 2, and jButton2 goes from 71 by 23 to 90 by 35 and 100
                // by 45.
                jButton1.setSize(85, 35);
                jLabel42.setSize(84, 14);
                jLabel42.setFont(new java.awt.Font("Tahoma", 0, 13));
                jLabel43.setSize(84, 14);
                jLabel43.setFont(new java.awt.Font("Tahoma", 0, 13));
                jLabel44.setSize(84, 14);
                jLabel44.setFont(new java.awt.Font("Tahoma", 0, 13));
                jLabel45.setSize(90, 20);
                jLabel45.setFont(new java.awt.Font("Tahoma", 0, 13));
                
                jButton2.setSize(90, 35);
                jButton2.setFont(new java.awt.Font("Tahoma", 0, 13));

            break;
            case 2:
                jComboBox2.setSize(54, 20);
                jLabel1.setSize(67, 14);
                jLabel31.setSize(96, 14);
                jLabel32.setSize(96, 14);
                jLabel33.setSize(96, 14);
                jLabel34.setSize(96, 14);
                jLabel34.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel35.setSize(60, 14);
                jLabel35.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel33.setFont(new java.awt.Font("Tahoma", 0, 16));
                jTextPane1.setSize(6, 20);
                jTextPane1.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel36.setSize(97, 14);
                jLabel39.setSize(97, 14);
                jLabel37.setSize(97, 14);
                jLabel38.setSize(97, 14);
                jLabel40.setSize(59, 14);
                jLabel40.setFont(new java.awt.Font("Tahoma", 0, 16));
                jTextPane2.setSize(6, 20);
                jTextPane2.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel41.setSize(95, 14);
                jLabel41.setFont(new java.awt.Font("Tahoma", 0, 14));
                jTextField2.setSize(15, 38);
                jTextField2.setFont(new java.awt.Font("Tahoma", 0, 14));
                jButton1.setSize(100, 50);
                jLabel42.setSize(84, 14);
                jLabel42.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel43.setSize(84, 14);
                jLabel43.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel44.setSize(84, 14);
                jLabel44.setFont(new java.awt.Font("Tahoma", 0, 16));
                jLabel45.setSize(98, 30);
                jLabel45.setFont(new java.awt.Font("Tahoma", 0, 16));
                
                jButton2.setSize(100, 45);
                jButton2.setFont(new java.awt.Font("Tahoma", 0, 16));
            break;
            default:
            break;
        
        }
    }
    
    private void formFocusGained(java.awt.event.FocusEvent evt) {                                 
    }                                

    /**
     * @param args the command line arguments
     * @throws java.io.FileNotFoundException
     */
    public static void main(String args[]) throws FileNotFoundException, IOException {
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the Swing event thread through invokeLater, so the frame is built and shown
            // there.
            public void run() {

               
            // Only the first call builds the frame. Showing it for the first time fires
            // windowOpened, which loads the folder.
            if(!Global.ifAssigned)
            {
                Global.a = new Assignment();
                // Overrides the EXIT_ON_CLOSE set in initComponents, so closing this window hides
                // it and a later call to main can show it again.
                Global.a.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
                java.awt.Dimension screenSize =
                java.awt.Toolkit.getDefaultToolkit().getScreenSize();
                // The frame is placed 445 pixels left of the screen's right edge and 5 pixels from
                // the top; on a screen 1920 pixels wide, its left edge is at x = 1475.
                Global.a.setLocation((screenSize.width) - 445, 5);
                Global.a.setVisible(true);
                // Set after the frame is shown, so every later call of main takes the branch that
                // reuses Global.a.
                Global.ifAssigned = true;
                
                // CheckEntities runs after Global.a is set; before that, its null check would
                // return without applying the mode.
                CheckEntities();
                
            }
                
            else
                
            {
                
                // Later calls reuse the same frame and its loaded entries, and apply the mode
                // again in case movementMode has changed.
                Global.a.setVisible(true);
                CheckEntities();
            }
            
            }
            
            
            
        });
    }

    /**
     * The widgets are static so that the static CheckEntities can reach them. Each new Assignment
     * replaces them, so main builds only one.
     */
    private static javax.swing.JButton jButton1;
    private static javax.swing.JButton jButton2;
    private static javax.swing.JComboBox jComboBox1;
    private static javax.swing.JComboBox jComboBox2;
    private static javax.swing.JLabel jLabel1;
    private static javax.swing.JLabel jLabel31;
    private static javax.swing.JLabel jLabel32;
    private static javax.swing.JLabel jLabel33;
    private static javax.swing.JLabel jLabel34;
    private static javax.swing.JLabel jLabel35;
    private static javax.swing.JLabel jLabel36;
    private static javax.swing.JLabel jLabel37;
    private static javax.swing.JLabel jLabel38;
    private static javax.swing.JLabel jLabel39;
    private static javax.swing.JLabel jLabel40;
    private static javax.swing.JLabel jLabel41;
    private static javax.swing.JLabel jLabel42;
    private static javax.swing.JLabel jLabel43;
    private static javax.swing.JLabel jLabel44;
    private static javax.swing.JLabel jLabel45;
    /**
     * jPanel2, the scroll panes and the separator stay per instance, since only initComponents
     * uses them.
     */
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private static javax.swing.JTextField jTextField2;
    private static javax.swing.JTextPane jTextPane1;
    private static javax.swing.JTextPane jTextPane2;
}
