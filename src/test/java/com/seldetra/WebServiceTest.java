/*
 * Runs the screens that call the audit web service (login, sync, upload, profile and info) against
 * a server process started from stubs/AuditServer.java with a seed file. Each test gets a fresh
 * server in startServer and loses it in stopServer. serve swaps in another seed mid-test, and
 * stopping the server makes the next call fail. AsyncTasks run inline, so a click followed by
 * idling the main looper completes the request and its result alert. Only then does the test check
 * the alert text or, through count, the local tables.
 */
package com.seldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldetra.createaudit.AuditViewsPhone;

import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The jobs that talk to the audit web service, against the stand-in in stubs/ on this machine. */
public class WebServiceTest extends AppTest {

	/**
	 * The running server process; serve replaces it and stopServer ends it after each test.
	 */
	private Process server;

	@Before
	public void startServer() throws Exception {
		// AsyncTask work runs inline on the calling thread, so a click plus an idle main looper
		// finishes the whole network job.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		serve(Paths.get("stubs/seed.tsv"));
	}

	@After
	public void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	private void serve(Path seed) throws Exception {
		// Stopping the old process first frees port 80 for the new one.
		if (server != null) stopServer();
		// Runs the server source file with this JVM's java launcher, passing the seed path;
		// inheritIO shows its output in the test log.
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/AuditServer.java", seed.toString()).inheritIO().start();
		// Polls the loopback port every 100 ms, up to 200 tries or about 20 seconds, and returns
		// on the first connect.
		for (int i = 0; i < 200; i++) {
			try (Socket s = new Socket("127.0.0.1", 80)) { return; } catch (Exception e) { Thread.sleep(100); }
		}
		throw new IllegalStateException("the stand-in server did not start");
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling delivers whatever the click posted, such as the alert with the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private int count(String table) {
		db.openDataBase();
		// count(*) comes back as text in the first cell of the first row.
		return Integer.parseInt(db.selectRecordsFromDBList("select count(*) from " + table, null).get(0).get(0));
	}

	private LoginActivity logIn(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etUsername)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		click(login, R.id.btnLogin);
		return login;
	}

	private HomeActivity home() {
		// These are the same user and admin ids that a successful login yields in
		// loginStoresTheUserAndOpensHome.
		signIn("1", "10");
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void loginStoresTheUserAndOpensHome() {
		Intent next = shadowOf(logIn("alice", "secret")).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("UID"));
		assertEquals("10", next.getStringExtra("Admin_ID"));
		db.openDataBase();
		// Login keeps the user in AUTH_TABLE, read back here.
		assertEquals("alice", db.selectAuthTblData().getUser_Name());
	}

	@Test
	public void loginRefusesAnEmptyFieldAndAWrongPassword() {
		// An empty password is refused with plinsertLogin and a wrong one with loginfailed;
		// neither starts home or stores a user.
		assertNull(shadowOf(logIn("alice", "")).getNextStartedActivity());
		assertEquals(text(R.string.plinsertLogin), alert());
		assertNull(shadowOf(logIn("alice", "wrong")).getNextStartedActivity());
		assertEquals(text(R.string.loginfailed), alert());
		assertEquals(0, count("AUTH_TABLE"));
	}

	@Test
	public void syncLoadsTheAdminsDataAndReloadsANewerQuestionnaire() throws Exception {
		HomeActivity home = home();
		click(home, R.id.btnSyncData);
		assertEquals(text(R.string.synccomp), alert());
		// Row counts the seed yields after one sync.
		assertEquals(2, count("ManageTemplate"));
		assertEquals(2, count("ManageDepartment"));
		assertEquals(2, count("ManageQuestionnaire"));
		assertEquals(5, count("ManageQuestionAnswer"));
		assertEquals(3, count("Sections"));

		Path newer = Files.createTempFile("seed", ".tsv");
		// Copies the seed with a later modification stamp and two changed texts.
		Files.writeString(newer, Files.readString(Paths.get("stubs/seed.tsv"))
				.replace("2026-01-10 09:00:00", "2026-03-01 09:00:00")
				.replace("Every tool has a marked place", "Every tool has a labelled place")
				.replace("Set in order", "Straighten"));
		serve(newer);
		click(home, R.id.btnSyncData);
		db.openDataBase();
		assertEquals("Every tool has a labelled place", db.selectRecordsFromDBList(
				"select Description from ManageQuestionAnswer where QAID=103", null).get(0).get(0));
		// The second sync replaces rows rather than adding them, so counts stay at 5 and 3 while
		// the description and label change.
		assertEquals(5, count("ManageQuestionAnswer"));
		assertEquals(3, count("Sections"));
		assertEquals("Straighten", db.select_Label(1, "1", "10").get(1).getiso14001());
	}

