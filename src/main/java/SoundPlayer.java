/*
 * Plays track n as the looping MIDI resource /n.mid, closing any earlier player first; negative
 * tracks are skipped, and currentTrack changes only once start succeeds.
 */
import javax.microedition.media.Manager;

public final class SoundPlayer {
    public static int currentTrack = -1;//this program starts no track
    private static javax.microedition.media.Player player;

    public static void play(int track) {
        if (track < 0) {
            return;
        }
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream("/" + track + ".mid"), "audio/midi");
            player.setLoopCount(-1);
            player.start();
            currentTrack = track;
        } catch (Exception e) {
        }
    }
}
