/*
 * Loads every image the canvases draw into static fields, all in the constructor, and sets
 * imagesLoaded only after the last image loads. If any load fails, loading stops there, the
 * exception is printed, the flag stays false and the fields after the failing one stay null.
 * scaleImage is a separate static helper that resizes an image by nearest-neighbour sampling of
 * its ARGB pixels.
 */
package app;

import javax.microedition.lcdui.Image;

// all images
public final class ImageBank {
  
    /**
     * Read directly by the canvases as statics, so they are null until an ImageBank has been
     * constructed.
     */
    public static Image backButton,  buttonUnselected, selectImage, uiImage, moreApps, backButtonSelected, exitSelected;
    public static Image transButton, destroyIcon, exitImage, buttonBackground;
    public static Image[] toolImages, gunEffects, breakingFrames, hammerEffects, riffleEffects;
    /**
     * Becomes true only after every createImage call in the constructor has succeeded.
     */
    public static boolean imagesLoaded = false;
    
    public ImageBank() {
        try {
             buttonUnselected = Image.createImage("/Button-unSelect.png");
            transButton = Image.createImage("/button-trans.png");
            selectImage = Image.createImage("/Select.png");            
            moreApps = Image.createImage("/more-apps.png");
            buttonBackground = Image.createImage("/button-bg.png");
            uiImage = Image.createImage("/Ui.png");
            destroyIcon = Image.createImage("/destroy-my-phone_50x50.png");
            exitImage = Image.createImage("/exit.png");
            exitSelected = Image.createImage("/exitselect.png");
            backButton = Image.createImage("/backbutton.png");
            backButtonSelected = Image.createImage("/backbuttonselect.png");
            toolImages = new Image[4];
                        // Tool files are numbered from 2, so index i holds "/tools/(i+2).png",
                        // covering 2.png to 5.png.
                        for(int i = 0; i < 4; i++)
                            toolImages[i] = Image.createImage("/tools/"+ (i + 2) + ".png");
    
    gunEffects = new Image[1];
    gunEffects[0] = Image.createImage("/GunEffect/1.png");
    
        breakingFrames = new Image[4];
                // Frames 1.png to 4.png, which ToolCanvas cycles through for tool 1.
                for(int i = 0; i < 4; i++)
                    breakingFrames[i] = Image.createImage("/ContinuesBreaking/" + (i + 1) + ".png");
            
            hammerEffects = new Image[1];
            hammerEffects[0] = Image.createImage("/HammerEffect/1.png");
          riffleEffects = new Image[1];
          riffleEffects[0] = Image.createImage("/RiffleEffect/1.png");
                    
            imagesLoaded = true;
            
        }
        catch (Exception e) {
            // The first failing load skips every assignment after it, with no retry.
            System.out.println("In Image Loading="+e);
        }
        
    }
    
    
    // nearest-neighbour resize
    public static Image scaleImage(Image image, int newWidth, int newHeight){ 

            // A null source yields a blank image of the requested size instead of failing.
            if (image == null) 
            	return Image.createImage(newWidth, newHeight); 

            int previousHeight = image.getHeight(); 
            int previousWidth = image.getWidth(); 
            // An unchanged size returns the same instance, with no pixel copy.
            if (previousHeight == newHeight && previousWidth == newWidth) 
            	return image; 

            int[] previousData = new int[previousWidth*previousHeight]; 
            image.getRGB(previousData, 0, previousWidth, 0, 0, previousWidth, previousHeight); 
            int[] newData = new int[newWidth*newHeight]; 
            for (int h = 0; h < newHeight; h++){ 

                    int offset = h*newWidth; 
                    // Source row by integer scaling: a 100-pixel-high image scaled to 50 reads
                    // source row 14 for output row 7.
                    int previousOffset = ((h*previousHeight)/newHeight)*previousWidth; 
                    // Columns use the same rule: 40 wide scaled to 80 reads source column 4 for
                    // output column 9. Rounding down keeps every index inside the source row.
                    for (int w = 0; w < newWidth; w++) 
                            newData[offset + w] = previousData[previousOffset + (w*previousWidth)/newWidth]; 
            } 

            // true keeps the alpha values read by getRGB.
            return Image.createRGBImage(newData, newWidth, newHeight, true); 
    }
    
    
}
