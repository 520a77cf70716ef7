/*
 * Starts a StubServer and launches the app's launcher activity against it. It prints the
 * activity's class name, the server address and every visible text in tree order, then stops the
 * server; it asserts nothing.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** The start: the server stand-in on a free port, then main as the launcher opens it; prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(Paths.get("stubs/data"));
		Activity home = Screen.launch(server.url());
		System.out.println("=== " + home.getClass().getSimpleName() + " (server " + server.url() + ")");
		for (String text : Screen.texts(home)) {
			System.out.println(text);
		}
		server.stop();
	}
}
