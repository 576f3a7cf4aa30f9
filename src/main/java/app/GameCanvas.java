/*
 * Shows the tool selection screen, with the UI image, a back button and the ScrollableImageCanvas
 * menu on a black background. Presses, drags and keys are passed on to that menu, and this canvas
 * reads the menu's selectedIndex on a pointer release or a select key. A release on the back
 * button returns to the MainCanvas menu. A selected tool is passed to openTool as a 1-based id,
 * and openTool makes the midlet's tool screen current. sizeChanged switches to a message-only mode
 * for other screen sizes. A Timer is started in showNotify and cancelled in hideNotify, each only
 * when au.i() returns true.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.au;

/**
 * Selection screen that draws toolMenu over the UI image, with a back button in the bottom-right
 * corner.
 */
public final class GameCanvas extends Canvas
{
    /**
     * Small monospace font set on the Graphics at the start of each normal-mode paint.
     */
    private static Font labelFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private Timer animTimer;

    private MainCanvas controller;

    public ScrollableImageCanvas toolMenu;

    private boolean unsupportedMode = false;
    private boolean paused = false;

    /**
     * -10 puts the pointer off the canvas, so the back-button hit test fails and the plain button
     * is drawn until a press or drag stores real coordinates.
     */
    private int pointerX = -10;
    private int pointerY = -10;

    /**
     * Counts calls to tick and is reset to 0 each time it reaches au.l()*10.
     */
    private int tickCount = 0;

    public GameCanvas(MainCanvas c)
    {
    	setFullScreenMode(true);
        controller = c;
        // toolMenu is created here with this canvas as its owner, so it exists before any paint or
        // input event uses it.
        toolMenu = new ScrollableImageCanvas(this);

    }

    public final void hideNotify()
    {
    	if(au.i())
    	{
	        // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
	        // showNotify builds a fresh one.
	        if (animTimer != null)
	        {
	            animTimer.cancel();
	            animTimer = null;
	        }
    	}
    }

    public final void showNotify()
    {
    	if(au.i())
    	{
	        // The null check stops repeated showNotify calls from starting a second timer; the
	        // task first runs after 100 ms and then every 100 ms.
	        if (animTimer == null)
	        {
	            animTimer = new Timer();
	            animTimer.schedule(new UpdateTask(this), 100, 100);
	        }
    	}
    }


    public final void sizeChanged(int width, int height)
    {
    	// The mode is unsupported only when both sides differ: 240x400 and 480x320 count as
    	// supported, but 320x240 does not.
    	if(width!=240 && height!=320)
    	{
    		unsupportedMode=true;
    	}
    	else
    	{
    		unsupportedMode=false;
    	}
    	repaint();
    }

    public final void paint(Graphics g)
    {
    	if(!unsupportedMode)
    	{
	        g.setFont(labelFont);
	        g.setColor(0x00000000);
	        g.fillRect(0, 0, getWidth(), getHeight());
	        g.drawImage(ImageBank.uiImage, getWidth() / 2, getHeight() / 2,Graphics.HCENTER| Graphics.VCENTER);
	        // The selected form of the button is drawn while the last stored pointer lies in the
	        // bottom-right region measured from the canvas edges; pointerReleased uses the same
	        // test.
	        if (pointerX >= getWidth() - ImageBank.backButton.getHeight()
	                    && pointerX <= getWidth()&& pointerY >= getHeight()- ImageBank.exitImage.getHeight()&& pointerY<=getHeight())
	        {
	            g.drawImage(ImageBank.backButtonSelected, getWidth()- ImageBank.backButton.getWidth(), getHeight()- ImageBank.backButton.getHeight(),Graphics.TOP| Graphics.LEFT);
	        }
	        else
	        {
	            g.drawImage(ImageBank.backButton, getWidth()- ImageBank.backButton.getWidth(), getHeight()- ImageBank.backButton.getHeight(),Graphics.TOP| Graphics.LEFT);
	        }
	        toolMenu.paint(g);
	        // Restores the full clip after toolMenu.paint before anything else is drawn.
	        g.setClip(0,0,getWidth(),getHeight());
	        // This runs after the clip is restored, so the au.a(g) and au.b(g) calls get a
	        // Graphics clipped to the whole canvas.
	        if(au.i())
		    {
			        if(au.d() > (30))
			        	au.a(getWidth(),30);
			        if(au.e() > (30))
			        	au.b(getWidth(),30);
			        if(au.g())
			        {
			        	au.a(g);
			        }
			        if(au.h())
			        {
			        	au.b(g);
			        }
		   }
    	}
    	else
    	{
    		// A white rounded box four font heights tall is centred vertically, and the two lines
    		// start at h/2 - fh and h/2. With h = 320 and fh = 15, the box spans 130 to 190 and
    		// the lines start at 145 and 160.
    		g.setColor(0x00000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255,255,255);
            g.setFont(MainCanvas.boldFont);
            g.fillRoundRect(0, getHeight() /2 -(MainCanvas.boldFont.getHeight()<<1), getWidth(), (MainCanvas.boldFont.getHeight()<<2),10,10);
            g.setColor(0x00000000);
            g.drawString("Not supported in this mode", getWidth()/2 - MainCanvas.boldFont.stringWidth("Not supported in this mode")/2, getHeight()/2 -MainCanvas.boldFont.getHeight(), Graphics.TOP|Graphics.LEFT);
            g.drawString("Please turn into Normal mode", getWidth()/2 - MainCanvas.boldFont.stringWidth("Please turn into Normal mode")/2, getHeight()/2, Graphics.TOP|Graphics.LEFT);
    	}
    }

