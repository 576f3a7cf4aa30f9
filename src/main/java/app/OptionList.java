/*
 * Lays out and draws a vertical list of image-backed rows, centered on a screen of the given size,
 * and tracks which row is selected. init must run before paintList or handleKey, because it stores
 * the row images and derives the row height, positions and scaled background from them. The owning
 * canvas writes pointerX and pointerY and may reset selected to -1. paintList then selects any row
 * under that point, so a touch selects a row while painting. handleKey moves the selection with
 * the up and down keys; when au.i() holds, some presses call au.a or au.b instead of wrapping.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.au;

public final class OptionList {
    /**
     * -1 means no row; init sets it, and OptionsCanvas sets it on each press.
     */
    public int selected = 0;
    /**
     * -10 lies left of any row, so it matches nothing in paintList.
     */
    public int pointerX = -10, pointerY = -10;
    /**
     * All set by init from the screen size and the selected-row image.
     */
    private int listTop, listWidth, listHeight, rowHeight = 0, visibleRows = 0, firstRowY = 0, margin = 0, leftX = 0, centerX = 0;
    
    private String[] items;
    private Font font;
    private Image selectedBg, normalBg, background;
    
    public OptionList() {
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }
    
    public final void init(String s, String[] opts, int width, int height, Image sel, Image unsel) {
        this.listWidth = width;
        this.listHeight = height;
        this.items = opts;
        
        try {
        	 this.selectedBg = sel;
             this.normalBg = unsel;
        } catch (Exception e) {System.out.println("exception found in option List");}
        // Row pitch is the image height plus 5 pixels of spacing; a 30-pixel image gives rowHeight
        // 35.
        this.rowHeight = this.selectedBg.getHeight();
        this.margin = this.listHeight / 10;
        this.rowHeight += 5;
        // With height 320, margin 32 and rowHeight 35, (320 - 32) / 35 = 8 rows fit, and the
        // decrement leaves visibleRows at 7.
        this.visibleRows = (this.listHeight - this.margin) / this.rowHeight;
        this.visibleRows--;
        this.selected = -1;
        // Centers the whole block: two rows of 35 on a 320-high screen give 160 - 35 = 125. Only
        // firstRowY is clamped to the margin below; listTop keeps the unclamped value used for the
        // edge checks in paintList.
        this.firstRowY = this.listTop = this.listHeight / 2 - ((this.rowHeight * opts.length) / 2);
        // Left edge of a centered selected image, used by the pointer hit test in paintList.
        this.leftX = this.listWidth / 2 - this.selectedBg.getWidth() / 2;
        if (this.firstRowY < this.margin) {
            this.firstRowY = this.margin;
        }
        // Sized 220 wide and 30 taller than all rows together, for example 2 * 35 + 30 = 100, and
        // drawn centered on the screen.
        background = ImageBank.scaleImage(ImageBank.buttonBackground, 220, this.rowHeight * this.items.length + 30);
        this.centerX = listWidth/2;
        this.pointerX = -10;
        this.pointerY = -10;

    }
    
    public final void paintList(Graphics g) {
    	g.setFont(font);
    	g.drawImage(background, this.listWidth/2,this.listHeight/2, Graphics.HCENTER | Graphics.VCENTER);
        
        if (au.i()) {
            au.a(this.listWidth, this.listHeight, (this.listTop - au.d()), ((this.listTop + (this.rowHeight * this.items.length)) + au.e()));
        }
        
        for (int i = 0; i < this.items.length; i++) {
	        	g.setFont(font);
	            int selectY = this.firstRowY + (this.rowHeight * i);
	            // A row is drawn selected when the pointer lies inside its image or it is already
	            // the selection; the pointer test writes selected, so a touched row becomes the
	            // selection during the paint.
	            if ((this.pointerX >= this.leftX && this.pointerX < this.leftX + this.selectedBg.getWidth() && this.pointerY >= selectY && this.pointerY < selectY + this.selectedBg.getHeight()) || this.selected == i) {
	                this.selected = i;
	            
	                g.setFont(font);
	                g.drawImage(selectedBg, centerX, selectY, Graphics.TOP | Graphics.HCENTER);
	                g.setColor(255, 255, 255);
	                // Centers the label on the row image horizontally from the string width and
	                // vertically from the font height.
	                g.drawString(this.items[i], centerX - font.stringWidth(items[i])/2, selectY + (selectedBg.getHeight()/2) - (font.getHeight()/2), Graphics.TOP | Graphics.LEFT);
	            }else {
	            	g.setColor(255, 255, 255);
		            g.setFont(font);
	                g.drawImage(normalBg, centerX, selectY, Graphics.TOP | Graphics.HCENTER);
	                g.drawString(this.items[i], centerX - font.stringWidth(items[i])/2, selectY + (selectedBg.getHeight()/2) - (font.getHeight()/2), Graphics.TOP | Graphics.LEFT);
	            }
        }
        // Taps just above or below the list select the top or bottom ad
        if (au.i()) {
            if (this.pointerX > 0 && this.pointerX < this.listWidth && this.pointerY > this.listTop - au.d() && this.pointerY < this.listTop) { au.a(true); au.b(false); } 
            else if (this.pointerX > 0 && this.pointerX < this.listWidth && this.pointerY > this.listTop + (this.rowHeight * this.items.length) && this.pointerY < this.listTop + (this.rowHeight * this.items.length) + au.e()) { au.a(false); au.b(true); }
        }
        g.setFont(font);
        // Leaves the clip set to the whole list area for whatever the caller draws next.
        g.setClip(0, 0, this.listWidth, this.listHeight);
    }
    
    /**
     * -1 or KEY_NUM2 moves up and -2 or KEY_NUM8 moves down. Without au.i() the selection wraps:
     * up from 0 goes to the last index, and down from the last goes to 0.
     */
    public final void handleKey(int key) {
        if (key == -1 || key == Canvas.KEY_NUM2) {
            if (!au.i()) {
                this.selected--;
                if (this.selected < 0) {
                    if (this.items.length <= this.visibleRows) {
                        this.selected = this.items.length - 1;
                    } else {
                        this.selected = this.items.length - 1;
                    }
                }
                return;
            }
            this.selected--;
            // With au.i(), moving above the top or pressing while au.j() or au.k() holds takes the
            // branches below. The selection is set to the last row unless a branch calls
            // au.a(true) or au.b(true) instead.
            if (this.selected < 0 || au.k() || au.j()) {
                if (au.j() || au.k()) {
                    if (au.j()) {
                        if (au.h()) { au.a(false); au.b(true); } 
                        else if (this.items.length <= this.visibleRows) {
                            this.selected = this.items.length - 1;
                        } 
                        else { this.selected = this.items.length - 1; }
                    } else {
                        au.a(false);
                        au.b(false);
                        if (this.items.length <= this.visibleRows) {
                            this.selected = this.items.length - 1;
                        } else {
                            this.selected = this.items.length - 1;
                        }
                    }
                } else {
                	System.out.println("111111111111");
                    if (au.g()) { au.a(true); au.b(false); } 
                    else if (au.h()) { au.a(false); au.b(true); } 
                    else if (this.items.length <= this.visibleRows) {
                        this.selected = this.items.length - 1;
                    } else {
                        this.selected = this.items.length - 1;
                    }
                }
            }
        } else if (key == -2 || key == Canvas.KEY_NUM8) {
            if (!au.i()) {
                this.selected++;
                if (this.selected > this.items.length - 1) {
                    this.selected = 0;
                }
                return;
            }
            this.selected++;
            // Past the end, or while au.j() or au.k() holds, the selection resets to 0 unless
            // au.h() or au.g() leads to au.b(true) or au.a(true).
            if (au.j() || au.k() || this.selected > this.items.length - 1) {
                if (!au.j() && !au.k()) {
                    if (au.h()) { au.b(true); au.a(false); } 
                    else if (au.g()) { au.b(false); au.a(true); } 
                    else { this.selected = 0; }
                } else if (au.k()) {
                    if (au.g()) { au.b(false); au.a(true); } 
                    else { au.a(false); au.b(false); this.selected = 0; }
                } else if (au.j()) { au.a(false); au.b(false); this.selected = 0; }
            }
        }
    }
}
