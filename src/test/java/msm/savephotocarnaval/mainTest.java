/*
 * Runs the launch activity main under Robolectric and checks it by its side effects: window flags,
 * lines logged by the ad classes, and the next started activity. Each test builds its own
 * controller, already taken through setup(), so create, start and resume have all run before any
 * assertion.
 */
package msm.savephotocarnaval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class mainTest {
	private final ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
	private final main activity = controller.get();

	/**
	 * Counts the entries of one log tag whose message begins with the given prefix, over
	 * everything logged during the test.
	 */
	private static long logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
	}

	/**
	 * Buttons are picked by index among the children of the content frame's first view, so the
	 * layout's order decides which button is pressed.
	 */
	private void click(int button) {
		ViewGroup screen = activity.findViewById(android.R.id.content);
		((ViewGroup) screen.getChildAt(0)).getChildAt(button).performClick();
	}

	@Test
	public void launchShowsFullscreenAdOncePerInstance() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(1, logged("RevMob", "show fullscreen"));
		// Pause through resume does not run onCreate again, so a count still at 1 shows the ad is
		// not shown again on return.
		controller.pause().stop().restart().start().resume();
		assertEquals(1, logged("RevMob", "show fullscreen"));
	}

	@Test
	public void freeAppsLoadsAdAndDestroyReleasesIt() {
		click(1);
		assertEquals(1, logged("AdController", "load ad"));
		controller.pause().stop().destroy();
		assertEquals(1, logged("AdController", "release ad"));
	}

	@Test
	public void startOpensEditor() {
		click(0);
		assertEquals(makephoto.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
