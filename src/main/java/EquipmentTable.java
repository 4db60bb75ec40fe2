/**
 * Holds the equipment data as byte tables filled in by load: items gives each item's power and
 * needed level by type and id, and sets lists the type and id pairs a set hands out; createItem
 * packs an item as {type, id, count}.
 */
public final class EquipmentTable {
    //item types: 0 ring, 1 weapon, 2 helmet, 3 armour
    public static byte[][][] items;//items[type][id] = {power, level needed}
    public static byte[][][] sets;//sets[set][k] = {item type, item id}

    public static void load() {
        items = new byte[][][]{
            {{30, 1}},
            {{50, 1}, {60, 10}, {70, 20}, {80, 30}, {90, 40}},
            {{20, 1}},
            {{40, 1}}
        };
        sets = new byte[][][]{
            {{0, 0}, {1, 0}, {2, 0}, {3, 0}},//Long Hồn
            {{1, 1}}, {{1, 2}}, {{1, 3}}, {{1, 4}}
        };
    }

    public static int[] createItem(int type, int id, int count) {
        return new int[]{type, id, count};
    }
}