	@Test
	public void aFailedSyncKeepsTheLocalDataAndTheNextSyncReloads() throws Exception {
		HomeActivity home = home();
		click(home, R.id.btnSyncData);
		// With no server the sync fails and the rows from the first sync remain.
		stopServer();
		click(home, R.id.btnSyncData);
		assertEquals(text(R.string.syncfailed), alert());
		assertEquals(2, count("ManageTemplate"));
		assertEquals(2, count("ManageDepartment"));

		String newer = Files.readString(Paths.get("stubs/seed.tsv")).replace("2026-01-10 09:00:00", "2026-03-01 09:00:00");
		Path broken = Files.createTempFile("seed", ".tsv"), fixed = Files.createTempFile("seed", ".tsv");
		// The broken seed cuts one question row short, so its sync fails midway.
		Files.writeString(broken, newer.replace("question\t1\t103\t2\tEvery tool has a marked place", "question\t1\t103"));
		Files.writeString(fixed, newer.replace("Every tool has a marked place", "Every tool has a labelled place"));
		serve(broken);
		click(home, R.id.btnSyncData);
		assertEquals(text(R.string.syncfailed), alert());
		// The failed reload leaves the old questions and sections in place.
		assertEquals(5, count("ManageQuestionAnswer"));
		assertEquals(3, count("Sections"));
		serve(fixed);
		// The fixed seed has the same newer stamp as the broken one, so this reload shows the
		// failed sync did not record that stamp.
		click(home, R.id.btnSyncData);
		assertEquals(text(R.string.synccomp), alert());
		db.openDataBase();
		assertEquals("Every tool has a labelled place", db.selectRecordsFromDBList(
				"select Description from ManageQuestionAnswer where QAID=103", null).get(0).get(0));
	}

	@Test
	public void aSecondUserOnTheDeviceOpensASyncedQuestionnaireWithItsLabels() {
		logIn("alice", "secret");
		// The first user syncs; the second only logs in, so its screen must read the questionnaire
		// and labels stored by the first sync.
		click(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.btnSyncData);
		logIn("bob", "builder");
		Intent audit = new Intent().putExtra("QID", 1).putExtra("PrjId", 1L);
		ActivityController<AuditViewsPhone> c = Robolectric.buildActivity(AuditViewsPhone.class, audit);
		// The calling activity is set on the screen before setup runs.
		shadowOf(c.get()).setCallingActivity(new ComponentName("com.seldetra", "com.privinix.CreateAudit.CreateAuditView"));
		// The first child of view 6001 carries the first section's label.
		ViewGroup label = c.setup().get().findViewById(6001);
		assertEquals("Sort", ((TextView) label.getChildAt(0)).getText().toString());
	}

	@Test
	public void syncWithoutNetworkSaysNotConnected() {
		HomeActivity home = home();
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, sync stops with notconnected and stores nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(home, R.id.btnSyncData);
		assertEquals(text(R.string.notconnected), alert());
		assertEquals(0, count("ManageTemplate"));
	}

