/*
 * Buys offers through the menu with every SMS made to succeed and checks what each grants: money,
 * levels, a revive, one-time unlocks and equipment. Player state carries over between tests, so
 * most checks compare with values read at the start.
 */
import javax.microedition.rms.RecordStore;

import net.kichhoat.SmsConnector;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class RewardsTest extends Emulator {
    static final Player player = Player.getInstance();

    @BeforeClass
    public static void payForEverySms() {
        SmsConnector.paid = true;
    }

    @Before
    public void backToList() throws Exception {
        SmsPurchaseMenu.resetStatus();
        waitFor(() -> state() == 0);
    }

    static void select(int downs) throws Exception {
        for (int i = 0; i < downs; ++i) {
            // Each DOWN moves to the next id in unlockIds, so press i + 1 selects unlockIds[i +
            // 1]; the list starts on unlockIds[0].
            byte next = SmsPurchaseMenu.unlockIds[i + 1];
            press(DOWN, 0);
            waitFor(() -> SmsPurchaseMenu.getSelectedOption() == next);
        }
    }

    static void buyFromList(int downs, int endState) throws Exception {
        select(downs);
        // The first left soft opens the offer, state 1; the second sends the SMS and waits for the
        // state the purchase ends in, 3 for a plain reward.
        press(LEFT_SOFT, 1);
        press(LEFT_SOFT, endState);
    }

    @Test
    public void moneyIsPaidAndTheAchievementSaved() throws Exception {
        int money = player.money;
        buyFromList(0, 3);
        assertEquals(money + 40000, player.money);
        // Index 2 is expected to stay 0 after this buy, yet index 1 reads -100 after the next one.
        assertEquals(0, SmsPurchaseMenu.purchaseCounts[2]);
        RecordStore rs = RecordStore.openRecordStore("achievements", false);
        assertTrue(new String(rs.getRecord(1), "UTF-8").contains(",s21,"));
        press(FIRE, 0);
        buyFromList(1, 3);
        assertEquals(money + 50000, player.money);
        assertEquals(-100, SmsPurchaseMenu.purchaseCounts[1]);
    }

    @Test
    public void levelsAreRaised() throws Exception {
        int level = Player.level, money = player.money;
        buyFromList(2, 3);
        assertEquals(level + 5, Player.level);
        assertEquals(money + 10000, player.money);
    }

    @Test
    public void reviveHealsRaisesAndProtects() throws Exception {
        int level = Player.level;
        player.hp = 1;
        SmsPurchaseMenu.getInstance().open(SmsPurchaseMenu.extraIds, 1, (byte)0);
        press(LEFT_SOFT, 3);
        assertEquals(player.maxHp, player.hp);
        assertEquals(level + 3, Player.level);
        assertEquals(0, player.effectType);
        assertEquals(500, player.effectFrames);
    }

    @Test
    public void oneTimeItemsUnlockOnceAndAreNotSoldAgain() throws Exception {
        buyFromList(4, 3);
        assertEquals(200, Player.rage);
        // FIRE then returns to the list, and FIRE on the same offer reaches state 2 rather than
        // the offer screen, state 1, since it is not sold again.
        assertTrue(SmsPurchaseMenu.isItemTenDone());
        press(FIRE, 0);
        press(FIRE, 2);
        press(FIRE, 0);
        assertFalse(SmsPurchaseMenu.isItemZeroDone());
        SmsPurchaseMenu.getInstance().open(new byte[]{0}, 1, (byte)0);
        press(LEFT_SOFT, 3);
        assertTrue(SmsPurchaseMenu.isItemZeroDone());
    }

    @Test
    public void equipmentIsWornOrPutInTheBag() throws Exception {
        // Level 1 is below the 10 that weapon 1 needs in EquipmentTable; the end of this test
        // expects that weapon in the bag while weapon 0 stays worn.
        Player.level = 1;
        buyFromList(3, 7);
        press(FIRE, 8);
        assertTrue(SessionState.messageShown);
        assertArrayEquals(new int[]{0, 0, 1}, player.gear[0]);
        assertArrayEquals(new int[]{3, 0, 1}, player.gear[3]);
        assertEquals(-100, SmsPurchaseMenu.purchaseCounts[5]);
        press(FIRE, 0);
        assertFalse(SessionState.messageShown);
        int bagSize = player.bag.size();
        assertEquals(5, SmsPurchaseMenu.getSelectedOption());
        // From option 5 FIRE reaches state 7 again, and the right soft key there puts all four
        // items in the bag instead of wearing them.
        press(FIRE, 7);
        press(RIGHT_SOFT, 8);
        assertEquals(bagSize + 4, player.bag.size());
        press(FIRE, 0);
        SmsPurchaseMenu.getInstance().open(new byte[]{6}, 0, (byte)0);
        buyFromList(0, 8);
        assertTrue(SessionState.messageShown);
        assertArrayEquals(new int[]{1, 1, 1}, (int[])player.bag.lastElement());
        assertArrayEquals(new int[]{1, 0, 1}, player.gear[1]);
        press(FIRE, 0);
    }
}
