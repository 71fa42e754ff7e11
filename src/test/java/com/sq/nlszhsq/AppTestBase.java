/*
 * Base class for Robolectric UI tests that drive the app the way a user would. Each action helper
 * (tap, start, next) ends with settle. settle drains the main looper and waits until Volley has no
 * request in flight, so assertions see the effects of server replies. login chains start, type,
 * tap and next to reach the main screen. Static state, namely Globals.SERVER and the User fields,
 * is set before each test because it outlives a single test in the same JVM.
 */
package com.sq.nlszhsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.sq.backend.Backend;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.utils.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

/** Runs each test against a fresh stand-in backend on 127.0.0.1, the app's server setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Backend backend;

	@Before
	public void startBackend() {
		backend = Backend.start(0);
		// Built from backend.port(), so the URL matches whichever port the backend actually
		// listens on.
		Globals.SERVER = "http://127.0.0.1:" + backend.port() + "/niuls/";
		// The static User fields persist between tests, so each test starts from the same reset
		// values.
		User.setLoginInfo("", false, "", "", "", "x");
		User.nc = "";
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until no Volley request is in flight and all has been quiet for a while. */
	protected static void settle() {
		// Counts consecutive idle checks with no request running. 25 of them, 20 ms apart (about
		// half a second), end the wait, and 1000 iterations cap the total.
		int quiet = 0;
		for (int i = 0; i < 1000 && quiet < 25; i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				// A running request resets the count because its reply will post more work to the
				// looper.
				quiet = requestsInFlight() ? 0 : quiet + 1;
				sleep(20);
			} else {
				// Runs the queued main-looper tasks; any new work also restarts the quiet count.
				shadowOf(Looper.getMainLooper()).idle();
				quiet = 0;
			}
		}
	}

	private static boolean requestsInFlight() {
		try {
			// Reads Volley's private set of current requests by reflection. queue.get(null) reads
			// a static field, so RequestManager must already have been initialized.
			Field queue = RequestManager.class.getDeclaredField("mRequestQueue");
			Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
			queue.setAccessible(true);
			current.setAccessible(true);
			Set<?> requests = (Set<?>) current.get(queue.get(null));
			// Locked on the set itself, since it is changed from other threads.
			synchronized (requests) {
				return !requests.isEmpty();
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume; settle then waits for the
		// requests it started.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Starts the activity that the app asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		org.junit.Assert.assertNotNull("no activity started", intent);
		// The intent must name the expected class. The same intent, extras included, then starts
		// it.
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}

	/**
	 * Unlike tap, this does not call settle.
	 */
	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void tap(View v) {
		// performClick runs the listeners synchronously; settle then lets any request they started
		// finish.
		v.performClick();
		settle();
	}

	protected static void tap(Activity a, int id) {
		tap(a.findViewById(id));
	}

	/** Logs in through the login screen, as a user does, and opens the main screen that it starts. */
	protected static MainActivity login(String phone, String password) {
		com.sq.nlszhsq.my.Dengluactivity a = start(com.sq.nlszhsq.my.Dengluactivity.class);
		type(a, R.id.dl_phone, phone);
		type(a, R.id.dl_mm, password);
		tap(a, R.id.dl_dl);
		return next(MainActivity.class);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
