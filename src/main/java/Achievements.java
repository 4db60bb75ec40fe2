/*
 * Keeps unlocked achievement ids in memory as one comma-delimited string; save writes it as record
 * 1 of the "achievements" record store, adding that record the first time and overwriting it after
 * that.
 */
import javax.microedition.rms.RecordStore;

public final class Achievements {
    public static int variant = 0;
    private static Achievements instance;
    private static String unlocked = ",";//the ids, each between commas

    public static Achievements getInstance() {
        if (instance == null) {
            instance = new Achievements();
        }
        return instance;
    }

    public void unlock(String id) {
        // Padding the search with commas keeps an id like s2 from matching inside s21, so a
        // repeated id is never added twice.
        if (unlocked.indexOf("," + id + ",") < 0) {
            unlocked += id + ",";
        }
    }

    public static void save() {
        try {
            RecordStore rs = RecordStore.openRecordStore("achievements", true);
            byte[] data = unlocked.getBytes("UTF-8");
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
