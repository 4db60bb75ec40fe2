/*
 * Opens the fallback offers straight on the offer screen, state 1, with option 2 selected, and
 * checks that the right soft key then ends the MIDlet.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class DirectOfferTest extends Emulator {
    @Test
    public void aDirectOfferClosesTheMenuOnBack() throws Exception {
        SmsPurchaseMenu.getInstance().open(SmsPurchaseMenu.fallbackIds, 1, (byte)0);
        assertEquals(1, state());
        assertEquals(2, SmsPurchaseMenu.getSelectedOption());
        press(RIGHT_SOFT, 1);
        waitFor(Emulator::ended);
    }
}
