/*
 * Checks where the splash screen hands on once its delay has run: to login without a stored user,
 * else to home with that user's name and ids.
 */
package com.seldetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTest {

	private Intent handedOn() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Advances the main looper by the splash delay so the delayed start fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_SCREEN_TIME_OUT));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void withoutUserHandsOnToLogin() {
		assertEquals(LoginActivity.class.getName(), handedOn().getComponent().getClassName());
	}

	@Test
	public void withUserHandsOnToHomeWithItsIds() {
		signIn("7", "3");
		Intent home = handedOn();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("alice", home.getStringExtra("Username"));
		assertEquals("7", home.getStringExtra("UID"));
		assertEquals("3", home.getStringExtra("Admin_ID"));
	}
}
