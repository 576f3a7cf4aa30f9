/*
 * Entry point of the MIDlet: it builds each screen once when constructed and shows the splash
 * screen, through BannerManager when banners are enabled. Other code switches screens through
 * showScreen or showDisplayable, which both set the current Displayable on the single Display.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.BannerManager;

public class StartMidlet extends MIDlet {
    
    //Basic
    public Display display;
    
    //Screen
    private WelcomeCanvas splashScreen;
    public MainCanvas listScreen;
    public GameCanvas gameScreen;
    public ToolCanvas toolScreen;
    public SoundPlayer soundPlayer;
    public OptionsCanvas optionsScreen;
    
    //Banner helper
    private BannerManager bannerManager;

    public StartMidlet()
    {
        System.out.println("Alex1222222222");
        display = Display.getDisplay(this);
        initScreens();
    }

    /**
     * Screens are built in dependency order: MainCanvas needs the splash screen, GameCanvas and
     * OptionsCanvas need MainCanvas, and SoundPlayer needs ToolCanvas.
     */
    private void initScreens()
    {     
        splashScreen = new WelcomeCanvas(this);
        listScreen = new MainCanvas(this,splashScreen);
        gameScreen = new GameCanvas(listScreen);
        toolScreen = new ToolCanvas(this);
        soundPlayer = new SoundPlayer(toolScreen);
        optionsScreen = new OptionsCanvas(this,listScreen);
        bannerManager = new BannerManager(this,listScreen);
        // Default banner layout for the full 240 by 320 screen; the list screens pass their own
        // bounds when they paint.
        BannerManager.setLayout(240,320,3,300);
        BannerManager.setTestMode(false);        
        if(BannerManager.isEnabled())
        {
            BannerManager.show(splashScreen);
        }
        else
        {
            showScreen(splashScreen);
        }          
    }

    public void startApp()
    {
         // MIDP calls startApp again when the MIDlet resumes after a pause, so loadSounds runs on
         // each resume as well.
         soundPlayer.loadSounds();
    }

    public final void showAbout()
    {
        BannerManager.shutdown();        
    }
    
    public static void removeAds()
    {
        BannerManager.reset();
    }
    
    public final void showScreen(Displayable screen)
    {              
          display.setCurrent(screen);
    }

    public void pauseApp()        
    {
    }

    public void destroyApp(boolean unconditional)
    {
        // Any exception from gc or notifyDestroyed is ignored, so destroyApp never throws.
        try 
        {
            System.gc();
            notifyDestroyed();
        }
        catch(Exception e)
        {
        }
    }

    public final void showDisplayable(Displayable d){
        display.setCurrent(d);
    }
}
