/*
 * Runs one questionnaire audit as a set of swipeable pages. onCreate splits the questions of QID
 * into pages of four, adds each page as a scrolling list to a ViewFlipper, and has getview build
 * each question row; rows whose SEC_ID is not 2 also get Yes/No buttons, a comment button and an
 * attachment button. Answers, comments and image, video and audio paths live in arrays indexed by
 * QAID, where the text "null" marks an empty slot. These arrays start as defaults for a new audit
 * (FLAG 0) or are loaded from stored review rows when editing (FLAG 1), and the row listeners and
 * dialogs write back into them. The save button runs saveaudit on a worker thread, and a
 * main-thread Handler then dismisses the progress dialog and shows a confirmation.
 */
package com.seldetra.createaudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.privinix.CreateAudit.CreateAuditListing;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.SecLabelGet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuditViewsPhone extends Activity {

	/**
	 * Project ID from the launching intent. The create screen sends it as a long and the edit
	 * screen sends it as an int.
	 */
	int PrjID; // Project ID
	/**
	 * Set to PrjID only in edit mode. It keys the stored review rows, the stored status and the
	 * stored notes.
	 */
	int PID;
	int QID; // Questionnaire ID
	int UID; // User ID
	/**
	 * Read as text from the auth table and parsed, so a non-numeric value throws
	 * NumberFormatException in onCreate.
	 */
	int Admin_ID;
	static int version_val = 1; // Version

	/**
	 * Raw display size in pixels, taken once in onCreate.
	 */
	int height, width;

	Bundle b_val; // Bundling Val's

	/**
	 * Question rows for the page position being built, or for the whole questionnaire while
	 * saving. The FILL_ methods clear it before each reload.
	 */
	private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();
	/**
	 * Stored review rows. getview pairs reviewlist.get(r - 1) with mylist.get(r - 1), so in edit
	 * mode both queries must return the same rows in the same order.
	 */
	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
	/**
	 * Running index into the label list across all pages. Pages cover question positions 1, 2, 3
	 * and so on without gaps, so m equals j - 1 each time a label is read (question 6 reads label
	 * 5).
	 */
	int m = 0;
	MediaController mc;
	/**
	 * 0 creates a new audit and 1 edits a stored one. Only onCreate sets it, based on the calling
	 * activity.
	 */
	int FLAG = 0;

	Button btnSaveAudit; // Save Button for Secs

	int[] aTotal = new int[25];
	int[] aSubTotal = new int[5];

	/**
	 * Per-question slots indexed directly by QAID, so every QAID must be below 10000. A new audit
	 * fills slots 1 to 9999 with "No" or "null"; slot 0 is never filled.
	 */
	String[] comment = new String[10000];
	String[] image_ar = new String[10000];
	String[] video_ar = new String[10000];
	String[] audio_ar = new String[10000];
	/**
	 * Holds "Yes" or "No" per QAID. getradioclick writes it and saveaudit reads it.
	 */
	String[] ans = new String[10000];
	String[] aAnsValue = new String[25];
	/**
	 * Scratch values for the row getview is currently building, taken from the stored review row
	 * in edit mode.
	 */
	String Answer = null;
	String Comment = null;
	boolean fin = false;

	TextView tvDeptName;
	TextView tvAuditDate;
	TextView tvAuditedBy;
	EditText etNotes;

	DisplayMetrics metrics;

	Button btn_image, btn_video, btn_voice, btn_add_video, btn_cancel_video,
			btn_addimage, btn_image_cancel, btn_record, btn_stop, btn_play,
			btn_cancel_audio, btn_video_play, btn_attach;
	RelativeLayout rl_image, rl_video, rl_voice;
	ImageView image;
	FrameLayout fr;
	RelativeLayout re;
	/**
	 * The attachment dialog, the comment dialog and a third dialog. Each click builds a new one
	 * and replaces the field.
	 */
	Dialog dialog, commentDialog, dialogAnswer;
	/**
	 * True only between a successful startRecording and the next stop or play. btn_stop uses it to
	 * decide whether to stop the recorder or the player.
	 */
	Boolean bool_record = false;
	/**
	 * Audio file that btn_play plays: either the last recording or the stored path loaded when the
	 * attachment dialog opened.
	 */
	String mFileName;

	public MediaRecorder mRecorder = null;
	public MediaPlayer mPlayer = null;
	public String strTMP;
	/**
	 * Status text written with every review row. It is "In Progress" or "Completed", as set in
	 * onCreate or by RListener_InCompleted.
	 */
	public String strInComplete;
	RadioButton rbIProgress, rbCompleted;
	RadioGroup rg_1;
	RadioGroup rg_2;
	VideoView videoview;
	/**
	 * QAID of the row whose attachment dialog is open. onActivityResult, stopRecording and the
	 * cancel buttons write their paths to this slot.
	 */
	int index_attach = 0;
	EditText Number;

	ProgressDialog dg;
	int LoadFlag;
	TextView st_1, st_2, st_3, st_4, st_5;
	/**
	 * Loaded by setAnimations. Both swipe handlers hand them to the flipper before every page
	 * change.
	 */
	Animation inFromRightAnimation, outToRightAnimation, outToLeftAnimation,
			inFromLeftAnimation;

	// For Making Connection With DB
	private DatabaseHelper dbAdapters;
	private DatabaseHelper mDbHelper;

	/**
	 * Shared by dispatchTouchEvent and FlickTouchEvent. ACTION_DOWN stores the start x and
	 * ACTION_UP or ACTION_CANCEL compares it with the end x.
	 */
	private float lastTouchX;

	private float currentX;
	/**
	 * Stored attachment paths of the row being built. getview uses them only to choose the active
	 * or inactive attachment icon.
	 */
	String IMAGE = "null", VIDEO = "null", AUDIO = "null";
	public String RListener;

	private float oldTouchValue;
	/**
	 * Holds one page per question section. onCreate adds the pages after the children the layout
	 * already supplies.
	 */
	ViewFlipper vf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auditviewsphone_1);
		// Shown without a cancel option while saveaudit runs, and dismissed by the Handler's arg1
		// 0 message.
		dg = new ProgressDialog(this);

		vf = (ViewFlipper) findViewById(R.id.layoutswitcher);

		metrics = new DisplayMetrics();
		// getpixel reads density from these metrics, so they must be filled before any row is
		// built.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		// Listener Initialization
		setListeners();
		// Animation Initialization
		setAnimations();

		// createDataBase failures are only printed, and the queries below still run.
		this.dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The two launching screens this activity recognises: the first means a new audit and the
		// second means editing. getCallingActivity is only set when the caller used
		// startActivityForResult.
		ComponentName comp = new ComponentName("com.seldetra",
				"com.privinix.CreateAudit.CreateAuditView");
		ComponentName comp2 = new ComponentName("com.seldetra",
				"com.seldetra.MngAudit.EditCreateAuditView");

		System.out.print("The component identified is :::"
				+ getCallingActivity());

		if (getCallingActivity().equals(comp)) {
			System.out.print("Calling Activity:::CreateAuditView !!!");
			// Seeds each QAID slot with "No" and the "null" marker. Unanswered questions therefore
			// save as "No" with no comment or attachments.
			for (int i = 1; i <= 9999; i++) {

				ans[i] = "No";
				comment[i] = "null";
				image_ar[i] = "null";
				video_ar[i] = "null";
				audio_ar[i] = "null";
			}

			b_val = this.getIntent().getExtras();
			// The create screen passes PrjId as a long, so it is narrowed to int here.
			PrjID = (int) b_val.getLong("PrjId");
			QID = b_val.getInt("QID");
			System.out.println("QID " + QID);
			strInComplete = "In Progress";
			dbAdapters.openDataBase();
			AuthTblGetSet auth = dbAdapters.selectAuthTblData();
			UID = Integer.parseInt(auth.getUser_ID());
			Admin_ID = Integer.parseInt(auth.getAdmin_ID());
			dbAdapters.close();
		} else if (getCallingActivity().equals(comp2)) {
			// Edit mode: FLAG 1 makes getview load stored answers and makes saveaudit update rows
			// instead of inserting them.
			FLAG = 1;
			b_val = this.getIntent().getExtras();
			PrjID = b_val.getInt("PrjId");
			QID = b_val.getInt("QID");
			System.out.println("PrjID" + PrjID);
			// The stored status arrives in the extras and is saved again unchanged unless a status
			// button is clicked.
			strInComplete = b_val.getString("PrjStatus");
			PID = PrjID;
			dbAdapters.openDataBase();
			AuthTblGetSet auth = dbAdapters.selectAuthTblData();
			UID = Integer.parseInt(auth.getUser_ID());
			Admin_ID = Integer.parseInt(auth.getAdmin_ID());
			dbAdapters.close();
		} else {
			System.out.println("None of activity is Resolved");
		}

		rbIProgress = (RadioButton) findViewById(R.id.rbIProgress);
		// RListener_InCompleted checks these ids: 7 means In Progress, and any other id means
		// Completed.
		rbIProgress.setId(7);
		rbCompleted = (RadioButton) findViewById(R.id.rbCompleted);
		rbCompleted.setId(9);

		rbIProgress.setOnClickListener(RListener_InCompleted);
		// In Progress is the default check. In edit mode the block below switches to Completed
		// when the stored status says so.
		rbIProgress.setChecked(true);
		rbCompleted.setOnClickListener(RListener_InCompleted);

		if (FLAG == 1) {

			dbAdapters.openDataBase();
			String Audistatus = dbAdapters.selectstatus(PID);
			// Only the exact text "Completed", as written by RListener_InCompleted, restores the
			// Completed button.
			if (Audistatus.equals("Completed")) {
				rbIProgress.setChecked(false);
				rbCompleted.setChecked(true);
			}
			dbAdapters.close();

		}

		tvDeptName = (TextView) findViewById(R.id.tvDeptName);
		tvAuditDate = (TextView) findViewById(R.id.tvAuditDate);
		tvAuditedBy = (TextView) findViewById(R.id.tvAuditedBy);

		// Header texts come straight from the launching intent's extras.
		tvDeptName.setText(b_val.getString("DeptName"));
		tvAuditDate.setText(b_val.getString("PDate"));
		tvAuditedBy.setText(b_val.getString("AuditedBy"));

		etNotes = (EditText) findViewById(R.id.etNotes);

		if (FLAG == 1) {

			dbAdapters.openDataBase();
			// Restores the saved audit note into the editable notes field.
			String AuditNote = dbAdapters.selectTblProjectData(PID);
			etNotes.setText(AuditNote + "");
			dbAdapters.close();

		}

		// One flipper page per section of up to four questions. getSecCount gives the number of
		// pages.
		for (int i = 1; i <= getSecCount(); i++) {
			LinearLayout MainLinLay = new LinearLayout(getApplicationContext());
			// Page containers get ids 5000 + page number, and section labels get 6000 + page
			// number.
			MainLinLay.setId(i + 5000);
			MainLinLay.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams MainLinLayPara = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			MainLinLay.setLayoutParams(MainLinLayPara);
			ScrollView ScrlView = new ScrollView(getApplicationContext());
			FrameLayout.LayoutParams ScrlViewPara = new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			ScrlView.setLayoutParams(ScrlViewPara);

			LinearLayout layout = new LinearLayout(getApplicationContext());

			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams laypara = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(laypara);
			layout.setPadding(0, 0, 0, 10);

			// Last question position on this page. The final page ends at the real count instead;
			// with 10 questions, page 3 covers positions 9 to 10 instead of 9 to 12.
			int k = i * 4;
			if (i == getSecCount()) {
				dbAdapters.openDataBase();
				k = dbAdapters.getCount(QID);

				dbAdapters.close();
			}
			// j is the 1-based question position. Page 2 covers positions 5 to 8.
			for (int j = (i * 4) - 3; j <= k; j++) {
				dbAdapters.openDataBase();
				// The label list is queried again for every question and indexed by the running
				// counter m.
				ArrayList<SecLabelGet> mylabels = dbAdapters.select_Label(QID,
						UID + "", Admin_ID + "");
				SecLabelGet mysec = mylabels.get(m);
				m++;
				RelativeLayout lablay = new RelativeLayout(
						getApplicationContext());

				// The label banner's height, margins and text size depend on the screen size
				// class: 28 for xlarge, 23 for large and 18 for normal or small. Any other class
				// gets an empty label container.
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

					RelativeLayout ln = new RelativeLayout(
							getApplicationContext());
					ln.setId(i + 6000);
					ln.setBackgroundResource(R.drawable.isolabelbg);
					TextView lnlabel = new TextView(getApplicationContext());

					RelativeLayout.LayoutParams lnpara = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 44);

					lnpara.setMargins(getpixel(20), getpixel(8), 0, 0);
					lnlabel.setTextColor(Color.WHITE);
					lnlabel.setText(mysec.getiso14001().toString() + "");
					lnlabel.setTextSize(28);

					ln.addView(lnlabel, lnpara);
					lablay.addView(ln, LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

					RelativeLayout ln = new RelativeLayout(
							getApplicationContext());
					ln.setId(i + 6000);
					ln.setBackgroundResource(R.drawable.isolabelbg);
					TextView lnlabel = new TextView(getApplicationContext());

					RelativeLayout.LayoutParams lnpara = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 34);

					lnpara.setMargins(getpixel(18), 0, 0, 0);
					lnlabel.setTextColor(Color.WHITE);
					lnlabel.setText(mysec.getiso14001().toString() + "");
					lnlabel.setTextSize(23);

					ln.addView(lnlabel, lnpara);
					lablay.addView(ln, LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
						|| ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)) {

					RelativeLayout ln = new RelativeLayout(
							getApplicationContext());
					ln.setId(i + 6000);
					ln.setBackgroundResource(R.drawable.isolabelbg);
					TextView lnlabel = new TextView(getApplicationContext());

					RelativeLayout.LayoutParams lnpara = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);

					lnpara.setMargins(getpixel(10), 5, 0, 0);
					lnlabel.setTextColor(Color.WHITE);
					lnlabel.setText(mysec.getiso14001().toString() + "");
					lnlabel.setTextSize(18);

					ln.addView(lnlabel, lnpara);
					lablay.addView(ln, LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				}

				layout.addView(lablay, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);

				// Appends the rows for question position j to this page's list.
				getview(layout, QID, j);

				// Reopens the database for the next iteration; the close after the loop ends this
				// connection.
				dbAdapters.openDataBase();

			}

			ScrlView.addView(layout);
			MainLinLay.addView(ScrlView);
			vf.addView(MainLinLay);
		}

		// Moves from child 0 to the next child. The back key later returns to child 0.
		vf.showNext();

		dbAdapters.close();

		btnSaveAudit = (Button) findViewById(R.id.btnSaveReview);

		btnSaveAudit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Shows a progress dialog the user cannot cancel while the worker thread saves.
				dg.setMessage("Wait Audit is being saved...");
				dg.setCancelable(false);
				dg.show();

				// arg1 0 dismisses the progress dialog and arg1 1 shows the confirmation. The
				// worker sends them in that order once saveaudit returns.
				final Message m = new Message();
				m.arg1 = 0;
				final Message m2 = new Message();
				m2.arg1 = 1;
				// Runs the database writes off the main thread; the Handler then brings results
				// back to it.
				new Thread(new Runnable() {
					@Override
					public void run() {

						saveaudit();
						dbAdapters.close();

						handler.sendMessage(m);
						handler.sendMessage(m2);

					}
				}).start();
			}
		});
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch dialogs.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				System.out.println("The message is passed");
				dg.dismiss();
			}

			else if (msg.arg1 == 1) {

				// Message arg1 1 arrives after arg1 0, so the confirmation shows once the progress
				// dialog is gone.
				AlertCall("Audit Saved");
			}
		}

	};

	/**
	 * This writes every answer slot to the database. FLAG 0 inserts one review row per question,
	 * and FLAG 1 updates this audit's existing rows by QAID. Both paths then open
	 * CreateAuditListing and finish this activity.
	 */
	public boolean saveaudit() {

		// Loads every question of the questionnaire into mylist, replacing the last page's rows,
		// so the save loop covers all questions.
		FILL_ALL_ARRAY_DATA(QID);

		if (FLAG == 0) {
			dbAdapters.openDataBase();

			// One insert per question, using the slot values stored under that question's QAID.
			for (int i = 1; i <= mylist.size(); i++) {
				QuestionnaireGetSet q_val = mylist.get(i - 1);

				String YN = ans[q_val.getQAID()];
				String Comment = comment[q_val.getQAID()];
				String image = image_ar[q_val.getQAID()];
				String video = video_ar[q_val.getQAID()];
				String audio = audio_ar[q_val.getQAID()];

				System.out.println(i + " at IMAGE: " + image + " Video:"
						+ video + " Audio:" + audio);

				dbAdapters.Insert_Prj_Review(PrjID, q_val.getQID(),
						q_val.getQAID(), q_val.getQueID(), YN, Comment,
						strInComplete, UID, Admin_ID, image, video, audio);

				// Writes the same status and notes to the audit record on every pass, so the last
				// pass decides the final value.
				dbAdapters.Update_CreateAudit(strInComplete, etNotes.getText()
						.toString(), PrjID);
			}

			Intent myIntent = new Intent(this, CreateAuditListing.class);

			startActivity(myIntent);
			finish();

			dbAdapters.close();
		} else {

			// Reloads all stored review rows for this audit so each can be updated by its QAID.
			FILL_ALL_REVIEW_DATA(PID);

			dbAdapters.openDataBase();

			for (int i = 1; i <= reviewlist.size(); i++) {
				TblProjectReviewGetSet r_val = reviewlist.get(i - 1);

				String YN = ans[r_val.getQAID()];
				String Comment = comment[r_val.getQAID()];
				String image = image_ar[r_val.getQAID()];
				String video = video_ar[r_val.getQAID()];
				String audio = audio_ar[r_val.getQAID()];

				System.out.println(i + " at IMAGE: " + image + " Video:"
						+ video + " Audio:" + audio);

				System.out.println("On Update::: QAID :" + r_val.getQAID()
						+ "YN" + YN + "Comment" + Comment);

				// Overwrites the stored answer, comment, status and attachment paths with the
				// current slot values.
				dbAdapters.Update_TblProjectReview(r_val.getQAID(), PID, YN,
						Comment, strInComplete, image, video, audio);

				dbAdapters.Update_CreateAudit(strInComplete, etNotes.getText()
						.toString(), PrjID);

			}

			Intent myIntent = new Intent(this, CreateAuditListing.class);

			startActivity(myIntent);
			finish();

			// Also writes the status and notes to the project record once after the loop.
			dbAdapters.Update_TblProject(PrjID, strInComplete, etNotes.getText()
					.toString());

			dbAdapters.close();
		}

		return true;
	}

	/**
	 * Appends one row per question at position QueID to ll. The three branches for xlarge, large
	 * and normal or small screens repeat the same steps with different sizes and drawables, so a
	 * change to one branch usually needs repeating in the other two.
	 */
	public void getview(LinearLayout ll, int QID, int QueID) {

		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

			dbAdapters.openDataBase();
			// Loads the questions for this position. In edit mode the stored review rows for the
			// same position follow, matched by index.
			FILL_ARRAY_DATA(QID, QueID);

			if (FLAG == 1) {

				FILL_REVIEW_DATA(PID, QueID);

			}

			int i, r, is;

			// r numbers the rows for this position starting at 1, and is gives the question text
			// views ids from 106 upward.
			for (r = 1, is = 106; r <= mylist.size(); r++, is++) {
				QuestionnaireGetSet q_val = mylist.get(r - 1);

				int id;

				// In edit mode the row's QAID comes from the stored review, and the stored values
				// are copied into the slot arrays so an untouched row saves back unchanged.
				if (FLAG == 1) {

					TblProjectReviewGetSet r_val = reviewlist.get(r - 1);
					id = r_val.getQAID();

					System.out.print("YES/NO Status:" + r_val.getYNStatus());
					Answer = r_val.getYNStatus();
					Comment = r_val.getComment();
					ans[id] = Answer;
					comment[id] = Comment;

					image_ar[id] = r_val.getImage();
					video_ar[id] = r_val.getVideo();
					audio_ar[id] = r_val.getAudio();

					// Kept only for choosing the attachment icon below.
					IMAGE = r_val.getImage();
					VIDEO = r_val.getVideo();
					AUDIO = r_val.getAudio();
				} else {

					// In new mode the QAID comes from the question, and the slots keep the
					// defaults set in onCreate.
					id = q_val.getQAID();
					Comment = "null";
					IMAGE = "null";
					VIDEO = "null";
					AUDIO = "null";
				}
				RelativeLayout RLayout = new RelativeLayout(this);
				RLayout.setId(r);
				RelativeLayout.LayoutParams RLpara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				TextView que_ci = new TextView(this);

				que_ci.setId(is);
				que_ci.setTextColor(Color.parseColor("#33404f"));
				que_ci.setTextSize(20);
				// The check item is parsed as HTML with a closing bold tag added.
				que_ci.setText(Html.fromHtml(q_val.getCheckItem().toString()
						+ "</b>"));

				RelativeLayout.LayoutParams que_cipara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				que_cipara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				que_ci.setPadding(getpixel(5), getpixel(5), 0, getpixel(5));

				// Questions with SEC_ID 2 get only their text, with no answer, comment or
				// attachment controls, so their slots keep their defaults.
				if (q_val.getSEC_ID() != 2) {
					RelativeLayout rbbtn = new RelativeLayout(
							getApplicationContext());
					// Gives the control block an id so the question text can be placed LEFT_OF it.
					rbbtn.setId(r + 9000);
					RelativeLayout.LayoutParams rbbtnpara = new RelativeLayout.LayoutParams(
							getpixel(210), LayoutParams.WRAP_CONTENT);
					rbbtnpara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rbbtnpara.setMargins(5, 0, 0, 0);
					rbbtn.setLayoutParams(rbbtnpara);
					que_cipara.addRule(RelativeLayout.LEFT_OF, rbbtn.getId());

					RLayout.addView(que_ci, que_cipara);

					rg_1 = new RadioGroup(this);

					rg_1.setOrientation(LinearLayout.HORIZONTAL);

					// The first row's group id is the QAID plus 100 (QAID 5 gives 105); later rows
					// use the QAID itself.
					if (r == 1) {
						rg_1.setId(id + 100);
					} else {
						rg_1.setId(id);
					}

					for (i = 0; i <= 1; i++) {
						RadioButton rb_1 = new RadioButton(this);

						if (i == 0) {
							rb_1.setButtonDrawable(getResources().getDrawable(
									R.drawable.yesradiobuttonxl));
						} else {
							rb_1.setButtonDrawable(getResources().getDrawable(
									R.drawable.noradiobuttonxl));
						}

						// Id 0 is Yes and id 1 is No; getradioclick decides the answer from this
						// id.
						rb_1.setId(i);

						if (i == 0) {

							if (FLAG == 1) {

								// Stored "Yes" checks Yes. Stored "No" or an empty string checks
								// No below, and any other stored value leaves both buttons
								// unchecked.
								if (Answer.equals("Yes")) {
									System.out.println("RB 1 : set true for QAID :"+id);
									rb_1.setChecked(true);
								}
								
								else {
									System.out.println("RB 1 :set false for QAID :"+id);
									rb_1.setChecked(false);
								}

							} else {
								// New audits preselect No to match the "No" default in ans.
								rb_1.setChecked(false);
							}
							rg_1.addView(rb_1, getpixel(55), getpixel(38));
							// Invisible spacer of 5 by 2 raw pixels between the Yes and No
							// buttons.
							Button blank = new Button(getApplicationContext());
							blank.setVisibility(View.INVISIBLE);
							rg_1.addView(blank, 5, 2);
						} else {
							if (FLAG == 1) {

								if (Answer.equals("No") || Answer.equals("")) {
									rb_1.setChecked(true);
								}

								else {
									rb_1.setChecked(false);
								}
							} else {
								rb_1.setChecked(true);
							}
							rg_1.addView(rb_1, getpixel(55), getpixel(38));

						}

						// The listener captures this row's QAID so a click updates the right slot.
						rb_1.setOnClickListener(getradioclick(rb_1, id));
					}

					RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					prm_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					prm_1.setMargins(0, getpixel(10), getpixel(20), 0);
					rbbtn.addView(rg_1, prm_1);

					Button btncomment = new Button(this);
					// Encodes the QAID in the button id: QAID 42 gives 15042, and
					// getOnClickDoSomething subtracts 15000 to get 42 back.
					btncomment.setId(id + 15000);

					// The "null" marker means no comment, so the inactive icon is shown.
					if (Comment.equals("null")) {
						btncomment.setBackgroundResource(R.drawable.comment_inactive);
					} else {
						btncomment.setBackgroundResource(R.drawable.comment_active);
					}
					RelativeLayout.LayoutParams prm_4 = new RelativeLayout.LayoutParams(
							getpixel(44), getpixel(44));
					prm_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					prm_4.setMargins(0, getpixel(8), getpixel(40), 0);
					btncomment.setLayoutParams(prm_4);
					btncomment.setOnClickListener(getOnClickDoSomething(btncomment));
					rbbtn.addView(btncomment);

					// For Attachment
					Button btnattach = new Button(this);
					// Encodes the QAID in the button id with a 16000 offset, decoded by
					// attachment.
					btnattach.setId(id + 16000);

					// The icon is active when any of the three paths differs from "null".
					if (!(IMAGE.equals("null") && VIDEO.equals("null") && AUDIO.equals("null"))) {
						btnattach.setBackgroundResource(R.drawable.attach_active);
					} else {
						btnattach.setBackgroundResource(R.drawable.attach_inactive);
					}
					RelativeLayout.LayoutParams prm_a = new RelativeLayout.LayoutParams(
							getpixel(28), getpixel(28));
					prm_a.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					prm_a.setMargins(0, getpixel(10), getpixel(3), 0);
					btnattach.setLayoutParams(prm_a);
					btnattach
							.setOnClickListener(attachment(btnattach));
					rbbtn.addView(btnattach);

					RLayout.addView(rbbtn);
				} else {
					RLayout.addView(que_ci, que_cipara);
				}

				// Adds the row followed by a one-pixel separator line.
				ll.addView(RLayout, RLpara);

				RelativeLayout sepline = new RelativeLayout(
						getApplicationContext());
				sepline.setBackgroundResource(R.drawable.seperatorline);
				RelativeLayout.LayoutParams seppara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 1);
				seppara.addRule(RelativeLayout.BELOW, RLayout.getId());
				ll.addView(sepline, seppara);
			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// Same steps as the xlarge branch with smaller sizes. In new mode IMAGE, VIDEO and
			// AUDIO are never assigned here, so they keep their initial "null".
			dbAdapters.openDataBase();
			FILL_ARRAY_DATA(QID, QueID);

			if (FLAG == 1) {

				FILL_REVIEW_DATA(PID, QueID);

			}

			int i, r, is;

			for (r = 1, is = 106; r <= mylist.size(); r++, is++) {
				QuestionnaireGetSet q_val = mylist.get(r - 1);

				int id;

				if (FLAG == 1) {

					TblProjectReviewGetSet r_val = reviewlist.get(r - 1);
					id = r_val.getQAID();

					Answer = r_val.getYNStatus();
					Comment = r_val.getComment();
					ans[id] = Answer;
					comment[id] = Comment;

					image_ar[id] = r_val.getImage();
					video_ar[id] = r_val.getVideo();
					audio_ar[id] = r_val.getAudio();

					IMAGE = r_val.getImage();
					VIDEO = r_val.getVideo();
					AUDIO = r_val.getAudio();
				} else {

					id = q_val.getQAID();
					Comment = "null";
				}
				RelativeLayout RLayout = new RelativeLayout(this);
				RLayout.setId(r);
				RelativeLayout.LayoutParams RLpara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				TextView que_ci = new TextView(this);

				que_ci.setId(is);
				que_ci.setTextColor(Color.parseColor("#33404f"));

				que_ci.setTextSize(15);
				que_ci.setText(Html.fromHtml(q_val.getCheckItem().toString()
						+ "</b>"));

				RelativeLayout.LayoutParams que_cipara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				que_cipara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				que_ci.setPadding(getpixel(5), getpixel(5), 0, getpixel(5));

				if (q_val.getSEC_ID() != 2) {
					RelativeLayout rbbtn = new RelativeLayout(
							getApplicationContext());
					rbbtn.setId(r + 9000);
					RelativeLayout.LayoutParams rbbtnpara = new RelativeLayout.LayoutParams(
							getpixel(160), LayoutParams.WRAP_CONTENT);
					rbbtnpara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rbbtn.setLayoutParams(rbbtnpara);
					que_cipara.addRule(RelativeLayout.LEFT_OF, rbbtn.getId());

					RLayout.addView(que_ci, que_cipara);

					rg_1 = new RadioGroup(this);

					rg_1.setOrientation(LinearLayout.HORIZONTAL);

					// Same id rule as the xlarge branch: the first row uses QAID plus 100.
					if (r == 1) {
						rg_1.setId(id + 100);
					} else {
						rg_1.setId(id);
					}

					for (i = 0; i <= 1; i++) {
						RadioButton rb_1 = new RadioButton(this);

						if (i == 0) {
							rb_1.setButtonDrawable(getResources().getDrawable(
									R.drawable.yesradiobutton));
						} else {
							rb_1.setButtonDrawable(getResources().getDrawable(
									R.drawable.noradiobutton));
						}

						rb_1.setId(i);

						if (i == 0) {

							if (FLAG == 1) {

								// Stored "Yes" checks Yes; "No" or empty checks No; any other
								// value leaves both unchecked.
								if (Answer.equals("Yes")) {
									rb_1.setChecked(true);
								}

								else {
									rb_1.setChecked(false);
								}

							} else {
								rb_1.setChecked(false);
							}

						} else {
							if (FLAG == 1) {

								if (Answer.equals("No") || Answer.equals("")) {
									rb_1.setChecked(true);
								}

								else {
									rb_1.setChecked(false);
								}
							} else {
								rb_1.setChecked(true);
							}

						}

						// On large screens the buttons keep their default size and have no spacer
						// between them.
						rg_1.addView(rb_1);
						rb_1.setOnClickListener(getradioclick(rb_1, id));
					}

					RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					prm_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					prm_1.setMargins(0, getpixel(10), getpixel(30), 0);
					rbbtn.addView(rg_1, prm_1);

					Button btncomment = new Button(this);
					btncomment.setId(id + 15000);

					// The "null" marker selects the inactive comment icon.
					if (Comment.equals("null")) {
						btncomment.setBackgroundResource(R.drawable.comment_inactive);
					} else {
						btncomment.setBackgroundResource(R.drawable.comment_active);
					}
					RelativeLayout.LayoutParams prm_4 = new RelativeLayout.LayoutParams(
							getpixel(35), getpixel(40));
					prm_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					prm_4.setMargins(0, getpixel(10), getpixel(39), 0);
					btncomment.setLayoutParams(prm_4);
					btncomment.setOnClickListener(getOnClickDoSomething(btncomment));
					rbbtn.addView(btncomment);

					// For Attachment
					Button btnattach = new Button(this);
					btnattach.setId(id + 16000);

					if (!(IMAGE.equals("null") && VIDEO.equals("null") && AUDIO.equals("null"))) {
						btnattach.setBackgroundResource(R.drawable.attach_active);
					} else {
						btnattach.setBackgroundResource(R.drawable.attach_inactive);
					}
					RelativeLayout.LayoutParams prm_a = new RelativeLayout.LayoutParams(
							getpixel(28), getpixel(28));
					prm_a.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					prm_a.setMargins(0, getpixel(10), getpixel(3), 0);
					btnattach.setLayoutParams(prm_a);
					btnattach
							.setOnClickListener(attachment(btnattach));
					rbbtn.addView(btnattach);

					RLayout.addView(rbbtn);
				} else {
					RLayout.addView(que_ci, que_cipara);
				}

				ll.addView(RLayout, RLpara);

				RelativeLayout sepline = new RelativeLayout(
						getApplicationContext());
				sepline.setBackgroundResource(R.drawable.seperatorline);
				RelativeLayout.LayoutParams seppara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 1);
				seppara.addRule(RelativeLayout.BELOW, RLayout.getId());
				ll.addView(sepline, seppara);
			}
		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				|| ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)) {
			// Same steps as the other branches, sized for normal and small screens.
			dbAdapters.openDataBase();
			FILL_ARRAY_DATA(QID, QueID);

			if (FLAG == 1) {

				FILL_REVIEW_DATA(PID, QueID);

			}

			int i, r, is;

			for (r = 1, is = 106; r <= mylist.size(); r++, is++) {
				QuestionnaireGetSet q_val = mylist.get(r - 1);

				int id;

				if (FLAG == 1) {

					TblProjectReviewGetSet r_val = reviewlist.get(r - 1);
					id = r_val.getQAID();

					Answer = r_val.getYNStatus();
					Comment = r_val.getComment();

					System.out.println("Comment:" + Comment);
					System.out.println("Status:" + r_val.getStatus());
					ans[id] = Answer;
					comment[id] = Comment;

					image_ar[id] = r_val.getImage();
					video_ar[id] = r_val.getVideo();
					audio_ar[id] = r_val.getAudio();

					IMAGE = r_val.getImage();
					VIDEO = r_val.getVideo();
					AUDIO = r_val.getAudio();
				} else {

					id = q_val.getQAID();
					Comment = "null";
				}
				RelativeLayout RLayout = new RelativeLayout(this);
				RLayout.setId(r);
				RelativeLayout.LayoutParams RLpara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				TextView que_ci = new TextView(this);

				que_ci.setId(is);
				que_ci.setTextColor(Color.parseColor("#33404f"));
				que_ci.setTextSize(14);

				que_ci.setText(Html.fromHtml(q_val.getCheckItem().toString()
						+ "</b>"));

				RelativeLayout.LayoutParams que_cipara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				que_cipara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				que_ci.setPadding(getpixel(5), getpixel(5), 0, getpixel(5));

				if (q_val.getSEC_ID() != 2) {
					RelativeLayout rbbtn = new RelativeLayout(
							getApplicationContext());
					rbbtn.setId(r + 9000);
					RelativeLayout.LayoutParams rbbtnpara = new RelativeLayout.LayoutParams(
							getpixel(140), LayoutParams.WRAP_CONTENT);
					rbbtnpara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rbbtn.setLayoutParams(rbbtnpara);
					que_cipara.addRule(RelativeLayout.LEFT_OF, rbbtn.getId());

					RLayout.addView(que_ci, que_cipara);

					rg_1 = new RadioGroup(this);

					rg_1.setOrientation(LinearLayout.HORIZONTAL);

					if (r == 1) {
						rg_1.setId(id + 100);
					} else {
						rg_1.setId(id);
					}

					for (i = 0; i <= 1; i++) {
						RadioButton rb_1 = new RadioButton(this);

						if (i == 0) {
							rb_1.setButtonDrawable(getResources().getDrawable(
									R.drawable.yesradiobutton));
						} else {
							rb_1.setButtonDrawable(getResources().getDrawable(
									R.drawable.noradiobutton));
						}

						rb_1.setId(i);

						if (i == 0) {

							if (FLAG == 1) {

								// Stored "Yes" checks Yes; "No" or empty checks No; any other
								// value leaves both unchecked.
								if (Answer.equals("Yes")) {
									rb_1.setChecked(true);

								}

								else {
									rb_1.setChecked(false);
								}

							} else {
								rb_1.setChecked(false);
							}
							// Buttons are 30 by 25 dp with a 2 by 2 pixel invisible spacer.
							rg_1.addView(rb_1, getpixel(30), getpixel(25));
							Button blank = new Button(getApplicationContext());
							blank.setVisibility(View.INVISIBLE);
							rg_1.addView(blank, 2, 2);

						} else {
							if (FLAG == 1) {

								if (Answer.equals("No") || Answer.equals("")) {
									rb_1.setChecked(true);
								}

								else {
									rb_1.setChecked(false);
								}
							} else {
								rb_1.setChecked(true);
							}
							rg_1.addView(rb_1, getpixel(30), getpixel(25));

						}

						rb_1.setOnClickListener(getradioclick(rb_1, id));
					}

					// Here the radio group gets a fixed 100 by 50 dp box instead of wrapping its
					// content.
					RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(
							getpixel(100), getpixel(50));
					prm_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					prm_1.setMargins(0, getpixel(8), 0, 0);
					rg_1.setLayoutParams(prm_1);
					rg_1.setPadding(getpixel(5), 0, 0, 0);
					rbbtn.addView(rg_1);

					Button btncomment = new Button(this);
					btncomment.setId(id + 15000);

					if (Comment.equals("null")) {
						btncomment.setBackgroundResource(R.drawable.comment_inactive);
					} else {
						btncomment.setBackgroundResource(R.drawable.comment_active);
					}
					RelativeLayout.LayoutParams prm_4 = new RelativeLayout.LayoutParams(
							getpixel(28), getpixel(28));
					prm_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					System.out.println("RG_1:" + rg_1.getId());
					prm_4.setMargins(0, getpixel(10), getpixel(37), 0);
					btncomment.setLayoutParams(prm_4);
					btncomment.setOnClickListener(getOnClickDoSomething(btncomment));
					rbbtn.addView(btncomment);

					// For Attachment
					Button btnattach = new Button(this);
					btnattach.setId(id + 16000);

					if (!(IMAGE.equals("null") && VIDEO.equals("null") && AUDIO.equals("null"))) {
						btnattach.setBackgroundResource(R.drawable.attach_active);
					} else {
						btnattach.setBackgroundResource(R.drawable.attach_inactive);
					}
					RelativeLayout.LayoutParams prm_a = new RelativeLayout.LayoutParams(
							getpixel(28), getpixel(28));
					prm_a.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					prm_a.setMargins(0, getpixel(10), getpixel(3), 0);
					btnattach.setLayoutParams(prm_a);
					btnattach
							.setOnClickListener(attachment(btnattach));
					rbbtn.addView(btnattach);

					RLayout.addView(rbbtn);
				} else {
					RLayout.addView(que_ci, que_cipara);
				}

				ll.addView(RLayout, RLpara);

				RelativeLayout sepline = new RelativeLayout(
						getApplicationContext());
				sepline.setBackgroundResource(R.drawable.seperatorline);
				RelativeLayout.LayoutParams seppara = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 1);
				seppara.addRule(RelativeLayout.BELOW, RLayout.getId());
				ll.addView(sepline, seppara);
			}
		}

	}

	/**
	 * Number of four-question pages, rounded up. 10 questions gives 2 with remainder 2, so 3
	 * pages; 8 gives 2; 0 gives 0, and no pages are built.
	 */
	public int getSecCount() {

		dbAdapters.openDataBase();
		int temp = dbAdapters.getCount(QID);

		int count = temp / 4;

		if ((temp % 4) != 0) {
			count = count + 1;
		}
		dbAdapters.close();
		return count;

	}

	/**
	 * Returns a click listener that records Yes for the button with id 0 and No for any other id,
	 * in slot r.
	 */
	View.OnClickListener getradioclick(final RadioButton radio, final int r) {

		return new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (radio.getId() == 0) {
					ans[r] = "Yes";
				} else {
					ans[r] = "No";

				}
			}
		};
	}

	/**
	 * Opens a comment editor for the row whose QAID is encoded in the button id. Saving updates
	 * both the slot and the icon; cancelling changes neither.
	 */
	View.OnClickListener getOnClickDoSomething(final Button button) {
		return new OnClickListener() {

			public void onClick(View v) {

				// A new dialog is built on every click and stored in commentDialog.
				commentDialog = new Dialog(AuditViewsPhone.this);
				commentDialog.setContentView(R.layout.auditmessage);
				commentDialog.setTitle("7w Audit");
				commentDialog.setCancelable(true);
				commentDialog.setCanceledOnTouchOutside(true);

				final int index = button.getId() - 15000;
				final EditText et_1 = (EditText) commentDialog
						.findViewById(R.id.editText1);

				// The regex "null" only matches that exact text, so any real comment is prefilled
				// for editing.
				if (!comment[index].toString().matches("null"))

				{
					System.out.println("Initially was not null text set is :::"
							+ comment[index]);
					et_1.setText(comment[index]);
				}

				Button btnSave = (Button) commentDialog.findViewById(R.id.button2);

				btnSave.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty entry is stored as the "null" marker and turns the icon
						// inactive. Typing the word null is therefore treated as no comment
						// elsewhere.
						if (et_1.getText().toString().matches("")) {
							button.setBackgroundResource(R.drawable.comment_inactive);
							comment[index] = "null";
						} else {
							button.setBackgroundResource(R.drawable.comment_active);
							comment[index] = et_1.getText().toString();
						}
						// hide is used rather than dismiss. The next click builds a new dialog
						// anyway.
						commentDialog.hide();
					}
				});

				Button btnCancel = (Button) commentDialog.findViewById(R.id.button1);

				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						System.out.println("Canceled :::");

						commentDialog.hide();
					}
				});

				commentDialog.show();
			}
		};

	}

	/**
	 * Converts dp to pixels, rounded to the nearest pixel. 7 dp at density 1.5 gives 10.5 + 0.5 =
	 * 11.
	 */
	public int getpixel(int dps) {
		float scale = metrics.density;
		return (int) (dps * scale + 0.5f);
	}

	/**
	 * Replaces mylist with the questions of QID at position QueID. It opens and closes the
	 * database itself, so callers cannot rely on a connection staying open afterwards.
	 */
	public void FILL_ARRAY_DATA(int QID, int QueID) {

		mylist.clear();
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters
				.selectAllQuestionAnswer_1(QID, QueID);

		for (int j = 0; j < DeptRecord.size(); j++) {
			mylist.add(DeptRecord.get(j));
		}
		dbAdapters.close();

	}

	/**
	 * Replaces reviewlist with this audit's stored rows at position QueID, in the order getview
	 * pairs them with mylist.
	 */
	public void FILL_REVIEW_DATA(int PID, int QueID) {

		reviewlist.clear();
		dbAdapters.openDataBase();
		
		List<TblProjectReviewGetSet> reviewRecord = dbAdapters
				.selectTblPrjReview(PID, QueID);
		for (int j = 0; j < reviewRecord.size(); j++) {
			reviewlist.add(reviewRecord.get(j));
		}
		dbAdapters.close();
	}

	/**
	 * Replaces mylist with every question of QID, for saveaudit's insert loop.
	 */
	public void FILL_ALL_ARRAY_DATA(int QID) {

		mylist.clear();
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters
				.select_All_QuestionAnswer_1(QID);

		for (int j = 0; j < DeptRecord.size(); j++) {
			mylist.add(DeptRecord.get(j));
		}
		dbAdapters.close();

	}

	/**
	 * Replaces reviewlist with every stored row of this audit, for saveaudit's update loop.
	 */
	public void FILL_ALL_REVIEW_DATA(int PID) {

		reviewlist.clear();
		dbAdapters.openDataBase();

		List<TblProjectReviewGetSet> reviewRecord = dbAdapters
				.selectTblPrjReview_all(PID);
		for (int j = 0; j < reviewRecord.size(); j++) {
			reviewlist.add(reviewRecord.get(j));
		}
		dbAdapters.close();
	}

	/**
	 * Sets both status buttons' checks by hand and updates strInComplete. Id 7 means In Progress
	 * and any other id means Completed.
	 */
	private OnClickListener RListener_InCompleted = new OnClickListener() {
		public void onClick(View v) {

			RadioButton rb = (RadioButton) v;

			rb.getId();
			if (rb.getId() == 7) {
				rbIProgress.setChecked(true);
				rbCompleted.setChecked(false);
				strInComplete = "In Progress";
			}

			else {
				rbIProgress.setChecked(false);
				rbCompleted.setChecked(true);
				strInComplete = "Completed";
			}
		}
	};

	/**
	 * Must run after vf is assigned. The flipper's own touch handler uses a 20-pixel swipe
	 * threshold.
	 */
	protected void setListeners() {

		vf.setOnTouchListener(new FlickTouchEvent());
	}

	/**
	 * Loads the four slide animations before any page is added, so the first swipe already has
	 * them.
	 */
	protected void setAnimations() {

		inFromRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_in);
		inFromLeftAnimation = AnimationUtils
				.loadAnimation(this, R.anim.left_in);
		outToRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_out);
		outToLeftAnimation = AnimationUtils
				.loadAnimation(this, R.anim.left_out);
	}

	/**
	 * Consumes the back key, so the activity can only be left through saving. It shows a toast and
	 * returns the flipper to child 0; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rc = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getApplicationContext(), "Save Audit First",
					Toast.LENGTH_LONG).show();

			vf.setDisplayedChild(0);
		} else {
			rc = super.onKeyDown(keyCode, event);
		}
		return rc;
	}

	/**
	 * Shows a message the user can only close with OK, which just closes the dialog.
	 */
	public void AlertCall(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, then the swipe test below runs on every touch in the
		// window.
		super.dispatchTouchEvent(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			currentX = ev.getX();

			// A move of more than 130 pixels to the right shows the previous page. Down at 100 and
			// up at 300 gives -200, so showPrevious runs.
			if (lastTouchX - currentX < -130) {
				Log.v("FTL", "right fired!");
				vf.setInAnimation(inFromLeftAnimation);
				vf.setOutAnimation(outToRightAnimation);
				vf.showPrevious();
			}

			// A move of more than 130 pixels to the left shows the next page. Down at 300 and up
			// at 100 gives 200.
			if (lastTouchX - currentX > 130) {
				Log.v("FTL", "left fired!");
				vf.setInAnimation(inFromRightAnimation);
				vf.setOutAnimation(outToLeftAnimation);
				vf.showNext();
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			currentX = ev.getX();

			// On cancel any horizontal difference flips the page, with no threshold.
			if (lastTouchX < currentX) {
				Log.v("FTL", "right fired!");
				vf.setInAnimation(inFromLeftAnimation);
				vf.setOutAnimation(outToRightAnimation);
				vf.showPrevious();
			}

			if (lastTouchX > currentX) {
				Log.v("FTL", "left fired!");
				vf.setInAnimation(inFromRightAnimation);
				vf.setOutAnimation(outToLeftAnimation);
				vf.showNext();
			}

			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Swipe handling attached to the flipper, with a 20-pixel threshold. Returning true keeps the
	 * flipper receiving the rest of each gesture.
	 */
	private class FlickTouchEvent implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				currentX = event.getX();

				// More than 20 pixels to the right goes back one page, and more than 20 to the
				// left goes forward.
				if (lastTouchX - currentX < -20) {
					Log.v("FTL", "right fired!");

					vf.setInAnimation(inFromLeftAnimation);
					vf.setOutAnimation(outToRightAnimation);
					vf.showPrevious();
				}

				if (lastTouchX - currentX > 20) {
					Log.v("FTL", "left fired!");

					vf.setInAnimation(inFromRightAnimation);
					vf.setOutAnimation(outToLeftAnimation);
					vf.showNext();
				}

				break;
			case MotionEvent.ACTION_CANCEL:
				currentX = event.getX();

				if (lastTouchX < currentX) {
					Log.v("FTL", "right fired!");

					vf.setInAnimation(inFromLeftAnimation);
					vf.setOutAnimation(outToRightAnimation);
					vf.showPrevious();
				}

				if (lastTouchX > currentX) {
					Log.v("FTL", "left fired!");

					vf.setInAnimation(inFromRightAnimation);
					vf.setOutAnimation(outToLeftAnimation);
					vf.showNext();
				}

				break;

			default:
				break;
			}

			return true;

		}
	}

	/**
	 * Returns a listener that opens the attachment dialog for the row whose QAID is encoded in the
	 * button id. It remembers the button and index in fields shared with onActivityResult and the
	 * recording methods.
	 */
	View.OnClickListener attachment(final Button button) {
		return new OnClickListener() {

			public void onClick(View v) {

				btn_attach = button;
				index_attach = button.getId() - 16000;
				dialog = new Dialog(AuditViewsPhone.this);
				dialog.setContentView(R.layout.dialog_attachment);
				dialog.setTitle("Add Attachment");
				btn_image = (Button) dialog.findViewById(R.id.btn_image);
				btn_video = (Button) dialog.findViewById(R.id.btn_video);
				btn_voice = (Button) dialog.findViewById(R.id.btn_voice);
				rl_image = (RelativeLayout) dialog.findViewById(R.id.rl_image);
				rl_video = (RelativeLayout) dialog.findViewById(R.id.rl_video);
				rl_voice = (RelativeLayout) dialog.findViewById(R.id.rl_voice);
				btn_addimage = (Button) dialog.findViewById(R.id.btn_addimage);

				image = (ImageView) dialog.findViewById(R.id.image);
				btn_image_cancel = (Button) dialog
						.findViewById(R.id.btn_cancel_image);
				btn_cancel_video = (Button) dialog
						.findViewById(R.id.btn_cancel_video);

				btn_add_video = (Button) dialog.findViewById(R.id.btn_addvideo);
				btn_record = (Button) dialog.findViewById(R.id.btn_record);
				btn_stop = (Button) dialog.findViewById(R.id.btn_stop);
				btn_play = (Button) dialog.findViewById(R.id.btn_play);
				btn_cancel_audio = (Button) dialog
						.findViewById(R.id.btn_cancel_audio);

				btn_video_play = (Button) dialog.findViewById(R.id.btn_video_play);

				// Releases the recorder and player from any previous dialog before creating new
				// ones.
				if (mRecorder != null) {
					mRecorder.release();
					mPlayer.release();
				}
				mRecorder = new MediaRecorder();
				mPlayer = new MediaPlayer();
				videoview = (VideoView) dialog.findViewById(R.id.videoView1);
				videoview.canSeekForward();
				videoview.canSeekBackward();
				videoview.canPause();

				// The video controls are bound to this dialog's VideoView.
				mc = new MediaController(dialog.getContext());
				mc.setMediaPlayer(videoview);
				mc.setAnchorView(videoview);
				videoview.setMediaController(mc);

				videoview.requestFocus();

				// A stored image path is shown, and the add button switches to its inactive look.
				if (!image_ar[index_attach].equals("null")) {

					Drawable d = Drawable.createFromPath(image_ar[index_attach]);
					image.setImageDrawable(d);
					btn_addimage
							.setBackgroundResource(R.drawable.image_add_inactive);
				}

				if (!video_ar[index_attach].equals("null")) {

					// A stored video path is loaded into the player but not started.
					videoview.setVideoPath(video_ar[index_attach]);
							btn_add_video.setBackgroundResource(R.drawable.video_add_inactive);
				}

				// A stored audio path becomes what the play button plays.
				if (!audio_ar[index_attach].equals("null")) {
					mFileName = audio_ar[index_attach].toString();

				}

				
				// buttons on click listener
				btn_video_play.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Toggles between pausing and starting the video and swaps the button icon
						// to match.
						if (videoview.isPlaying()) {
							videoview.pause();
							btn_video_play
									.setBackgroundResource(R.drawable.play);
						} else {
							videoview.start();
							btn_video_play
									.setBackgroundResource(R.drawable.stop);
						}

					}
				});

				

				// Each tab button calls visibility to show its panel and highlight itself.
				btn_image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						visibility(true, false, false);
					}
				});
				btn_video.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						visibility(false, true, false);
					}
				});
				btn_voice.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						visibility(false, false, true);
					}
				});

				// add image onclick listener
				btn_addimage.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent photoPickerIntent = new Intent(
								Intent.ACTION_PICK);
						photoPickerIntent.setType("image/*");
						try {
							// Request code 1 marks an image pick in onActivityResult. If no
							// gallery app can handle the pick, an alert is shown instead.
							startActivityForResult(photoPickerIntent, 1);
						} catch (ActivityNotFoundException e) {
							AlertDialog.Builder b = new AlertDialog.Builder(
									AuditViewsPhone.this);

							b.setMessage(
									"It seems like you don't have image gallery application to select the image!")
									.setCancelable(false);

							b.setNegativeButton("ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

							AlertDialog alert = b.create();
							alert.show();

						}
					}
				});

				btn_image_cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Clears only the slot and the preview. The attachment icon is updated
						// when the dialog is cancelled.
						image_ar[index_attach] = "null";
						image.setImageResource(R.drawable.defaultimg);
						btn_addimage.setBackgroundResource(R.drawable.image_add);
					}
				});

				// code for video
				btn_add_video.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent galleryIntent = new Intent(
								Intent.ACTION_GET_CONTENT);
						galleryIntent.setType("video/*");
						// Request code 2 marks a video pick in onActivityResult.
						startActivityForResult(galleryIntent, 2);
					}
				});
				btn_cancel_video.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_add_video.setBackgroundResource(R.drawable.video_add);
						// Clears the video slot and resets the add button's look.
						video_ar[index_attach] = "null";
					}
				});
				// Audio Recording Button
				btn_record.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							startRecording();
							// startRecording throws when recording did not start, so this flag is
							// set only for a running recorder.
							bool_record = true;
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), getString(R.string.recordfailed),
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				btn_stop.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						System.out.println("Bool:" + bool_record);

						// While recording, stop ends it and stores the file path; otherwise it
						// stops playback.
						if (bool_record) {
							stopRecording();
							bool_record = false;
						}

						else {
							mPlayer.stop();
						}

					}
				});
				btn_play.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						try {

							// reset lets the same player be reused on every press. Any failure,
							// such as having no file to play, is silently ignored.
							mPlayer.reset();
							mPlayer.setDataSource(mFileName);
							mPlayer.prepare();

							mPlayer.start();
							bool_record = false;

							System.out.println("Recording Playing.....");
						} catch (Exception e) {

						}
					}
				});
				
				btn_cancel_audio.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clears only the slot; the recorded file is left on storage.
						audio_ar[index_attach] = "null";
						
					}
				});
				// On xlarge screens the dialog is 400 raw pixels wide and 390 dp high; on other
				// screens it fills the window.
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

					dialog.getWindow().setLayout(400, getpixel(390));

				} else {
					dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);

				}

				dialog.show();
				
				// On cancel (back key or touch outside), sets the row's attachment icon from the
				// current state of its three slots. This is the only place the icon changes after
				// the dialog opens.
				dialog.setOnCancelListener(new OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						System.out.println("Dialog Closed....");
						
						System.out.println("IMAGE:"+image_ar[index_attach]);
						System.out.println("VIDEO:"+video_ar[index_attach]);
						System.out.println("AUDIO:"+audio_ar[index_attach]);
						
						System.out.println("IMAGE status:"+  !image_ar[index_attach].equals("null"));
						System.out.println("VIDEO status:"+  !video_ar[index_attach].equals("null"));
						System.out.println("AUDIO status:"+  !audio_ar[index_attach].equals("null"));
						
						if(image_ar[index_attach].equals("null") && video_ar[index_attach].equals("null") && audio_ar[index_attach].equals("null")){
							
							button.setBackgroundResource(R.drawable.attach_inactive);
						}
						
						else{
							button.setBackgroundResource(R.drawable.attach_active);
						}
						
						
					}
				});

			}
		};
	}
	
	
	/**
	 * Takes the results of the image and video pickers started by the attachment dialog and stores
	 * them in the index_attach slots.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			 Intent imageReturnedIntent) {
	 super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

	  switch (requestCode) {
	  case 1:
	    if (resultCode == RESULT_OK) {
	     //User chose a image from the Gallery
	     final Uri selectedImage = imageReturnedIntent.getData();
	     // Looks up the file path through the media store's DATA column.
	     String[] filePathColumn = { MediaStore.Images.Media.DATA };
	     
	     Cursor cursor =
	       getContentResolver().query(selectedImage, filePathColumn,
	     null, null, null);
	     cursor.moveToFirst();

	     int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	     
	     final String filePath = cursor.getString(columnIndex);
	     cursor.close();
	     
	     // Rotates the bitmap by the media store's orientation in degrees, so the preview appears
	     // upright.
	     int orientation = getOrientation(this, selectedImage);
	     Matrix rotateRight = new Matrix();
	     rotateRight.preRotate(orientation);
	     Bitmap theImage = BitmapFactory.decodeFile(filePath);

	     Bitmap BITMAP = Bitmap.createBitmap(theImage, 0, 0, theImage.getWidth(), theImage.getHeight(), rotateRight, true);
	    
	     image.setImageBitmap(BITMAP);
	     
	     // Stores the file path, not the rotated bitmap, so the saved attachment is the original
	     // file.
	     image_ar[index_attach] = filePath;
	     btn_addimage
			 .setBackgroundResource(R.drawable.image_add_inactive);
	    }
	 
	    break;
	    
	   case 2:
		    if (resultCode == RESULT_OK) {
		     //User chose a video from the Gallery
		     final Uri selectedImage = imageReturnedIntent.getData();
		     // The image DATA constant names the same shared media column, so it also yields the
		     // path of a video.
		     String[] filePathColumn = { MediaStore.Images.Media.DATA };
		     
		     Cursor cursor =
		       getContentResolver().query(selectedImage, filePathColumn,
		     null, null, null);
		     cursor.moveToFirst();

		     int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		     
		     final String filePath = cursor.getString(columnIndex);
		     System.out.println("filepath"+filePath);
		     cursor.close();
		     
		     try{
		     // The path is stored before playback starts, so it is kept even if playback fails.
		     video_ar[index_attach] = filePath;	
		     btn_add_video.setBackgroundResource(R.drawable.video_add_inactive);
		     Uri uri = Uri.parse(filePath);
		     videoview.setVideoURI(uri);
		     videoview.start();
		     } catch (Exception e) {
					System.out.println("Error in video path");
				}
		    }
			break;
	 }
	}
	
	/**
	 * Shows one of the three attachment panels and highlights its tab. When several flags are true
	 * the last one wins, so (true, true, false) shows video.
	 */
	public void visibility(Boolean showImage, Boolean showVideo,
			Boolean showVoice) {

		if (showImage) {
			rl_image.setVisibility(View.VISIBLE);
			rl_video.setVisibility(View.GONE);
			rl_voice.setVisibility(View.GONE);
			btn_image.setBackgroundResource(R.drawable.photo_active);
			btn_video.setBackgroundResource(R.drawable.video_inactive);
			btn_voice.setBackgroundResource(R.drawable.audio_inactive);

		}
		if (showVideo) {
			rl_image.setVisibility(View.GONE);
			rl_video.setVisibility(View.VISIBLE);
			rl_voice.setVisibility(View.GONE);
			btn_image.setBackgroundResource(R.drawable.photo_inactive);
			btn_video.setBackgroundResource(R.drawable.video_active);
			btn_voice.setBackgroundResource(R.drawable.audio_inactive);
		}
		if (showVoice) {
			rl_image.setVisibility(View.GONE);
			rl_video.setVisibility(View.GONE);
			rl_voice.setVisibility(View.VISIBLE);
			btn_image.setBackgroundResource(R.drawable.photo_inactive);
			btn_video.setBackgroundResource(R.drawable.video_inactive);
			btn_voice.setBackgroundResource(R.drawable.audio_active);

		}

	}

	/**
	 * Records microphone audio to a timestamped file on external storage. The MediaRecorder
	 * setters must be called in this order before prepare and start.
	 */
	void startRecording() throws IOException {

		try {

			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyy-MM-dd-HH.mm.ss");
			String fileName = "audio_" + timeStampFormat.format(new Date())
					+ ".mp3";

			// Releases the recorder created by attachment or by an earlier recording before
			// configuring a fresh one.
			mRecorder.release();
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile("/sdcard/" + fileName);
			mRecorder.prepare();
			mRecorder.start();

			// The path is set only after start succeeds. Any failure is rethrown as IOException so
			// btn_record can show its toast.
			mFileName = "/sdcard/" + fileName;

			System.out.println("Recording starting.......");

		} catch (Exception e) {
			throw new IOException(e);
		}

	}

	/**
	 * Stores the recording path in the open row's audio slot before stopping. If stopping throws,
	 * the recorder is still released.
	 */
	protected void stopRecording() {

		try {

			System.out.println("File name:" + mFileName);
			audio_ar[index_attach] = mFileName;

			mRecorder.stop();
			mRecorder.release();
			System.out.println("Recording stoped.......");

		} catch (Exception e) {
			mRecorder.release();
		}

	}
	
	/**
	 * Returns the stored orientation in degrees, or -1 when the query finds no row; the cursor is
	 * always closed.
	 */
	public static int getOrientation(Context context, Uri photoUri) {
	    Cursor cursor = context.getContentResolver().query(photoUri,
	            new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);

	    try {
	        if (!cursor.moveToFirst()) {
	            return -1;
	        }
	        return cursor.getInt(0);
	    } finally {
	        cursor.close();
	    }
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Starts analytics tracking for this screen; onStop ends it.
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
