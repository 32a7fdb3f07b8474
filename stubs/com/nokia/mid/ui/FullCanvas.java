/*
 * Stand-in for the Nokia UI API's FullCanvas (a Nokia handset supplies it,
 * MicroEmulator does not): a Canvas that fills the whole screen, so that the
 * soft keys reach keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
