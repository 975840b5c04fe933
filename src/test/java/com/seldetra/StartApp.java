/*
 * Launches whatever activity the manifest names as launcher for the package, lets the splash delay
 * pass, and prints which screen started and where it handed on, asserting nothing.
 */
package com.seldetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: runs the manifest's launcher screen as the host does and tells where it hands on. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.seldetra");
		// The class comes from the launch intent, so a changed launcher needs no edit here.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Started " + screen.getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_SCREEN_TIME_OUT));
		Intent next = shadowOf(started).getNextStartedActivity();
		System.out.println("Handed on to " + (next == null ? "nothing" : next.getComponent().getClassName()));
	}
}