    /**
     * id is 1-based, since callers pass toolMenu.selectedIndex + 1. The tool screen's effects are
     * cleared before that screen is shown.
     */
    private void openTool(int id)
    {
        // The id is stored in shared static MenuData state before the tool screen is made current.
        MenuData.selectedTool = id;
        controller.midlet.toolScreen.touchCount = 0;
        // Vibration and the beep each depend on their options-screen flag; vibrate(100) runs the
        // motor for 100 ms.
        if(controller.midlet.optionsScreen.vibrationOn)
        	controller.midlet.display.vibrate(100);
        if(controller.midlet.optionsScreen.soundOn)
        	controller.midlet.soundPlayer.playBeepSound();
        controller.midlet.display.setCurrent(controller.midlet.toolScreen);
        if(au.i())
        {
        	au.a(false);
        	au.b(false);
        }
    }

    public final void pointerPressed(int x, int y)
    {
    	if(!unsupportedMode)
    	{
    		pointerX = x;
    		pointerY = y;
    		// The tool under the press, if any, becomes the selection when painted.
    		toolMenu.selectedIndex = -1;
	        toolMenu.pointerPressed(x, y);
	        toolMenu.pointerX = x;
	        toolMenu.pointerY = y;
	        repaint();
    	}
    }

    public final void pointerReleased(int x, int y)
    {
    	if(!unsupportedMode)
    	{
	        pointerX = x;
	        pointerY = y;
	        if (pointerX >= getWidth() - ImageBank.backButton.getHeight()&& pointerX <= getWidth()&& pointerY >= getHeight()- ImageBank.exitImage.getHeight()&& pointerY<=getHeight())
	        {
	            // showMenu is called before the controller becomes the current displayable.
	            controller.showMenu();
	            controller.midlet.display.setCurrent(controller);
	        }
	        else
	        {
	            if(au.i() && au.g() && au.j())
	            {
	            	System.out.println("--top Add ---/");
	            	au.c();
	            	au.a(false);
	            }
	            if(au.i() && au.h() && au.k())
	            {
	            	au.f();
	            	au.b(false);
	            }
	            au.a(false);
            	au.b(false);
	            toolMenu.pointerX = x;
	            toolMenu.pointerY = y;
	            // A release opens the selected tool, so index 0 becomes tool id 1; the -1 set on
	            // press opens nothing.
	            if (toolMenu.selectedIndex >= 0)
	            {
	                openTool(toolMenu.selectedIndex + 1);
	            }
	        }
	        // These calls run on both branches, after the back-button or tool handling.
	        au.a(false);
        	au.b(false);
	        repaint();
	        // repaint only queues a paint, so resetting pointerX here lets that paint draw the
	        // plain back button; pointerY can stay because the x test alone already fails.
	        pointerX = -10;
    	}
    }

    public final void pointerDragged(int x, int y)
    {
    	
    	if(!unsupportedMode)
    	{
    		 // Keeps this canvas's and toolMenu's pointer coordinates in step while dragging.
    		 toolMenu.pointerX = pointerX= x;
             toolMenu.pointerY = pointerY= y;
    		toolMenu.pointerDragged(x, y);
	        repaint();
    	}
    }

    /**
     * Keys are handled even in unsupported mode. toolMenu receives the key before selectedIndex
     * is read.
     */
    public final void keyPressed(int keyCode)
    {
    	System.out.println("Key Pressed");
        toolMenu.keyPressed(keyCode);
        switch (keyCode)
        {
            // device key codes for the left soft key and the centre/fire key
            case -6:
            case -5:
            case Canvas.KEY_NUM5:
            {
                // A selected tool takes priority. Only when nothing is selected do the au.j() and
                // au.k() branches run, and at most one of them runs.
                if (toolMenu.selectedIndex >= 0)
                {
                    openTool(toolMenu.selectedIndex + 1);
                }
                else if(au.i())
                {
	                if(au.j())
	                {
	                  	au.c();
	                  	au.a(false);
            			au.b(false);
	                }
	                else if(au.k())
	                {
	                	au.f();
	                	au.a(false);
            			au.b(false);
	                }
                }
                break;
            }
        }
        // Every key press, including codes not handled above, advances the tick counter and queues
        // a repaint.
        tick();
    }
    public final void tick()
	{
		tickCount++;
		// For example, if au.l() returns 3, au.c(false) runs on every 30th call; if it returns 0
		// or less, the test passes on each call.
		if (tickCount >= (au.l()*10))
		{
			au.c(false);
			tickCount = 0;
		}
		// serviceRepaints flushes any pending paint before repaint queues the next one.
		serviceRepaints();
		repaint();
	}
}
