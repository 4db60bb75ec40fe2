/*
 * Holds the shared small plain system font and the metrics taken from it once, at class load. Also
 * maps a one-character code to a colour value.
 */
import javax.microedition.lcdui.Font;

public final class TextStyle {
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final byte lineHeight = (byte)font.getHeight();
    public static final byte charWidth = (byte)font.charWidth('a');
    public static final byte halfLineHeight = (byte)(lineHeight >> 1);
    
    /**
     * Maps the digits '0' to '7' to fixed colour values. 'd' and any other character return
     * fallback unchanged.
     */
    public static final int colorOf(char code, int fallback) {
        switch(code) {
            case '0':
                return 16777215;
            case '1':
                return 16711680;
            case '2':
                return 16776960;
            case '3':
                return 1113706;
            case '4':
                return 11710458;
            case '5':
                return 65280;
            case '6':
                return 13138687;
            case '7':
                return 16770841;
            case 'd':
                return fallback;
            default:
                return fallback;
        }
    }
}
