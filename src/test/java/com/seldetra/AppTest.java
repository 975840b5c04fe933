/*
 * Gives each screen test its own database: before every test the DatabaseHelper singleton is
 * dropped by reflection, then rebuilt, created and opened for the Robolectric application.
 * Subclasses seed it through db and signIn.
 */
package com.seldetra;

import android.app.Activity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the screen tests: a fresh copy of the app's database for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected DatabaseHelper db;

	@Before
	public void freshDatabase() throws Exception {
		// Nulling the static mDBConnection field drops the helper kept from the previous test
		// before getDBAdapterInstance is called again.
		Field instance = DatabaseHelper.class.getDeclaredField("mDBConnection");
		instance.setAccessible(true);
		instance.set(null, null);
		db = DatabaseHelper.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
	}

	/** Signs a user in the way LoginActivity does. */
	protected void signIn(String uid, String adminId) {
		db.openDataBase();
		db.CreateLoginEntry(uid, adminId, "auditor", "alice", "alice@audit.example");
	}
}
