/*
 * Boots the emulator, checks that the splash is shown before the main menu, the menu's six labels
 * and first-row highlight, and that tapping the first row opens the game screen.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest
{
    @Test
    public void splashGivesWayToTheMainMenu()
    {
        StartMidlet midlet = Emulator.boot();
        // Holds only if this is the JVM's first boot, since Emulator.boot starts the MIDlet just
        // once.
        assertTrue(Emulator.current() instanceof WelcomeCanvas);
        Emulator.waitFor(midlet.listScreen);
        assertArrayEquals(new String[] {"Activate", "Settings", "More Apps", "Remove Ads", "About", "Help"},
                MenuData.menuItems);
        // The first item is drawn selected, in the other button colour than the rest.
        assertTrue(Emulator.pixel(210, 50) != Emulator.pixel(210, 90));
        // Rows are 39 pixels apart, so y 90 and 129 fall on the second and third rows.
        assertEquals(Emulator.pixel(210, 90), Emulator.pixel(210, 129));

        Emulator.tap(120, 50);
        assertSame(midlet.gameScreen, Emulator.current());
    }
}
