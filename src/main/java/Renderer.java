/*
 * Draws filled boxes and coloured text, and the two soft key labels just above y 314: the left one
 * anchored TOP|LEFT (20) at x 2, the right one TOP|RIGHT (24) at x 240.
 */
import javax.microedition.lcdui.Graphics;

public final class Renderer {
    public static void fillBox(Graphics g, int color, int x, int y, int w, int h) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    public static void drawText(Graphics g, String text, int x, int y, int anchor, int color) {
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    public static void drawSoftKeys(Graphics g) {
        drawText(g, "Đồng ý", 2, 314 - TextStyle.lineHeight, 20, 65280);
        drawText(g, "Quay lại", 240, 314 - TextStyle.lineHeight, 24, 65280);
    }
}
