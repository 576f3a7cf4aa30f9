package app;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Boots StartMidlet headless in MicroEmulator, once a JVM, and feeds it input as the emulator's
 * window does: through the Display's event queue, each event run and painted before the next.
 */
final class Emulator
{
    /**
     * Shared by every test class run in the same JVM, so state left by one test is seen by the
     * next.
     */
    static StartMidlet midlet;

    static StartMidlet boot()
    {
        // The emulator is started at most once per JVM; later calls return the same MIDlet.
        if (midlet == null)
        {
            // The tests' coordinates all assume this 240x320 screen. The jad supplies the app
            // properties, such as the name and version that About shows.
            Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "target/test-classes/app.jad",
                    "--resizableDevice", "240", "320", "app.StartMidlet"});
            midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** Boots and waits until the splash has given way to the main menu. */
    static StartMidlet bootToMenu()
    {
        waitFor(boot().listScreen);
        return midlet;
    }

    static DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current()
    {
        return midlet.display.getCurrent();
    }

    static void waitFor(Displayable d)
    {
        // Gives a screen switch 15 s, then fails naming both the expected and the shown screen.
        long end = System.currentTimeMillis() + 15000;
        while (current() != d)
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("not shown: " + d + ", shown: " + current());
            sleep(20);
        }
        // The new screen's pending events and paint must be done before its pixels are read.
        settle();
    }

    /**
     * Waits until every event queued so far has run, and those that they queued in turn, such as
     * a screen switch, then paints what they asked for.
     */
    static void settle()
    {
        // A marker posted by callSerially runs after the events already queued. Events those
        // events queue land behind the first marker, so a second marker is needed to wait for them
        // too. Only one level of such chaining is covered.
        barrier();
        barrier();
        access().serviceRepaints();
    }

    private static void barrier()
    {
        final boolean[] done = new boolean[1];
        midlet.display.callSerially(new Runnable()
        {
            public void run() { synchronized (done) { done[0] = true; done.notifyAll(); } }
        });
        synchronized (done)
        {
            if (!done[0])
            {
                // The flag is checked under the lock so a notify sent before the wait is not
                // missed. After 5 s it returns without failing.
                try { done.wait(5000); } catch (InterruptedException e) { throw new RuntimeException(e); }
            }
        }
    }

    static void tap(int x, int y)
    {
        access().pointerPressed(x, y);
        settle();
        access().pointerReleased(x, y);
        settle();
    }

    static void swipe(int x, int fromY, int toY)
    {
        access().pointerPressed(x, fromY);
        settle();
        // One intermediate point halfway, e.g. 127 to 182 passes through 154.
        access().pointerDragged(x, (fromY + toY) / 2);
        settle();
        access().pointerReleased(x, toY);
        settle();
    }

    static void key(int code)
    {
        access().keyPressed(code);
        settle();
        access().keyReleased(code);
        settle();
    }

    /**
     * Resizes the emulated screen in place, e.g. to 320x240 for landscape, and settles so the
     * result is painted.
     */
    static void resize(int w, int h)
    {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, w, h));
        access().sizeChanged();
        settle();
    }

    /** The colour shown at a point of the emulator's screen. */
    static int pixel(int x, int y)
    {
        // Reads x+1 pixels of row y and takes the last; e.g. pixel(210, 50) reads 211.
        return rows(y, 1, x + 1)[x];
    }

    /** The colours of the screen's rows from y, h rows of w pixels. */
    static int[] rows(int y, int h, int w)
    {
        Image screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        int[] rgb = new int[w * h];
        screen.getRGB(rgb, 0, w, 0, y, w, h);
        for (int i = 0; i < rgb.length; i++)
            rgb[i] &= 0xffffff;
        return rgb;
    }

    static void sleep(long ms)
    {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
}
