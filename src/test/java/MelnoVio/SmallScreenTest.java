/*
 * Starts the MIDlet on a 128x160 resizable device, opens Disclaimer (item 2) and Help (item 3)
 * from the menu, and checks that their text field scrolls one row a press, only between the first
 * row and the last screenful. A second test checks getTextRows, scale and getPercentage directly.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

/** A 128x160 screen, where Disclaimer and Help scroll; and the rules the screens rest on. */
public class SmallScreenTest {
	@BeforeClass
	public static void startMidlet() throws Exception {
		start(refusedUrl(), "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "128", "160");
	}

	static int firstRow() throws Exception {
		return ((Integer) field(MainCanvas.mainCanvas.field, "firstRow")).intValue();
	}

	@Test
	public void disclaimerAndHelpScrollWithinTheirText() throws Exception {
		assertEquals(128, MainCanvas.mainCanvas.getWidth());
		for (int item = 2; item <= 3; item++) {
			// From Start, pressing down item times reaches the item; the same number of ups after
			// going back returns the selection to Start for the next pass.
			for (int i = 0; i < item; i++)
				key(-2);
			key(-5);
			assertEquals(0, firstRow());
			key(-1);
			assertEquals("not before the text", 0, firstRow());
			key(-2);
			assertEquals(1, firstRow());
			String[] rows = (String[]) field(MainCanvas.mainCanvas.field, "rows");
			// Two more presses than there are rows surely reach the stop, since each press moves
			// at most one row.
			for (int i = 0; i < rows.length + 2; i++)
				key(-2);
			int last = firstRow();
			assertTrue("the last row shows", last > 1 && last < rows.length);
			key(-2);
			assertEquals("not past the text", last, firstRow());
			key(-7);
			for (int i = 0; i < item; i++)
				key(-1);
		}
	}

	@Test
	public void rowsFitTheWidthAndImagesScaleToTheSizeAsked() {
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// "a b" fits in 60 pixels, the long word must be cut over several rows, and the newline
		// puts d on a row of its own.
		String[] rows = CommanFunctions.getTextRows("a b Pneumonoultramicroscopicsilicovolcanoconiosis c\nd", font, 60);
		assertEquals("a b", rows[0]);
		assertEquals("d", rows[rows.length - 1]);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			assertTrue(rows[i], font.stringWidth(rows[i]) <= 60);
			joined.append(rows[i]);
		}
		assertEquals("abPneumonoultramicroscopicsilicovolcanoconiosiscd", joined.toString().replace(" ", ""));
		Image image = CommanFunctions.scale(Image.createImage(10, 10), 30, 5);
		assertEquals(30, image.getWidth());
		assertEquals(5, image.getHeight());
		assertEquals(32, CommanFunctions.getPercentage(320, 10));
	}
}
