package app;

import static app.Emulator.current;
import static app.Emulator.key;
import static app.Emulator.pixel;
import static app.Emulator.rows;
import static app.Emulator.swipe;
import static app.Emulator.tap;
import static app.Emulator.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job from the main menu, driven as a user drives it; each test starts and ends on the
 * main menu.
 */
public class JobsTest
{
    private StartMidlet midlet;

    // Placeholder colours, from src/main/resources.
    private static final int SELECTED_ROW = 0x5070a0, ROW = 0xe08020, FRAME = 0x304060;
    /**
     * Tool 1's effect colours, one per tap in turn: the fifth tap shows the first again.
     */
    private static final int[] BREAKING = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00};

    @Before
    public void toMainMenu()
    {
        midlet = Emulator.bootToMenu();
    }

    @After
    public void backOnMainMenu()
    {
        // The emulator is shared across tests, so every test must hand the main menu on to the
        // next.
        assertSame(midlet.listScreen, current());
    }

    @Test
    public void mainMenuKeysDragAndItems()
    {
        assertEquals(0, midlet.listScreen.menu.selectedIndex);
        // Up from the first row wraps to the last and scrolls it into view; up to the first again
        // brings the rows back to rest, as down past the last does.
        int[] atRest = rows(37, 207, 220);
        key(50);
        assertEquals(5, midlet.listScreen.menu.selectedIndex);
        // The last row, selected, has scrolled into view near the bottom.
        assertEquals(SELECTED_ROW, pixel(210, 200));
        for (int i = 0; i < 5; i++)
            key(50);
        assertArrayEquals(atRest, rows(37, 207, 220));
        key(50);
        // -2 acts as down here, wrapping 5 to 0.
        key(-2);
        assertEquals(0, midlet.listScreen.menu.selectedIndex);
        assertArrayEquals(atRest, rows(37, 207, 220));
        // A tap off the rows opens nothing.
        tap(100, 285);
        assertSame(midlet.listScreen, current());
        // The tap off the rows cleared the selection, as shown at 249 for a drag; 8 selects row 0
        // again, so the picture at rest shows it selected.
        key(56);

        // A drag up scrolls the list until its last row reaches the bottom of the band, and no
        // further; a drag down brings it back to rest, and neither opens an item.
        int[] rest = rows(37, 207, 240);
        assertEquals(SELECTED_ROW, pixel(210, 47));
        drag(200, 60);
        // Row 0 has scrolled out: the band's frame shows where it was, and a later row fills y 50.
        assertEquals(FRAME, pixel(210, 47));
        assertEquals(ROW, pixel(210, 50));
        drag(60, 230);
        assertEquals(-1, midlet.listScreen.menu.selectedIndex);
        key(56);
        assertArrayEquals(rest, rows(37, 207, 240));

        // 8 moves to each item in its turn, even after a tap; 5, fire or a tap opens it.
        for (int item = 0; item < 6; item++)
        {
            // Downs needed to reach item from the current one, e.g. from 5 to item 0 is (0-5+6)%6
            // = 1, through the wrap.
            for (int n = (item - midlet.listScreen.menu.selectedIndex + 6) % 6; n > 0; n--)
                key(56);
            assertEquals(item, midlet.listScreen.menu.selectedIndex);
            // Row centres are 39 px apart: item 3 is tapped at y 50+117 = 167.
            if (item >= 2 && item <= 4)
                tap(120, 50 + 39 * item);
            else
                key(item == 1 ? -5 : 53);
            switch (item)
            {
                // (220, 300) is the back button.
                case 0: assertSame(midlet.gameScreen, current()); tap(220, 300); break;
                case 1: assertSame(midlet.optionsScreen, current()); tap(220, 300); break;
                case 2: assertAlert("More Apps", "No app store is reachable."); break;
                case 3: assertAlert("Remove Ads", "The purchase was not completed."); break;
                // Name and version come from the jad's MIDlet-Name and MIDlet-Version.
                case 4: assertAlert("About", "tool-midlet 1.0.0"); break;
                case 5: assertTrue(current() instanceof ScrollTextCanvas); tap(220, 300); break;
            }
            // Covers both a back tap and an alert timing out back to the menu, within 15 s.
            waitFor(midlet.listScreen);
        }
    }

    private void drag(int fromY, int toY)
    {
        Emulator.access().pointerPressed(120, fromY);
        Emulator.settle();
        for (int i = 0; i < 12; i++)
        {
            Emulator.access().pointerDragged(120, toY);
            Emulator.settle();
        }
        Emulator.access().pointerReleased(120, toY);
        Emulator.settle();
        // A drag must not open an item.
        assertSame(midlet.listScreen, current());
    }

    private void assertAlert(String title, String text)
    {
        // If another screen is shown, the cast fails here.
        Alert alert = (Alert) current();
        assertEquals(title, alert.getTitle());
        assertEquals(text, alert.getString());
    }

    @Test
    public void toolChooserKeysTapsAndBack()
    {
        tap(120, 50);
        assertSame(midlet.gameScreen, current());
        ScrollableImageCanvas tools = midlet.gameScreen.toolMenu;
        // The chooser opens with no tool selected.
        assertEquals(-1, tools.selectedIndex);
        key(54);
        key(56);
        // The tools sit in rows of two: right from none gives 0, down adds 2.
        assertEquals(2, tools.selectedIndex);
        // The chosen tool is drawn 8 pixels larger than the others.
        assertEquals(0xc0c020, pixel(64, 158));
        assertEquals(0, pixel(64, 107));
        // Left to 1, then up past the top row wraps to 3.
        key(52);
        key(50);
        assertEquals(3, tools.selectedIndex);
        key(53);
        assertSame(midlet.toolScreen, current());
        // selectedTool counts from 1: index 3 is tool 4.
        assertEquals(4, MenuData.selectedTool);

        tap(220, 300);
        assertSame(midlet.gameScreen, current());
        // Tool centres: x 91 and 149, y 127 and 182; (149, 127) is tool 2.
        tap(149, 127);
        assertSame(midlet.toolScreen, current());
        assertEquals(2, MenuData.selectedTool);
        tap(220, 300);

        // Neither a tap off the tools nor a drag opens one; the keys move on from where a drag
        // ends.
        tap(120, 80);
        // The drag ends on index 2 (91, 182), and the selection follows it without opening it.
        swipe(91, 127, 182);
        assertSame(midlet.gameScreen, current());
        assertEquals(2, tools.selectedIndex);
        key(54);
        assertEquals(3, tools.selectedIndex);
        tap(220, 300);
    }

    @Test
    public void playScreenDrawsEachToolsEffect()
    {
        tap(120, 50);
        tap(91, 127);
        assertEquals(1, MenuData.selectedTool);
        // The main menu is the backdrop.
        assertEquals(SELECTED_ROW, pixel(210, 50));
        assertEquals(ROW, pixel(210, 90));
        for (int i = 0; i < 5; i++)
        {
            // Taps at (60, 100), (90, 130) up to (180, 220), each 30 px further on both axes.
            tap(60 + 30 * i, 100 + 30 * i);
            assertEquals(BREAKING[i % 4], pixel(60 + 30 * i, 100 + 30 * i));
        }
        // Centred on the tap point: the last 40x40 frame spans 180-20 to 180+19, 220-20 to 220+19.
        assertEquals(BREAKING[0], pixel(161, 201));
        assertEquals(BREAKING[0], pixel(199, 239));
        assertEquals(ROW, pixel(180, 242));
        // Past the room for 1000 taps the effects are still drawn.
        for (int i = 0; i < 1000; i++)
            tap(200, 60);
        // The fifth tap's effect at (180, 220) is still drawn after 1000 more taps elsewhere.
        assertEquals(BREAKING[0], pixel(180, 220));

        int[] colours = {0xff00ff, 0x00ffff, 0xff8000};
        for (int tool = 2; tool <= 4; tool++)
        {
            tap(220, 300);
            // Back cleared the effects: choosing again starts with none.
            tap(tool % 2 == 0 ? 149 : 91, tool < 3 ? 127 : 182);
            assertEquals(tool, MenuData.selectedTool);
            assertEquals(ROW, pixel(210, 90));
            assertFalse(BREAKING[0] == pixel(60, 100));
            tap(100, 130);
            assertEquals(colours[tool - 2], pixel(100, 130));
            // The effect reaches at least 11 px left of and below the tap.
            assertEquals(colours[tool - 2], pixel(100 - 11, 130 + 11));
        }
        // Back twice: play screen, then chooser, to the main menu.
        tap(220, 300);
        tap(220, 300);
    }

    @Test
    public void settingsToggleAndThePlayScreenFollows()
    {
        tap(120, 89);
        OptionsCanvas settings = midlet.optionsScreen;
        assertSame(settings, current());
        // The first option row, at y 137; the second is at 178.
        tap(120, 137);
        assertFalse(settings.soundOn);
        assertEquals("Sound Off", MenuData.optionItems[0]);
        // A tap off the rows toggles nothing.
        tap(120, 240);
        assertFalse(settings.soundOn);
        // Leaving by the back button keeps the change.
        tap(220, 300);
        assertSame(midlet.listScreen, current());
        assertFalse(settings.soundOn);
        assertEquals("Sound Off", MenuData.optionItems[0]);

        // With sound off, the play tap must not print the sound trace.
        assertFalse(playSoundTraced());

        // A tap off the rows, as on the back button, leaves no row selected.
        tap(120, 89);
        key(56);
        key(56);
        key(53);
        assertFalse(settings.vibrationOn);
        assertEquals("Vibration Off", MenuData.optionItems[1]);
        // Up to the sound row; fire toggles it back on.
        key(50);
        key(53);
        assertTrue(settings.soundOn);
        tap(120, 178);
        assertTrue(settings.vibrationOn);
        assertArrayEquals(new String[] {"Sound On", "Vibration On"}, MenuData.optionItems);
        tap(220, 300);

        assertTrue(playSoundTraced());
    }

    /** Taps the smasher's play screen; true if the tap took the sound branch. */
    private boolean playSoundTraced()
    {
        // System.out is swapped to catch the trace and restored in finally, so a failing tap can't
        // leave it captured. Autoflush makes each println reach the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setOut(new PrintStream(trace, true));
        try
        {
            tap(120, 50);
            tap(91, 127);
            tap(100, 130);
            tap(220, 300);
            tap(220, 300);
        }
        finally
        {
            System.setOut(out);
        }
        return trace.toString().indexOf("Selected Tool-> 1") >= 0;
    }

    @Test
    public void helpScrollsByLineAndOpensAtTheTop()
    {
        while (midlet.listScreen.menu.selectedIndex != 5)
            key(56);
        key(53);
        assertTrue(current() instanceof ScrollTextCanvas);
        // Lines are the font height plus 2 px apart.
        int line = MenuData.tinyFont.getHeight() + 2;
        int[] top = rows(40, 5 * line, 225);
        key(56);
        // The key only moves the text; it is repainted on the next tick.
        nextTick();
        int[] next = rows(40, 4 * line, 225);
        assertArrayEquals(next, slice(top, line, 4 * line));
        assertFalse(java.util.Arrays.equals(top, rows(40, 5 * line, 225)));
        key(50);
        nextTick();
        assertArrayEquals(top, rows(40, 5 * line, 225));
        // A 100 px drag up scrolls by one line, as 8 does.
        swipe(120, 200, 100);
        assertArrayEquals(next, rows(40, 4 * line, 225));
        swipe(120, 100, 200);
        assertArrayEquals(top, rows(40, 5 * line, 225));

        // Leaving part-way down; reopening must start again at the top.
        key(56);
        key(56);
        tap(220, 300);
        assertSame(midlet.listScreen, current());
        while (midlet.listScreen.menu.selectedIndex != 5)
            key(56);
        key(53);
        assertArrayEquals(top, rows(40, 5 * line, 225));
        tap(220, 300);
    }

    /** Help repaints on its timer's next tick, once a second. */
    private static void nextTick()
    {
        // Just over a second, so at least one tick falls inside.
        Emulator.sleep(1100);
        Emulator.settle();
    }

    private static int[] slice(int[] rows, int fromRow, int count)
    {
        // 225 is the row width read in this test; copies count rows from fromRow.
        int[] part = new int[count * 225];
        System.arraycopy(rows, fromRow * 225, part, 0, part.length);
        return part;
    }

    @Test
    public void unsupportedSizeShowsANoticeAndIgnoresTaps()
    {
        // Main menu: a tap on Activate would open the chooser.
        Emulator.resize(320, 240);
        // Landscape is not supported: a white notice covers the screen.
        assertEquals(0xffffff, pixel(5, 120));
        tap(120, 50);
        assertSame(midlet.listScreen, current());
        Emulator.resize(240, 320);
        assertEquals(SELECTED_ROW, pixel(210, 50));

        // Chooser: a tap on the back button would leave it.
        tap(120, 50);
        Emulator.resize(320, 240);
        assertEquals(0xffffff, pixel(5, 120));
        // Where the back button would sit on the 320x240 screen.
        tap(300, 220);
        assertSame(midlet.gameScreen, current());
        Emulator.resize(240, 320);
        // The chooser is back, with tool 1 in its colour.
        assertEquals(0x20c0c0, pixel(91, 127));

        // Play screen: a tap would draw an effect.
        tap(91, 127);
        Emulator.resize(320, 240);
        assertEquals(0xffffff, pixel(5, 120));
        tap(100, 100);
        Emulator.resize(240, 320);
        assertEquals(ROW, pixel(210, 90));
        // The tap was not counted as an effect.
        assertEquals(0, midlet.toolScreen.touchCount);
        tap(220, 300);
        tap(220, 300);

        // Settings: a tap on a row would toggle it.
        tap(120, 89);
        Emulator.resize(320, 240);
        assertEquals(0xffffff, pixel(5, 120));
        tap(120, 137);
        // Sound is on here: each test that toggles it leaves it on.
        assertTrue(midlet.optionsScreen.soundOn);
        Emulator.resize(240, 320);
        tap(220, 300);
    }
}
