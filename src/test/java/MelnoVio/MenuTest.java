/*
 * Drives the menu through emulated keys and taps, and reads MainCanvas's private screen and
 * selectionPointer fields to check where each input lands. The test methods share one running
 * MIDlet and run in name order. Each leaves the main menu showing, and test5, which ends the
 * MIDlet, must sort last.
 */
package MelnoVio;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

/** The menu on the default 176x220 screen, started with the start-up check refused. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	static Vector<String> messages = new Vector<String>();

	@BeforeClass
	public static void startMidlet() throws Exception {
		// Registered before start so that no message of the run is missed.
		Message.addListener((level, title, text, error) -> messages.add(text));
		start(refusedUrl());
	}

	static int screen() throws Exception {
		return ((Integer) field(MainCanvas.mainCanvas, "screen")).intValue();
	}

	static int selection() throws Exception {
		return ((Integer) field(MainCanvas.mainCanvas, "selectionPointer")).intValue();
	}

	/** Moves the selection with up and down to the item, as a user does. */
	static void select(int item) throws Exception {
		// Each pass sends down (-2) while the selection is below item and up (-1) while it is
		// above it.
		while (selection() != item)
			key(selection() < item ? -2 : -1);
	}

	@Test
	public void test1_refusedCheckReachesMenuWithNoFlagStored() throws Exception {
		assertEquals("", Configuration.Get("CheckADD"));
		assertEquals(0, screen());
	}

	@Test
	public void test2_selectOpensEachTargetAndRightSoftKeyReturns() throws Exception {
		// Pairs of a menu item and the screen number that selecting it opens.
		int[][] targets = { { 1, 5 }, { 2, 1 }, { 3, 3 }, { 4, 2 } }; // Score, Disclaimer, Help, About
		for (int[] target : targets) {
			select(target[0]);
			key(-5);
			assertEquals("screen of item " + target[0], target[1], screen());
			key(-7);
			assertEquals(0, screen());
		}
	}

	@Test
	public void test3_aboutShowsJadValuesAndOpensPrivacyPolicy() throws Exception {
		assertEquals("Helicopter", ConfigValue.AppNAme);
		assertEquals("Version 1.0.0", ConfigValue.AppVer);
		assertEquals("MelnoVio", ConfigValue.VenderName);
		select(4);
		key(-5);
		// The left soft key on About asks to open the privacy policy.
		key(-6);
		waitFor("the privacy policy request", () -> messages.toString().contains(Constants.privacy_Policy));
		// Cleared so that the next wait passes only on a message caused by the tap.
		messages.clear();
		tap(1, MainCanvas.mainCanvas.getHeight() - 1);
		waitFor("the privacy policy request by touch", () -> messages.toString().contains(Constants.privacy_Policy));
		key(-7);
	}

	@Test
	public void test4_firstTapSelectsSecondOpensBackImageReturns() throws Exception {
		MainCanvas canvas = MainCanvas.mainCanvas;
		int rowHeight = canvas.imbutton1.getHeight() + canvas.space;
		// The middle of the fourth row, item 3: each row is a button's height plus space, counted
		// down from startMenuYcord.
		int middleOfHelp = canvas.startMenuYcord + 3 * rowHeight + canvas.imbutton1.getHeight() / 2;
		tap(canvas.width / 2, middleOfHelp);
		assertEquals(3, selection());
		assertEquals(0, screen());
		tap(canvas.width / 2, middleOfHelp);
		assertEquals(3, screen());
		tap(canvas.width - 1, canvas.heigth - 1);
		assertEquals(0, screen());
	}

	@Test
	public void test5_exitQuitsAtOnceWithoutTheFlag() throws Exception {
		select(5);
		display().keyPressed(-5);
		waitFor("the MIDlet to end", Emulator::destroyed);
	}
}
