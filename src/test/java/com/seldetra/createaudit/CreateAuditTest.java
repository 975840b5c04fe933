package com.seldetra.createaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.CreateAudit.CreateAuditView;
import com.seldetra.AppTest;
import com.seldetra.AttachmentTest;
import com.seldetra.AuditHistory.AuditHistoryView;
import com.seldetra.HomeActivity;
import com.seldetra.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Home → CreateAuditView → AuditViewsPhone (new audit) → Save → CreateAuditListing, on synced rows. */
public class CreateAuditTest extends AppTest {

	/** The media store a gallery answers from: every uri has a file path and no rotation. */
	public static class FakeMedia extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(new Object[] { columns[0].equals("orientation") ? 0 : "/pics" + uri.getPath() });
			return c;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private void sync() {
		signIn("7", "3");
		for (int stage = 1; stage <= 3; stage++) sync(stage);
	}

	/** What HomeActivity's sync stores for user 7 of admin 3: one template, one department, one
	 * questionnaire (QID 31) with questions 101 and 102 under section 1 and 103 under section 2. */
	private void sync(int stage) {
		db.openDataBase();
		if (stage == 1) db.Insert_Template("11", "Site walk", "Audit Co", "a.png", "Client Co", "c.png", "Client", "7", "3");
		if (stage == 2) db.Insert_Mng_Dept("21", "Stores", "7", "3");
		if (stage == 3) {
			db.Insert_Copy_Questionary("31", "Five S", "7", "3", "2024-01-01 10:00:00", "31");
			db.insertQuestion("101", "31", "", "Floor is clear", "7", "3", "1");
			db.insertQuestion("102", "31", "", "Tools are stored", "7", "3", "1");
			db.insertQuestion("103", "31", "", "Labels are read", "7", "3", "2");
			db.insertsection("1", "", "Sort", "31", "7", "3");
			db.insertsection("2", "", "Set in order", "31", "7", "3");
		}
	}

	private static AlertDialog latestAlert() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String alertMessage() {
		return String.valueOf(shadowOf(latestAlert()).getMessage());
	}

