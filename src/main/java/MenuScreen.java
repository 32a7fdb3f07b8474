/*
 * Main menu canvas with four options, START, HELP, SET BATTLEFIELD and EXIT, chosen with up and
 * down and highlighted by colour. Left and right change the level only while option 3 is selected,
 * kept between 1 and the number of background files. FIRE on START first paints a loading message,
 * then builds and shows a GameScreen for the chosen level.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MenuScreen extends FullCanvas implements LevelConfig {

    private static Image logo;
    /**
     * Being static, the selection is shared by every MenuScreen instance; values run from 1 to 4
     * in the order the options are drawn.
     */
    private static int selected = 1;
    public BattleField midlet;
    private HelpScreen helpScreen;
    public boolean loading = false;
    private int level=1;
    private static int levelCount;

    //för subklass
    public MenuScreen() {
    }

    public MenuScreen(BattleField midlet) {
	// levelCount is the number of background files, which is five in LevelConfig.
	levelCount = backgroundPaths.length;
	helpScreen = new HelpScreen(this);
	try {
	    logo = Image.createImage("/logo.png");
	} catch (IOException ioe) {
	    System.out.println("nopic icon " + ioe);
	}
	this.midlet = midlet;
    }

    public void paint(Graphics g) {
	g.drawImage(logo, 0, 0,
		    Graphics.TOP | Graphics.LEFT);
	if (!loading) {
	  g.setColor(colorFor(1));
	  g.drawString("START", 10, 40,
		       Graphics.TOP | Graphics.LEFT);

	  g.setColor(colorFor(2));
	  g.drawString("HELP", 10, 55,
		       Graphics.TOP | Graphics.LEFT);

	  g.setColor(colorFor(3));
	  g.drawString("SET BATTLEFIELD:", 10, 70,
		       Graphics.TOP | Graphics.LEFT);

	  g.setColor(colorFor(3));
	  // The level number is drawn 5 px after the measured width of the label.
	  g.drawString(Integer.toString(level), 15 + g.getFont().stringWidth("SET BATTLEFIELD:"), 70,
		       Graphics.TOP | Graphics.LEFT);

	  g.setColor(colorFor(4));
	  g.drawString("EXIT", 10, 85,
		       Graphics.TOP | Graphics.LEFT);
	}

	if (loading) {
	    System.out.println("loading");
	    g.setColor(0, 0, 0);

	    g.drawString("LOADING.....", 30, 70,
			 Graphics.TOP | Graphics.LEFT);
	}
	System.out.println("repaint");
    }

    //textens färg
    public int colorFor(int i) {
	if (i == selected) {
	    return 0xFF9933;
        }
	return 0x000000;
    }

    public void keyPressed(int keyCode) {
	if (!loading) {
	    switch (getGameAction(keyCode)) {
		case Canvas.UP:
		    if (selected > 1) selected--;
		    break;

		case Canvas.DOWN:
		    if (selected < 4) selected++;
		    break;

		case Canvas.FIRE:

		    if (selected == 1) {


			// repaint followed by serviceRepaints puts the loading text on screen before the slow
			// GameScreen constructor runs; showScreen then clears loading again.
			loading = true;
			repaint();
			serviceRepaints();
			midlet.showScreen(new GameScreen(midlet, level));

		    } else if (selected == 2) {
			midlet.showScreen(helpScreen);
		    }

		    else if (selected == 3) {
		    }

		    else if (selected == 4) {
			midlet.notifyDestroyed();
		    }
		    break;


		case Canvas.RIGHT:
		    if (selected == 3 && level < levelCount) level++;
                    break;


		case Canvas.LEFT:
		    if (selected == 3 && level > 1) level--;
		    break;


	    }
	    this.repaint();
	}

    }

    public String toString() {
	return "MENU";
    }

}
