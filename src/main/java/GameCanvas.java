/*
 * Runs the game loop on its own thread and paints the purchase menu, with a message box on top
 * when one is shown. keyPressed, called by the system, ORs key bits into pendingKeys; each pass
 * copies them to frameKeys under the same lock and clears them, so a press counts in exactly one
 * frame. The loop updates the menu, repaints and sleeps 40 ms, and destroys the MIDlet once update
 * returns false.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    private static GameCanvas instance;
    private static int pendingKeys;//keys pressed since the last frame
    private static int frameKeys;//keys of the current frame

    private GameCanvas() {
        this.setFullScreenMode(true);
    }

    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    public static boolean isKeyPressed(int mask) {
        return (frameKeys & mask) != 0;
    }

    protected final synchronized void keyPressed(int keyCode) {
        switch (keyCode) {
            // Soft keys are matched by raw code before getGameAction, which is never asked about
            // them; -6 and -7 are the codes the tests send as LEFT_SOFT and RIGHT_SOFT.
            case -6:
                pendingKeys |= 4096;
                return;
            case -7:
                pendingKeys |= 8192;
                return;
        }
        switch (this.getGameAction(keyCode)) {
            case UP:
                pendingKeys |= 8;
                break;
            case DOWN:
                pendingKeys |= 4;
                break;
            case FIRE:
                pendingKeys |= 16;
                break;
        }
    }

    public final void run() {
        SmsPurchaseMenu.resetStatus();
        while (true) {
            synchronized (this) {
                frameKeys = pendingKeys;
                pendingKeys = 0;
            }
            if (!SmsPurchaseMenu.getInstance().update()) {
                break;
            }
            this.repaint();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
            }
        }
        Midlet.instance.destroyApp(true);
    }

    protected final void paint(Graphics g) {
        g.setFont(TextStyle.font);
        // The screen is cleared only when redraw is set, so later frames paint over what is
        // already there.
        if (SessionState.redraw) {
            SessionState.redraw = false;
            Renderer.fillBox(g, 0, 0, 0, this.getWidth(), this.getHeight());
        }
        SmsPurchaseMenu.getInstance().paint(g);
        if (SessionState.messageShown) {
            MessageBox.getInstance().paint(g);
        }
    }
}
