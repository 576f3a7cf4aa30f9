/*
 * Shows a set of images as a two-column grid inside a fixed band of a 240 by 320 screen, lets the
 * user pick one by tapping or with keys, and scrolls the grid by dragging when its rows don't all
 * fit. setItems must run before paint or any input method, because it derives the row pitch, the
 * band edges clipTop and bottomY, visibleCount and the first-row y startY from the images. paint
 * lays out and highlights items from startY, selectedIndex and the pointer fields, and writes
 * selectedIndex back when a tap hits an item. The pointer and key handlers only change those
 * fields and banner focus through BannerManager; none of them calls repaint.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BannerManager;

public final class ScrollableImageCanvas extends Canvas {
    //Container
    private Image[] items;

    //Layout
    private int itemHeight = 0;

    //Spacing
    private int itemGap = 0;

    //Positioning
    private int startY = 0;
    /**
     * Top edge of the list band. It is fixed after setItems and serves as the upper scroll limit
     * and the top of the area where presses count.
     */
    private int clipTop;
    private int bottomY;

    //Selection
    private int visibleCount = 0;
    /**
     * Enlarged copy of the selected image, rebuilt on every paint.
     */
    private Image selectedImage;

    //Scrolling
    private int scrollRange;
    /**
     * scrollRange above is the band height divided by the number of rows that don't fit. scrollMin
     * starts at 0, becomes startY when the grid overflows, and is rewritten by the drag clamps.
     */
    private int scrollMin;

    /**
     * Where the current press landed. Drags measure the dead zone and the scroll speed from this
     * point, and it is not moved while dragging.
     */
    private int pressX;
    private int pressY;
    //Pointer tracking
    public int pointerX = -10;
    /**
     * pointerX and pointerY hold a pending tap for paint to hit-test; -10 is the value used for no
     * tap.
     */
    public int pointerY = -10;

    /**
     * Highlighted item, or negative for none: setItems sets -1, and key moves can leave it below
     * zero while a banner takes focus.
     */
    public int selectedIndex = 0;
    

    /**
     * Y just below the last row while the grid sits at clipTop; it fixes the lower drag limit.
     */
    private int contentBottom;
    /**
     * Both canvas dimensions are fixed at 240 and 320 in setItems rather than read from the
     * Canvas.
     */
    private int canvasWidth;
    private int canvasHeight;

    /**
     * The game screen argument is not stored; all setup happens in setItems.
     */
    public ScrollableImageCanvas(GameCanvas gameScreen)
    {
    }


    /**
     * Stores the images and recomputes every layout field. The array must be non-empty, since
     * items[0] is read at once, and every row takes its height from that first image.
     */
    public final void setItems(Image[] imgs)
    {
        items = imgs;
        canvasWidth = 240;
        canvasHeight = 320;

        //Setup layout metrics
        // The row height comes from the first image. Five pixels are added as row spacing.
        itemHeight = items[0].getHeight();

        // 32 on a 320 pixel canvas; the first row may not start above this.
        itemGap= canvasHeight/10;

        itemHeight += 5;
        //Determine scroll bounds
        scrollMin = 0;

        // No item starts selected, so the first Down gives index 1, Right gives 0, and Up or Left
        // wrap to the last item.
        selectedIndex = -1;

        // Rows are (n+1)/2. Half of that row count times the pitch, plus one pitch, is taken from
        // 160, then 55 is added. With 6 images 40 px high (pitch 45): 3 rows, 3/2 = 1, so startY =
        // 160 - (45 + 45) + 55 = 125.
        startY = (canvasHeight / 2) - (((((items.length + 1) / 2) / 2) * itemHeight) + itemHeight) + 55;

        // The band ends above the back button and one button's height, moved down 19 px; ImageBank
        // must already hold both images.
        bottomY = (canvasHeight - ImageBank.backButton.getHeight() - ImageBank.buttonUnselected.getHeight()) + 19;

        // A grid tall enough to start above itemGap is pinned at itemGap + 36, which is 68.
        if (startY < itemGap)
        {
            startY = (itemGap + 36);
        }

        // clipTop keeps the unscrolled first-row y; scrolling later changes only startY.
        clipTop = startY;

        // Whole rows only: with bottomY 260 and startY 125, (260 - 125) / 45 = 3 rows.
        visibleCount = (bottomY - startY) / itemHeight;

        // Scrolling is set up only when rows outnumber visibleCount, so rows - visibleCount is at
        // least 1 and the division can't be by zero.
        if (((items.length + 1) / 2) > visibleCount)
        {
            scrollMin = startY;
            scrollRange = (bottomY - startY) / (((items.length + 1) / 2) - visibleCount);
        }

        // With startY 125, pitch 45 and 4 rows, contentBottom is 305.
        contentBottom = startY + (itemHeight * ((items.length + 1) / 2));

        // Drops any tap left over from the previous set of items.
        pointerX = -10;
        pointerY = -10;
    }

    /**
     * Draws the dark backing panel, then each item clipped to the band, enlarged when it is
     * selected or under a pending tap. Rows are placed from startY, so scrolling needs only a new
     * startY and a repaint.
     */
    public final void paint(Graphics g)
    {
        if(BannerManager.isEnabled())
        {
            // Both branches pass the same bounds: the top banner ends 3 px above startY and the
            // bottom one starts at startY + 2*itemHeight + 29, so the banners move with startY.
            if(((items.length + 1) / 2) <= visibleCount)
            {
                BannerManager.setLayout(canvasWidth,canvasHeight,startY-BannerManager.getTopHeight()-3,startY+2*itemHeight+29);
            }
            else if(((items.length + 1) / 2) > visibleCount)
            {
                BannerManager.setLayout(canvasWidth,canvasHeight,startY-BannerManager.getTopHeight()-3,startY+2*itemHeight+29);
            }
        }

        g.setColor(0X000000);
        g.fillRoundRect(9, 40, 220, 218, 20, 20);
        // The clip starts 4 px above clipTop so an enlarged image, drawn 4 px up and left, isn't
        // cut off on the first row.
        g.setClip(0, (clipTop - 4), canvasWidth, (bottomY - clipTop));

        int y = 0;
        int x = canvasWidth;

        // Column positions come from the first tool image's width, not from items: the left column
        // starts at 116 minus that width and the right column at 124.
        int imageWidth = ImageBank.toolImages[0].getWidth();
        for (int k = 0; k < items.length; ++k)
        {
            // Even k is a left-column item and starts a new row at startY + itemHeight*(k/2). Odd
            // k reuses the y from the previous pass, so the loop order is what keeps pairs on one
            // row; for k = 3 with startY 125 and pitch 45, y was set to 170 at k = 2.
            if (((k+1) % 2) !=0)
            {
                x = ((canvasWidth/2) - (imageWidth + 4));
                y = (startY + (itemHeight * ((k+1) / 2)));
            }
            else if ((k+1) % 2 == 0)
            {
                x = ((canvasWidth/2) + 4);
            }

            int w = items[k].getWidth();
            // The hit box is the first image's own height, without the 5 pixel row spacing.
            int h = items[0].getHeight();//assuming that all images have the same height

            // Left and top edges count as inside, right and bottom edges don't.
            boolean isSelected = (pointerX >= x && pointerX < (x + w) && pointerY >= y && pointerY < (y + h));

            // A tap inside an item also makes it the selected one. Paint changes selectedIndex and
            // then clears the pointer, so the keys move the selection on from there.
            if (isSelected || selectedIndex==k)
            {
               if (isSelected)
               {
                   pointerX = -10;
               }
               // The copy is 8 px larger each way and drawn 4 px up and left, so it grows evenly
               // around where the normal image would sit.
               selectedImage = ImageBank.scaleImage(items[k], (items[k].getWidth()+8), (items[k].getHeight()+8));
               g.drawImage(selectedImage, (x - 4), (y - 4), Graphics.TOP | Graphics.LEFT);
               selectedIndex = k;
            }
            else

            {
                g.drawImage(items[k], x, y, Graphics.TOP | Graphics.LEFT);

            }
        }

        // Restores the full clip so anything drawn later with this Graphics isn't cut to the band.
        g.setClip(0, 0, getWidth(), getHeight());
    }

    /**
     * Records a press inside the band for paint's hit test and for drag distances; a press outside
     * the band cancels any pending tap. With banners on, it also gives focus to a banner whose
     * band contains the press.
     */
    public final void pointerPressed(int x, int y)
    {
        // Both edges are excluded, so a press exactly on clipTop or bottomY counts as outside.
        if (y > clipTop && y < bottomY)
        {
            pointerX = x;
            pressX = x;
            pointerY = y;
            pressY = y;
        }
        else
        {
            pointerX = -10;
            pointerY = -10;
        }
        if (BannerManager.isEnabled())
        {
            // Both branches use the same bands. The top band runs from startY - topHeight - 3 to
            // startY - 3; the bottom band starts at startY + 2*itemHeight + 13 and is
            // getBottomHeight() tall. A press in neither band leaves banner focus unchanged.
            if (((items.length + 1) / 2) <= visibleCount)
            {
                BannerManager.setLayout(canvasWidth,canvasHeight,startY-BannerManager.getTopHeight()-3,startY+2*itemHeight+29);
                if(x>0 && x < canvasWidth && y> (startY-BannerManager.getTopHeight()-3) && y<(startY-3))
                {
                    BannerManager.setTopFocused(true);
                    BannerManager.setBottomFocused(false);
                }
                else if(x>0 && x < canvasWidth && y>(startY + (itemHeight << 1) +13) && y<(startY + (itemHeight << 1)) + BannerManager.getBottomHeight()+ 13)
                {
                    BannerManager.setTopFocused(false);
                    BannerManager.setBottomFocused(true);
                }
            }
            else if (((items.length + 1) / 2) > visibleCount)
            {
                BannerManager.setLayout(canvasWidth,canvasHeight,startY-BannerManager.getTopHeight()-3,startY+2*itemHeight+29);
                if(x>0 && x < canvasWidth && y> (startY-BannerManager.getTopHeight()-3) && y<(startY-3))
                {
                    BannerManager.setTopFocused(true);
                    BannerManager.setBottomFocused(false);
                }
                else if(x>0 && x < canvasWidth && y>(startY + (itemHeight << 1) +13) && y<(startY + (itemHeight << 1)) + BannerManager.getBottomHeight()+ 13)
                {
                    BannerManager.setTopFocused(false);
                    BannerManager.setBottomFocused(true);
                }
            }
            // With banners on, the press is kept from paint's item hit test: -100 lies left of the
            // left column for image widths under 216. pressX, pressY and pointerY keep their
            // values, so drags still work.
            pointerX = -100;
        }
    }
    
    /**
     * Nothing to do on release: taps are handled in paint and scrolling happens during drags.
     */
    public final void pointerReleased(int x, int y)
    {
    }

    /**
     * Moves within half a button width or height of the press point are ignored. Beyond that, the
     * selection and any pending tap are cleared, and an overflowing grid scrolls.
     */
    public final void pointerDragged(int x, int y)
    {
        if(y > clipTop && y < bottomY && (x <= (pressX-(ImageBank.buttonUnselected.getWidth()/2)) || x >= (pressX+(ImageBank.buttonUnselected.getWidth()/2)) ||y <= (pressY-(ImageBank.buttonUnselected.getHeight()/2)) || y >= (pressY+(ImageBank.buttonUnselected.getHeight()/2))))
        {
            selectedIndex = -1;
            pointerX = -10;

            if (((items.length + 1) / 2) > visibleCount)
            {
                // pressY is never updated during a drag, so each event moves startY by the whole
                // distance from the press divided by 15, and pulling further scrolls faster. With
                // pressY 200 and y 170, startY falls by 2 px per event.
                startY = startY - ((pressY - y) / 15);
                scrollMin = (scrollMin + ((clipTop - startY) / itemHeight));
                // Upper limit: the first row can't move below its unscrolled position clipTop.
                if (startY > clipTop)
                {
                    startY = clipTop;
                    scrollMin = clipTop;
                }
                // Lower limit: bottomY + clipTop - contentBottom equals bottomY - itemHeight*rows,
                // the startY that puts the last row's bottom on bottomY; with clipTop 125, pitch
                // 45, 6 rows and bottomY 260 it is -10. Because rows exceed visibleCount here,
                // this limit always lies below clipTop, so the two clamps never conflict.
                if (startY < bottomY + clipTop - contentBottom)
                {
                    startY = bottomY + clipTop - contentBottom;
                    scrollMin = bottomY - scrollRange;
                }
                else if (startY < bottomY + clipTop - contentBottom / 2)
                {
                    // Between the lower limit and bottomY + clipTop - contentBottom/2, scrollMin
                    // is set midway between the band edges.
                    scrollMin = (bottomY + clipTop) / 2;
                }
            }
        }
    }
    
    /**
     * Moves the selection through the grid, or through the banners when BannerManager is enabled,
     * then scrolls so the selected row lies inside the band.
     */
    public final void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
           // Up: a row holds two items, so the index drops by 2. From the top row it wraps to the
           // last item rather than to the same column; both branches of the size check give
           // items.length - 1.
           case -1:
           case Canvas.KEY_NUM2:
                if(!BannerManager.isEnabled())
                {
                    selectedIndex = selectedIndex - 2;
                    if (selectedIndex < 0)
                    {
                        if (items.length <= visibleCount)
                        {
                            selectedIndex = (items.length - 1);
                        }
                        else
                        {
                            selectedIndex = (items.length - 1);
                        }
                    }
                }
                else
                {
                    selectedIndex = selectedIndex - 2;
                    // Entered when Up leaves the top row or a banner already has focus. When the
                    // top row is left, selectedIndex is below zero and the banner-only branches
                    // leave it there, so paint highlights no item.
                    if((selectedIndex<0)||(BannerManager.isBottomFocused()||(BannerManager.isTopFocused())))
                    {
                        // No banner has focus yet: prefer the top banner, then the bottom one,
                        // otherwise wrap to the last item.
                        if(!BannerManager.isTopFocused() && !BannerManager.isBottomFocused())
                        {
                            System.out.println("111111111111");
                            if(BannerManager.hasTopBanner())
                            {
                                BannerManager.setTopFocused(true);
                                BannerManager.setBottomFocused(false);
                            }
                            else if(BannerManager.hasBottomBanner())
                            {
                                BannerManager.setTopFocused(false);
                                BannerManager.setBottomFocused(true);
                            }
                            else
                            {
                                if (items.length <= visibleCount)
                                {
                                    selectedIndex = (items.length - 1);
                                }
                                else
                                {
                                    selectedIndex = (items.length - 1);
                                }
                            }
                        }
                        else if(BannerManager.isTopFocused())
                        {
                            // From the top banner, Up moves to the bottom banner when there is
                            // one; otherwise it selects the last item.
                            if(BannerManager.hasBottomBanner())
                            {
                                BannerManager.setTopFocused(false);
                                BannerManager.setBottomFocused(true);
                            }
                            else
                            {
                                if (items.length <= visibleCount)
                                {
                                    selectedIndex = (items.length - 1);
                                }
                                else
                                {
                                    selectedIndex = (items.length - 1);
                                }
                            }
                        }
                        else
                        {
                            // From the bottom banner, Up clears both focus flags and returns to
                            // the grid at the last item.
                            BannerManager.setTopFocused(false);
                            BannerManager.setBottomFocused(false);
                            if (items.length <= visibleCount)
                            {
                                selectedIndex = (items.length - 1);
                            }
                            else
                            {
                                selectedIndex = (items.length - 1);
                            }
                        }
                    }
                }
                break;
           // Down: two items per row, wrapping to item 0 past the end. With 5 items, Down from 3
           // gives 5 > 4, so it wraps to 0.
           case -2:
           case Canvas.KEY_NUM8:                 
                if(!BannerManager.isEnabled())
                {
                    selectedIndex = selectedIndex + 2;
                    if (selectedIndex > (items.length - 1))
                    {
                        selectedIndex = 0;
                    }
                }
                else
                {

                    selectedIndex = selectedIndex + 2;
                    // Leaving the grid prefers the bottom banner, then the top one. From the
                    // bottom banner Down moves to the top banner if there is one, and from the top
                    // banner it clears both flags and returns to item 0.
                    if ((selectedIndex > (items.length - 1))||(BannerManager.isTopFocused()) || BannerManager.isBottomFocused())
                    {
                        if(!BannerManager.isTopFocused() && !BannerManager.isBottomFocused())
                        {
                            if(BannerManager.hasBottomBanner())
                            {
                                BannerManager.setBottomFocused(true);
                                BannerManager.setTopFocused(false);
                            }
                            else if(BannerManager.hasTopBanner())
                            {
                                BannerManager.setBottomFocused(false);
                                BannerManager.setTopFocused(true);
                            }
                            else
                            {
                                selectedIndex = 0;
                            }
                        }
                        else if(BannerManager.isBottomFocused())
                        {
                            if(BannerManager.hasTopBanner())
                            {
                                BannerManager.setBottomFocused(false);
                                BannerManager.setTopFocused(true);
                            }
                            else
                            {
                                BannerManager.setTopFocused(false);
                                BannerManager.setBottomFocused(false);
                                selectedIndex = 0;
                            }
                        }
                        else if(BannerManager.isTopFocused())
                        {
                            BannerManager.setTopFocused(false);
                            BannerManager.setBottomFocused(false);
                            selectedIndex = 0;
                        }
                    }
                }
                break;
           case -3:
           case Canvas.KEY_NUM4:
                // Left steps back one item, so it runs through both columns in index order and
                // wraps to the last item; the banner branch follows the same focus order as Up.
                if(!BannerManager.isEnabled())
                {
                    selectedIndex--;
                    if (selectedIndex < 0)
                    {
                        if (items.length <= visibleCount)
                        {
                            selectedIndex = (items.length - 1);
                        }
                        else
                        {
                            selectedIndex = (items.length - 1);
                        }                        
                    }
                }
                else
                {
                    selectedIndex--;
                    if((selectedIndex<0)||(BannerManager.isBottomFocused()||(BannerManager.isTopFocused())))
                    {
                        if(!BannerManager.isTopFocused() && !BannerManager.isBottomFocused())
                        {
                            System.out.println("111111111111");
                            if(BannerManager.hasTopBanner())
                            {
                                BannerManager.setTopFocused(true);
                                BannerManager.setBottomFocused(false);
                            }
                            else if(BannerManager.hasBottomBanner())
                            {
                                BannerManager.setTopFocused(false);
                                BannerManager.setBottomFocused(true);
                            }
                            else
                            {
                                if (items.length <= visibleCount)
                                {
                                    selectedIndex = (items.length - 1);
                                }
                                else
                                {
                                    selectedIndex = (items.length - 1);
                                }
                            }
                        }
                        else if(BannerManager.isTopFocused())
                        {
                            if(BannerManager.hasBottomBanner())
                            {
                                BannerManager.setTopFocused(false);
                                BannerManager.setBottomFocused(true);
                            }
                            else
                            {
                                if (items.length <= visibleCount)
                                {
                                    selectedIndex = (items.length - 1);
                                }
                                else
                                {
                                    selectedIndex = (items.length - 1);
                                }
                            }
                        }
                        else
                        {
                            BannerManager.setTopFocused(false);
                            BannerManager.setBottomFocused(false);
                            if (items.length <= visibleCount)
                            {
                                selectedIndex = (items.length - 1);
                            }
                            else
                            {
                                selectedIndex = (items.length - 1);
                            }
                        }
                    }
                }
                break;
            
            case -4:
            case Canvas.KEY_NUM6:
                // Right steps forward one item and wraps to 0; the banner branch follows the same
                // focus order as Down.
                if(!BannerManager.isEnabled())
                {
                    selectedIndex++;
                    if (selectedIndex > (items.length - 1))
                    {
                        selectedIndex = 0;
                    }
                }
                else
                {

                    selectedIndex++;
                    if ((selectedIndex > (items.length - 1))||(BannerManager.isTopFocused()) || BannerManager.isBottomFocused())
                    {
                        if(!BannerManager.isTopFocused() && !BannerManager.isBottomFocused())
                        {
                            if(BannerManager.hasBottomBanner())
                            {
                                BannerManager.setBottomFocused(true);
                                BannerManager.setTopFocused(false);
                            }
                            else if(BannerManager.hasTopBanner())
                            {
                                BannerManager.setBottomFocused(false);
                                BannerManager.setTopFocused(true);
                            }
                            else
                            {
                                selectedIndex = 0;
                            }
                        }
                        else if(BannerManager.isBottomFocused())
                        {
                            if(BannerManager.hasTopBanner())
                            {
                                BannerManager.setBottomFocused(false);
                                BannerManager.setTopFocused(true);
                            }
                            else
                            {
                                BannerManager.setTopFocused(false);
                                BannerManager.setBottomFocused(false);
                                selectedIndex = 0;
                            }
                        }
                        else if(BannerManager.isTopFocused())
                        {
                            BannerManager.setTopFocused(false);
                            BannerManager.setBottomFocused(false);
                            selectedIndex = 0;
                        }
                    }
                }
                break;
                
        }
        // Keeps the selected row inside the list band when there are more rows than fit.
        if (((items.length + 1) / 2) > visibleCount && selectedIndex >= 0)
        {
            // selectedIndex/2 is the row for either column, matching paint. A row starting above
            // clipTop moves startY down by the gap; a row whose bottom passes bottomY moves it up
            // by the overshoot. With startY 125, pitch 45 and bottomY 260, selecting item 6 gives
            // rowY 260, so startY drops by 45 to 80.
            int rowY = startY + (itemHeight * (selectedIndex / 2));
            if (rowY < clipTop)
            {
                startY += clipTop - rowY;
            }
            else if (rowY + itemHeight > bottomY)
            {
                startY -= (rowY + itemHeight) - bottomY;
            }
        }
    }
}
