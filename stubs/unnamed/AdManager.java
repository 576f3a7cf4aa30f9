/*
 * Stand-in for the outside ad SDK's ad manager, which can't be had here; it hands on to au.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class AdManager
{
    public static boolean isActive() { return au.i(); }
    public static boolean isLoaded() { return au.i(); }
    public static int getTopHeight() { return au.d(); }
    public static int getBottomHeight() { return au.e(); }
    public static boolean isTopSelected() { return au.j(); }
    public static boolean isBottomSelected() { return au.k(); }
    public static void setTopSelected(boolean b) { au.a(b); }
    public static void setBottomSelected(boolean b) { au.b(b); }
    public static void setTopSize(int w, int h) { au.a(w, h); }
    public static void setArea(int w, int h, int top, int bottom) { au.a(w, h, top, bottom); }
    public static void drawTop(Graphics g) { au.a(g); }
    public static void drawBottom(Graphics g) { au.b(g); }
    public static void open() { au.c(); }
    public static void openBottom() { au.f(); }
    public static void refresh(boolean b) { au.c(b); }
    public static int getRefreshTicks() { return au.l(); }
    public static void show(Displayable d) { au.a(d); }
}
