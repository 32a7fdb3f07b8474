import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

// job 10, in a JVM of its own: notifyDestroyed ends the MIDlet for good
public class ExitTest {

    @Test
    public void fireOnExitEndsTheMidlet() {
	BattleField midlet = Host.midlet();
	// Three steps down from START select the fourth and last item.
	Host.press(Host.DOWN, 3);
	Host.press(Host.FIRE, 1);
	assertTrue(Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet));
    }
}
