/*
 * Drives the scored-audit screens end to end under Robolectric, on a database seeded in synced. It
 * covers the new-audit screens (tablet radio groups, phone dialog buttons), the edit screens
 * reopened on a saved project, the report screen's pipe- and tab-separated exports, and the
 * monthly score chart. Small finders walk the view tree to pick out score groups, the status group
 * and per-question score buttons, so tests depend on layout order. Each test clicks through a
 * screen, then reads TblProjectReview and TblProject back through stored. Scores follow i % 5, so
 * every block of five questions sums to 10 and all 25 sum to 50.
 */
package com.seldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.privinix.CreateAudit.AuditViews;
import com.privinix.CreateAudit.AuditViewsPhone;
import com.privinix.CreateAudit.CreateAuditListing;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.MngAudit.EditAuditViews;
import com.seldetra.MngAudit.EditAuditViewsPhone;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scored audits (new and edit, tablet and phone), the PSV/TSV report and the score chart. */
public class ScoredAuditTest extends AppTest {

	/** User 7 of admin 3 with template 1, departments 2 and 4, and the 25 questions of questionnaire 5, as the sync stores them. */
	@Before
	public void synced() {
		signIn("7", "3");
		db.Insert_Template("1", "Tidy", "Acme", "", "Client", "", "Own", "7", "3");
		db.Insert_Mng_Dept("2", "Stores", "7", "3");
		db.Insert_Mng_Dept("4", "Office", "7", "3");
		// Question ids run 101 to 125, and the texts and the last argument all carry the number q,
		// which the report test matches as "Item q" and "Desc q".
		for (int q = 1; q <= 25; q++)
			db.insertQuestion("" + (100 + q), "5", "Item " + q, "Desc " + q, "7", "3", "" + q);
	}

	/** A project of template 1, department 2 with scores i % 5 as AuditViews saves it. */
	private int savedAudit(String date) {
		db.openDataBase();
		// The row id returned becomes the PID that stored and storedAudit filter by.
		int pid = (int) db.Insert_Tbl_Project(1, 2, 5, date, "Bob", "7", "3");
		// The loop below indexes rows 0 to 24, so it relies on questionnaire 5 having exactly the
		// 25 questions seeded in synced.
		List<QuestionnaireGetSet> qs = db.selectAllQuestionAnswer(5, "7", "3");
		// Question i+1 gets score i % 5, so questions 1 to 5 score 0, 1, 2, 3, 4, each block of
		// five sums to 10 and the whole audit to 50.
		for (int i = 0; i < 25; i++)
			db.Insert_Prj_Review(pid, 5, qs.get(i).getQAID(), qs.get(i).getQueID(), i % 5, "Completed", 7, 3);
		// Sets the status and notes that savedToListing and the edit screens expect to find.
		db.Update_CreateAudit("Completed", "Dusty shelves", pid);
		return pid;
	}

	/**
	 * Binds pid as the only parameter and joins each row's columns with '|', so a two-column row
	 * compares as one string such as "3|Completed".
	 */
	private List<String> stored(String sql, int pid) {
		db.openDataBase();
		List<String> out = new ArrayList<>();
		for (List<String> row : db.selectRecordsFromDBList(sql, new String[] { "" + pid }))
			out.add(String.join("|", row));
		return out;
	}

