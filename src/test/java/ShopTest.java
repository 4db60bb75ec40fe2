/*
 * Checks the shop with the SMS stub left unpaid: the start screen, wrapping selection, the whole
 * text of every offer, a failed send that can be retried, and TextStyle's colour codes.
 */
import java.lang.reflect.Field;

import net.kichhoat.SmsConnector;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ShopTest extends Emulator {
    @Before
    public void backToList() throws Exception {
        SmsPurchaseMenu.resetStatus();
        waitFor(() -> state() == 0);
    }

    @Test
    public void startShowsTheShopList() throws Exception {
        assertSame(Midlet.instance, SmsConnector.midlet);
        assertEquals(2, SmsPurchaseMenu.getSelectedOption());
        assertEquals(5127726, paint(5, 5));
    }

    @Test
    public void upAndDownWrapAroundTheList() throws Exception {
        press(UP, 0);
        // Up from the first option, 2, wraps to 10, the last; down goes back to 2 and then to 1,
        // so the list is not in numeric order.
        waitFor(() -> SmsPurchaseMenu.getSelectedOption() == 10);
        press(DOWN, 0);
        waitFor(() -> SmsPurchaseMenu.getSelectedOption() == 2);
        press(DOWN, 0);
        waitFor(() -> SmsPurchaseMenu.getSelectedOption() == 1);
    }

    @Test
    public void everyOfferShowsItsWholeTextAndGoesBack() throws Exception {
        // Each pass opens the selected offer, checks its text, goes back and moves down; after the
        // last offer the selection has wrapped back to option 2.
        for (byte item : SmsPurchaseMenu.unlockIds) {
            waitFor(() -> SmsPurchaseMenu.getSelectedOption() == item);
            press(FIRE, 1);
            assertTrue(offerText(), offerText().endsWith(". Đồng ý gửi?"));
            press(RIGHT_SOFT, 0);
            press(DOWN, 0);
        }
        waitFor(() -> SmsPurchaseMenu.getSelectedOption() == 2);
        press(LEFT_SOFT, 1);
        assertEquals(5127726, paint(5, 5));
    }

    static String offerText() throws Exception {
        Field lines = SmsPurchaseMenu.class.getDeclaredField("wrappedLines");
        Field count = SmsPurchaseMenu.class.getDeclaredField("lineCount");
        lines.setAccessible(true);
        count.setAccessible(true);
        StringBuilder text = new StringBuilder();
        // Both fields are static, hence get(null); only the first lineCount lines are joined, with
        // nothing between them.
        for (int i = 0; i < (Byte) count.get(null); ++i) {
            text.append(((char[][]) lines.get(null))[i]);
        }
        return text.toString();
    }

    @Test
    public void anUnpaidSmsFailsAndCanBeSentAgain() throws Exception {
        press(DOWN, 0);
        waitFor(() -> SmsPurchaseMenu.getSelectedOption() == 1);
        press(LEFT_SOFT, 1);
        // With paid false the send throws and the menu goes to state 4; the stub has still
        // recorded the address and text, and option 1's count stays 0.
        press(LEFT_SOFT, 4);
        assertEquals("sms://8609", SmsConnector.lastAddress);
        assertEquals("DV VDCK 3", SmsConnector.lastText);
        assertEquals(0, SmsPurchaseMenu.purchaseCounts[1]);
        // Clearing lastText lets the wait tell the retry, a left soft in state 4, from the first
        // send.
        SmsConnector.lastText = null;
        press(LEFT_SOFT, 4);
        waitFor(() -> "DV VDCK 3".equals(SmsConnector.lastText) && state() == 4);
        assertFalse(SmsPurchaseMenu.sending);
        assertFalse(SmsPurchaseMenu.canSendSms());
        press(RIGHT_SOFT, 0);
    }

    @Test
    public void textColoursByCode() {
        assertEquals(16711680, TextStyle.colorOf('1', 7));
        assertEquals(7, TextStyle.colorOf('d', 7));
        assertEquals(7, TextStyle.colorOf('x', 7));
    }
}
