/*
 * Entry point: on first start it registers itself with SmsConnector, shows the GameCanvas
 * singleton and runs it on its own thread. Pause and destroy only notify the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import net.kichhoat.SmsConnector;

public final class Midlet extends MIDlet
{
    private GameCanvas gameView;
    
    public static Midlet instance;
    
    public Midlet()
    {
        instance = this;
    }

    protected final void startApp()
    {
        SmsConnector.setMidlet(this);
        
        // The null check stops a resume after a pause from creating a second canvas thread.
        if (gameView == null)
        {
             gameView = GameCanvas.getInstance();
             Display.getDisplay(this).setCurrent(gameView);
             new Thread(gameView).start();
        }
    }

    protected final void pauseApp()
    {
        this.notifyPaused();
    }

    protected final void destroyApp(boolean unconditional)
    {
        Display.getDisplay(this).setCurrent(null);
        this.notifyDestroyed();
    }
}
