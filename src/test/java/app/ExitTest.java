/*
 * Taps (220, 300) on the main menu and checks that the MIDlet ends, with MIDletBridge reporting
 * another current MIDlet and no context left for the old one.
 */
package app;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Ends the MIDlet, so it runs in a JVM of its own. */
public class ExitTest
{
    @Test
    public void exitButtonEndsTheMidlet()
    {
        StartMidlet midlet = Emulator.bootToMenu();
        Emulator.access().pointerPressed(220, 300);
        Emulator.settle();
        Emulator.access().pointerReleased(220, 300);
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for at most 5 s, so a MIDlet that never ends fails the assertions
        // below.
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end)
            Emulator.sleep(20);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertTrue(MIDletBridge.getMIDletContext(midlet) == null);
    }
}
