/*
 * Screen where taps stamp effect images of the selected tool over a background and menu.
 * pointerPressed stores the tap point and clears dirty. paint then appends that point to
 * touchXs/touchYs, redraws every stored point with the image for MenuData.selectedTool, and plays
 * vibration and sound. A tap on Back in the bottom-right corner empties the stored points in
 * paint, and pointerReleased switches to midlet.gameScreen. dirty, set by show, hide and size
 * changes, lets paint replay the stored points without a new tap and holds back the feedback.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class ToolCanvas extends Canvas {
    
    private StartMidlet midlet;
    /**
     * Parallel arrays; only indexes below touchCount hold recorded taps.
     */
    private int[] touchXs, touchYs;
    public int touchCount = 0;
    /**
     * When false, taps stop adding points, but the stored points are still drawn.
     */
    public static boolean toolsEnabled = true;
    /**
     * toolTriggered marks a recorded point whose feedback has not yet played. dirty marks repaints
     * that were not caused by a tap.
     */
    private boolean toolTriggered = false, unsupportedMode = false, dirty = false;
    /**
     * -10 keeps the touch off screen until the first press.
     */
    private int touchX = -10, touchY = -10;
    
    public ToolCanvas(StartMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        
        // Fixed room for 1000 taps. touchCount is only reset by a Back tap; once it is full, taps
        // add no more effects.
        touchXs = new int[1000];
        touchYs = new int[1000];
    }

    public final void hideNotify() {
        // Marked dirty so the repaint redraws the effects without sound or vibration.
        dirty = true;
        repaint();
    }
    
    public final void showNotify() {
        dirty = true;
        repaint();
    }
    
    
    public final void sizeChanged(int width, int height) {
        // The same rule as the help screen: 240 wide or 320 high counts as supported. Until the
        // first size change the mode counts as supported.
        if(width == 240 || height == 320)
            unsupportedMode = false;
        else
            unsupportedMode = true;
        dirty = true;
        repaint();
    }

    public final void paint(Graphics g) {
        if(!unsupportedMode) {
        g.drawImage(ImageBank.uiImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
        // The menu is prepared and drawn on every paint, beneath the effects.
        midlet.listScreen.showMenu();
        midlet.listScreen.menu.render(g);
        // Entered when the last touch lies inside the screen, or on a system repaint.
        if(touchX > 0 && touchX < getWidth() && touchY > 0 && touchY < getHeight() ||
            dirty) {
            if(touchX > getWidth()-ImageBank.backButton.getWidth() && 
                touchX < getWidth()          
                && touchY > getHeight()-ImageBank.backButton.getHeight()
                && touchY < getHeight()) {
                // A Back tap empties the list by resetting the count; old entries are simply
                // overwritten later.
                touchCount = 0;
            } else if(touchX > 0 && touchX < getWidth() && touchY > 0 && touchY < getHeight() ||
                touchCount > 0) {

            // Each paint that reaches here appends the current touch, so one tap can be stored
            // once per such repaint.
            if(toolsEnabled && touchCount < touchXs.length) {
                toolTriggered = true;
                touchXs[touchCount] = touchX;
                touchYs[touchCount] = touchY;
                ++ touchCount;
            }
            
            // Breaking frames cycle 0 to 3 across the stored points, so point i gets frame i % 4;
            // the fifth point uses frame 0 again.
            int breakingIndex = 0;
            
            for(int i = 0; i < touchCount; i++) {
                // Tool values 1 to 4 pick an effect; any other value draws nothing.
                switch(MenuData.selectedTool) {
                        case 1: 
                            if(breakingIndex > 3)
                                breakingIndex = 0;
                            g.drawImage(ImageBank.breakingFrames[breakingIndex], 
                                        touchXs[i], touchYs[i], 
                                        Graphics.HCENTER | Graphics.VCENTER);
                            ++ breakingIndex;
                        break;
                        
                        case 2: 
                                        g.drawImage(ImageBank.gunEffects[0],
                                                     touchXs[i], touchYs[i],
                                                    Graphics.HCENTER | Graphics.VCENTER);
                        break;
                        
                        case 3: 
                                g.drawImage(ImageBank.hammerEffects[0], touchXs[i], touchYs[i], Graphics.HCENTER | Graphics.VCENTER);
                        break;
                        
                        case 4: 
                                g.drawImage(ImageBank.riffleEffects[0], touchXs[i],touchYs[i],Graphics.HCENTER | Graphics.VCENTER);
                        break;
                }
            }

            // Feedback plays only on a paint that follows a real press. On a dirty repaint
            // toolTriggered stays set until the next paint after a press.
            if(toolTriggered && !dirty) {
                toolTriggered = false;
                if(midlet.optionsScreen.vibrationOn)
                    midlet.display.vibrate(100);

                if(midlet.optionsScreen.soundOn) {
                    System.out.println("Selected Tool-> " + MenuData.selectedTool);

                    switch(MenuData.selectedTool) {
                        case 1: 
                            midlet.soundPlayer.playSmashSound();
                        break;
                        
                        case 2: 
                            midlet.soundPlayer.playGunSound();
                        break;
                        
                        case 3: 
                            midlet.soundPlayer.playGunAltSound();
                        break;
                        
                        case 4: 
                            midlet.soundPlayer.playRifleSound();
                        break;
                    }
                }
            } //tool triggered
         }
        }
        
        // The same test as the Back tap above, so the highlight covers the real hit area.
        if(touchX > getWidth() - ImageBank.backButton.getWidth() && 
            touchX < getWidth() && touchY > getHeight() - ImageBank.backButton.getHeight() && 
            touchY < getHeight()) {
            // Drawn from the top-left corner of the button area, the same rectangle the hit test
            // uses.
            g.drawImage(ImageBank.backButtonSelected, getWidth() - ImageBank.backButton.getWidth(),
            getHeight() - ImageBank.backButton.getHeight(), Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(ImageBank.backButton, getWidth() - ImageBank.backButton.getWidth(),
            getHeight() - ImageBank.backButton.getHeight(), Graphics.LEFT | Graphics.TOP);
        }
        
      if(AdManager.isLoaded()) {
                // Caps the top banner at 30 pixels, matching the 0 to 30 band that the pointer
                // handlers treat as the ad.
                if(AdManager.getTopHeight() > 30)         
                 AdManager.setTopSize(getWidth(),30);        
                 AdManager.setArea(getWidth(),getHeight(), 0, getHeight() );
                AdManager.drawTop(g);
            }
    } else {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0xffffff);
            g.setFont(MainCanvas.boldFont);
            // The white box is four font heights tall, starting two heights above the centre, so
            // both message lines fit inside it.
            g.fillRoundRect(0, getHeight()/2 - (MainCanvas.boldFont.getHeight() << 1),
                            getWidth(), (MainCanvas.boldFont.getHeight()<<2), 10, 10);
            g.setColor(0);
            String text = "Not supported in this mode";
            g.drawString(text, (getWidth()/2 - 
                                MainCanvas.boldFont.stringWidth(text)/2),
            getHeight()/2 - MainCanvas.boldFont.getHeight(), Graphics.LEFT | Graphics.TOP);
            text = "Please turn into Normal mode";
            g.drawString(text, getWidth()/2 -
                                MainCanvas.boldFont.stringWidth(text)/2,
                            getHeight()/2,
                            Graphics.LEFT | Graphics.TOP);            
        }
    }

    public final void pointerPressed(int x, int y) {
        if(!unsupportedMode) {
            // Only presses strictly inside the screen record a touch and end dirty mode.
            if(x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
                dirty = false;
                touchX = x;
                touchY = y;
            }
                           if(AdManager.isActive()) {
                // The top ad band is a fixed 0 to 30 pixels, with both edges included.
                if(x >= 0 && x <= getWidth() && y >= 0 && y <= 30) {
                    System.out.println("--top Add ---/");
                    AdManager.setTopSelected(true);
                }            }
            repaint();
        }
    }
    
    public final void pointerReleased(int x, int y) {
  
        if(!unsupportedMode) {
          if(AdManager.isActive()) {
            // The ad opens only when both press and release fall in the band.
            if(x >= 0 && x <= getWidth() && y >= 0 && y <= 30) 
                if(AdManager.isTopSelected()) {
                    System.out.println("--top Add ---/");
                    AdManager.open();
                    AdManager.setTopSelected(false);
            }
        }
                    
           
            // Back is judged from the pressed point, not the release coordinates.
            if(touchX > getWidth()-ImageBank.backButton.getWidth() && 
                touchX < getWidth()          
                && touchY > getHeight()-ImageBank.backButton.getHeight()
                && touchY < getHeight()) {
                
                // Moves the tool chooser's pointer off screen so the old position does not show as
                // a touch.
                midlet.gameScreen.toolMenu.pointerX = -100;
         if(AdManager.isActive()) {
                                AdManager.setTopSelected(false);
                                AdManager.setBottomSelected(false);
                midlet.gameScreen.toolMenu.selectedIndex = -1;
                // When ads are active, no menu item is selected and the tool chooser is shown
                // through AdManager. Otherwise the first item is selected and the screen is set
                // directly.
                AdManager.show(midlet.gameScreen);
                            } 
                else{
  midlet.gameScreen.toolMenu.selectedIndex = 0;
                midlet.display.setCurrent(midlet.gameScreen);
            }
            
                // Asks for a collection before the tool chooser screen takes over.
                Runtime.getRuntime().gc();
                // Moves touchX off screen so later paints neither record the last point again nor
                // treat it as a Back tap.
                touchX = -200;
            }
            
                
             }
        }
}
