/*
 * Help page shown from the menu: paints fixed text lines on a green background sized to the menu
 * canvas, and returns to the menu on any key.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class HelpScreen extends MenuScreen {

    private MenuScreen menu;
    private final String[] lines = {
        "Use 2 & 8 (or up/down) to adjust",
        "angle of the barrel(\"A\").",

        "Use softKey left/right to adjust",
        "velocity of the shot(\"V\").",

        "Use 4 & 6 (or left/right) to",
        "move - tanks are allowed to",
        "move max 30 times in both",
        "directions each turn (\"M\").",

        "Use fire button or 5 to shoot!",
        "Press \"0\" to exit a game.",
        "Enjoy!", " ",

        "Credits, comments or complaints:",
        "battlefield@author.example", " ",

        "Copyright(c) Sam Writer,2003",
    };

    //spacing mellan raderna i texten
    private int lineSpacing = 12;
    /**
     * Holds the y of the next line. paint moves it down 12 per line and sets it back to 2
     * afterwards, so each repaint starts from the top; the 16 lines end at y = 182.
     */
    private int lineY = 2;

    /**
     * Uses MenuScreen's empty constructor, so it reaches the midlet through the menu passed in.
     */
    public HelpScreen(MenuScreen menu) {
        this.menu = menu;
    }

    public void paint(Graphics g) {
        //bakgrund
        g.setColor(51, 255, 102);
        g.fillRect(0, 0, this.menu.getWidth(), this.menu.getHeight());

        //svart
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                               Font.SIZE_SMALL));
        //skriv ut helptexten
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 2, lineY,
                         Graphics.TOP | Graphics.LEFT);
            lineY += lineSpacing;

            //lite paus...
            try {
                // Each line waits 10 ms, so one full paint takes about 160 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }

        //återställ
        lineY = 2;
    }


    public void keyPressed(int keyCode) {
        menu.midlet.showScreen(menu);
    }

    public String toString() {
        return "HELP";
    }
}
