/*
 * Base for the tests: once per class it starts the MIDlet headless and waits until GameCanvas is
 * on screen, then drives the game by key codes, reads the menu's private state byte by reflection
 * and paints a frame to read pixels. Every wait polls each 10 ms and fails after 10 seconds, so a
 * step that never reaches its expected state fails instead of hanging.
 */
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

// Starts the MIDlet in MicroEmulator with no window, as the phone does, and plays it by keys.
public abstract class Emulator {
    /**
     * UP, DOWN and FIRE are only markers that press turns into this device's key codes; the soft
     * key values are passed on as they are, the raw codes GameCanvas checks.
     */
    static final int UP = -100, DOWN = -101, FIRE = -102, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[]{"--appclassloader", "system", "Midlet"});
        waitFor(() -> Midlet.instance != null && Display.getDisplay(Midlet.instance).getCurrent() == GameCanvas.getInstance());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static int state() throws Exception {
        Field f = SmsPurchaseMenu.class.getDeclaredField("state");
        f.setAccessible(true);
        return ((Byte) f.get(SmsPurchaseMenu.getInstance())).intValue();
    }

    // presses a key through the emulator's display and waits for the screen it leads to
    static void press(int key, int expectedState) throws Exception {
        GameCanvas canvas = GameCanvas.getInstance();
        int code = key == UP ? canvas.getKeyCode(Canvas.UP) : key == DOWN ? canvas.getKeyCode(Canvas.DOWN)
                : key == FIRE ? canvas.getKeyCode(Canvas.FIRE) : key;
        MIDletBridge.getMIDletAccess(Midlet.instance).getDisplayAccess().keyPressed(code);
        waitFor(() -> state() == expectedState);
    }

    // paints the game's screen as the phone does and gives the colour at x, y
    static int paint(int x, int y) {
        Image screen = Image.createImage(240, 320);
        // This paint runs on the test thread and clears SessionState.redraw when it is set, so the
        // game's next frame will not clear the screen.
        GameCanvas.getInstance().paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte so the result compares with the game's plain RGB colours.
        return rgb[0] & 0xFFFFFF;
    }

    static boolean ended() {
        return MIDletBridge.getCurrentMIDlet() != Midlet.instance;
    }
}
