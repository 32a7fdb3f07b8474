/*
 * Builds and owns the level's ground: a surface height for each column read from a digit file, a
 * width-by-height solid grid below that surface, and an image drawn from the grid. Tanks read the
 * heights for their y, each Bullet step asks isHitBy, and onImpact clears a crater in the grid,
 * recomputes the affected heights and has GameScreen render the background again.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Terrain extends GameObject implements LevelConfig {

    public static int[] heights;
    private int[][] solid;
    private GameScreen screen;
    private int levelIndex;
    public static int width, height;
    private static int scrollOffset;
    private static int baseline;

    //konstruktor
    public Terrain(GameScreen game, int level) {
        levelIndex = level - 1;
        screen = game;
        width = game.getWidth();
        height = game.getHeight();
        scrollOffset = 0;
        // The baseline starts terrainOffsets rows above the bottom; for example, 25 on a 200-row
        // screen gives 175.
        baseline = height - terrainOffsets[levelIndex];
        heights = new int[width];
        solid = new int[width][height];

        //generera terrängen
        try {
            InputStream is = this.getClass().getResourceAsStream(backgroundPaths[levelIndex]);
            int data;
            int i = 0;

            while ((data = is.read()) != -1) {
                switch (data) {
                    // Each digit sets one column. 0 keeps the baseline, 1 and 2 raise it by that
                    // many rows, 3 and 4 lower it by 1 and 2, and the new baseline carries over to
                    // the next column. From 175, the digits 1, 2, 0 give 174, 172, 172. Any other
                    // byte still advances the column and leaves its height at 0.
                    case ('0'):
                        heights[i] = baseline;
                        break;

                    case ('1'):
                        heights[i] = baseline - 1;
                        baseline--;
                        break;

                    case ('2'):
                        heights[i] = baseline - 2;
                        baseline -= 2;
                        break;

                    case ('3'):
                        heights[i] = baseline + 1;
                        baseline++;
                        break;

                    case ('4'):
                        heights[i] = baseline + 2;
                        baseline += 2;
                        break;
                }

                i++;
            }

            is.close();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        //boolsk array med solid mark
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Only rows strictly below the surface row are solid, since y grows downward.
                if (y > heights[x]) {
                    solid[x][y] = 1;
                } else {
                    solid[x][y] = 0;
                }
            }
        }
    }

    public Image render() {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(terrainColors[levelIndex]);
        g.fillRect(0, 0, width, height);

        //rita marken
        g.setColor(lineColors[levelIndex]);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (solid[x][y] == 1) {
                    g.drawLine(x, y, x, y);
                }
            }
        }

        return image;
    }

    public void onImpact(Impact explosion) {
        try {

            //ekvation av en cirkel
            //r² = (x-h)² + (y-k)²

            int left = explosion.centerX - 6;
            int yStart = 0;
            // The crater spans columns centerX-6 to centerX+5. At and above the impact row,
            // everything from the top down is cleared; below it, only cells closer than 6 to the
            // centre are cleared. For example, (centerX+3, centerY+5) gives 9+25 = 34 < 36 and is
            // cleared, while (centerX+3, centerY+6) gives 45 and stays. Column 0 and rows at or
            // past height are skipped.
            int radius = 12;

            for (int x = left; x < left + radius; x++) {
                for (int y = yStart; y < explosion.centerY + radius; y++) {
                    //om y är större än nedslagspunkten
                    if (y > explosion.centerY) {
                        //under nedslagspunkten tas bara en halvcirkel bort
                        if ((x - explosion.centerX) * (x - explosion.centerX) + (y - explosion.centerY) * (y - explosion.centerY) < (radius / 2) * (radius / 2)) {
                            if (x < width && x > 0 && y < height) {
                                if (solid[x][y] == 1) {
                                    solid[x][y] = 0;
                                }
                            }
                        }
                    } else {
                        if (x < width && x > 0 && y < height) {
                            if (solid[x][y] == 1) {
                                solid[x][y] = 0;
                            }
                        }
                    }
                }
            }

            //uppdatera höjden till första marken i varje kolumn, eller botten
            for (int x = left; x < left + radius; x++) {
                // Each column's new height is its first solid row from the top, or height; if
                // neither appears before centerY+12, the old height stays. An index past the grid
                // ends the whole update through the catch below, skipping refreshTerrain.
                for (int y = yStart; y < explosion.centerY + radius; y++) {
                    if (y == height || solid[x][y] == 1) {
                        heights[x] = y;
                        break;
                    }
                }
            }

            screen.refreshTerrain();
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            aioobe.printStackTrace();
        }
    }

    public int getHeightAt(int x) {
        return heights[x];
    }

    public boolean isHitBy(GameObject bullet) {
        int bulletX = ((Bullet) bullet).getX();
        int bulletY = ((Bullet) bullet).getY();

        // Scans the 10 rows above the bullet's y in its column; Bullet's clamp to y of at least 10
        // and its margin checks keep these indices inside the grid.
        for (int y = bulletY - 10; y < bulletY; y++) {
            //om en av skottets pixlar träffar marken
            if (solid[bulletX][y] == 1) {
                return true;
            }
        }
        return false;
    }
}
