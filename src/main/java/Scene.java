/**
 * Id 1 opens the shop on its list, state 0, with the unlock offers; other ids do nothing.
 */
public final class Scene {
    public static void open(int id) {
        switch (id) {
            case 1://the shop
                SmsPurchaseMenu.getInstance().open(SmsPurchaseMenu.unlockIds, 0, (byte)0);
                break;
        }
    }
}
