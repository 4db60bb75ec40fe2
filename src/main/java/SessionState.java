/**
 * Flags read by GameCanvas.paint: whether the message box shows, and whether to clear the screen
 * first.
 */
public final class SessionState {
    public static boolean messageShown = false;
    public static boolean redraw = true;//the screen behind the menu is drawn again at the next paint

    public static void refresh() {
        redraw = true;
    }
}
