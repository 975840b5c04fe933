/*
 * Tests the manage-audits screens under Robolectric against a seeded database: the audit listing
 * with its template, department and status filters, the row menu for edit, archive, PDF and
 * e-mail, the edit and audit-editor screens, and the archived-audit history. seed signs in user 7
 * under admin 3 and stores two templates, two departments and questionnaire 31 with two sections
 * of one question each; audit() adds a project with two answers. Report checks read the written
 * PDF back: pages() inflates each content stream, hex() encodes a line as drawn, drawnAt() gives
 * its height.
 */
package com.seldetra;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.privinix.CreateAudit.CreateAuditListing;
import com.seldetra.Adapter.CreateAuditListingAdapter;
import com.seldetra.AuditHistory.AuditHistoryView;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.TblPrjectGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.MngAudit.EditCreateAuditView;
import com.seldetra.createaudit.AuditViewsPhone;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Manage audits: the listing, edit, archive, PDF report and e-mail, and the audit history. */
public class ManageAuditsTest extends AppTest {

	@Before
	public void seed() {
		// The report task runs on the calling thread; its result is posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Ids the tests rely on: templates 11 and 12, departments 21 and 22, questionnaire 31,
		// questions 101 and 102.
		signIn("7", "3");
		db.Insert_Template("11", "Safety", "Acme Audit", null, "Client Co", null, "Own", "7", "3");
		db.Insert_Template("12", "Quality", "Acme Audit", null, "Client Co", null, "Own", "7", "3");
		db.Insert_Mng_Dept("21", "Stores", "7", "3");
		db.Insert_Mng_Dept("22", "Office", "7", "3");
		db.Insert_Copy_Questionary("31", "Workplace", "7", "3", "2024-01-01 00:00:00", "2");
		db.insertsection("1", "", "Sort", "31", "7", "3");
		db.insertsection("2", "", "Set in order", "31", "7", "3");
		db.insertQuestion("101", "31", "", "Are unneeded items removed?", "7", "3", "1");
		db.insertQuestion("102", "31", "", "Are tools labelled?", "7", "3", "2");
	}

	/** An audit of user 7 stored the way the createaudit screen stores it; its first answer has a photo. */
	private int audit(int tempId, int deptId, String status, String comment) {
		db.openDataBase();
		// Insert_Tbl_Project returns the new row id as a long; it is cast to the int the screens
		// and intents use.
		int pid = (int) db.Insert_Tbl_Project(tempId, deptId, 31, "2024-03-05", "Bob", "7", "3");
		// Only question 101 gets an image path, which the editor shows as an active attach icon;
		// empty fields are stored as "null".
		db.Insert_Prj_Review(pid, 31, 101, 1, "Yes", comment, status, 7, 3, "/sdcard/shelf.jpg", "null", "null");
		db.Insert_Prj_Review(pid, 31, 102, 2, "No", "null", status, 7, 3, "null", "null", "null");
		// Update_CreateAudit is given the status and the notes text later shown as "Tidy up" in
		// the editor and the report.
		db.Update_CreateAudit(status, "Tidy up", pid);
		return pid;
	}

	private static CreateAuditListing listing() {
		return Robolectric.buildActivity(CreateAuditListing.class).setup().get();
	}

	private static AuditHistoryView history() {
		return Robolectric.buildActivity(AuditHistoryView.class).setup().get();
	}