	@Test
	public void uploadSendsASavedAuditWithItsAnswers() throws Exception {
		HomeActivity home = home();
		click(home, R.id.btnSyncData);
		click(home, R.id.btnUploadProject);
		// Before any audit is saved, upload gives the DiaSync alert.
		assertEquals(text(R.string.DiaSync), alert());

		db.openDataBase();
		int pid = (int) db.Insert_Tbl_Project(1, 1, 1, "2026-03-05", "Alice", "1", "10");
		// Three reviews: answers given as words, and one comment with a quote and a backslash to
		// test JSON escaping.
		db.Insert_Prj_Review(pid, 1, 101, 1, "Yes", "Clean", "Completed", 1, 10, "", "", "");
		db.Insert_Prj_Review(pid, 1, 102, 1, "No", "", "Completed", 1, 10, "", "", "");
		db.Insert_Prj_Review(pid, 1, 103, 1, "No", "Label \"A\" \\ B", "Completed", 1, 10, "", "", "");
		db.Update_TblProject(pid, "Completed", "Keep it up");
		// A failed upload keeps the audit to send on the next attempt.
		stopServer();
		click(home, R.id.btnUploadProject);
		assertEquals(text(R.string.uploadfailed), alert());
		serve(Paths.get("stubs/seed.tsv"));
		click(home, R.id.btnUploadProject);
		assertEquals(text(R.string.uploadsuccess), alert());

		db.openDataBase();
		// After the upload, SYNC_PID and SYNC_STATUS both hold 1 for the project.
		ArrayList<String> row = db.selectRecordsFromDBList("select SYNC_PID, SYNC_STATUS from TblProject", null).get(0);
		assertEquals("1", row.get(0));
		assertEquals("1", row.get(1));
		String uploads;
		// Reads back from the server what it received.
		try (InputStream in = new URL("http://audit.example/app/webroot/webservices/uploads").openStream()) {
			uploads = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		JSONObject project = new JSONObject(uploads).getJSONArray("projects").getJSONObject(0);
		assertEquals("Keep it up", project.getString("notes"));
		// Status Completed is sent as status_progress 1, and the title goes empty.
		assertEquals("1", project.getString("status_progress"));
		assertEquals("", project.getString("title"));
		JSONObject review = new JSONObject(uploads).getJSONArray("reviews").getJSONObject(0);
		assertEquals("1", review.getString("pid"));
		// Yes goes out as "1" and No as "0", each with its question id and comment.
		assertTrue(review.getString("answer").contains("{\"answer\":\"1\",\"queid\":\"101\",\"comment\":\"Clean\"}"));
		assertTrue(review.getString("answer").contains("{\"answer\":\"0\",\"queid\":\"102\",\"comment\":\"\"}"));
		// The comment parses back unchanged from the JSON answer array.
		assertEquals("Label \"A\" \\ B", new JSONArray(review.getString("answer")).getJSONObject(2).getString("comment"));
	}

	@Test
	public void profileShowsTheUserResetsThePasswordAndLogsOut() throws Exception {
		signIn("1", "10");
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
		// Idles so the profile fetched on start fills the fields.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Alice", ((TextView) profile.findViewById(R.id.fname)).getText().toString());
		assertEquals("Smith", ((TextView) profile.findViewById(R.id.lname)).getText().toString());
		assertEquals("alice@audit.example", ((TextView) profile.findViewById(R.id.eid)).getText().toString());

		TextView pwd1 = profile.findViewById(R.id.pswrd1), pwd2 = profile.findViewById(R.id.pswrd2);
		// Empty fields give profileblank, different passwords profilenotmatch, matching ones
		// resetsuccess.
		click(profile, R.id.resetbtn);
		assertEquals(text(R.string.profileblank), alert());
		pwd1.setText("newer");
		pwd2.setText("other");
		click(profile, R.id.resetbtn);
		assertEquals(text(R.string.profilenotmatch), alert());
		pwd2.setText("newer");
		click(profile, R.id.resetbtn);
		assertEquals(text(R.string.resetsuccess), alert());

		click(profile, R.id.btnLogout);
		// Logout empties AUTH_TABLE and opens login.
		assertEquals(0, count("AUTH_TABLE"));
		assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		// The old password is now refused and the new one accepted.
		assertNull(shadowOf(logIn("alice", "secret")).getNextStartedActivity());
		assertEquals(HomeActivity.class.getName(), shadowOf(logIn("alice", "newer")).getNextStartedActivity().getComponent().getClassName());
		// The new password must never appear in the log.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("newer")));

		// The profile screen is still usable after logout; with the server down a reset reports
		// resetfailed.
		stopServer();
		pwd1.setText("newest");
		pwd2.setText("newest");
		click(profile, R.id.resetbtn);
		assertEquals(text(R.string.resetfailed), alert());
	}

	@Test
	public void infoMailsSupport() {
		HomeActivity home = home();
		click(home, R.id.btnInfo);
		// The info button starts a chooser whose EXTRA_INTENT is the send intent addressed to
		// support with the inquiry subject.
		Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@audit.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(text(R.string.inquiry), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
