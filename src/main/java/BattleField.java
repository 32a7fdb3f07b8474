/*
 * MIDlet entry point: builds the menu once, shows it on start, and routes screen changes through
 * showScreen, which also clears the menu's loading flag so its options draw again.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BattleField extends MIDlet {

    public MenuScreen menu;
    public Display display = Display.getDisplay(this);


    public BattleField() {
	menu = new MenuScreen(this);
    }

    //sätter ett current objekt (ofta canvas)
    public void showScreen(Canvas screen) {
	menu.loading = false;
	display.setCurrent(screen);
    }

    public void startApp() {
	showScreen(menu);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
	// avaktivera refferens
	menu = null;
    }
}
