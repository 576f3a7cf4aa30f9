/*
 * Draws a single column of text buttons in a band of a 240 by 320 screen, with a scroll bar when
 * not every row fits, and turns taps, drags and key presses into a selected row or banner focus.
 * setupItems must run first: it computes the row pitch, the band from topY to bottomY,
 * visibleCount and the first-row y that every other method uses. render places rows from listTop
 * and hit-tests the last press. handlePress records presses, handleDrag shifts listTop, and
 * handleKey moves selectedIndex while keeping listTop, firstVisible and the scroll-bar position
 * dragOffsetY in step.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BannerManager;

public final class TextListMenu {
     
    private String[] items;
    
    /**
     * Last press inside the band, hit-tested by render; -10 means none.
     */
    public int pointerX = -10;
    public int pointerY = -10;
    
    /**
     * Bottom of the list band, fixed at construction from the screen height and two button images.
     */
    private int bottomY;
    
    /**
     * Index of the top row in view during key scrolling; drags don't update it.
     */
    private int firstVisible = 0;
        
    private boolean initialized = false;
    
    /**
     * Row pitch, set in setupItems; it is at least 3, so the divisions by it never divide by zero.
     */
    private int itemHeight = 0; 
    
    private int scrollSteps = 0;

    /**
     * Lowest allowed first-row y, a tenth of the canvas height (32).
     */
    private int margin = 0;
    private String title = " ";

    private int pressX;
    private int pressY;

    /**
     * dragOffsetY is the scroll-bar thumb's y. contentHeight is the y just below the last row when
     * unscrolled. scrollOffset tracks drag position, and scrollStep is the band height per hidden
     * row.
     */
    private int dragOffsetY;
    private int contentHeight;
    private int scrollOffset;
    private int scrollStep;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * listTop is the current y of row 0 and moves with scrolling; topY is the fixed top of the
     * band.
     */
    private int listTop= 0; 
    private int topY;
    private int visibleCount = 0;
    /**
     * listStartY is the unscrolled y of row 0 and equals topY after setupItems. overflowCount is
     * how many rows don't fit.
     */
    private int listStartY;
    private int overflowCount;
    /**
     * Y of the most recent press, kept even when it fell outside the band.
     */
    private int lastPointerY;
    private Image frameImage;
    /**
     * True while a drag is scrolling; render skips the pointer hit test until the next press
     * clears it.
     */
    private boolean dragging = false;
    private Image selectedBg;
    private Image normalBg;
        
    public int selectedIndex = 0; 
    
    /**
     * ImageBank must be loaded before construction, because bottomY is taken from its button
     * images.
     */
    public TextListMenu()
    {
        bottomY = (MainCanvas.screenHeight - ImageBank.backButton.getHeight() - ImageBank.buttonUnselected.getHeight());
    }
    
    /**
     * Replaces the items and recomputes layout, scroll and selection state; it must run before
     * render or any handler. items must be non-null, since its length is read throughout.
     */
    public final void setupItems(String t, String[] items)
    {
        title = t;
        
        this.items = items;
        canvasWidth = 240;
        canvasHeight = 320;
        initialized = false;
        
        // Selected rows are drawn on ImageBank.buttonUnselected and other rows on
        // ImageBank.selectImage.
        selectedBg = ImageBank.buttonUnselected;
        normalBg = ImageBank.selectImage;
        
        //Setup layout metrics  
        // The row height comes from the button image. Three pixels are added as spacing.
        itemHeight = selectedBg.getHeight();  
       
        margin = (canvasHeight/10);                     
        itemHeight += 3;
        
        //Determine scroll bounds
        scrollOffset = 0;
        selectedIndex = -1;

        // The first row goes above y = 160 by half the rows plus one pitch, then down by 28, 33 or
        // 7 depending on the button display and banners. With 4 items, pitch 43 and the 33 offset:
        // 160 - (2*43 + 43) + 33 = 64.
        if (MainCanvas.showButton)
        {
            if(BannerManager.isEnabled())
            {
                 listStartY = listTop = (canvasHeight/2) -(((items.length / 2)*itemHeight)+itemHeight)+28;          
            }            
            else
            {
                listStartY = listTop = (canvasHeight/2) -(((items.length / 2)*itemHeight)+itemHeight)+33;
            }
        }
        else
        {
            listStartY = listTop = (canvasHeight/2) -(((items.length / 2)*itemHeight)+itemHeight) + 7;
        } 
       
        // A list too tall for that start begins at margin + 28 = 60 instead. With 8 items and the
        // 33 offset, 160 - 215 + 33 = -22, so listTop becomes 60.
        if(listTop < margin)
        {
            listTop = (margin + 28);
            System.out.println("Gloabal "+listTop);
        }
        // topY, listStartY and listTop start equal; only listTop moves later.
        listStartY = topY = listTop;
        // Whole rows that fit; if bottomY were 250, (250 - 60) / 43 = 4.
        visibleCount = (bottomY - listTop) / itemHeight;
        
        // Only a list with hidden rows gets a scroll step; items.length - visibleCount is then at
        // least 1.
        if(items.length > visibleCount)
        {
            scrollOffset = listTop;
            scrollStep = (bottomY - listTop) / (items.length - visibleCount);
        }
        
        System.out.println("temptempUpperY"+topY);
        System.out.println("lowerY"+bottomY);
        System.out.println("upperY"+listTop);
        System.out.println("imageHeight"+itemHeight);
                
        // A y coordinate rather than a height: with topY 60, pitch 43 and 8 items it is 404.
        contentHeight = listTop + (itemHeight * items.length);
        overflowCount = items.length - visibleCount;
        
        dragOffsetY = listTop;
        
        pointerX = -10;
        pointerY = -10;
        scrollSteps = 0;

        // The frame is scaled once per setup, not on every paint.
        frameImage = ImageBank.scaleImage(ImageBank.buttonBackground,220,215);
        // With banners, the top banner takes the first focus and no row is selected; otherwise row
        // 0 starts selected.
        if(BannerManager.isEnabled())
        {
            selectedIndex = -1;
            BannerManager.setTopFocused(true);
        }
        else
        {
            selectedIndex = 0;
        }
    }
    
    /**
     * Draws the frame, the scroll bar when rows overflow, and every row clipped to the band,
     * highlighting the selected row or the one under the last press.
     */
    public final void render(Graphics g)
    {
       try
       {   
            // A short list puts the banners just above row 0 and just below the last row;
            // otherwise they sit above topY and at bottomY + 25. A list exactly visibleCount long
            // uses the second layout.
            if(BannerManager.isEnabled())
            {
               if (items.length < visibleCount)
               {
                   BannerManager.setLayout(canvasWidth,canvasHeight,0+listStartY-BannerManager.getTopHeight(),0+listStartY + (itemHeight*items.length)+ BannerManager.getTopHeight());
               }
               else
               {
                   BannerManager.setLayout(canvasWidth,canvasHeight,topY-BannerManager.getTopHeight(),bottomY+25);
               }
            }   
                           
            g.drawImage(frameImage, 9, 43, Graphics.TOP | Graphics.LEFT); 
            g.setClip(0,topY, MainCanvas.screenWidth , (bottomY-topY));    

         
            // The scroll bar is a blue outline as tall as the visible rows, beside the buttons,
            // plus a red thumb of fixed length drawn at dragOffsetY + 5; only the thumb's y
            // changes as the list scrolls.
            if(!(visibleCount >= items.length))
            {

                //scroll bar
                g.setColor(0, 0, 255);
                g.drawRoundRect(((canvasWidth/2)+(ImageBank.buttonUnselected.getWidth()/2))+4, (topY+5), 4, visibleCount * itemHeight, 5, 5);                   
                g.setColor(255, 0, 0);
                g.fillRoundRect(((canvasWidth/2)+(ImageBank.buttonUnselected.getWidth()/2))+6, dragOffsetY+5, 2 , (visibleCount * itemHeight)-(ImageBank.buttonUnselected.getHeight()/2), 5, 5);
            }
            
            for(int i = 0; i < items.length; ++i)
            {
                g.setFont(MainCanvas.boldFont);
                // Rows are centred horizontally and stacked from listTop; at listTop 60 and pitch
                // 43, row 2 starts at 146.
                int x = ((canvasWidth/2) - (selectedBg.getWidth()/2));
                int y = (0 + listTop + (itemHeight * i));
                int w1 = selectedBg.getWidth();

                // A row is drawn selected when it is selectedIndex, or, while no drag is running,
                // when the last press falls in its box: the button width by the button height less
                // 5.
                if ((dragging == false) && (((pointerX >= x) && (pointerX < (x + w1))) && ((pointerY >= y) && (pointerY < (y + selectedBg.getHeight() - 5))))
                        || (selectedIndex == i))
                {   
                   if (selectedBg != null)
                   {
                        g.drawImage(selectedBg,x,y,Graphics.TOP | Graphics.LEFT); 
                        System.out.println("selection");
                   }
                   
                   // The pressed row becomes selected only if the last press was inside the band.
                   // The pointer fields aren't cleared here, so that row matches again on later
                   // paints until a new press or a drag.
                   if ((lastPointerY > topY) && (lastPointerY < bottomY))
                   {                       
                        selectedIndex = i;
                   }
                   g.setColor(0XFFFFFF);
                   g.setFont(MenuData.titleFont);       
                   // Selected labels are white, centred on the button and raised 3 px above the
                   // vertical centre for the bold font's height.
                   g.drawString(items[i], (x+(selectedBg.getWidth()/2)), (y+(((selectedBg.getHeight()/2)-(MainCanvas.boldFont.getHeight()/2))-3)), Graphics.HCENTER | Graphics.TOP);
                }
                else
                {                   
                   if (normalBg != null)
                   {
                      g.drawImage(normalBg,x,y,Graphics.TOP | Graphics.LEFT);                    
                   }
                   // The row whose text equals BannerManager.getHighlightedItem() gets the
                   // moreApps overlay and red text; a null highlight matches no row.
                   if (items[i].equals(BannerManager.getHighlightedItem()))
                   {
                      g.drawImage(ImageBank.moreApps,x,y,Graphics.TOP | Graphics.LEFT); 
                      g.setColor(0XFF0000);
                   }
                   else
                   {
                      g.setColor(0X000000);
                   }
                }
                g.setFont(MenuData.titleFont);       
                // Every label is drawn here in the colour set above, so selected rows also get a
                // second white label, centred on normalBg's width.
                g.drawString(items[i], (x+(normalBg.getWidth()/2)), (y+(((selectedBg.getHeight()/2)-(MainCanvas.boldFont.getHeight()/2))-3)), Graphics.HCENTER | Graphics.TOP);
            } 
            
            // Font and clip are reset only when drawing completes; an exception goes to the empty
            // catch and skips both.
            g.setFont(MainCanvas.smallFont);            
            g.setClip(0, 0, canvasWidth, canvasHeight);
       }
       catch(Exception e)
       {
           
       }
       
    } 
    
    /**
     * Records the press for render and for drag distances, and with banners on focuses a banner
     * whose band contains the press. It also ends drag mode, so the next render hit-tests again.
     */
    public final void handlePress(int x, int y)
    {
        // Stored before the band test, so render can tell a press outside the band from one inside
        // it.
        lastPointerY = y;
        if (y > topY && y < bottomY)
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
        if(BannerManager.isEnabled())
        {
            // The bands match render's layout. For a short list, the top band is from listStartY -
            // topHeight to listStartY and the bottom band is topHeight tall below the last row;
            // otherwise the top band sits above topY and the bottom band is getBottomHeight()
            // tall, ending at bottomY + 25. A press in neither band leaves focus unchanged.
            if(items.length < visibleCount)
            {
                BannerManager.setLayout(canvasWidth,canvasHeight,0+listStartY-BannerManager.getTopHeight(),0+listStartY + (itemHeight*items.length)+ BannerManager.getTopHeight());
                if(x>0 && x<canvasWidth && y> (0+listStartY-BannerManager.getTopHeight()) && y<(0+listStartY))
                {
                    BannerManager.setTopFocused(true);
                    BannerManager.setBottomFocused(false);
                }
                else if(x>0 && x< canvasWidth && y>(0+listStartY + (itemHeight*items.length)) && y<(0+listStartY + (itemHeight*items.length)+ BannerManager.getTopHeight()))
                {
                    BannerManager.setTopFocused(false);
                    BannerManager.setBottomFocused(true);
                }
            }
            else
            {
                BannerManager.setLayout(canvasWidth,canvasHeight,topY-BannerManager.getTopHeight(),bottomY+25);
                if(x>0 && x<canvasWidth && y> (0+topY-BannerManager.getTopHeight()) && y<(0+topY))
                {
                    BannerManager.setTopFocused(true);
                    BannerManager.setBottomFocused(false);
                }
                else if(x>0 && x< canvasWidth && y>(bottomY+25-BannerManager.getBottomHeight()) && y<(bottomY+25))
                {
                    BannerManager.setTopFocused(false);
                    BannerManager.setBottomFocused(true);
                }    
            }    
        }
        dragging=false;
    }
    
    /**
     * Moves within half a button width or height of the press point are ignored. Beyond that, the
     * selection is cleared, tap hit-testing stops, and an overflowing list shifts listTop.
     */
    public final void handleDrag(int x, int y)
    {
        if(y > topY && y < bottomY && (x <= (pressX-(ImageBank.buttonUnselected.getWidth()/2)) || x >= (pressX+(ImageBank.buttonUnselected.getWidth()/2)) ||y <= (pressY-(ImageBank.buttonUnselected.getHeight()/2)) || y >= (pressY+(ImageBank.buttonUnselected.getHeight()/2))))
        {
           selectedIndex = -1;   
           dragging = true;
           if (items.length > visibleCount)      
           {
               dragging=true;
               // pressY isn't updated, so each event moves listTop by the whole distance from the
               // press divided by 15; a pointer 45 px above the press moves the list up 3 px per
               // event.
               listTop = listTop - ((pressY - y) / 15);   
               scrollOffset = (scrollOffset + ((topY - listTop) / itemHeight));            
               // Top limit: row 0 can't go below topY, and the thumb returns to the top.
               if (listTop > topY)
               {
                   listTop = topY;                 
                   scrollOffset = topY;
                   dragOffsetY = topY;
               }

               // Bottom limit: bottomY + topY - contentHeight is bottomY - itemHeight*n, which
               // puts the last row's bottom on bottomY. With bottomY 250, topY 60, pitch 43 and 8
               // items it is -94.
               if (listTop < (bottomY + topY - contentHeight))
               {
                   listTop = bottomY + topY - contentHeight;       
                   scrollOffset = bottomY - scrollStep;
               }
               else if (listTop < (bottomY + topY - (contentHeight / 2)))
               {                  
                   // Past bottomY + topY - contentHeight/2, the thumb takes one of two spots: half
                   // a button below topY when the pointer is above the press point, topY
                   // otherwise. With the numbers above this threshold is 108, above topY, so every
                   // drag not stopped at the bottom limit ends here.
                   scrollOffset = (bottomY + topY) / 2; 
                        if (y < pressY)
                        {
                          dragOffsetY = topY +(ImageBank.buttonUnselected.getHeight()/2);
                          System.out.println("Down--------------------------------");
                        }
                        else
                        {
                          dragOffsetY = topY;
                          System.out.println("Up--------------------------------");
                        }
                }
            }             
        }
    }   
    
    /**
     * Up and Down move selectedIndex by one row, wrapping at both ends, and step listTop,
     * firstVisible and the thumb so the selected row stays in view; with banners on, the ends of
     * the list pass focus to the banners. Other key codes do nothing.
     */
    public final void handleKey(int key)
    {    
        //Navigate based on layout
        if(key == -1 || key == Canvas.KEY_NUM2)
        {   
         if(!BannerManager.isEnabled())
         {
            // Without banners, Up from row 0 wraps to the last row and scrolls to the last page.
            selectedIndex--;
            if (selectedIndex < 0)
            {
               if (items.length <= visibleCount)
               {
                 selectedIndex = (items.length - 1);
                 firstVisible = 0;
                 dragOffsetY = listTop = listStartY;
               }
               else                   
               {
                 selectedIndex = (items.length - 1);
                 // With 8 rows and 4 visible, firstVisible is 4 and listTop = 60 - 4*43 = -112, so
                 // row 7 spans 189 to 232, inside the band.
                 firstVisible = (items.length - visibleCount);             
                 listTop = listStartY - (firstVisible * itemHeight);
               }
            }             
            // Moving above the top visible row scrolls by one row: listTop goes down by the pitch
            // and the thumb up by a button height.
            if (selectedIndex < firstVisible)
            {
                firstVisible--;
                dragOffsetY -= ImageBank.buttonUnselected.getHeight();
                listTop += itemHeight;
            }             
            // On the last row the thumb goes to listStartY + buttonHeight/2 +
            // overflowCount*buttonHeight - visibleCount*(itemHeight - buttonHeight). With
            // listStartY 60, button height 40, pitch 43 and 4 rows hidden and 4 visible, that is
            // 60 + 20 + 160 - 12 = 228.
            if (selectedIndex == (items.length - 1))
            {
                dragOffsetY = listStartY + visibleCount*(ImageBank.buttonUnselected.getHeight())-((visibleCount*itemHeight) - (ImageBank.buttonUnselected.getHeight()/2)-(+overflowCount*ImageBank.buttonUnselected.getHeight()));      
            }
         }
         else
         {   
                selectedIndex--;
                // With banners, Up past row 0, or Up while a banner has focus, moves through the
                // banners: from the list to the top banner, else the bottom one; from the top
                // banner to the bottom one; otherwise back to the last row.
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
                             firstVisible = 0;
                             dragOffsetY = listTop = listStartY;
                          }
                          else                   
                          {
                             selectedIndex = (items.length - 1);
                             firstVisible = (items.length - visibleCount);
                          }
                          if (selectedIndex < firstVisible)
                          {
                             firstVisible--;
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
                             firstVisible = 0;
                             dragOffsetY = listTop = listStartY;
                          }
                          else                   
                          {
                             selectedIndex = (items.length - 1);
                             firstVisible = (items.length - visibleCount);
                          }
                          if (selectedIndex < firstVisible)
                          {
                             firstVisible--;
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
                         firstVisible = 0;
                         dragOffsetY = listTop = listStartY;
                        }
                        else                   
                        {
                         selectedIndex = (items.length - 1);
                         firstVisible = (items.length - visibleCount);
                        }
                        if (selectedIndex < firstVisible)
                        {
                         firstVisible--;
                        }
                    }
                   if(!BannerManager.isTopFocused() && !BannerManager.isBottomFocused() && selectedIndex < firstVisible)
                   {
                      firstVisible--;
                      dragOffsetY -= ImageBank.buttonUnselected.getHeight();
                      listTop += itemHeight;
                   }
                   // The long-list wrap branches above set firstVisible but not listTop, so
                   // listTop is moved up by overflowCount rows unless it is already at or above
                   // that position.
                   if (selectedIndex == (items.length - 1))
                   {
                      dragOffsetY = listStartY + visibleCount*(ImageBank.buttonUnselected.getHeight())-((visibleCount*itemHeight) - (ImageBank.buttonUnselected.getHeight()/2)-(+overflowCount*ImageBank.buttonUnselected.getHeight()));
                      if(listTop > listStartY - (items.length - visibleCount)*itemHeight)
                     {
                        listTop = listTop - (items.length - visibleCount)*itemHeight;
                     }
                   }
               }
               // An ordinary Up inside the list scrolls up one row when the selection moves above
               // firstVisible.
               if(!BannerManager.isTopFocused() && !BannerManager.isBottomFocused() && selectedIndex < firstVisible)
               {
                   firstVisible--;
                   dragOffsetY -= ImageBank.buttonUnselected.getHeight();
                   listTop += itemHeight;
               }
            }
        }
        else if(key == -2 || key == Canvas.KEY_NUM8)
        {   
            if(!BannerManager.isEnabled())
            {
                selectedIndex++;
                // Down scrolls one row once the selection passes the last visible row: with
                // firstVisible 0 and 4 visible, moving to row 4 gives 5 > 4.
                if (selectedIndex + 1 > firstVisible + visibleCount)
                {
                  firstVisible++;
                  listTop -= itemHeight;
                  dragOffsetY += ImageBank.buttonUnselected.getHeight() ;
                }

                // Past the end, selection and scroll go back to row 0 and listStartY, undoing the
                // step just taken.
                if (selectedIndex > (items.length - 1))
                {
                  selectedIndex = 0;
                  firstVisible = 0;
                  dragOffsetY = listTop = listStartY;
                }
            }
            else
            {   
                selectedIndex++;
                // The scroll step is skipped while a banner has focus or when the move runs off
                // the end.
                if (!BannerManager.isTopFocused() && !BannerManager.isBottomFocused() && selectedIndex <= (items.length - 1) && selectedIndex + 1 > firstVisible + visibleCount)
                {
                  firstVisible++;
                  listTop -= itemHeight;
                  dragOffsetY += ImageBank.buttonUnselected.getHeight() ;
                }

                // Down from the last row goes to the bottom banner, else the top one; from the
                // bottom banner it goes to the top one. Any path back into the list restarts at
                // row 0 with the scroll reset.
                if ((selectedIndex > (items.length - 1))||(BannerManager.isTopFocused()) || BannerManager.isBottomFocused())
                {
                    if((!BannerManager.isTopFocused() && !BannerManager.isBottomFocused()))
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
                          firstVisible = 0;
                          dragOffsetY = listTop = listStartY;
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
                          firstVisible = 0;
                          dragOffsetY = listTop = listStartY;
                        }
                    }
                    else if(BannerManager.isTopFocused())
                    {
                        BannerManager.setTopFocused(false);
                        BannerManager.setBottomFocused(false);
                        selectedIndex = 0;
                        firstVisible = 0;
                        dragOffsetY = listTop = listStartY;
                    }
                }     
            }    
        }           
    } 
}