	/**
	 * Depth-first in child order, so results follow layout order; a view that matches is collected
	 * without searching its children.
	 */
	private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) out.add(type.cast(v));
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
		return out;
	}

	/** The 25 score groups of the tablet screens, in question order. */
	private static List<RadioGroup> groups(Activity a) {
		// Score groups come before the status group in the flipper, so the first 25 are the
		// questions; subList throws if fewer than 25 are found.
		return find(a.findViewById(R.id.layoutswitcher), RadioGroup.class, new ArrayList<>()).subList(0, 25);
	}

	/** The status buttons (In Progress, Completed); the screens renumber them 7 and 9, ids their rows share. */
	private static RadioGroup status(Activity a) {
		// The status group is the last RadioGroup found, after all score groups.
		List<RadioGroup> all = find(a.findViewById(R.id.layoutswitcher), RadioGroup.class, new ArrayList<>());
		return all.get(all.size() - 1);
	}

	/** The phone screens' score button of each question (its id is the question index). */
	private static Button[] scoreButtons(Activity a) {
		// Indexed by view id, which these screens set to the question index 0 to 24.
		Button[] out = new Button[25];
		// RadioButton extends Button, so score and status radios are skipped; only the first
		// Button seen for an id is kept.
		for (Button b : find(a.findViewById(R.id.layoutswitcher), Button.class, new ArrayList<>()))
			if (!(b instanceof RadioButton) && b.getId() >= 0 && b.getId() < 25 && out[b.getId()] == null) out[b.getId()] = b;
		return out;
	}

	private static void scoreByDialog(Button b, int score) {
		// The click opens the score dialog; its radio children are in score order, so child 3
		// picks score 3 and the button then shows "3".
		b.performClick();
		RadioGroup g = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroupAnswer);
		g.getChildAt(score).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * PrjId goes in as a long here, while editAudit passes an int.
	 */
	private Intent newAudit(Class<? extends Activity> screen, long pid) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("QID", 5).putExtra("PrjId", pid)
				.putExtra("DeptName", "Stores").putExtra("PDate", "2025-03-05").putExtra("AuditedBy", "Bob");
	}

	private void backStays(Activity a) {
		// Back is swallowed until the audit is saved: the screen shows the SaveAuditFirst toast
		// and stays open.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(a.getString(R.string.SaveAuditFirst), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	/** Checks the stored scores (i % 5, question zeroed set to 0), their status and the audit's status and notes. */
	private void storedAudit(int pid, int zeroed, String status, String notes) {
		List<String> want = new ArrayList<>();
		// A zeroed of -1 leaves every score at i % 5; zeroed 1 turns the second row into "0|In
		// Progress" in place of "1|In Progress".
		for (int i = 0; i < 25; i++) want.add((i == zeroed ? 0 : i % 5) + "|" + status);
		// Ordering by PrjID returns rows in insertion order, question 1 first.
		assertEquals(want, stored("select Answer, Status from TblProjectReview where PID=? order by PrjID", pid));
		assertEquals("[" + status + "|" + notes + "]", stored("select Status, Notes from TblProject where PID=?", pid).toString());
	}

	private void savedToListing(Activity a, int pid) {
		storedAudit(pid, -1, "Completed", "Dusty shelves");
		// A completed save opens the audit listing.
		assertEquals(CreateAuditListing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void auditViewsScoresRefusesGapsAndSaves() {
		int pid = (int) db.Insert_Tbl_Project(1, 2, 5, "2025-03-05", "Bob", "7", "3");
		AuditViews a = Robolectric.buildActivity(AuditViews.class, newAudit(AuditViews.class, pid)).setup().get();
		assertEquals("Stores", text(a, R.id.tvDeptName));
		backStays(a);
		List<RadioGroup> g = groups(a);
		// Every group but index 6 (question 7) gets its i % 5 score.
		for (int i = 0; i < 25; i++) if (i != 6) g.get(i).getChildAt(i % 5).performClick();
		a.findViewById(R.id.btnSaveReview).performClick();
		// The alert names the first unanswered question by its 1-based number, and nothing reaches
		// TblProjectReview.
		assertEquals(a.getString(R.string.PleaseAnswerforQueNumber) + ", 7", alert());
		assertEquals(0, stored("select * from TblProjectReview where PID=?", pid).size());
		// Question 7 gets 1, its i % 5 score, so all 25 now total 50.
		g.get(6).getChildAt(1).performClick();
		// Section 2 holds questions 6 to 10, scored 0 to 4, and its last TextView is the subtotal
		// 0+1+2+3+4 = 10.
		List<TextView> section2 = find(a.findViewById(R.id.ll_2), TextView.class, new ArrayList<>());
		assertEquals(a.getString(R.string.SubTotal) + "10", section2.get(section2.size() - 1).getText().toString());
		// The new-audit screens put " - " before the grand total; the tablet edit screen writes it
		// directly after the label.
		assertEquals(a.getString(R.string.GrandTotal) + " - 50", text(a, R.id.tvMainTotal));
		// Child 1 of the status group is Completed, child 0 In Progress.
		status(a).getChildAt(1).performClick();
		((TextView) a.findViewById(R.id.etNotes)).setText("Dusty shelves");
		a.findViewById(R.id.btnSaveReview).performClick();
		savedToListing(a, pid);
	}

	@Test
	public void auditViewsPhoneScoresThroughDialogAndSaves() {
		int pid = (int) db.Insert_Tbl_Project(1, 2, 5, "2025-03-05", "Bob", "7", "3");
		AuditViewsPhone a = Robolectric.buildActivity(AuditViewsPhone.class, newAudit(AuditViewsPhone.class, pid)).setup().get();
		backStays(a);
		Button[] b = scoreButtons(a);
		// Questions 1 to 24 are scored through the dialog; question 25 is left blank to trip the
		// check.
		for (int i = 0; i < 24; i++) scoreByDialog(b[i], i % 5);
		// Question 9 (index 8) was scored 8 % 5 = 3 and its button shows it.
		assertEquals("3", b[8].getText().toString());
		assertEquals(a.getString(R.string.SubTotal) + "10", text(a, R.id.tvS_2));
		a.findViewById(R.id.btnSaveReview).performClick();
		// The gap is the last question, reported as 25.
		assertEquals(a.getString(R.string.PleaseAnswerforQueNumber) + ", 25", alert());
		assertEquals(0, stored("select * from TblProjectReview where PID=?", pid).size());
		// Score 4 = 24 % 5 completes the set and brings the total to 50.
		scoreByDialog(b[24], 4);
		assertEquals(a.getString(R.string.GrandTotal) + " - 50", text(a, R.id.tvMainTotal));
		status(a).getChildAt(1).performClick();
		((TextView) a.findViewById(R.id.etNotes)).setText("Dusty shelves");
		a.findViewById(R.id.btnSaveReview).performClick();
		savedToListing(a, pid);
	}

	/** Swipes across the department name, a touch that reaches both the layout's flick listener and the screen's own handler; returns the page then shown. */
	private static int swiped(Activity a, float fromX, float toX) {
		View name = a.findViewById(R.id.tvDeptName);
		int[] at = new int[2];
		name.getLocationInWindow(at);
		// Y is the name's vertical centre in window coordinates, so both events land on the
		// department name.
		float y = at[1] + name.getHeight() / 2f;
		// Down at fromX, up at toX 100 ms later with no moves between; a leftward swipe has fromX
		// greater than toX.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, y, 0));
		return ((ViewFlipper) a.findViewById(R.id.layoutswitcher)).getDisplayedChild();
	}

	@Test
	public void aSwipeOnTheNewAuditScreensTurnsOnePage() {
		int pid = (int) db.Insert_Tbl_Project(1, 2, 5, "2025-03-05", "Bob", "7", "3");
		for (Activity a : new Activity[] { Robolectric.buildActivity(AuditViews.class, newAudit(AuditViews.class, pid)).setup().get(),
				Robolectric.buildActivity(AuditViewsPhone.class, newAudit(AuditViewsPhone.class, pid)).setup().get() }) {
			// From page 0 a leftward swipe must reach page 1, not 2, though two handlers see it;
			// the reverse swipe brings page 0 back.
			assertEquals(a.getClass().getSimpleName(), 1, swiped(a, 300, 50));
			assertEquals(a.getClass().getSimpleName(), 0, swiped(a, 50, 300));
		}
	}

	private Intent editAudit(Class<? extends Activity> screen, int pid) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PrjId", pid).putExtra("PrjStatus", "Completed")
				.putExtra("QID", 5).putExtra("DeptName", "Stores").putExtra("PDate", "2025-03-05").putExtra("AuditedBy", "Bob")
				.putExtra("PrjNotes", "Dusty shelves");
	}

	@Test
	public void editAuditViewsShowsSavedScoresAndSavesChanges() {
		int pid = savedAudit("2025-03-05");
		EditAuditViews a = Robolectric.buildActivity(EditAuditViews.class, editAudit(EditAuditViews.class, pid)).setup().get();
		List<RadioGroup> g = groups(a);
		// Each saved score i % 5 comes back as the checked radio at that index.
		for (int i = 0; i < 25; i++) assertTrue("question " + (i + 1), ((RadioButton) g.get(i).getChildAt(i % 5)).isChecked());
		assertEquals(a.getString(R.string.GrandTotal) + "50", text(a, R.id.tvMainTotal));
		assertTrue(((RadioButton) status(a).getChildAt(1)).isChecked());
		assertEquals("Dusty shelves", text(a, R.id.etNotes));
		// Question 2 drops from 1 to 0, so the grand total falls from 50 to 49.
		g.get(1).getChildAt(0).performClick();
		assertEquals(a.getString(R.string.GrandTotal) + "49", text(a, R.id.tvMainTotal));
		status(a).getChildAt(0).performClick();
		((TextView) a.findViewById(R.id.etNotes)).setText("Swept");
		a.findViewById(R.id.btnSaveReview).performClick();
		// The changed score and the new status reach every review row and the project row.
		storedAudit(pid, 1, "In Progress", "Swept");
		// The tablet edit screen finishes on save, while the phone edit screen opens the listing.
		assertTrue(a.isFinishing());
	}

	@Test
	public void editAuditViewsPhoneShowsSavedScoresAndSavesChanges() {
		int pid = savedAudit("2025-03-05");
		EditAuditViewsPhone a = Robolectric.buildActivity(EditAuditViewsPhone.class, editAudit(EditAuditViewsPhone.class, pid)).setup().get();
		Button[] b = scoreButtons(a);
		for (int i = 0; i < 25; i++) assertEquals("question " + (i + 1), "" + i % 5, b[i].getText().toString());
		// Questions 1 to 5 hold 0 to 4, subtotal 10; after question 2 goes to 0 it reads 9.
		assertEquals(a.getString(R.string.SubTotal) + "10", text(a, R.id.tvS_1));
		assertEquals(a.getString(R.string.GrandTotal) + " - 50", text(a, R.id.tvMainTotal));
		assertEquals("Dusty shelves", text(a, R.id.etNotes));
		scoreByDialog(b[1], 0);
		assertEquals(a.getString(R.string.SubTotal) + "9", text(a, R.id.tvS_1));
		status(a).getChildAt(0).performClick();
		((TextView) a.findViewById(R.id.etNotes)).setText("Swept");
		a.findViewById(R.id.btnSaveReview).performClick();
		storedAudit(pid, 1, "In Progress", "Swept");
		assertEquals(CreateAuditListing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSwipeOnTheEditAuditScreensTurnsOnePage() {
		int pid = savedAudit("2025-03-05");
		for (Activity a : new Activity[] { Robolectric.buildActivity(EditAuditViews.class, editAudit(EditAuditViews.class, pid)).setup().get(),
				Robolectric.buildActivity(EditAuditViewsPhone.class, editAudit(EditAuditViewsPhone.class, pid)).setup().get() }) {
			assertEquals(a.getClass().getSimpleName(), 1, swiped(a, 300, 50));
			assertEquals(a.getClass().getSimpleName(), 0, swiped(a, 50, 300));
		}
	}

	private static void pick(Activity a, int button, int item) {
		// Picks by position in the list dialog the button opens.
		a.findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static void date(Activity a, int button, int y, int m, int d) {
		a.findViewById(button).performClick();
		DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calls the picker's listener directly; the month is zero-based as in DatePicker, so 2 is
		// March.
		shadowOf(p).getOnDateSetListenerCallback().onDateSet(null, y, m, d);
	}

	@Test
	public void reportAlertsOnMissingChoicesBadRangeAndNoAudit() {
		savedAudit("2025-03-05");
		ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
		// Checks run in order template, department, then dates, each stopping at its alert.
		a.findViewById(R.id.PSV).performClick();
		assertEquals(a.getString(R.string.plSelectTemplate), alert());
		pick(a, R.id.button2, 0);
		a.findViewById(R.id.PSV).performClick();
		assertEquals(a.getString(R.string.plsyncDepartment), alert());
		pick(a, R.id.button3, 0);
		date(a, R.id.strtDate, 2025, 3, 1);
		// The end date lies a month before the start, which gives the diadate alert.
		date(a, R.id.toDate, 2025, 2, 1);
		a.findViewById(R.id.TSV).performClick();
		assertEquals(a.getString(R.string.diadate), alert());
		// Both dates now fall in month index 3, after the saved audit's month, so the range is
		// valid but empty.
		date(a, R.id.toDate, 2025, 3, 30);
		a.findViewById(R.id.TSV).performClick();
		assertEquals(a.getString(R.string.norecord), alert());
	}

	/** Also the mends: the range lies in March (month before October) and the scores read back. */
	@Test
	public void reportWritesScoresOfAuditsInRangeAndSendsThem() throws Exception {
		savedAudit("2025-03-05");
		ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
		pick(a, R.id.button2, 0);
		pick(a, R.id.button3, 0);
		// Month index 2 from day 1 to day 31 covers the saved audit.
		date(a, R.id.strtDate, 2025, 2, 1);
		date(a, R.id.toDate, 2025, 2, 31);
		// The button shows the picked start as year-month-day with a one-based month.
		assertEquals("2025-03-01", text(a, R.id.strtDate));
		a.findViewById(R.id.PSV).performClick();
		// The started activity is a chooser; the send intent sits in its EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream Uri's path is the report file in the app's Reports folder.
		File f = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(a.getExternalFilesDir("Reports"), "Report_CSV.csv"), f);
		String csv = new String(Files.readAllBytes(f.toPath()));
		// Rows read number|"item"|"desc"|score with text fields quoted; question 2 scores 1.
		assertTrue(csv, csv.contains("2|\"Item 2\"|\"Desc 2\"|1\n"));
		// After the last question comes a notes row with the notes and the auditor.
		assertTrue(csv, csv.contains("25|\"Item 25\"|\"Desc 25\"|4\nNotes:|\"Dusty shelves\"|Audited By|Bob\n"));
		a.findViewById(R.id.TSV).performClick();
		// TSV writes the same rows tab-separated to Report_CSV.tsv; question 5 scores 4.
		assertTrue(new String(Files.readAllBytes(new File(a.getExternalFilesDir("Reports"), "Report_CSV.tsv").toPath()))
				.contains("5\t\"Item 5\"\t\"Desc 5\"\t4\n"));
	}

	@Test
	public void reportThatCannotBeWrittenSaysSoAndSendsNothing() {
		savedAudit("2025-03-05");
		ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
		// A directory in place of the report file makes writing fail.
		assertTrue(new File(a.getExternalFilesDir("Reports"), "Report_CSV.csv").mkdirs());
		pick(a, R.id.button2, 0);
		pick(a, R.id.button3, 0);
		date(a, R.id.strtDate, 2025, 2, 1);
		date(a, R.id.toDate, 2025, 2, 31);
		a.findViewById(R.id.PSV).performClick();
		assertEquals(a.getString(R.string.reportfailed), alert());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void chartShowsMonthlyBarsOnlyForTemplateAndDepartment() {
		// Dated today in UTC so the audit falls in the chart's last month.
		savedAudit(LocalDate.now(ZoneOffset.UTC).toString());
		ChartActivity a = Robolectric.buildActivity(ChartActivity.class).setup().get();
		pick(a, R.id.btnSelectDuration, 0);
		pick(a, R.id.btnSelectTemp, 1);
		// The third department gives no record, the first entry gives the plsstd message, and the
		// second shows the chart.
		pick(a, R.id.btnSelectDept, 2);
		assertEquals(a.getString(R.string.norecord), text(a, R.id.alttxt));
		pick(a, R.id.btnSelectDept, 0);
		assertEquals(a.getString(R.string.plsstd), text(a, R.id.alttxt));
		pick(a, R.id.btnSelectDept, 1);
		assertEquals(View.GONE, a.findViewById(R.id.alttxt).getVisibility());
		// Idles the main looper so work the screen posted runs before the chart is read.
		shadowOf(Looper.getMainLooper()).idle();
		Chart chart = find(a.findViewById(R.id.main), Chart.class, new ArrayList<>()).get(0);
		assertEquals(R.id.durationlbl, ((RelativeLayout.LayoutParams) chart.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
		// Six monthly values ending with the current month, which holds the audit's total of 50.
		assertEquals("[0, 0, 0, 0, 0, 50]", Arrays.toString(chart.data));
		assertTrue(chart.getWidth() > 0);
		// Drawing into a bitmap of the laid-out size must not throw.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** A chart inflated from a layout, through the attribute-set constructor, measures and draws too. */
	@Test
	public void chartFromALayoutMeasuresAndDraws() {
		Chart chart = new Chart(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		chart.setData(new int[] { 0, 50 }, new String[] { "Feb", "Mar" });
		// Zero specs are UNSPECIFIED, so the chart must find a size from its two bars and labels
		// alone.
		chart.measure(0, 0);
		assertTrue(chart.getMeasuredWidth() > 0);
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getMeasuredWidth(), chart.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
	}
}
