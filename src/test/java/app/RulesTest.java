package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: key wrap, image scaling and text wrapping. */
public class RulesTest
{
    @BeforeClass
    public static void boot()
    {
        // Fonts and images need the emulator's device; ImageBank loads with the splash.
        Emulator.boot();
    }

    @Test
    public void keysWrapAroundTheEnds()
    {
        TextListMenu menu = new TextListMenu();
        menu.setupItems(" ", new String[] {"a", "b", "c", "d", "e", "f"});
        // Pairs of key and expected index: up wraps 0 to 5, -2 wraps 5 to 0, then -2 gives 1 and
        // -1 gives 0.
        int[] menuMoves = {50, 5, -2, 0, -2, 1, -1, 0};
        for (int i = 0; i < menuMoves.length; i += 2)
        {
            menu.handleKey(menuMoves[i]);
            assertEquals(menuMoves[i + 1], menu.selectedIndex);
        }

        ScrollableImageCanvas tools = new ScrollableImageCanvas(null);
        tools.setItems(ImageBank.toolImages);
        // From no selection: right, left past the first, right past the last, up past the top,
        // down past the bottom.
        int[] toolMoves = {54, 0, 52, 3, 54, 0, 50, 3, 50, 1, 56, 3, 56, 0};
        for (int i = 0; i < toolMoves.length; i += 2)
        {
            tools.keyPressed(toolMoves[i]);
            assertEquals(toolMoves[i + 1], tools.selectedIndex);
        }

        // A list longer than its band scrolls the selected row into view, down past the band and
        // up again on the wrap to the first.
        Image[] many = new Image[10];
        for (int i = 0; i < many.length; i++)
            many[i] = ImageBank.toolImages[i % 4];
        tools.setItems(many);
        // Ten tools in rows of two: five downs are expected to reach the last, 9, below the band.
        for (int i = 0; i < 5; i++)
            tools.keyPressed(56);
        assertEquals(9, tools.selectedIndex);
        assertShownEnlarged(tools, 121, 0xc020c0);
        tools.keyPressed(56);
        assertEquals(0, tools.selectedIndex);
        assertShownEnlarged(tools, 63, 0x20c0c0);

        OptionList options = new OptionList();
        options.init("", new String[] {"x", "y"}, 240, 320, ImageBank.buttonUnselected, ImageBank.selectImage);
        // Two rows: down from none gives 0, down past 1 wraps to 0, up past 0 wraps to 1, and -1
        // moves up.
        int[] optionMoves = {56, 0, 56, 1, 56, 0, 50, 1, -1, 0};
        for (int i = 0; i < optionMoves.length; i += 2)
        {
            options.handleKey(optionMoves[i]);
            assertEquals(optionMoves[i + 1], options.selected);
        }
    }

    /** Only a chosen tool, drawn 8 pixels larger, reaches column x; it must show in the band. */
    private static void assertShownEnlarged(ScrollableImageCanvas tools, int x, int colour)
    {
        // Painted off screen, so the emulator's display is left untouched.
        Image screen = Image.createImage(240, 320);
        tools.paint(screen.getGraphics());
        int[] rgb = rgb(screen);
        for (int y = 0; y < 320; y++)
            if (rgb[y * 240 + x] == colour)
                return;
        throw new AssertionError("not shown");
    }

    @Test
    public void scaleImageTakesTheNearestRowsAndColumns()
    {
        Image source = Image.createRGBImage(new int[] {0xff000001, 0xff000002, 0xff000003, 0xff000004}, 2, 2, false);
        // The same size gives back the same image, not a copy.
        assertSame(source, ImageBank.scaleImage(source, 2, 2));
        // Nearest neighbour: 2 to 6 columns repeats each source column three times, and 2 to 3
        // rows takes source rows 0, 0, 1.
        assertArrayEquals(new int[] {
                1, 1, 1, 2, 2, 2,
                1, 1, 1, 2, 2, 2,
                3, 3, 3, 4, 4, 4}, rgb(ImageBank.scaleImage(source, 6, 3)));

        Image wide = Image.createRGBImage(new int[] {
                0xff000001, 0xff000002, 0xff000003, 0xff000004,
                0xff000005, 0xff000006, 0xff000007, 0xff000008}, 4, 2, false);
        // Halving 4x2 takes source columns 0 and 2 of row 0.
        assertArrayEquals(new int[] {1, 3}, rgb(ImageBank.scaleImage(wide, 2, 1)));

        // A null source gives a blank image of the asked size.
        Image blank = ImageBank.scaleImage(null, 7, 5);
        assertEquals(7, blank.getWidth());
        assertEquals(5, blank.getHeight());
    }

    private static int[] rgb(Image image)
    {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < rgb.length; i++)
            rgb[i] &= 0xffffff;
        return rgb;
    }

    @Test
    public void textWrapsAtNewlinesAndAtTheWidth()
    {
        Font font = MenuData.tinyFont;
        TextWrapper wrapper = new TextWrapper();
        // A newline ends a line, and the space after it is dropped. A last line of only a space
        // gives no line.
        wrapper.wrap("one two \n three \n ", 1000, font);
        assertLines(new String[] {"one two ", "three "}, wrapper.getLines());

        // Room for one word a line (the words are of one width): each word starts a new one, and
        // a word too wide for a whole line is dropped.
        int width = font.stringWidth("abc bca ");
        wrapper.wrap("abc bca cab abcabcabc acb \n ", width, font);
        assertLines(new String[] {"abc ", "bca ", "cab ", "acb "}, wrapper.getLines());
    }

    private static void assertLines(String[] expected, Vector lines)
    {
        String[] actual = new String[lines.size()];
        // copyInto needs an array at least as long as the Vector.
        lines.copyInto(actual);
        assertArrayEquals(expected, actual);
    }
}
