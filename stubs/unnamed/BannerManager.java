/*
 * Stand-in for the outside ad SDK's banner manager, which can't be had here; it hands on to au.
 * The billing behind Remove Ads answers unpaid.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class BannerManager
{
    public BannerManager(MIDlet midlet, Displayable menu)
    {
        au.midlet = midlet;
        au.menu = menu;
    }

    public static boolean isEnabled() { return au.i(); }
    public static boolean hasTopBanner() { return au.g(); }
    public static boolean hasBottomBanner() { return au.h(); }
    public static int getTopHeight() { return au.d(); }
    public static int getBottomHeight() { return au.e(); }
    public static boolean isTopFocused() { return au.j(); }
    public static boolean isBottomFocused() { return au.k(); }
    public static void setTopFocused(boolean b) { au.a(b); }
    public static void setBottomFocused(boolean b) { au.b(b); }
    public static void setLayout(int w, int h, int top, int bottom) { au.a(w, h, top, bottom); }
    public static void setTestMode(boolean b) {}
    public static String getHighlightedItem() { return au.r(); }
    public static void show(Displayable d) { au.a(d); }

    /** Remove Ads: the purchase is never completed. */
    public static void reset() { au.alert("Remove Ads", "The purchase was not completed."); }

    /** About: the MIDlet's own name and version. */
    public static void shutdown()
    {
        au.alert("About", au.midlet.getAppProperty("MIDlet-Name") + " " + au.midlet.getAppProperty("MIDlet-Version"));
    }
}
