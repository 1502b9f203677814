/*
 * Plays games on the one running MIDlet, with the methods run in name order, each starting where
 * the last left off. test1 ends on the menu, test2 leaves the game at game over for test3, and
 * test3 returns to the menu with Start selected for test4. Enemies are put on the player through
 * the private hadleObjects array, and names are entered by setting the form's text field and
 * sending its command as the emulator would.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import MelnoVio.ApplicationMidlet;
import MelnoVio.MainCanvas;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

/** Games started from the menu: a hit, pause, game over, and the scores they submit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	static MainGameCanvas game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		start(refusedUrl());
		// Read once here; startGame then waits for this same canvas, so each game started from the
		// menu reuses it.
		game = MainGameCanvas.mainGameCanvas;
	}

	static int intField(String name) throws Exception {
		return ((Integer) field(game, name)).intValue();
	}

	/** Chooses Start on the menu, whose selection stays on it. */
	static void startGame() throws Exception {
		key(-5);
		waitForCurrent(game);
		assertEquals(3, intField("life"));
	}

	static long playToGameOver() throws Exception {
		waitFor("game over", () -> game.screen == game.gameOverScreen);
		waitForCurrent(game);
		return intField("score");
	}

	/** Opens the name form from game over and answers it with the command. */
	static void submit(String name, String command) throws Exception {
		key(-6);
		waitFor("the name form", () -> ApplicationMidlet.display.getCurrent() instanceof Form);
		Form form = (Form) ApplicationMidlet.display.getCurrent();
		((TextField) field(game, "nameField")).setString(name);
		display().commandAction((Command) field(game, command), form);
		sync();
	}

	/** Puts an enemy on the player and waits for the hit that leaves it lives. */
	static void hit(User user, int lives) throws Exception {
		HadleObjects enemy = new HadleObjects();
		enemy.setCordinates(user.getxCord(), user.getyCord());
		((HadleObjects[]) field(game, "hadleObjects"))[19] = enemy;
		waitFor("a hit with a blast", () -> intField("life") == lives && field(game, "blast") != null);
	}

	/** The right soft key pauses once the repaint it asks for has run. */
	static void pause() throws Exception {
		key(-7);
		waitFor("pause", () -> game.screen == game.pauseScreen);
	}

	@Test
	public void test1_hitCostsALifeWithABlastThenPauseResumeAndBack() throws Exception {
		startGame();
		hit((User) field(game, "objectTemplates"), 2);
		MIDletAccess system = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet);
		system.pauseApp();
		system.startApp();
		sync();
		assertSame("the system's resume keeps the game", game, MainGameCanvas.mainGameCanvas);
		assertSame(game, ApplicationMidlet.display.getCurrent());
		assertEquals(2, intField("life"));
		pause();
		// t is the game's timer: null while paused, and set again when -6 resumes.
		assertNull("the game stops", field(game, "t"));
		key(-6);
		assertEquals(game.gameScreen, game.screen);
		assertNotNull(field(game, "t"));
		pause();
		key(-7);
		waitForCurrent(MainCanvas.mainCanvas);
	}

	@Test
	public void test2_nextGameCrashesOnTheThirdHitAndNoDragStopsItsFall() throws Exception {
		startGame();
		User user = (User) field(game, "objectTemplates");
		for (int lives = 2; lives >= 0; lives--)
			hit(user, lives);
		assertTrue(User.isCrash);
		int y = user.getyCord(), x = user.getxCord() + user.getSprite().getWidth() / 2;
		// Presses just below the helicopter's top, at half its item height, then drags up to y 10;
		// the crashing helicopter must not rise.
		display().pointerPressed(x, y + user.getitemHeight() / 2);
		display().pointerDragged(x, 10);
		sync();
		assertTrue("the crash fall goes on", user.getyCord() >= y);
		display().pointerReleased(x, 10);
		// Left without input, the game falls to game over, and test3 starts from that screen.
		playToGameOver();
	}

	@Test
	public void test3_formBackKeepsTheScoreAndSavedScoresListBestFirst() throws Exception {
		long first = intField("score");
		// Back from the form returns to game over with the score kept; Save stores the score and
		// shows the menu.
		submit("Ann", "cmdBack");
		waitForCurrent(game);
		assertEquals(first, intField("score"));
		submit("Ann", "cmdSave");
		waitForCurrent(MainCanvas.mainCanvas);
		startGame();
		long second = playToGameOver();
		submit("Bob", "cmdSave");
		key(-2);
		key(-5);
		MainCanvas menu = MainCanvas.mainCanvas;
		waitFor("the score list", () -> !"***".equals(menu.iFN[1]));
		// With equal scores Ann stays first, because addScore puts a new score after every equal
		// one, and bobFirst is false then too.
		boolean bobFirst = second > first;
		assertEquals(bobFirst ? "Bob" : "Ann", menu.iFN[0]);
		assertEquals(Math.max(first, second), menu.iScore[0]);
		assertEquals(bobFirst ? "Ann" : "Bob", menu.iFN[1]);
		assertEquals(Math.min(first, second), menu.iScore[1]);
		assertEquals("***", menu.iFN[2]);
		key(-7);
		// Back to the menu, then up from Score to Start.
		key(-1);
	}

	@Test
	public void test4_onlyTheFiveBestAreKept() throws Exception {
		MainCanvas menu = MainCanvas.mainCanvas;
		// Rests on both game scores being below 800: C, D and E then rank above them, so the list
		// becomes C, D, E, better, lower, and Low (lower - 1) is dropped as no better than the
		// fifth.
		long better = menu.iScore[0], lower = menu.iScore[1];
		RMSGameScores scores = new RMSGameScores(menu);
		scores.addScore(1000, "C", "C");
		scores.addScore(900, "D", "D");
		scores.addScore(800, "E", "E");
		new RMSGameScores(menu).addScore(lower - 1, "Low", "Low");
		new RMSGameScores(menu).printScores();
		assertEquals(lower, menu.iScore[4]);
		// 2000 goes first and pushes lower out, leaving better fifth; each new RMSGameScores reads
		// the stored record again.
		new RMSGameScores(menu).addScore(2000, "Top", "Top");
		new RMSGameScores(menu).printScores();
		assertEquals("Top", menu.iFN[0]);
		assertEquals("C", menu.iFN[1]);
		assertEquals(better, menu.iScore[4]);
	}
}
