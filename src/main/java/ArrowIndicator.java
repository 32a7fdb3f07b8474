/*
 * Animates the turn arrow in the status bar: a background thread steps through six frames cut from
 * one sprite sheet and repaints the game screen every 100 ms until stopped is set. GameScreen
 * updates the direction on each turn change, and draw mirrors the frame unless direction is 0.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ArrowIndicator extends Thread {

    private Image arrowSheet;
    private Image[] arrowFrames;
    private Image[] flippedFrames;
    private int frame = 0;
    private static int direction;
    private GameScreen screen;
    public boolean stopped;

    public ArrowIndicator(GameScreen game) {
	this.screen = game;
	setDirection(game.turn);
	loadImages();
	new Thread(this).start();
    }

    public void setDirection(int turn) {
	direction = turn;
    }

    public void loadImages() {

      try {
	arrowSheet = Image.createImage("/arrows.png");
	arrowFrames = new Image[6];
	flippedFrames = new Image[6];

	for (int i = 0; i < 6; i++) {
	  arrowFrames[i] = DirectUtils.createImage(10, 15, 0);
	  // Drawing the sheet at -15*i puts sheet columns 15*i to 15*i+9 into frame i.
	  arrowFrames[i].getGraphics().drawImage(arrowSheet, -15 * i, 0,
					Graphics.TOP | Graphics.LEFT);
	}
	arrowSheet = null;
      } catch (IOException ioe) {
	System.out.println("nopic arrow" + ioe);
      }
    }

    public void run() {
        try {
	  int delta = 1;
	    while(!stopped) {
	      if (frame == 5) {
		delta = -1;
	      }


	      if (frame == 0) {
		    delta = 1;
	      }

	      // The index bounces 0,1,...,5,4,...,0, so it stays within the six frames.
	      frame += delta;
	      screen.repaint();
	      Thread.sleep(100);
	    }
	} catch (InterruptedException ie) {
	}
    }

    //rita
    public void draw(Graphics g) {
      DirectGraphics dg = DirectUtils.getDirectGraphics(g);
      if (direction == 0) {
	dg.drawImage(arrowFrames[frame], 75, 10,
	  Graphics.TOP | Graphics.LEFT, 0);
      } else {
	dg.drawImage(arrowFrames[frame], 75, 10,
	  Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
      }
    }
}
