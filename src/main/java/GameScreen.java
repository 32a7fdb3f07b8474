/*
 * Runs one match. The constructor builds the terrain, background image, turn arrow and both tanks,
 * and keeps them in a sprite list that checkHit scans for the flying bullet. Keys steer only the
 * tank at index turn, and only while no bullet or explosion is active and the game isn't over. A
 * hit creates an Impact and hands it to the struck object: a tank ends the game and the terrain
 * carves a crater. switchTurn flips turn and renews both tanks' moves.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//spelskärmen
class GameScreen extends FullCanvas {

    private Runtime runtime;
    private Image background;
    private GameObject activeSprite; //objeket som just nu undersöks av bullet
    private GameObject[] sprites;
    private Tank tankOne, tankTwo;
    private boolean bulletInFlight, exploding;
    private boolean gameOver = false;
    private Tank loserTank;
    private Impact explosion;
    public Bullet bullet;
    private BattleField midlet;
    private ArrowIndicator arrows;
    public Terrain terrain;
    private SoundEffects sounds;
    public int turn = 0;
    private String loserLabel, winnerLabel;
    public int level;
    private boolean started = false;

    public GameScreen(BattleField midlet, int level) {
	sounds = new SoundEffects();
	this.level = level;
	this.midlet = midlet;
	runtime = Runtime.getRuntime();
	// -- BACKGROUND --
	terrain = new Terrain(this, level);
	background = terrain.render();
	arrows = new ArrowIndicator(this);

	// -- OBJECTS --
	this.tankOne = new Tank(this, 1);
	this.tankTwo = new Tank(this, 2);
	sprites = new GameObject[3];
	sprites[0] = tankOne;
	sprites[1] = tankTwo;
	// Tanks come before the terrain, so when a bullet touches both in one step, the tank hit wins.
	sprites[2] = terrain;

    }

    //spelet avslutat
    public void endGame(boolean over, Tank loser) {
	gameOver = over;
	arrows.stopped = true;
	loserTank = loser;
	loserLabel = loserTank.label;
	// Tank sets the labels to "A" or "B" by side, so the winner is whichever label the loser does
	// not have.
	winnerLabel = loserLabel.equals("A") ? "B" : "A";


    }

    public void refreshTerrain() {
	background = terrain.render();
	repaint();

    }

    //user-input
    public void keyPressed(int keyCode) {
	started = true;

	//om skjutning inte redan pågår
	if (!bulletInFlight && !exploding && !gameOver) {

	    //vänster softkey
	    if (keyCode == -6) {
		((Tank) sprites[this.turn]).powerDown();
	    }

	    //höger softkey
	    if (keyCode == -7) {
		((Tank) sprites[this.turn]).powerUp();
	    }

	    // turn is always 0 or 1 and indexes tankOne or tankTwo in sprites; up and down change the
	    // angle by one degree, and left and right move one column, at most 30 each way per turn.
	    switch (getGameAction(keyCode)) {
		case Canvas.UP:
		    ((Tank) sprites[this.turn]).angleUp();
		    break;
		case Canvas.DOWN:
		    ((Tank) sprites[this.turn]).angleDown();
		    break;
		case Canvas.RIGHT:
		    ((Tank) sprites[this.turn]).moveRight();
		    break;
		case Canvas.LEFT:
		    ((Tank) sprites[this.turn]).moveLeft();
		    break;
		case Canvas.FIRE:
		    try {
			sounds.playShot();
			// The new Bullet reads the current tank's velocity, angle and barrel tip and starts
			// flying at once; its thread, not this method, raises the in-flight flag.
			bullet = new Bullet(sprites[this.turn], this);
		    } catch (NullPointerException npe) {
			npe.printStackTrace();
		    } catch (ArrayIndexOutOfBoundsException exc) {
			exc.printStackTrace();
		    }
		    break;
	    }
	}

	//nollan
	if (keyCode == Canvas.KEY_NUM0) {
	    // Key 0 works in any state: dispose stops the arrow and bullet loops before the menu is
	    // shown again.
	    this.dispose();
	    midlet.showScreen(midlet.menu);
	}
    }

    //rutiner för "repaint()"
    public void paint(Graphics g) {
	// Locking the screen keeps a paint from running in the middle of checkHit, which changes the
	// explosion and the flags.
	synchronized (this) {

	    // -- BACKGROUND --
	    g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

	    //STATUS
	    g.setClip(0, 0, this.getWidth(), 35);
	    // The top 35 rows form the status bar, with tank A's values on the left, tank B's from x =
	    // 110, and the turn arrow at x = 75 between them.
	    g.setColor(0, 0, 0);
	    g.fillRect(0, 0, g.getClipWidth(),
		       g.getClipHeight());
	    g.setColor(255, 255, 255);
	    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
		Font.SIZE_SMALL));

	    g.drawString("V: " + tankOne.velocity, 2, 5,
		Graphics.TOP | Graphics.LEFT);
	    g.drawString("A: " + tankOne.angle, 2, 17,
		Graphics.TOP | Graphics.LEFT);
	    g.drawString("M: " + tankOne.getMoves(), 30, 5,
		Graphics.TOP | Graphics.LEFT);

	    g.drawString("V: " + tankTwo.velocity, 110, 5,
		Graphics.TOP | Graphics.LEFT);
	    g.drawString("A: " + tankTwo.angle, 110, 17,
		Graphics.TOP | Graphics.LEFT);
	    g.drawString("M: " + tankTwo.getMoves(), 138, 5,
		Graphics.TOP | Graphics.LEFT);

	    arrows.draw(g);

	    //spelplanen
	    g.setClip(0, 35, this.getWidth(), this.getHeight());

	    //GAMEOVER-meddelande
	    if (gameOver) {
		g.setColor(0, 0, 0);
		g.drawString(" !! GAMEOVER !! ", this.getWidth() / 2, 60,
		    Graphics.TOP | Graphics.HCENTER);
		g.drawString(winnerLabel + " kicks " + loserLabel + "\u00b4s ass!", this.getWidth() / 2, 75,
		    Graphics.TOP | Graphics.HCENTER);
		g.drawString(" press \"0\" to exit", this.getWidth() / 2, 90,
		    Graphics.TOP | Graphics.HCENTER);
	    }

	    //skriv ut spelarna
	    tankOne.draw(g);
	    tankTwo.draw(g);

	    //om bullet redan skjutits
	    if (bulletInFlight) {
		bullet.draw(g);
	    }

	    //om explosion har initierats
	    if (exploding) {
		explosion.draw(g);
	    }

	    if (!started) {
		//vit text
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
		    Font.SIZE_SMALL));
		g.drawString("Press \"0\" to exit..", this.getWidth() / 2, this.getHeight() - 12,
			     Graphics.TOP | Graphics.HCENTER);
	    }
	}
    }

    //kolla alla objekt om de träffas av bullet
    public boolean checkHit(GameObject bullet) {
	synchronized (this) {
	    for (int i = 0; i < sprites.length; i++) {
		activeSprite = sprites[i];
		// The first object reporting a hit takes the Impact, and returning true makes the Bullet
		// loop finish.
		if (activeSprite.isHitBy(bullet)) {
		    sounds.playCrash();
		    exploding = true;
		    setBulletActive(false);
		    explosion = new Impact(this, bullet);
		    activeSprite.onImpact(explosion);
		    return true;
		}
	    }
	    return false;
	}
    }

    //explosionen avklingad
    public void finishExplosion() {
	// This is the only place the exploding flag is cleared, which lets keys steer the tanks again.
	exploding = false;
	this.switchTurn();
    }

    //aktivera "bullet"
    public void setBulletActive(boolean active) {
	bulletInFlight = active;
    }

    //byt spelare
    public void switchTurn() {
	if (turn == 0) {
	    turn = 1;
	    arrows.setDirection(turn);
	} else {
	    turn = 0;
	    arrows.setDirection(turn);
	}

	// Resetting both tanks zeroes their move counts, so each turn allows 30 columns in either
	// direction again.
	tankOne.reset();
	tankTwo.reset();
	this.repaint();
    }

    //frigör spelets resurser
    public void dispose() {
	sounds = null;
	arrows.stopped = true;
	arrows = null;
	if (bulletInFlight)
	    bullet.finished = true;
	bullet = null;
	terrain = null;
	background = null;
	tankOne = null;
	tankTwo = null;

	System.gc();
    }

}
