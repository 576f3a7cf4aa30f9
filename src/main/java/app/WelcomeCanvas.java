/*
 * Shows a timed splash. A timer repaints about once a second, and each normal-mode paint advances
 * a frame counter that picks the logo first and then the UI image. From the seventh paint on, once
 * ImageBank reports its images loaded and the midlet has its list screen, the timer is cancelled,
 * two sounds play and the list screen's menu is shown. Other screen sizes show only the
 * unsupported-mode message and do not advance the frame.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.au;

public final class WelcomeCanvas extends Canvas
{

    public StartMidlet midlet;

    private Timer refreshTimer;

    private int frame = 0;

    private Image logoImage;

    private Image uiImage;

    private boolean unsupportedMode = false;

    public WelcomeCanvas(StartMidlet m)
    {
        midlet = m;
        setFullScreenMode(true);
        try
        {
            logoImage = Image.createImage("/logo.png");
            uiImage = Image.createImage("/Ui.png");
        }
        catch (Exception e)
        {
            // Load failures are only logged, and the failed image fields stay null.
            System.out.println("In Welcome page Image loading=" + e);
        }
        // The new ImageBank is not stored; only its static state, such as the imagesLoaded flag
        // read in paint, is used here.
        new ImageBank();
        if (refreshTimer == null)
        {
            refreshTimer = new Timer();
            // The first repaint comes after 100 ms and then every 1000 ms, so frames 0 to 3 show
            // the logo for roughly four seconds.
            refreshTimer.schedule(new WelcomeRefreshTask(this), 100, 1000);
        }
        else if (refreshTimer != null)
        {
            refreshTimer.schedule(new WelcomeRefreshTask(this), 100, 1000);
        }
    }

    public final void sizeChanged(int width, int height)
    {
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
    		g.setColor(0x00000000);
    		g.fillRect(0, 0, getWidth(), getHeight());
    		// Frames 0 to 3 show the logo, frames 4 and 5 the UI image, and from frame 6 on the UI
    		// image stays while waiting for the hand-off below.
    		if (frame <= 3)
    		{
    			if(au.b().equals("J216"))
    				g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
    			else
    				g.drawImage(logoImage, getWidth() / 2 , getHeight() / 2 , Graphics.VCENTER | Graphics.HCENTER);
    		}
    		else if (frame > 3 && frame <= 5)
    		{
    			g.drawImage(uiImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    		}
    		else if (frame > 5)
    		{
    			g.drawImage(uiImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    			// Until both conditions hold, paints keep drawing the UI image and frame keeps
    			// growing.
    			if (ImageBank.imagesLoaded && midlet.listScreen != null)
    			{

    				if (refreshTimer != null)
    				{
    					refreshTimer.cancel();
    					refreshTimer = null;
    				}
    				midlet.soundPlayer.playSmashSound();
    				midlet.soundPlayer.playBeepSound();
    				midlet.listScreen.showMenu();
    				au.s();
					System.out.println("=-------------main menu------------------");
    			}
    		}
    		frame++;
    	}
    	else
    	{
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

    public final void requestRepaint()
    {
        repaint();
    }
}
