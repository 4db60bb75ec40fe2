/*
 * Checks that the right soft key on the shop list, state 0, ends the MIDlet.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class LeaveTest extends Emulator {
    @Test
    public void rightSoftOnTheListEndsTheMidlet() throws Exception {
        assertFalse(ended());
        press(RIGHT_SOFT, 0);
        waitFor(Emulator::ended);
    }
}
