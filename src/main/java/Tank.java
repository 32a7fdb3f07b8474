import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.jscience.util.MathFP;

/**
 * A player's tank: "column" is its centre pixel column, and its height always follows the terrain
 * under that column.
 */
class Tank extends GameObject implements LevelConfig {

    public int velocity = 15;
    public int angle = 25;
    public int movement; //antal steg spelaren har flyttat
    public int moveStart; //startposition
    private GameScreen screen;
    private Image image;
    public int side;
    public String label;
    private int column; //x
    /**
     * Static, so every Tank constructor overwrites them with the current level's spawn columns.
     */
    private static int spawnColumnA;
    private static int spawnColumnB;
    private int terrainY; //y
    static final int DEG_TO_RAD = MathFP.toFP("0.0174532");
    int angleRad;
    int cosAngle;
    int sinAngle;
    int barrelLength;
    int fixedStartX;
    int fixedStartY;
    private int startX;
    private int startY;
    public int endX; //slut-x på den grafiska loppan
    public int endY;

    public Tank(GameScreen game, int side) {
	try {
	    image = Image.createImage("/tank1.png");
	} catch (IOException ioe) {
	    System.out.println("nopic tank " + ioe);
	}
	// Level is 1-based, so level 1 reads tankSpawns[0].
	spawnColumnA = LevelConfig.tankSpawns[game.level - 1][0];
	spawnColumnB = LevelConfig.tankSpawns[game.level - 1][1];
	this.side = side;
	this.screen = game;
	if (side == 1) {
	    this.label = "A";
	    this.column = spawnColumnA;
	} else {
	    this.column = spawnColumnB;
	    this.label = "B";
	}
	terrainY = this.getY();
	reset();
    }

    //går bara att flytta sig x steg i varje riktning
    //innan runda är slut
    public void reset() {
	// Movement counts steps from the position saved here; right is positive, left negative.
	this.movement = 0;
	this.moveStart = this.getX();
    }

    //om negativt, ändra om till positivt värde
    public int getMoves() {
	// Shows the distance moved, whichever direction.
	return movement < 0 ? movement * -1 : movement;
    }

    //all math kan kanske slimmas lite
    //beräkna koordinater för skottet
    public void computeBarrel() {

	// The sprite is 18 pixels square (getX = column - 9, getY = surface - 18), so +9 is its
	// centre, where the barrel pivots.
	startX = getX() + 9;                                      //x (start-pos center tank)
	startY = getY() + 9;                                      //y (start-pos center tank)
	angleRad = MathFP.mul(MathFP.toFP(angle), DEG_TO_RAD);    //vinkel i rad
	cosAngle = MathFP.cos(angleRad);                          //cos på radvinkeln
	sinAngle = MathFP.sin(angleRad);                          //sin på radvinkeln

	// Barrel is 13 pixels; at angle 0 it ends 13 pixels right of the centre.
	barrelLength = MathFP.toFP(13);                           //längd på loppan
	fixedStartX = MathFP.toFP(startX);                        //start-pos  x (fixpunkt)
	fixedStartY = MathFP.toFP(startY);                        //start-pos  y (fixpunkt)


	endX = MathFP.toInt(MathFP.add(fixedStartX, MathFP.mul(barrelLength, cosAngle)));  //slutet för loppan (x)
	if (side == 2) {
	    // Mirrors the end around startX for side 2: startX 100, endX 112 becomes 88.
	    endX -= 2 * (endX - startX);
	}
	// Subtracted because screen y grows downward.
	endY = MathFP.toInt(MathFP.sub(fixedStartY, MathFP.mul(barrelLength, sinAngle)));  //slutet för loppan (y)

    }

    //rita tanken
    public void draw(Graphics g) {

	//beräkna loppans x & y-värde
	computeBarrel();

	g.setColor(0, 0, 0);
	g.drawLine(startX, startY, endX, endY);

	//granatkastaren
	DirectGraphics dg = DirectUtils.getDirectGraphics(g);

	dg.drawImage(image, getX(), getY(),
		     Graphics.TOP | Graphics.LEFT,
		     side == 1 ? 0 : DirectGraphics.FLIP_HORIZONTAL);
    }

    public void angleUp() {
	if (angle <= 90) {
	    angle++;
	}
	screen.repaint();

    }

    public void angleDown() {
	if (angle > 0) {
	    angle--;
	}
	screen.repaint();
    }

    //flytta vänster
    public void moveLeft() {
	//om man inte redan har gjort maximum antal drag åt den
	//sidan OCH tanken inte är på väg att flytta sig ut från skärmen
	if (getX() > 0) {
	    // At most 30 steps either way from the reset position, one pixel column per step.
	    if (this.movement > -30) {
		movement--;
		column--;
		terrainY = getY();
	    }
	    screen.repaint();
	}
    }

    //åt höger
    public void moveRight() {
	// Stopping two columns short of the right edge keeps getHeightAt inside the heights array.
	if (this.column < screen.terrain.width - 2) {
	    if (this.movement < 30) {
		movement++;
		column++;
		terrainY = getY();
	    }
	    screen.repaint();
	}

    }

    public void powerUp() {
	// Velocity stays within 0..50.
	if (velocity < 50) {
	    velocity++;
	}
	screen.repaint();
    }

    public void powerDown() {
	if (velocity > 0) {
	    velocity--;
	}
	screen.repaint();
    }

    //returnera x-värdet
    public int getX() {
	//"column" = mittpunkten på tanken
	//maskin-x ökar åt höger

	return column - 9;
    }

    public int getY() {
	// Places the 18-pixel sprite so its bottom rests on the surface row of its column.
	return screen.terrain.getHeightAt(column) - 18;
    }

    //undersök om man har träffad
    public boolean isHitBy(GameObject bullet) {
	int bulletX = ((Bullet) bullet).getX();
	int bulletY = ((Bullet) bullet).getY();

	// Hit box is x from getX()+3 to getX()+17 and y from getY()+1 to getY()+19.
	if (bulletX > getX() + 2 && bulletX < getX() + 18 &&
		bulletY > getY() && bulletY < getY() + 20) {
	    return true;
	}
	return false;
    }

    /**
     * Any hit on a tank ends the game with that tank as loser.
     */
    public void onImpact(Impact explosion) {
	//game Over
	screen.endGame(true, this);
	screen.repaint();

    }

}
