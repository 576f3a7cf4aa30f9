/*
 * Stand-in for the outside ad SDK, which can't be had here. No ad server is reachable, so no
 * banner ever loads: every banner flag is false, heights are 0 and drawing, sizing, refresh and
 * open calls have nothing to do. The screens it is asked for are shown as they are.
 * BannerManager and AdManager are the same SDK under other names and hand on to this class.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class au
{
    static MIDlet midlet;
    static Displayable menu;
    private static boolean topSelected, bottomSelected;

    /** Banners enabled: never, as no banner loads. */
    public static boolean i() { return false; }
    /** Top and bottom banner present. */
    public static boolean g() { return false; }
    public static boolean h() { return false; }
    /** Top and bottom banner heights. */
    public static int d() { return 0; }
    public static int e() { return 0; }

    /** Top and bottom banner selection. */
    public static boolean j() { return topSelected; }
    public static boolean k() { return bottomSelected; }
    public static void a(boolean b) { topSelected = b; }
    public static void b(boolean b) { bottomSelected = b; }

    /** Drawing, sizing, layout, opening and refreshing banners: none are loaded. */
    public static void a(Graphics g) {}
    public static void b(Graphics g) {}
    public static void a(int w, int h) {}
    public static void b(int w, int h) {}
    public static void a(int w, int h, int top, int bottom) {}
    public static void c() {}
    public static void f() {}
    public static void c(boolean b) {}

    /** Refresh interval in seconds. */
    public static int l() { return 30; }
    /** SDK version. */
    public static String b() { return "1.0"; }

    /** The menu offers the more-apps item and the remove-ads item. */
    public static boolean p() { return true; }
    public static boolean q() { return true; }
    public static String r() { return "More Apps"; }

    public static void a(Displayable d) { Display.getDisplay(midlet).setCurrent(d); }
    public static void c(Displayable d) { a(d); }

    /** End of the splash: the main menu. */
    public static void s() { a(menu); }

    /** More apps: no app store is reachable. */
    public static void m() { alert(r(), "No app store is reachable."); }

    /** The exit screen: once shown, it ends the MIDlet. */
    public static Displayable u()
    {
        return new Canvas()
        {
            protected void paint(Graphics g) {}
            protected void showNotify() { midlet.notifyDestroyed(); }
        };
    }

    static void alert(String title, String text)
    {
        Alert alert = new Alert(title, text, null, AlertType.INFO);
        alert.setTimeout(2000);
        Display.getDisplay(midlet).setCurrent(alert, menu);
    }
}
