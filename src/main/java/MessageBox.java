/*
 * Holds a title and text set by show, which also sets the flag that makes GameCanvas paint this
 * box over the menu.
 */
import javax.microedition.lcdui.Graphics;

public final class MessageBox {
    private static MessageBox instance;
    private char[] title;
    private char[] text;

    public static MessageBox getInstance() {
        if (instance == null) {
            instance = new MessageBox();
        }
        return instance;
    }

    public void show(char[] title, char[] text) {
        this.title = title;
        this.text = text;
        SessionState.messageShown = true;
    }

    public void paint(Graphics g) {
        Renderer.fillBox(g, 16439945, 10, 110, 220, 100);
        Renderer.fillBox(g, 5127726, 12, 112, 216, 96);
        g.setColor(16439945);
        // Anchor 33 is HCENTER|BOTTOM and 17 is HCENTER|TOP, so the title ends and the text begins
        // at y 160.
        g.drawChars(this.title, 0, this.title.length, 120, 160 - TextStyle.lineHeight, 33);
        g.drawChars(this.text, 0, this.text.length, 120, 160, 17);
    }
}
