/*
 * Holds shared static state: the menu labels that MainCanvas.showMenu replaces, the option labels
 * that OptionsCanvas rewrites when a setting is toggled, a selected tool index and three fonts.
 */
package app;

import javax.microedition.lcdui.Font;

public final class MenuData {
    
    public static int selectedTool = 0;
    public static String[] menuItems = {"Play", "Scores", "App Power !", "About", "Help"};
    public static Font tinyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    
    public static String[] optionItems = {"Sound On", "Vibration On"};
    
    
}
