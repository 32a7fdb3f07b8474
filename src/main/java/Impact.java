/*
 * Animates the burst where a shell landed. The constructor copies the bullet's point and starts a
 * thread. run grows radius by one every 40 ms up to 12, with a repaint each step, and draw paints
 * the current size.
 */
import javax.microedition.lcdui.Graphics;

//explosionen där kulan träffat
class Impact implements Runnable {

    public int centerX, centerY; //nedslagspunkten
    private int radius = 0;
    private GameScreen game;
    private Thread thread;

    public Impact(GameScreen game, GameObject bullet) {
        this.game = game;
        centerX = ((Bullet) bullet).getX();
        centerY = ((Bullet) bullet).getY();

        thread = new Thread(this);
        thread.start();
    }

    //animationen, explosionen växer
    public void run() {
        try {
            while (radius < 12) {
                radius++;
                game.repaint();
                Thread.sleep(40);
            }
        } catch (InterruptedException ie) {
        }
        // Reached after an interrupt as well, so the game always learns the burst is over.
        game.finishExplosion();
    }

    public void draw(Graphics g) {
        g.setColor(255, 102, 0);
        g.fillArc(centerX - radius, centerY - radius, 2 * radius, 2 * radius, 0, 360);
        g.setColor(255, 255, 0);
        g.fillArc(centerX - radius / 2, centerY - radius / 2, radius, radius, 0, 360);
    }
}
