import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// MicroEmulator in-process, one MIDlet per JVM, driven through the shown screen's keys
class Host {

    /**
     * ZERO is the character code of '0'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5,
	SOFT_LEFT = -6, SOFT_RIGHT = -7, ZERO = 48;

    static BattleField midlet() {
	if (MIDletBridge.getCurrentMIDlet() == null) {
	    // The emulator starts only once per JVM; later calls reuse the running MIDlet.
	    Headless.main(new String[] {"--usesystemclassloader", "BattleField"});
	    waitFor(() -> shown() != null);
	}
	return (BattleField) MIDletBridge.getCurrentMIDlet();
    }

    static Canvas shown() {
	return (Canvas) Display.getDisplay(midlet()).getCurrent();
    }

    static void press(int key, int times) {
	for (int i = 0; i < times; i++) {
	    Canvas screen = shown();
	    // keyPressed is called directly, so each press has taken effect before press returns.
	    if (screen instanceof GameScreen) {
		((GameScreen) screen).keyPressed(key);
	    } else {
		((MenuScreen) screen).keyPressed(key);
	    }
	}
    }

    interface Condition {
	boolean holds();
    }

    // the game's threads (Bullet, Impact) finish on their own time
    static boolean waitFor(Condition c) {
	// At most 500 tries of 10 ms, about 5 s; false if the condition still fails.
	for (int i = 0; i < 500 && !c.holds(); i++) {
	    try {
		Thread.sleep(10);
	    } catch (InterruptedException e) {
	    }
	}
	return c.holds();
    }

    // back to the menu, the level, then START
    static GameScreen startGame(int level) {
	if (shown() instanceof GameScreen) {
	    leave();
	}
	// UP 3 reaches the first item from any of the four, DOWN 2 the level item, LEFT 9 level 1,
	// RIGHT the chosen level, UP 2 START again.
	press(UP, 3);
	press(DOWN, 2);
	press(LEFT, 9);
	press(RIGHT, level - 1);
	press(UP, 2);
	press(FIRE, 1);
	waitFor(() -> shown() instanceof GameScreen);
	return (GameScreen) shown();
    }

    // FIRE shoots from the barrel's end, which the tank works out as it is drawn:
    // as on the phone, the screen is painted after the keys before it
    static void fire(GameScreen game) {
	game.serviceRepaints();
	press(FIRE, 1);
    }

    // key 0: the game is freed and the menu shown
    static void leave() {
	press(ZERO, 1);
	waitFor(() -> shown() == midlet().menu);
    }

    // the game's private parts: its tanks ("tankOne", "tankTwo") and state
    static Object field(Object o, String name) {
	try {
	    java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
	    f.setAccessible(true);
	    return f.get(o);
	} catch (Exception e) {
	    // A missing field or failed read becomes a test failure.
	    throw new AssertionError(e);
	}
    }
}
