package MelnoVio;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts the MIDlet headless from the shipped JAD, once a JVM, and drives it through the
 * emulator's own key, pointer and command events.
 */
public class Emulator {
	public static final String JAD = "src/main/jad/helicopter.jad";

	/**
	 * Starts the MIDlet from the shipped JAD with its WWWD set to wwwd; extra arguments go to the
	 * emulator (a device, say). Returns once the menu is shown.
	 */
	public static void start(String wwwd, String... extra) throws Exception {
		String jad = new String(Files.readAllBytes(Paths.get(JAD)), "UTF-8");
		File copy = File.createTempFile("helicopter", ".jad");
		copy.deleteOnExit();
		FileWriter out = new FileWriter(copy);
		out.write(jad.replaceAll("WWWD: .*", "WWWD: " + wwwd));
		out.close();
		String[] args = { "--rms", "memory", "--appclassloader", "system", "MelnoVio.ApplicationMidlet",
				"--propertiesjad", copy.getPath() };
		String[] all = new String[extra.length + args.length];
		System.arraycopy(extra, 0, all, 0, extra.length);
		System.arraycopy(args, 0, all, extra.length, args.length);
		Headless.main(all);
		waitFor("the menu", () -> MainCanvas.mainCanvas != null);
		waitForCurrent(MainCanvas.mainCanvas);
	}

	/** Waits until the display shows the screen, which it switches to after the event. */
	public static void waitForCurrent(Object screen) throws Exception {
		waitFor(screen + " on the display", () -> ApplicationMidlet.display.getCurrent() == screen);
	}

	/** A localhost URL on a port nothing listens on. */
	public static String refusedUrl() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://localhost:" + socket.getLocalPort() + "/check";
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
	}

	/** Presses and releases a key, then waits until the MIDlet has handled it. */
	public static void key(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		sync();
	}

	public static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		sync();
	}

	/** Waits until the events queued so far, repaints among them, have run. */
	public static void sync() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		ApplicationMidlet.display.callSerially(done::countDown);
		assertTrue("the event queue stalled", done.await(10, TimeUnit.SECONDS));
	}

	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	public static boolean destroyed() {
		return MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) == null;
	}

	/** Reads a private field of the MIDlet's own classes. */
	public static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
