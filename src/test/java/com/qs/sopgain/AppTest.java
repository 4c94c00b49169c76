/*
 * Common base of the screen tests. Before a test class runs, startServer checks for a listener on
 * local port 80 and, when none answers, launches stubs/ClassifiedsServer.java with the running
 * JVM's java and waits for the port. Before each test, background tasks are set to run inline, so
 * a task's work is done when the click returns, while its onPostExecute waits for idle(). The row
 * and text helpers read what a list row shows.
 */
package com.qs.sopgain;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.Socket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests: starts the stand-in server (stubs/) when it is not running, stops it when the
 * tests end, and runs the app's background tasks at once, their results on the next idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	// Makes the users and ads that a run adds its own, so that runs can share a server
	static final String RUN = Long.toString(System.currentTimeMillis(), 36);

	@BeforeClass
	public static void startServer() throws Exception {
		if (listening()) {
			return;
		}
		// java is handed the source file directly, so no separate compile step runs; inheritIO
		// mixes the server's output into the tests' output.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/ClassifiedsServer.java").inheritIO().start();
		// The server is destroyed when the test JVM exits, not after each class, so later classes
		// find it through listening() and reuse it.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Polls every 100 ms for up to 60 seconds, and fails early if the process has exited.
		long deadline = System.currentTimeMillis() + 60000;
		while (!listening()) {
			if (!server.isAlive() || System.currentTimeMillis() > deadline) {
				throw new IllegalStateException("the stand-in server did not start");
			}
			Thread.sleep(100);
		}
	}

	// The server opens port 80 after 443
	static boolean listening() {
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Before
	public void runTasksInline() {
		// A test may swap in its own executor, as BrowseTest does; this resets it before the next
		// test.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// The texts that a list's row shows in the views of the given ids
	static String row(ListView list, int position, int... ids) {
		// Passing null as convertView makes the adapter build a fresh row.
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			// Texts are joined with " | ", e.g. a name, a price and a location give "a | 1 | b".
			texts.append(texts.length() > 0 ? " | " : "").append(text(row, id));
		}
		return texts.toString();
	}
}