	private static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		String all = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all += texts(((ViewGroup) v).getChildAt(i));
		return all;
	}

	private static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Opens a list button's chooser and picks its first row; returns the rows it offered. */
	private static int pickFirst(Activity a, int button) {
		a.findViewById(button).performClick();
		AlertDialog list = latestAlert();
		int rows = list.getListView().getAdapter().getCount();
		shadowOf(list).clickOnItem(0);
		return rows;
	}

	@Test
	public void homeAsksForEachMissingSyncThenOpensTheThreeScreens() {
		int[] buttons = { R.id.btnCreateAudit, R.id.btnMngAudit, R.id.btnManageHistory };
		Class<?>[] screens = { CreateAuditView.class, CreateAuditListing.class, AuditHistoryView.class };
		int[] missing = { R.string.plsyncTemplate, R.string.plsyncDepartment, R.string.plsyncQuestionnire };
		signIn("7", "3");
		for (int synced = 0; synced <= 3; synced++) {
			sync(synced);
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			for (int b = 0; b < 3; b++) {
				home.findViewById(buttons[b]).performClick();
				if (synced < 3) {
					assertEquals(home.getString(missing[synced]), alertMessage());
					assertNull(shadowOf(home).getNextStartedActivity());
				} else {
					assertEquals(screens[b].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
				}
			}
		}
	}

	@Test
	public void createWithAFieldMissingShowsItsAlertAndStoresNothing() {
		sync();
		CreateAuditView form = Robolectric.buildActivity(CreateAuditView.class).setup().get();
		int[] lists = { R.id.btnTemplate, R.id.btnDepartment, R.id.btnselectQuestionary, 0 };
		int[] alerts = { R.string.plSelectTemplate, R.string.plSelectDepartment, R.string.plSelectQuestionnaire, R.string.plinsertAuditedBy };
		for (int i = 0; i < 4; i++) {
			form.findViewById(R.id.btnSaveAudit).performClick();
			assertEquals(form.getString(alerts[i]), alertMessage());
			if (lists[i] != 0) pickFirst(form, lists[i]);
		}
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
		db.openDataBase();
		assertEquals(0, db.selectRecordsFromDBList("select * from TblProject", null).size());
	}

	/** Fills CreateAuditView from the synced lists and saves it; returns the intent it started for result. */
	private Intent createAudit() {
		sync();
		CreateAuditView form = Robolectric.buildActivity(CreateAuditView.class).setup().get();
		assertEquals(1, pickFirst(form, R.id.btnTemplate));
		assertEquals("Audit Co", ((TextView) form.findViewById(R.id.tvACName)).getText().toString());
		assertEquals("Client Co", ((TextView) form.findViewById(R.id.tvCCName)).getText().toString());
		assertEquals(form.getString(R.string.logoselected), ((TextView) form.findViewById(R.id.tvCCLogo)).getText().toString());
		assertEquals(View.VISIBLE, form.findViewById(R.id.rl_9).getVisibility());
		assertEquals(1, pickFirst(form, R.id.btnDepartment));
		assertEquals(1, pickFirst(form, R.id.btnselectQuestionary));
		Button date = form.findViewById(R.id.btnDate);
		date.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2024, 2, 5);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-03-05", date.getText().toString());
		((EditText) form.findViewById(R.id.etAuditedBy)).setText("Bob");
		form.findViewById(R.id.btnSaveAudit).performClick();
		assertTrue(form.isFinishing());
		Intent audit = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(AuditViewsPhone.class.getName(), audit.getComponent().getClassName());
		assertEquals(31, audit.getIntExtra("QID", 0));
		assertEquals("Stores", audit.getStringExtra("DeptName"));
		return audit;
	}

	/** Starts the audit screen for result from caller, as the system does. */
	private static AuditViewsPhone open(Intent audit, String caller) {
		ActivityController<AuditViewsPhone> c = Robolectric.buildActivity(AuditViewsPhone.class, audit);
		shadowOf(c.get()).setCallingActivity(new ComponentName("com.seldetra", caller));
		return c.setup().get();
	}

	/** Presses Save and waits for its background save and the "Audit Saved" alert. */
	private static void save(AuditViewsPhone screen) throws InterruptedException {
		screen.findViewById(R.id.btnSaveReview).performClick();
		for (int i = 0; i < 100 && !alertMessage().equals("Audit Saved"); i++) Thread.sleep(50);
		assertEquals("Audit Saved", alertMessage());
	}

	private ArrayList<ArrayList<String>> reviewRows(long pid) {
		db.openDataBase();
		return db.selectRecordsFromDBList("select QAID,YNStatus,Comment,image,video,audio,Status from TblProjectReview where PID=? order by QAID", new String[] { "" + pid });
	}

	@Test
	public void createAndAnswerAnAuditThenReadItsRowsBack() throws Exception {
		Robolectric.setupContentProvider(FakeMedia.class, "media.test");
		Intent intent = createAudit();
		long pid = intent.getLongExtra("PrjId", 0);
		AuditViewsPhone audit = open(intent, CreateAuditView.class.getName());
		ViewFlipper pages = audit.findViewById(R.id.layoutswitcher);
		assertEquals(2, pages.getChildCount());
		assertEquals("Sort|Floor is clear|Tools are stored|Set in order|Labels are read|", texts(pages.getChildAt(1)).replaceAll("\\|+", "|"));
		RadioGroup first = audit.findViewById(201);
		assertTrue(((RadioButton) first.getChildAt(2)).isChecked());
		first.getChildAt(0).performClick();
		((RadioGroup) audit.findViewById(203)).getChildAt(0).performClick();

		View comment = audit.findViewById(15101);
		comment.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText1)).setText("Swept daily");
		d.findViewById(R.id.button2).performClick();
		assertEquals(R.drawable.comment_active, background(comment));

		View attach = audit.findViewById(16102);
		attach.performClick();
		Dialog a = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.btn_addimage).performClick();
		IntentForResult pick = shadowOf(audit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(audit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/5")));
		String shown = shadowOf(((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap()).getDescription();
		assertTrue(shown, shown.contains("/pics/images/5"));
		a.findViewById(R.id.btn_video).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_video).getVisibility());
		a.findViewById(R.id.btn_addvideo).performClick();
		pick = shadowOf(audit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		shadowOf(audit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/video/6")));
		a.findViewById(R.id.btn_voice).performClick();
		a.findViewById(R.id.btn_record).performClick();
		a.findViewById(R.id.btn_stop).performClick();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audit.mFileName), new ShadowMediaPlayer.MediaInfo(1000, 0));
		a.findViewById(R.id.btn_play).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(audit.mPlayer).getState());
		a.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.attach_active, background(attach));

		audit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Save Audit First", ShadowToast.getTextOfLatestToast());
		assertEquals(0, pages.getDisplayedChild());
		assertFalse(audit.isFinishing());
		((EditText) audit.findViewById(R.id.etNotes)).setText("Aisle 3 blocked");
		save(audit);
		assertEquals(CreateAuditListing.class.getName(), shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
		assertEquals("[[101, Yes, Swept daily, null, null, null, In Progress], "
				+ "[102, No, null, /pics/images/5, /pics/video/6, " + audit.mFileName + ", In Progress], "
				+ "[103, Yes, null, null, null, null, In Progress]]", reviewRows(pid).toString());
		assertEquals("[[11, 21, 31, 2024-03-05, Bob, 7, 3, In Progress, Aisle 3 blocked]]", db.selectRecordsFromDBList(
				"select TempID,DeptID,QID,PDate,AuditedBy,UID,SuperAdminID,Status,Notes from TblProject", null).toString());
	}

	@Test
	@Config(shadows = AttachmentTest.DeniedMicrophone.class)
	public void recordingThatCannotStartLeavesTheAnswerWithoutAudio() {
		sync();
		long pid = db.Insert_Tbl_Project(11, 21, 31, "2024-03-05", "Bob", "7", "3");
		AuditViewsPhone audit = open(new Intent().putExtra("PrjId", pid).putExtra("QID", 31), CreateAuditView.class.getName());
		View attach = audit.findViewById(16102);
		attach.performClick();
		Dialog a = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.btn_voice).performClick();
		a.findViewById(R.id.btn_record).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recordfailed), ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btn_stop).performClick();
		a.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.attach_inactive, background(attach));
	}

	/** Shows the listing with the status filter's item (0 ALL, 1 In Progress, 2 Completed); returns its rows. */
	private static ListAdapter listed(int status) {
		CreateAuditListing listing = Robolectric.buildActivity(CreateAuditListing.class).setup().get();
		listing.findViewById(R.id.btnSelectStatus).performClick();
		shadowOf(latestAlert()).clickOnItem(status);
		return listing.getListView().getAdapter();
	}

	@Test
	public void completedAuditIsFoundByTheCompletedFilterAndReopensAsCompleted() throws Exception {
		sync();
		long pid = db.Insert_Tbl_Project(11, 21, 31, "2024-03-05", "Bob", "7", "3");
		Intent intent = new Intent().putExtra("PrjId", pid).putExtra("QID", 31);
		AuditViewsPhone audit = open(intent, CreateAuditView.class.getName());
		audit.rbCompleted.performClick();
		save(audit);
		ListAdapter completed = listed(2);
		assertEquals(1, completed.getCount());
		assertEquals(R.drawable.completed, background(completed.getView(0, null, null).findViewById(R.id.imageView2)));
		assertEquals(0, listed(1).getCount());
		AuditViewsPhone edit = open(intent.putExtra("PrjId", (int) pid), "com.seldetra.MngAudit.EditCreateAuditView");
		assertTrue(edit.rbCompleted.isChecked());
	}
}