	private static EditCreateAuditView edit(int pid) {
		return Robolectric.buildActivity(EditCreateAuditView.class, new Intent().putExtra("PrjID", pid)).setup().get();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a filter or template button and picks an entry of the dialog it opens. */
	private static void pick(Activity a, int button, int item) {
		a.findViewById(button).performClick();
		// The latest alert dialog is the list the button just opened; idle then runs work the
		// choice posted to the main looper.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	/** Long-presses a row and picks an entry of its context menu. */
	private static void longPress(ListActivity a, int position, int item) {
		// In the listing, menu items are 0 edit, 1 archive, 2 PDF and 3 e-mail; in the history, 0
		// view, 1 e-mail and 2 delete.
		a.getListView().getChildAt(position).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	private static Set<Integer> listed(ListActivity a) {
		// A sorted set of project ids makes the comparison independent of row order.
		Set<Integer> pids = new TreeSet<Integer>();
		for (int i = 0; i < a.getListView().getAdapter().getCount(); i++) {
			pids.add(((CreateAuditGetSet) a.getListView().getAdapter().getItem(i)).getPID());
		}
		return pids;
	}

	private static File report(Activity a, int pid) {
		// Report files live in the app's external Reports folder as Report_7_<pid>.pdf, so project
		// 4 gives Report_7_4.pdf.
		return new File(a.getExternalFilesDir("Reports"), "Report_7_" + pid + ".pdf");
	}

	/** The report's page contents, inflated; PDFjet writes each text line as one hex string. */
	private static String pages(File f) throws Exception {
		byte[] b = Files.readAllBytes(f.toPath());
		// ISO-8859-1 maps each byte to one char, so a string index is also a byte offset into b.
		String s = new String(b, ISO_8859_1), pages = "";
		// The stream marker is 10 characters long, so i + 10 is the first compressed byte of that
		// content stream.
		for (int i = s.indexOf(">>\nstream\n"); i >= 0; i = s.indexOf(">>\nstream\n", i + 1)) {
			Inflater inflater = new Inflater();
			inflater.setInput(b, i + 10, b.length - i - 10);
			// A fresh Inflater per stream; at most 65536 bytes of each stream are inflated.
			byte[] out = new byte[1 << 16];
			pages += new String(out, 0, inflater.inflate(out), ISO_8859_1);
		}
		return pages;
	}

	private static String hex(String text) {
		// Signum 1 reads the bytes as an unsigned number and %X prints it in uppercase hex, so
		// "Sort" becomes <536F7274>.
		return "<" + String.format("%X", new BigInteger(1, text.getBytes(ISO_8859_1))) + ">";
	}

	/** The height on the page at which a text line is drawn. */
	private static int drawnAt(String pages, String text) {
		// The number before Tm is the last operand of the text matrix, the y coordinate, so a
		// larger value is higher on the page.
		Matcher m = Pattern.compile("(\\d+) Tm\n\\[" + hex(text)).matcher(pages);
		// The text serves as the failure message, naming the line that was not found.
		assertTrue(text, m.find());
		return Integer.parseInt(m.group(1));
	}

	/** Long-press → PDF → one of Yes/No/All on the listing's first row; returns the viewed report. */
	private static File viewed(CreateAuditListing a, int button, int pid) {
		// Menu item 2 opens the PDF dialog whose Yes, No and All buttons choose which answers are
		// written.
		longPress(a, 0, 2);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The viewer intent must point at the file report() computes and be typed as PDF.
		assertEquals(Uri.fromFile(report(a, pid)), view.getData());
		assertEquals("application/pdf", view.getType());
		return report(a, pid);
	}

	private static String pdf(CreateAuditListing a, int button, int pid) throws Exception {
		return pages(viewed(a, button, pid));
	}

	private static void mailed(Activity a, int pid) {
		// The mail is sent through a chooser started for result; the real ACTION_SEND is its
		// EXTRA_INTENT, carrying the report as EXTRA_STREAM.
		Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(report(a, pid)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Answering the chooser with RESULT_OK is what makes the screen show the e-mail-sent
		// alert.
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
		idle();
		assertEquals(a.getString(R.string.emailsent), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Opens an audit in EditCreateAuditView and goes on with Continue to the audit editor. */
	private AuditViewsPhone editor(int pid) {
		EditCreateAuditView e = edit(pid);
		e.findViewById(R.id.btnContinue).performClick();
		// The editor is built from the intent EditCreateAuditView started for result and gets that
		// screen as its caller before setup.
		ActivityController<AuditViewsPhone> c = Robolectric.buildActivity(AuditViewsPhone.class, shadowOf(e).getNextStartedActivityForResult().intent);
		shadowOf(c.get()).setCallingActivity(new ComponentName(e, EditCreateAuditView.class));
		return c.setup().get();
	}

	/** Saves in the audit editor and waits for its saving thread to report. */
	private static Intent save(AuditViewsPhone v) throws Exception {
		v.findViewById(R.id.btnSaveReview).performClick();
		// Saving finishes off the main thread, so this polls up to 100 times 50 ms, about five
		// seconds, idling the looper until the saved alert appears.
		for (int i = 0; i < 100 && !"Audit Saved".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()); i++) {
			Thread.sleep(50);
			idle();
		}
		// The screen started after saving, or null if none was.
		return shadowOf(v).getNextStartedActivity();
	}

	private TblProjectReviewGetSet answer(int pid, int queId) {
		db.openDataBase();
		// get(0) throws if the query returns no rows.
		return db.selectTblPrjReview(pid, queId).get(0);
	}

	@Test
	public void listingShowsOpenAuditsOfTheUserAndFilters() {
		int p1 = audit(11, 21, "In Progress", "clean");
		int p2 = audit(12, 22, "Completed", "null");
		// The archived audit and user 8's in-progress project must both stay out of user 7's
		// listing.
		audit(11, 21, "Archive", "null");
		db.Update_TblProject_Status((int) db.Insert_Tbl_Project(11, 21, 31, "2024-03-05", "Eve", "8", "3"), "In Progress");
		CreateAuditListing a = listing();
		assertEquals(Set.of(p1, p2), listed(a));
		// Item 0 of each filter clears it; template item 1 is template 11, department item 2 is
		// department 22, status item 2 Completed and item 1 In Progress.
		pick(a, R.id.btnSelectTemp, 1);
		assertEquals(Set.of(p1), listed(a));
		pick(a, R.id.btnSelectTemp, 0);
		pick(a, R.id.btnSelectDept, 2);
		assertEquals(Set.of(p2), listed(a));
		pick(a, R.id.btnSelectDept, 0);
		pick(a, R.id.btnSelectStatus, 2);
		assertEquals(Set.of(p2), listed(a));
		pick(a, R.id.btnSelectStatus, 1);
		assertEquals(Set.of(p1), listed(a));
		// Filtered to In Progress, row 0 is p1, so its labels and icon come from template 11 and
		// department 21.
		View row = a.getListView().getChildAt(0);
		assertEquals("Safety", text(row.findViewById(R.id.tvTemp_Data)));
		assertEquals("Stores", text(row.findViewById(R.id.tvDept_Data)));
		assertEquals("2024-03-05", text(row.findViewById(R.id.tvDate_Data)));
		assertEquals(R.drawable.inprogress, shadowOf(row.findViewById(R.id.imageView2).getBackground()).getCreatedFromResId());
	}

	/** A row recycled from an audit without an icon shows the icon of the in-progress audit it is bound to next. */
	@Test
	public void aRecycledRowShowsTheStatusIconOfItsAudit() {
		List<CreateAuditGetSet> audits = new ArrayList<CreateAuditGetSet>();
		for (String status : new String[] { "Archive", "In Progress" }) {
			CreateAuditGetSet audit = new CreateAuditGetSet();
			audit.setTempName("Safety");
			audit.setDeptName("Stores");
			audit.setPDate("2024-03-05");
			audit.setStatus(status);
			audits.add(audit);
		}
		CreateAuditListing a = listing();
		CreateAuditListingAdapter adapter = new CreateAuditListingAdapter(a, R.layout.createauditlistingdata, audits);
		View row = adapter.getView(0, null, a.getListView());
		// The Archive row hides its icon; passing that view back as convertView for row 1 checks
		// the icon is made visible again on reuse.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.imageView2).getVisibility());
		row = adapter.getView(1, row, a.getListView());
		assertEquals(View.VISIBLE, row.findViewById(R.id.imageView2).getVisibility());
	}

	@Test
	public void editOpensTheAuditEditorWithItsId() {
		int pid = audit(11, 21, "In Progress", "clean");
		CreateAuditListing a = listing();
		// The edit intent must carry the project id as the int extra PrjID.
		longPress(a, 0, 0);
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(EditCreateAuditView.class.getName(), edit.getComponent().getClassName());
		assertEquals(pid, edit.getIntExtra("PrjID", 0));
	}

	@Test
	public void archiveAsksThenArchivesWritesTheReportAndDropsTheRow() throws Exception {
		int pid = audit(11, 21, "In Progress", "clean");
		CreateAuditListing a = listing();
		longPress(a, 0, 1);
		// Archiving waits for confirmation; only the positive button goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		db.openDataBase();
		assertEquals("Archive", db.selectstatus(pid));
		// Archiving writes the report itself, without a PDF or e-mail choice.
		assertTrue(pages(report(a, pid)).contains(hex("Workplace Report")));
		assertEquals(0, a.getListView().getAdapter().getCount());
	}

	@Test
	public void pdfWritesTheChosenAnswersAndViewsTheReport() throws Exception {
		int pid = audit(11, 21, "In Progress", "clean");
		CreateAuditListing a = listing();
		String yes = hex("Are unneeded items removed?"), no = hex("Are tools labelled?");
		// Question 101 was answered Yes and 102 No, so each button keeps only its matching
		// question in the report.
		String pages = pdf(a, R.id.btn_yes, pid);
		assertTrue(pages.contains(yes));
		assertFalse(pages.contains(no));
		pages = pdf(a, R.id.btn_no, pid);
		assertFalse(pages.contains(yes));
		assertTrue(pages.contains(no));
		pages = pdf(a, R.id.btn_all, pid);
		assertTrue(pages.contains(yes) && pages.contains(no));
		// The one-page table is closed: its first column line runs down from under the header.
		assertTrue(pages.contains("105 752 m\n105 40 l"));
	}

	@Test
	public void emailSendsTheReportThenSaysSent() throws Exception {
		int pid = audit(11, 21, "In Progress", "clean");
		CreateAuditListing a = listing();
		longPress(a, 0, 3);
		mailed(a, pid);
		assertTrue(pages(report(a, pid)).contains(hex("Workplace Report")));
	}

	@Test
	public void aReportThatCannotBeWrittenIsNeitherViewedNorMailed() {
		int pid = audit(11, 21, "In Progress", "clean");
		CreateAuditListing a = listing();
		// A directory at the report path makes writing fail, so neither viewer nor mail may start,
		// and each attempt shows reportfailed.
		assertTrue(report(a, pid).mkdirs());
		longPress(a, 0, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_all).performClick();
		idle();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(a.getString(R.string.reportfailed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		longPress(a, 0, 3);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		assertEquals(a.getString(R.string.reportfailed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void reportHasHeaderRowsContinuationAndRecommendationPages() throws Exception {
		int pid = audit(11, 21, "In Progress", "clean");
		// 38 more sections with one Yes answer each give 40 rows, more than one page holds.
		for (int q = 3; q <= 40; q++) {
			db.insertsection("" + q, "", "Section " + q, "31", "7", "3");
			db.insertQuestion("" + (100 + q), "31", "", "Requirement number " + q, "7", "3", "" + q);
			db.Insert_Prj_Review(pid, 31, 100 + q, q, "Yes", "null", "In Progress", 7, 3, "null", "null", "null");
		}
		CreateAuditListing a = listing();
		String pages = pdf(a, R.id.btn_all, pid);
		for (String text : new String[] { "Workplace Report", "Department Name : Stores", "Company Name : Acme Audit",
				"Date : 2024-03-05", "Audited By : Bob", "Sort", "Are unneeded items removed?", "Yes", "clean",
				"Section 40", "Requirement number 40", "Recommendation", "Notes : Tidy up" }) {
			assertTrue(text, pages.contains(hex(text)));
		}
		String pdf = new String(Files.readAllBytes(report(a, pid).toPath()), ISO_8859_1);
		// Three page objects: table, continuation and recommendation; the trailing newline keeps
		// the /Type /Pages tree from matching, and split with -1 gives one piece more than
		// markers.
		assertEquals(3, pdf.split("/Type /Page\n", -1).length - 1);
		// A finished report ends with the end-of-file marker.
		assertTrue(pdf.endsWith("%%EOF\n"));
	}

	@Test
	public void reportPrintsACommentOfExactly36Characters() throws Exception {
		// The comment is exactly 36 characters and must still appear as one drawn line.
		String comment = "Shelves need labels before next week";
		int pid = audit(11, 21, "In Progress", comment);
		CreateAuditListing a = listing();
		assertTrue(pdf(a, R.id.btn_all, pid).contains(hex(comment)));
	}

	@Test
	public void reportInALanguageFontIsAWholePdf() throws Exception {
		ContentValues lang = new ContentValues();
		// A null where clause updates every ManageQuestionnaire row, so all questionnaires get
		// LangID 12.
		lang.put("LangID", 12);
		db.updateRecordInDB("ManageQuestionnaire", lang, null, null);
		int pid = audit(11, 21, "In Progress", "clean");
		CreateAuditListing a = listing();
		String pdf = new String(Files.readAllBytes(viewed(a, R.id.btn_all, pid).toPath()), ISO_8859_1);
		// /FontFile2 marks an embedded TrueType font program.
		assertTrue(pdf.contains("/FontFile2"));
		assertTrue(pdf.endsWith("%%EOF\n"));
	}

	@Test
	public void aLongCommentDoesNotRunIntoTheNextRow() throws Exception {
		String comment = "Shelves need labels before next week and the old boxes go to the store room by the end of the month";
		int pid = audit(11, 21, "In Progress", comment);
		CreateAuditListing a = listing();
		String pages = pdf(a, R.id.btn_all, pid);
		// Smaller y is lower, so the comment's last wrapped line must sit above the next row's
		// section.
		assertTrue(drawnAt(pages, "Set in order") < drawnAt(pages, "room by the end of the month"));
	}

	@Test
	public void aCommentWithAWordLongerThanItsColumnIsPrinted() throws Exception {
		int pid = audit(11, 21, "In Progress", "Photo https://audit.example/photos/shelf-row-four-label.png");
		CreateAuditListing a = listing();
		// The over-wide word is cut, not dropped; its first 36 characters are expected as one
		// line.
		assertTrue(pdf(a, R.id.btn_all, pid).contains(hex("https://audit.example/photos/shelf-r")));
	}

	@Test
	public void aTallRowAtTheFirstPageEndSendsTheNextRowToANewPage() throws Exception {
		int pid = audit(11, 21, "In Progress", "clean");
		// Six copies of a 63-character sentence make a 378-character comment that wraps over many
		// lines.
		String comment = "Boxes block the fire exit and must go to the store room today. ".repeat(6);
		for (int q = 3; q <= 32; q++) {
			db.insertsection("" + q, "", "Section " + q, "31", "7", "3");
			db.insertQuestion("" + (100 + q), "31", "", "Requirement number " + q, "7", "3", "" + q);
			db.Insert_Prj_Review(pid, 31, 100 + q, q, "Yes", q == 31 ? comment : "null", "In Progress", 7, 3, "null", "null", "null");
		}
		CreateAuditListing a = listing();
		// Row 31 starts at offset 600 and its comment takes the offset past 700 at once.
		String pages = pdf(a, R.id.btn_all, pid);
		// Requirement 32 drawn higher than the first question shows it started near the top of a
		// new page.
		assertTrue(drawnAt(pages, "Requirement number 32") > drawnAt(pages, "Are unneeded items removed?"));
	}

	@Test
	public void editCreateAuditLoadsChangesAndSaves() {
		int pid = audit(11, 21, "In Progress", "clean");
		// The save must leave the project among user 7's syncable projects even though it was
		// marked 1.
		db.Update_TblProject_SyncStatus(pid, 1);
		EditCreateAuditView e = edit(pid);
		assertEquals("Safety", text(e.findViewById(R.id.btnTemplate)));
		assertEquals("Stores", text(e.findViewById(R.id.btnDepartment)));
		assertEquals("Workplace", text(e.findViewById(R.id.btnselectQuestionary)));
		assertEquals("2024-03-05", text(e.findViewById(R.id.btnDate)));
		assertEquals("Bob", text(e.findViewById(R.id.etAuditedBy)));
		pick(e, R.id.btnTemplate, 1);
		pick(e, R.id.btnDepartment, 1);
		e.findViewById(R.id.btnDate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are 0-based here, so month 5 is stored as 06.
		date.updateDate(2024, 5, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((EditText) e.findViewById(R.id.etAuditedBy)).setText("Carol");
		e.findViewById(R.id.btnSaveAudit).performClick();
		// Saving closes the screen and stores template 12, department 22, the new date and the new
		// auditor.
		assertTrue(e.isFinishing());
		db.openDataBase();
		TblPrjectGetSet saved = db.selctTblprjct_data(pid).get(0);
		assertEquals(12, saved.getTempID());
		assertEquals(22, saved.getDeptID());
		assertEquals("2024-06-09", saved.getPDate());
		assertEquals("Carol", saved.getAuditorName());
		assertEquals(pid, db.SelectSyncableProjects("7").get(0).getPID());
	}

	@Test
	public void editCreateAuditContinuesToTheAuditEditorForResult() {
		int pid = audit(11, 21, "In Progress", "clean");
		EditCreateAuditView e = edit(pid);
		e.findViewById(R.id.btnContinue).performClick();
		Intent next = shadowOf(e).getNextStartedActivityForResult().intent;
		assertEquals(AuditViewsPhone.class.getName(), next.getComponent().getClassName());
		// The editor reads the project id under PrjId, a different key from the PrjID extra given
		// to EditCreateAuditView.
		assertEquals(pid, next.getIntExtra("PrjId", 0));
		assertEquals(31, next.getIntExtra("QID", 0));
		assertEquals("2024-03-05", next.getStringExtra("PDate"));
		assertEquals("In Progress", next.getStringExtra("PrjStatus"));
		assertEquals("Stores", next.getStringExtra("DeptName"));
		assertEquals("Bob", next.getStringExtra("AuditedBy"));
		assertEquals("Tidy up", next.getStringExtra("PrjNotes"));
	}

	@Test
	public void editCreateAuditWithoutAnAuditorStaysOpenWithItsAlert() {
		int pid = audit(11, 21, "In Progress", "clean");
		EditCreateAuditView e = edit(pid);
		((EditText) e.findViewById(R.id.etAuditedBy)).setText("");
		// Save and Continue both refuse an empty auditor name, keep the screen open and start
		// nothing.
		for (int button : new int[] { R.id.btnSaveAudit, R.id.btnContinue }) {
			e.findViewById(button).performClick();
			assertEquals(e.getString(R.string.plinsertAuditedBy), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertFalse(e.isFinishing());
		}
		assertNull(shadowOf(e).getNextStartedActivityForResult());
	}

	@Test
	public void auditEditorShowsTheSavedAuditAndSavesChanges() throws Exception {
		int pid = audit(11, 21, "In Progress", "clean");
		AuditViewsPhone v = editor(pid);
		assertEquals("Stores", text(v.findViewById(R.id.tvDeptName)));
		assertEquals("Tidy up", text(v.findViewById(R.id.etNotes)));
		// The screen renumbers its status buttons: 7 is In Progress, 9 Completed.
		assertTrue(((Checkable) v.findViewById(7)).isChecked());
		// Views are numbered from question ids: id + 100 is the answer group, + 15000 the comment
		// button, + 16000 the attach icon.
		ViewGroup answer = v.findViewById(101 + 100);
		// Child 0 of the answer group is Yes, and child 2 is No, as the save below shows.
		assertTrue(((Checkable) answer.getChildAt(0)).isChecked());
		assertEquals(R.drawable.attach_active, shadowOf(v.findViewById(101 + 16000).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.attach_inactive, shadowOf(v.findViewById(102 + 16000).getBackground()).getCreatedFromResId());
		v.findViewById(101 + 15000).performClick();
		EditText comment = ShadowDialog.getLatestDialog().findViewById(R.id.editText1);
		assertEquals("clean", comment.getText().toString());
		comment.setText("moved");
		// button2 keeps the edited comment.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		answer.getChildAt(2).performClick();
		v.findViewById(9).performClick();
		((EditText) v.findViewById(R.id.etNotes)).setText("Label tools");
		assertEquals(CreateAuditListing.class.getName(), save(v).getComponent().getClassName());
		assertEquals("No", answer(pid, 1).getYNStatus());
		assertEquals("moved", answer(pid, 1).getComment());
		TblPrjectGetSet saved = db.selctTblprjct_data(pid).get(0);
		assertEquals("Completed", saved.getStatus());
		assertEquals("Label tools", saved.getNote());
	}

	@Test
	public void savingAnEditLeavesOtherAuditsOfTheQuestionnaireAsTheyWere() throws Exception {
		int p1 = audit(11, 21, "In Progress", "clean");
		int p2 = audit(12, 22, "In Progress", "clean");
		AuditViewsPhone v = editor(p1);
		((ViewGroup) v.findViewById(101 + 100)).getChildAt(2).performClick();
		// p2 uses questionnaire 31 too, so its answer, comment and image must survive p1's save
		// unchanged.
		save(v);
		assertEquals("No", answer(p1, 1).getYNStatus());
		assertEquals("Yes", answer(p2, 1).getYNStatus());
		assertEquals("clean", answer(p2, 1).getComment());
		assertEquals("/sdcard/shelf.jpg", answer(p2, 1).getImage());
	}

	@Test
	public void historyListsArchivedAuditsAndFilters() {
		int p1 = audit(11, 21, "Archive", "clean");
		int p2 = audit(12, 22, "Archive", "clean");
		// Only the two archived audits belong in the history.
		audit(11, 21, "In Progress", "clean");
		AuditHistoryView h = history();
		assertEquals(Set.of(p1, p2), listed(h));
		pick(h, R.id.btnSelectTemp, 1);
		assertEquals(Set.of(p1), listed(h));
		pick(h, R.id.btnSelectTemp, 0);
		pick(h, R.id.btnSelectDept, 2);
		assertEquals(Set.of(p2), listed(h));
	}

	@Test
	public void historyViewsAndEmailsTheArchivedReport() {
		int pid = audit(11, 21, "Archive", "clean");
		AuditHistoryView h = history();
		// In the history, item 0 starts the viewer at once, with no dialog to choose answers.
		longPress(h, 0, 0);
		Intent view = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(report(h, pid)), view.getData());
		longPress(h, 0, 1);
		mailed(h, pid);
	}

	@Test
	public void historyDeleteRemovesTheAuditAndItsAnswers() {
		int pid = audit(11, 21, "Archive", "clean");
		AuditHistoryView h = history();
		// Delete asks for no confirmation and removes the project row with all its answer rows.
		longPress(h, 0, 2);
		assertEquals(0, h.getListView().getAdapter().getCount());
		db.openDataBase();
		assertTrue(db.selctTblprjct_data(pid).isEmpty());
		assertTrue(db.selectTblPrjReview(pid).isEmpty());
	}
}
