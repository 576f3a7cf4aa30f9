/*
 * Shows a fixed help text as wrapped lines in a scrolling view, with a scrollbar, a Back button in
 * the bottom-right corner and AdManager banners. TextWrapper splits the text to the screen width
 * at construction and in sizeChanged, and layoutLines then works out how many lines fit and resets
 * the view to the top. Keys 2 and 8 (or their arrow codes) and vertical swipes between press and
 * release move the view one line through selectNext and selectPrevious. A press on the Back area
 * is marked by paint and acted on in pointerReleased, which returns to mainCanvas. A RefreshTask
 * is scheduled every second while the canvas is shown, and onTick counts ticks to refresh ads.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class ScrollTextCanvas extends Canvas {

    private Timer refreshTimer; 
    /**
     * Ticks since the last ad refresh, set back to zero when it equals
     * AdManager.getRefreshTicks().
     */
    private int tickCount;
    private String text = "Attract attention to your handset. Astonish the people around. Make them wonder at the state of your phone. How to do so? \n  Below is the trick. \n * Select Activate from the Main menu. \n * Get to the Options. \n * Now choose a Smasher. \n * Tap it and you will be landed on the main menu of the application.  \n * Now touch your handset's screen anywhere to produce the broken screen. \n * A completely natural looking breakage will appear on that part of the screen. \n * Now press the Back button to return to the home screen. \n  \n  Note: 1)Sound cannot be played in Silent mode. \n  2) 2, 4, 6, 8, 5 as Up, Down, Left, Right & Ok keys. \n \n \n \n ";
    private TextWrapper textLayout;
    private int topMargin = 30;
    private int textX = 3;
    private int textY = topMargin + 10;
    /**
     * Always equals firstLine + visibleLines - 1, the bottom shown line; it is used to bound
     * scrolling.
     */
    private int selectedLine;
    private Vector lines;
    private int lineCount;
    private int visibleLines;
    /**
     * Lines hidden below when the view is at the top; zero or less means the text fits and no
     * scrollbar is drawn.
     */
    private int maxScroll;
    private int firstLine;
    private MainCanvas mainCanvas;
    private StartMidlet midlet;
    private static Font font;
    /**
     * -10 keeps the pointer off screen so no stale point hits the Back area.
     */
    private int pointerX = -10;
    private int pointerY = -10;
    /**
     * Set by paint when the last press lies on Back, and consumed by pointerReleased.
     */
    private boolean backPressed = false;
    /**
     * Compared with releaseY to tell an upward swipe from a downward one.
     */
    private int pressY;
    private int releaseY = 0;
    
      public ScrollTextCanvas(StartMidlet midlet, MainCanvas mainCanvas) {
        this.midlet = midlet;
        this.mainCanvas = mainCanvas;
        setFullScreenMode(true);
        // Wrapping and layoutLines both use this font's metrics, so it must be set before them.
        font = MenuData.tinyFont;

        textLayout = new TextWrapper();
        textLayout.wrap(text, getWidth()-10, font); 
        lines = textLayout.getLines();
        
        // layoutLines reads ImageBank.backButton, so images must already be loaded when this
        // canvas is built.
        layoutLines();
        
    }


    public final void onTick() {
        tickCount++;
        // Equality test: the counter resets only on hitting exactly the refresh value.
        if(tickCount == AdManager.getRefreshTicks()) {            
                AdManager.refresh(false);
                tickCount = 0;
        
        }
        repaint();
        // Forces the paint to finish before the tick returns.
        serviceRepaints();
    }
    
    private void layoutLines() {
        lineCount = lines.size();
        
         textY = ImageBank.backButton.getHeight() + 10;
        
        // room between the top and bottom button bars
        visibleLines = (getHeight() - (2*ImageBank.backButton.getHeight())) / (font.getHeight() + 2);
        // Example: height 320, a 40-pixel button and a 14-pixel font give (320-80)/16 = 15 visible
        // lines, so the bottom line index is 14; 40 lines then give maxScroll 25.
        selectedLine = visibleLines - 1;
        maxScroll = lineCount - visibleLines;
        firstLine = 0;
    }


    public final void sizeChanged(int w, int h) {
        // A new size rewraps the text to the new width and sends the view back to the top.
        textLayout.wrap(text, getWidth()-10, font);
        lines = textLayout.getLines();
        
        layoutLines();
        repaint();
    }


    public final void paint(Graphics g) {

        // Screens that are 240 wide or 320 high get the text view; every other size gets the
        // portrait message.
        if(getWidth() == 240 || getHeight() == 320) {
            
            // background
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());

            // text
            g.setFont(font);

            textX = 10;
              // textY is reset on every paint so the line loop always starts under the top bar.
              textY = ImageBank.backButton.getHeight();
              g.drawImage(ImageBank.transButton,0,0,Graphics.TOP | Graphics.LEFT);
            // scrollbar
            int shownLines = Math.min(visibleLines, lineCount);
            int lineIndex = firstLine;
            if(maxScroll > 0) {

                int scrollBarHeight = visibleLines * (font.getHeight() + 2);
                // The thumb is bar height / (maxScroll + 1), and the remainder sh is added so the
                // last position ends flush with the bar: a 240-pixel bar with maxScroll 25 gives
                // ch 9 and sh 6, and firstLine 25 draws from 225 to 240.
                int ch = scrollBarHeight / (maxScroll + 1);
                int sh = scrollBarHeight % (maxScroll + 1);

                g.setColor(0xd8ddf9);
                g.fillRect(getWidth() - 4 - 3, textY, 4, scrollBarHeight);

                g.setColor(210,210,210);
                g.drawRect(getWidth() - 4 - 3, textY, 4, scrollBarHeight);

                g.setColor(0);
                g.fillRect(getWidth() - 4 - 3, textY +
                           (firstLine * ch), 4, ch + sh);
            }
            
            g.setColor(0);
            
            for(int i = 0; i < shownLines; i++) {
                g.drawString((String)this.lines.elementAt(lineIndex),
                              textX, textY,Graphics.TOP | Graphics.LEFT);
                textY += font.getHeight() + 2;
                lineIndex++;
            }

        // The hit test uses the last pressed point, strictly inside the bottom-right button
        // rectangle.
        if(pointerX > getWidth()-ImageBank.backButton.getWidth() && 
            pointerX < getWidth()          
            && pointerY > getHeight()-ImageBank.backButton.getHeight()
            && pointerY < getHeight() ){
                // Back only counts once a paint has seen the press inside the button.
                backPressed = true;
           g.drawImage(ImageBank.backButtonSelected, getWidth() , getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        }
        else
            g.drawImage(ImageBank.backButton, getWidth() , getHeight(),Graphics.BOTTOM | Graphics.RIGHT);
        
 } else {
        g.setFont(font);
        g.setColor(0);
        g.fillRect(0,0,getWidth(), getHeight());
         g.setColor(0xffffff);
         g.drawString("This application does not", getWidth()/2, getHeight()/2 - font.getHeight(),Graphics.HCENTER | Graphics.BASELINE);
         g.drawString(" support Landscape mode.", getWidth()/2,getHeight()/2, Graphics.HCENTER | Graphics.BASELINE);  
        g.drawString("Please shift your device", getWidth()/2, getHeight()/2 + font.getHeight(),Graphics.HCENTER | Graphics.BASELINE);
        g.drawString(" to Portrait mode.", getWidth()/2, getHeight()/2 +  2* font.getHeight(),Graphics.HCENTER | Graphics.BASELINE);
}        if(AdManager.isActive()) {
        // Ads are drawn after the page in either branch, so the banners sit on top of it.
        AdManager.setArea(getWidth(),getHeight(),0,getHeight()-
                               ImageBank.backButton.getHeight());
                AdManager.drawTop(g);
                AdManager.drawBottom(g);
                
                
  }
    }


    /**
     * Scrolls down by moving selectedLine and firstLine together; for example, with 15 visible
     * lines, selectedLine 14 becomes 15 and firstLine becomes 1. It stops once selectedLine
     * reaches the last line, which is when firstLine equals maxScroll, and does nothing when the
     * text fits.
     */
    private void selectNext() {
        if(lineCount > visibleLines) {
              if(selectedLine == lineCount-1){
                selectedLine = lineCount-1;
                  System.out.println("Hello -------------1-----------     "+selectedLine);
                    return;
                } 
            selectedLine++;
            if(selectedLine >= firstLine + visibleLines) firstLine++;

    }
    }


    /**
     * Scrolls up by lowering selectedLine, and the test then holds whenever the line is still
     * inside the window, so firstLine drops too: selectedLine 20 with firstLine 6 becomes 19 and
     * 5. The floor visibleLines - 1 is the top of the text.
     */
    private void selectPrevious() {
        if(lineCount > visibleLines) {
       
        if(selectedLine == visibleLines-1){
                selectedLine = visibleLines-1;
                    System.out.println("Hello -------------2-----------    "+selectedLine);
                    return;
            }
        
        
        selectedLine--;
            if(selectedLine < firstLine + visibleLines) firstLine--;
        }
       
    }
    
    
    
        /**
         * Dragging only repaints, because scrolling is decided on release.
         */
        public final void pointerDragged(int x, int y) {
            repaint();
        }
        
         public final void pointerReleased(int x, int y) {
              releaseY = y;
             if(backPressed) {
                // Resets the view to the top so the help text opens at its start next time.
                layoutLines();
                mainCanvas.showMenu();
                midlet.showDisplayable(mainCanvas);
            }backPressed = false;
            // Moving the pointer back off screen clears the Back highlight on the next paint.
            pointerX = -10;
            pointerY = -10;
            
           if(AdManager.isActive()) {
                AdManager.setTopSelected(false);
                AdManager.setBottomSelected(false);
            }
            // swipe up scrolls forward, swipe down scrolls back
            if(pressY > releaseY) selectNext();
            else if(pressY < releaseY) selectPrevious();
            repaint();
        }
        
        
        public final void pointerPressed(int x, int y) {
            // Kept for the swipe comparison in pointerReleased.
            pressY = y;
                if (AdManager.isActive())
                    {
                        // The top banner band runs from 0 to getTopHeight, and the bottom band
                        // sits directly above the Back bar.
                        if(x > 0 && x < getWidth() && y > 0 && y < AdManager.getTopHeight())
                        {
                            AdManager.setTopSelected(true);
                            AdManager.open();
                            AdManager.setBottomSelected(false);                        }
                        else if(x > 0 && x < getWidth() && y > getHeight()-ImageBank.backButton.getHeight()  - AdManager.getBottomHeight()
                        && y < getHeight()-ImageBank.backButton.getHeight() )
                        {
                            AdManager.setTopSelected(false);
                            AdManager.setBottomSelected(true);
                            AdManager.openBottom();                        }
                    }
            

            // Stored for paint's Back hit test.
            pointerX = x;
            pointerY = y;
             repaint();
        }
        
        
         public final void keyPressed(int keyCode) {
            // Fire (number key 5 or code -5) opens whichever banner is selected, then clears both
            // selections.
            if(keyCode == Canvas.KEY_NUM5 || keyCode == -5) {
                 if(AdManager.isActive()) {
                        if(AdManager.isTopSelected())
                            {
                               AdManager.open();
                               AdManager.setTopSelected(false);
                                AdManager.setBottomSelected(false);
                            }
                        if(AdManager.isBottomSelected())
                            {
                               AdManager.openBottom();
                               AdManager.setTopSelected(false);
                               AdManager.setBottomSelected(false);
                            }
             
                 }

        }
            // Down also moves the ad selection to the bottom banner, and up moves it to the top
            // banner.
            if(keyCode == Canvas.KEY_NUM8 || keyCode == -2) {
                selectNext();
                if(AdManager.isActive())
                {
                    AdManager.setTopSelected(false);
                    AdManager.setBottomSelected(true);
                }
            } else if(keyCode == Canvas.KEY_NUM2 || keyCode == -1) {
                selectPrevious();
                if(AdManager.isActive()) {
                    AdManager.setTopSelected(true);
                    AdManager.setBottomSelected(false);
                }
            }
        }
        
        
        protected final void showNotify(){
            // The null check stops a second timer from being started on repeated showNotify calls.
            if(refreshTimer == null) {
                refreshTimer = new Timer();

                      // First run after 100 ms, then once every 1000 ms.
                      refreshTimer.schedule(new RefreshTask(this), 100L, 1000L);
              
                
            }
        }
        protected final void hideNotify() {
            if(refreshTimer != null) {
                refreshTimer.cancel();
                // Cleared so the next showNotify creates a new Timer, since a cancelled one cannot
                // be reused.
                refreshTimer = null;
            }
        }            
    
}
