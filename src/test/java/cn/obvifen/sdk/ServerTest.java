package cn.obvifen.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;

import usercenter.UserCenterServer;

/** Starts the stand-in server once and points the app's HTTPS at it. */
public abstract class ServerTest {
	protected static UserCenterServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new UserCenterServer(0);
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(server.port));
			System.setProperty("javax.net.ssl.trustStore", "stubs/usercenter/api.example.p12");
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		}
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
