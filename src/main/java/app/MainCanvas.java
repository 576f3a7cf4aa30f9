/*
 * Draws the main menu screen of a full-screen MIDlet and sends taps and keys from it to the other
 * screens. showMenu picks one of four item lists from au.p() and au.q() and stores it in
 * MenuData.menuItems. handleMenuAction branches on the same two flags, so an index must mean the
 * same entry in both places. Pointer events store the touch point in this canvas and in its
 * TextListMenu, whose render uses it to choose the highlighted row, and pointerReleased acts on
 * that row. While au.i() holds, showNotify starts a FrameTask timer that calls tick every 100 ms,
 * and hideNotify cancels it.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.au;

public final class MainCanvas extends Canvas {
    public StartMidlet midlet;
    /**
     * Static and public, so the size the constructor reads from the canvas is shared by every
     * class that uses these fields; 240x320 is only the starting value.
     */
    public static int screenWidth = 240, screenHeight = 320;
    private WelcomeCanvas splashScreen;
    /**
     * Static flag that paint reads to decide whether to draw the exit button; showMenu sets it
     * back to true each time it rebuilds the list.
     */
    public static boolean showButton = true;

    public TextListMenu menu;
    /**
     * Set by sizeChanged; while true, paint shows only a notice and the pointer handlers ignore
     * input.
     */
    private boolean unsupportedMode = false;
   
    
    private Timer timer;
    /**
     * Last touch point, used by paint to highlight the exit button; -10 is off-screen, so no hit
     * test matches it.
     */
    private int pointerX = -10, pointerY = -10;
    /**
     * Counts tick calls from both the timer and keyPressed; tick resets it when it reaches the
     * au.l() limit.
     */
    private int idleTicks = 0;
    
    private ScrollTextCanvas helpCanvas;

    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	 public static Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public MainCanvas(StartMidlet midlet, WelcomeCanvas splashScreen) {
        // Full-screen mode is set before the size is read, so getWidth and getHeight report the
        // whole display.
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.splashScreen = splashScreen;
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.menu = new TextListMenu();
        // Built once here and reused each time the Help entry is chosen.
        helpCanvas = new ScrollTextCanvas(midlet, this);

    }

    /**
     * The timer is nulled as well as cancelled because a cancelled java.util.Timer cannot be
     * scheduled again; startTimer builds a new one on the next showNotify.
     */
    public final void hideNotify() {
        if (au.i()) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
    }
    
    public final void showNotify() {
    	if (au.i()) {
            startTimer();
            
        }
    }


    /**
     * The entry order fixes the indexes that handleMenuAction tests. When au.p() holds, "Activate"
     * comes first and au.r() supplies the third label, and when au.q() holds, "Remove Ads" is
     * added. For example, with both true the list has six entries and "Help" is index 5.
     */
    public final void showMenu() {
        if (!au.p() && au.q()) {
            MenuData.menuItems = new String[] { "Activity", "Settings", "Remove Ads", "About", "Help" };
            this.menu.setupItems(" ", MenuData.menuItems);
        } else if (au.p() && au.q()) {
            MenuData.menuItems = new String[] { "Activate","Settings", au.r(), "Remove Ads", "About", "Help" };
            this.menu.setupItems(" ", MenuData.menuItems);
        } else if (au.p() && !au.q()) {
            MenuData.menuItems = new String[] { "Activate", "Settings", au.r(), "About", "Help" };
            this.menu.setupItems(" ", MenuData.menuItems);
        } else if (!au.p() && !au.q()) {
            MenuData.menuItems = new String[] { "Activate", "Settings", "About", "Help" };
            this.menu.setupItems(" ", MenuData.menuItems);
        }
        showButton = true;
    }


    // Only the 240x320 layout is supported; other sizes show a notice instead
    public final void sizeChanged(int w, int h) {
        if (w != 240 && h != 320) {
            this.unsupportedMode = true;
        } else {
            this.unsupportedMode = false;
        }
        repaint();
    }

    /**
     * Paints back to front: black fill, centered background image, menu, exit button, then the au
     * calls that take the Graphics, so their output lands on top.
     */
    public final void paint(Graphics g) {
    	if (!this.unsupportedMode) {
    	  g.setFont(smallFont);
    	g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(ImageBank.uiImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
        
        this.menu.render(g);
        if(showButton) {
	        // Shows the selected exit image while the last touch point lies in the bottom-right
	        // corner; after a release pointerX is -10, so the normal image returns on the next
	        // paint.
	        if (pointerX >= getWidth() - ImageBank.backButton.getHeight() && pointerX <= getWidth() && pointerY >= getHeight() - ImageBank.exitImage.getHeight() && pointerY <= getHeight()) {
	            g.drawImage(ImageBank.exitSelected, getWidth() - ImageBank.exitImage.getWidth(), getHeight() - ImageBank.exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
	        } else {
	            g.drawImage(ImageBank.exitImage, getWidth() - ImageBank.exitImage.getWidth(), getHeight() - ImageBank.exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
	        }
        }
        if (au.i()) {
            if (au.d() > 30) { au.a(getWidth(), 30); }
            if (au.e() > 30) { au.b(getWidth(), 30); }
            if (au.g()) { au.a(g); }
            if (au.h()) { au.b(g); }
        }
    	} else {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.setFont(boldFont);

            int x = 0;
            // The box is four font heights tall and starts two heights above the middle, so it is
            // centered. With a 12-pixel font on a 320-pixel screen, it spans 136 to 184, and the
            // two lines start at 148 and 160.
            int y = getHeight() / 2 - (boldFont.getHeight() << 1);
            g.fillRoundRect(x, y, getWidth(), boldFont.getHeight() << 2, 10, 10);
            
            String message3 = "Not supported in this mode";
            String message4 = "Please turn into Normal mode";
            g.setColor(0);
            g.drawString(message3, getWidth() / 2 - (boldFont.stringWidth(message3) / 2), getHeight() / 2 - boldFont.getHeight(), Graphics.LEFT | Graphics.TOP);
            g.drawString(message4, getWidth() / 2 - (boldFont.stringWidth(message4) / 2), getHeight() / 2, Graphics.LEFT | Graphics.TOP);
    	}

    }

    public final void pointerPressed(final int x, int y) {
    	if (!this.unsupportedMode) {
        this.pointerX = x;
        this.pointerY = y;
        // The row under the press, if any, becomes the selection when painted.
        menu.selectedIndex = -1;
        menu.handlePress(x, y);
        // The menu gets the point too, because its render uses these fields to pick the row under
        // the finger.
        menu.pointerX = x;
        menu.pointerY = y;
        repaint();
    	}
    }

    public final void pointerReleased(int x, final int y) {
    	if (!this.unsupportedMode) {
        this.pointerX = x;
        this.pointerY = y;
        // Tap on the exit button in the bottom-right corner
        if (this.pointerX >= getWidth() - ImageBank.exitImage.getWidth() && this.pointerX <= getWidth() && this.pointerY >= getHeight() - ImageBank.exitImage.getHeight() && this.pointerY <= getHeight()) {
            if (au.i()) { au.a(au.u()); } 
            else if(!au.i()) { midlet.display.setCurrent(au.u()); }
        } else {
            // Runs only when no menu row is selected, so a tap that lands on a row never triggers
            // au.c() as well.
            if (au.i() && menu.selectedIndex<0) {
                if (au.g() && au.j())  { System.out.println("--top Add ---/"); au.c(); au.a(false); }
            }
            if (au.i() && au.h()) {
                if (au.k()) { au.f(); au.b(false); }
            }
            // au.a(false) and au.b(false) are called on every release path, both here and after
            // the if, so their state is reset whichever branch ran.
            au.a(false);
            au.b(false);
            
            menu.pointerX = x;
            menu.pointerY = y;
            // selectedIndex is 0 or more only if an earlier paint or drag found a row under the
            // touch; a tap on empty space leaves it at -1 from pointerPressed.
            if (menu.selectedIndex >= 0) {
                au.a(false); au.b(false);
                handleMenuAction(menu.selectedIndex);
            }
        }
        au.a(false);
        au.b(false);
        repaint();
        // Moves the pointer off-screen so the exit button is not drawn as highlighted after the
        // release, and so the menu does not select the tapped row again over the keys.
        pointerX = -10;
        // Without this, the next render would still find the row under the old tap and select it
        // again.
        menu.pointerX = -10;
    	}
    }

    public final void pointerDragged(final int x, final int y) {
    	if (!this.unsupportedMode) {
        // Both canvases track the same point, so the menu highlight follows the finger while
        // paint's exit-button test uses the same coordinates.
        this.menu.pointerX = this.pointerX = x;
        this.menu.pointerY = this.pointerY = y;
        this.menu.handleDrag(x, y);
        repaint();
    	}
    }

    /**
     * A negative selection skips the whole table. The au.i() block at the end still runs, so a
     * confirm key with nothing selected can reach au.c() or au.f().
     */
    private void handleMenuAction(int index) {	
        if (menu.selectedIndex >= 0) {
            if (au.p() && au.q()) {
                if (index == 0) {startGame();} 
                else if (index == 1) { splashScreen.midlet.showScreen(splashScreen.midlet.optionsScreen); } 
                else if (index == 2) { au.m(); } 
                else if (index == 3) { StartMidlet.removeAds(); } 
                else if (index == 4) { splashScreen.midlet.showAbout(); } 
                else if (index == 5) { splashScreen.midlet.showScreen(helpCanvas); } 
                else if (index == 6) { if (au.i()) { au.a(au.u()); } else if(!au.i()) { midlet.display.setCurrent(au.u()); } }
            } else if (au.p() && !au.q()) {
                if (index == 0) { startGame();} 
                else if (index == 1) { splashScreen.midlet.showScreen(splashScreen.midlet.optionsScreen); }
                else if (index == 2) { au.m(); } 
                else if (index == 3) { splashScreen.midlet.showAbout(); } 
                else if (index == 4) { System.out.println("--------------help class--------");  splashScreen.midlet.showScreen(helpCanvas); }  
                else if (index == 5) { if (au.i()) { au.a(au.u()); } else if(!au.i()) { midlet.display.setCurrent(au.u()); }
                }
            } else if (!au.p() && au.q()) {
                if (index == 0) { startGame();}
                else if (index == 1) { splashScreen.midlet.showScreen(splashScreen.midlet.optionsScreen); }
                else if (index == 2) { StartMidlet.removeAds(); }
                else if (index == 3) { splashScreen.midlet.showAbout(); }
                else if (index == 4) {  splashScreen.midlet.showScreen(helpCanvas); }
                else if (index == 5) { if (au.i()) { au.a(au.u()); } else if(!au.i()) { midlet.display.setCurrent(au.u()); } }
            } else {
                if (index == 0) {startGame(); }
                else if (index == 1) { splashScreen.midlet.showScreen(splashScreen.midlet.optionsScreen); }
                else if (index == 2) { splashScreen.midlet.showAbout(); }
                else if (index == 3) {  splashScreen.midlet.showScreen(helpCanvas); }
                else if (index == 4) { if (au.i()) { au.a(au.u()); } else if(!au.i()) { midlet.display.setCurrent(au.u()); } }
            }
        }
        if (au.i()) {
            // Setting pointerX to -10 drops the exit-button highlight once au.c() or au.f() has
            // run.
            if (au.j()) { au.c(); pointerX = -10; au.a(false); } 
            else if (au.k()) { au.f(); pointerX = -10; au.b(false); }
        }
    }
    /**
     * Fills the tool menu before showing the tool chooser, so it is never shown empty.
     */
    private void startGame() {
		midlet.gameScreen.toolMenu.setItems(ImageBank.toolImages);
		if (au.i()) { au.c(midlet.gameScreen); }
		  else { splashScreen.midlet.display.setCurrent(midlet.gameScreen); }
	}
    /**
     * The menu handles the key first, so the confirm keys act on the selection after any move.
     * tick then repaints at once and counts toward the idle limit.
     */
    public final void keyPressed(int keyCode) {
    	System.out.println("Key Pressed");
        menu.handleKey(keyCode);
        switch (keyCode) {
            // -5 and -6 are the usual center and left soft-key codes.
            case -5:
            case -6:
            case Canvas.KEY_NUM5:
                handleMenuAction(menu.selectedIndex);
                break;
            default:
            	break;
        }
        tick();
    }
    
    /**
     * The null check keeps repeated showNotify calls from stacking timers. The first tick comes
     * after 100 ms, then one every 100 ms.
     */
    public final void startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new FrameTask(this), 100, 100);
        }
    }
    public final void tick() {
    	idleTicks++;
    	
    	// If au.l() returns 3, the limit is 30 ticks, about 3 s at the timer's period. After that
    	// au.c(false) is called and the count restarts from 0.
    	if (idleTicks >= au.l() * 10) {
            au.c(false);
            idleTicks = 0;
        }
        // serviceRepaints waits for any pending paint to finish before repaint queues the next
        // one.
        serviceRepaints(); 
        repaint(); 
    }
}
