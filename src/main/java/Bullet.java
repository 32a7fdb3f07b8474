/*
 * Flies one shot on its own thread. The constructor copies the firing tank's velocity, angle and
 * barrel tip. Each 18 ms step then advances fixed-point time by 0.1 and moves the bullet along a
 * gravity parabola. Inside the margins, each step first asks GameScreen.checkHit about tanks and
 * terrain; crossing a side margin or the bottom margin instead ends the flight and passes the
 * turn. The loop stops when finished is set, here or by GameScreen.dispose.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.jscience.util.MathFP;

class Bullet extends GameObject implements Runnable {

    private Image image, sprite;
    private int x, y;
    private Thread thread;
    private Tank owner;
    public GameScreen game;
    static final int DEG_TO_RAD = MathFP.toFP("0.0174532");
    int timeStep = MathFP.toFP("0.1"); //tidssteg
    int time = MathFP.toFP("0.1"); //tid
    int gravity = MathFP.toFP("9.82"); //tyngdacceleration
    int half = MathFP.toFP("0.5");
    int angleRad;

    int cosAngle, sinAngle;
    private int startX, startY;
    int power;

    private int startVelocity;
    private int startAngle;
    private int phase = 1;
    public boolean finished;

    /**
     * The owner must be a Tank. Its endX and endY are the barrel tip that Tank.computeBarrel last
     * stored while the tank was drawn. All fields are set before the thread starts.
     */
    public Bullet(GameObject owner, GameScreen game) throws ArrayIndexOutOfBoundsException {
        sprite = loadImage();
        this.game = game;
        this.owner = (Tank) owner;

        startVelocity = this.owner.velocity;
        startAngle = this.owner.angle;

        setX(startX = this.owner.endX);
        setY(startY = this.owner.endY);

        angleRad = MathFP.mul(MathFP.toFP(startAngle), DEG_TO_RAD);

        cosAngle = MathFP.cos(angleRad);
        sinAngle = MathFP.sin(angleRad);
        power = MathFP.toFP(startVelocity);

        thread = new Thread(this);
        thread.start();
    }

    public Image loadImage() {
        try {
            image = Image.createImage("/Bullet.png");
        } catch (IOException ioe) {
            System.out.println("nopic bullet " + ioe);
        }
        return image;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    //animationen
    public void run() throws NullPointerException {
        game.setBulletActive(true);
        try {
            while(!finished) {

                //om kulan är inom skärmens kanter
                if ((getX() < game.terrain.width - 5)
                    && (getX() > 5)) {
                    if ((getY() < game.terrain.height - 5)) {

                        //kolla de andra objekten "game-board" om de träffats
                        if (!game.checkHit(this)) {

                            //KURVAN
                            if (owner.side == 1) {
                                // Side 1 fires to the right of startX and side 2 mirrors the same
                                // offset to the left; with power 15 and angle 25 (cos about
                                // 0.906), t = 1.0 gives an offset of about 13 px.
                                x = MathFP.toInt(MathFP.mul(MathFP.mul(power, cosAngle), time)) + startX;
                            }

                            if (owner.side == 2) {
                                x = startX - MathFP.toInt(MathFP.mul(MathFP.mul(power, cosAngle), time));
                            }

                            // The height above the start is v*sin*t - 0.5*g*t*t; with power 15 and
                            // angle 25 at t = 1.0 that is 6.34 - 4.91, about 1.4, and it turns
                            // negative once the shot drops below its start. Screen y grows
                            // downward, hence the subtraction below.
                            int arcY = MathFP.sub(MathFP.mul(MathFP.mul(power, sinAngle), time),
				MathFP.mul(half, MathFP.mul(gravity,
					      MathFP.mul(time, time))));

                            y = startY - MathFP.toInt(arcY);

                            // Clamping at 10 keeps Terrain.isHitBy's scan, which starts 10 rows
                            // above the bullet, at row 0 or lower.
                            if (y <= 10) {
                                y = 10;
                            }

                            //öka tiden
                            time = MathFP.add(time, timeStep);


                            //rita "bullet" på nya koordinater
                            game.repaint(this.getX() - 5, this.getY() - 5,
				10, 10);

                        //om träff - avsluta
                        } else {
                            // checkHit has already cleared the in-flight flag and started the
                            // explosion, so the turn is not switched here.
                            finished = true;
                        }
                    }

                    //om golv träffas
                    else {
                        finished = true;
                        game.setBulletActive(false);
                        game.switchTurn();
                    }

                //om kant träffas
                } else {
                    finished = true;
                    game.setBulletActive(false);
                    game.switchTurn();
                }
                Thread.sleep(18);
            }
        } catch (InterruptedException ie) {
        } catch (NullPointerException e) {
	  e.printStackTrace();
	}

        // A final full repaint removes the last drawn bullet, since draw skips it once finished.
        game.repaint();
    }

    //kulan kan inte träffas
    public boolean isHitBy(GameObject o) {
        return false;
    }

    //bullet träffas av explosion
    public void onImpact(Impact explosion) {
    }

    public void draw(Graphics g) {
        if (!finished) {
            g.drawImage(image, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
