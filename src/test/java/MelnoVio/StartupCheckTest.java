/*
 * Runs an HTTP server on a free localhost port and starts the MIDlet with WWWD pointing at it. It
 * checks the posted form body, that startApp returns before the reply is sent, that the "Yes"
 * reply is stored under CheckADD, and that the right soft key then ends the MIDlet.
 */
package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

/** The start-up check against a server of the test's own that answers "Yes". */
public class StartupCheckTest {
	@Test
	public void yesReplyIsStoredAndTheMenuShowsThenExitEnds() throws Exception {
		final ByteArrayOutputStream posted = new ByteArrayOutputStream();
		final AtomicBoolean startAppReturnedFirst = new AtomicBoolean();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/check", exchange -> {
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) != -1;)
				posted.write(b);
			try {
				// Holds the reply until no thread is inside startApp. If that takes longer than
				// waitFor's 30 seconds, the failure is caught, the flag stays false and the reply
				// still goes out.
				waitFor("startApp to return", () -> !inStartApp());
				startAppReturnedFirst.set(true);
			} catch (Throwable stillWaiting) {
			}
			byte[] reply = "Yes".getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			start("http://localhost:" + server.getAddress().getPort() + "/check");
		} finally {
			server.stop(0);
		}
		assertTrue("startApp does not wait for the check", startAppReturnedFirst.get());
		assertEquals("SmId=1001&Zid=1&innerID=helicopter", posted.toString());
		assertEquals("Yes", Configuration.Get("CheckADD"));
		display().keyPressed(-7);
		waitFor("the MIDlet to end through the end ad", Emulator::destroyed);
	}

	/**
	 * Scans the stacks of all live threads for a frame of ApplicationMidlet.startApp.
	 */
	static boolean inStartApp() {
		for (StackTraceElement[] calls : Thread.getAllStackTraces().values())
			for (StackTraceElement call : calls)
				if (call.getClassName().equals(ApplicationMidlet.class.getName()) && call.getMethodName().equals("startApp"))
					return true;
		return false;
	}
}
