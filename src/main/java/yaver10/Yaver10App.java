/*
 * Yaver10App.java
 */

package yaver10;

import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class Yaver10App extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        show(new Yaver10View(this));
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(Yaver10App.class, args);
    }
}
