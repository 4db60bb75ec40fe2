/*
 * Holds the single hero's money, health, timed effect, worn gear and bag, while level and rage are
 * static. Purchases change them through small methods; heal caps hp at maxHp, so healing 100 at hp
 * 1 with maxHp 100 gives 100.
 */
import java.util.Vector;

public final class Player {
    public static final Player hero = new Player();//the hero is the player itself
    public static int level = 1;
    public static int rage;

    public int money;
    public int hp = 100;
    public int maxHp = 100;
    public int effectType = -1;
    public int effectValue;
    public int effectFrames;
    public final int[][] gear = new int[4][];//one slot per item type
    public final Vector bag = new Vector();

    private Player() {
    }

    public static Player getInstance() {
        return hero;
    }

    public static void levelUp(int n) {
        level += n;
    }

    public static void setRage(int value) {
        rage = value;
    }

    public void addMoney(int amount) {
        this.money += amount;
    }

    public void heal(int amount) {
        this.hp = Math.min(this.maxHp, this.hp + amount);
    }

    public void startEffect(int type, int value, int frames) {
        this.effectType = type;
        this.effectValue = value;
        this.effectFrames = frames;
    }

    public void equip(int[] item) {
        // item[0] is the item type, so an item replaces whatever was worn in that slot.
        this.gear[item[0]] = item;
    }

    public void addToBag(int[] item) {
        this.bag.addElement(item);
    }
}
