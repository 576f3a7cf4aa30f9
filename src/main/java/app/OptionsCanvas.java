/*
 * Shows the settings screen: two toggle rows drawn by an OptionList and a back button in the
 * bottom-right corner. A press clears the list's selection and gives it the touch point, and the
 * next paint lets paintList select the row under it. The release then flips soundOn or vibrationOn
 * for that row and rewrites the matching label in MenuData.optionItems. The list holds that same
 * array, so the new label shows at once. Keys move the selection, the confirm keys toggle the same
 * way, and the back button rebuilds the main menu before showing it.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.au;

public final class OptionsCanvas extends Canvas {
    /**
     * Each flag changes together with its label in MenuData.optionItems on every toggle, by touch
     * or by key.
     */
    public boolean soundOn = true, vibrationOn = true;
    private int width, height;
    /**
     * Last touch point, used by paint to highlight the back button; pointerReleased moves it to
     * -100.
     */
    private int pointerX=0, pointerY = 0;
    private StartMidlet midlet;
    private OptionList optionList;
    private boolean unsupportedMode = false;
    public OptionsCanvas(StartMidlet midlet, MainCanvas canvas) {
        this.setFullScreenMode(true);
        this.width = getWidth();
        this.height = getHeight();
        this.midlet = midlet;
        this.optionList = new OptionList();
        this.optionList.init("", MenuData.optionItems, this.width, this.height, ImageBank.buttonUnselected, ImageBank.selectImage);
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
     * Same drawing order as the main menu: background, list, back button, then au.a(g) and au.b(g)
     * on top while au.i() holds.
     */
    protected final void paint(Graphics g) {
    	if (!this.unsupportedMode) {
    		g.setColor(255,255,255);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(ImageBank.uiImage, this.width/2, this.height/2, Graphics.HCENTER | Graphics.VCENTER);

        optionList.paintList(g);
        
        if (pointerX >= getWidth() - ImageBank.backButton.getHeight() && pointerX <= getWidth() && pointerY >= getHeight() - ImageBank.exitImage.getHeight() && pointerY <= getHeight()) {
            g.drawImage(ImageBank.backButtonSelected, getWidth() - ImageBank.backButton.getWidth(), getHeight() - ImageBank.backButton.getHeight(), Graphics.TOP | Graphics.LEFT);           
        } else {
            g.drawImage(ImageBank.backButton, getWidth() - ImageBank.backButton.getWidth(), getHeight() - ImageBank.backButton.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        
        if (au.i()) {
            au.a(g);
            au.b(g);
        }
    	} else {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.setFont(MainCanvas.boldFont);

            int x = 0;
            // Same centered notice box as MainCanvas.paint, drawn with its shared bold font.
            int y = getHeight() / 2 - (MainCanvas.boldFont.getHeight() << 1);
            g.fillRoundRect(x, y, getWidth(), MainCanvas.boldFont.getHeight() << 2, 10, 10);
            
            String message3 = "Not supported in this mode";
            String message4 = "Please turn into Normal mode";
            g.setColor(0);
            g.drawString(message3, getWidth() / 2 - (MainCanvas.boldFont.stringWidth(message3) / 2), getHeight() / 2 - MainCanvas.boldFont.getHeight(), Graphics.LEFT | Graphics.TOP);
            g.drawString(message4, getWidth() / 2 - (MainCanvas.boldFont.stringWidth(message4) / 2), getHeight() / 2, Graphics.LEFT | Graphics.TOP);
    	}
    }

    protected final void pointerPressed(int x, int y) {
    	 if (!this.unsupportedMode) {
        // Clearing the selection first means paintList picks only the row under this press, not
        // the one chosen before.
        optionList.selected = -1;
        optionList.pointerX = x; optionList.pointerY = y; this.pointerX = x; this.pointerY = y;
        repaint();
    	 }
    }

    protected final void pointerReleased(int x, int y) {
    	if (!this.unsupportedMode) {
        this.pointerX = x;
        this.pointerY = y;
        // The list pointer goes off-screen before the checks, so later paints keep the selection
        // found at press time instead of testing the lifted finger.
        optionList.pointerX = -10;
        optionList.pointerY = -10;
        // Tap on the back button returns to the main menu
        if (x >= getWidth() - ImageBank.backButton.getHeight()&& x <= getWidth() && y >= getHeight() - ImageBank.exitImage.getHeight() && y <= getHeight()) {
            // showMenu runs first, so the menu matches the current au.p() and au.q() state before
            // it becomes current.
            midlet.listScreen.showMenu();
            midlet.listScreen.midlet.display.setCurrent(midlet.listScreen);
        }else {
            // A release off the back button toggles the selected row; the press cleared the last
            // selection, so that is the row under the tap, if any.
            if (optionList.selected == 0) {
                if (soundOn) { 
                    soundOn = false;
                    MenuData.optionItems[0] = "Sound Off";
                } else {
                  soundOn = true;
                  MenuData.optionItems[0] = "Sound On";
                }
            } else if (optionList.selected == 1) { 
                if (vibrationOn) { 
                    vibrationOn = false;
                    MenuData.optionItems[1] = "Vibration Off";
                } else {
                    vibrationOn = true;
                    MenuData.optionItems[1] = "Vibration On";
                }
            }
            if (au.i()) {
                if (au.j()) {System.out.println("--top Add ---/");au.c(); au.a(false); }
                if (au.h()) { if (au.k()) { au.f(); au.b(false); } }
                au.a(false); au.b(false);
            }
        } 
        // -100 moves the point off the back button, so it is repainted unselected.
        pointerX = -100; 
        repaint();
    	}
    }

    protected final void pointerDragged(int x, int y) {
      if (!this.unsupportedMode) {
        // Only repaints; the list keeps the point from the press, so dragging does not change the
        // selection.
        repaint();
      }
    }

    public final void keyPressed(int keyCode) {
        // handleKey runs first, so the confirm keys act on the selection after any move.
        optionList.handleKey(keyCode);
       
        if(keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
        	// The range check skips -1 and any index past the option rows. In those cases, when
        	// au.i() holds, au.c() or au.f() may run instead of a toggle.
        	if(optionList.selected >= 0 && optionList.selected < MenuData.optionItems.length) {
        		if (optionList.selected == 0) {
                    if (soundOn) { 
                        soundOn = false;
                        MenuData.optionItems[0] = "Sound Off";
                    } else {
                      soundOn = true;
                      MenuData.optionItems[0] = "Sound On";
                    }
                } else if (optionList.selected == 1) { 
                    if (vibrationOn) { 
                        vibrationOn = false;
                        MenuData.optionItems[1] = "Vibration Off";
                    } else {
                        vibrationOn = true;
                        MenuData.optionItems[1] = "Vibration On";
                    }
                }
        	} else {
        		if (au.i()) {
                    if (au.j()) {System.out.println("--top Add ---/");au.c(); au.a(false); }
                    if (au.h()) { if (au.k()) { au.f(); au.b(false); } }
                }
        	}
        }
        repaint();
    }
}
