/*
 * Loads a saved 25-question audit for editing, shows it as five sections of five scored questions
 * spread over the pages of a ViewFlipper, and writes the edited scores, status and notes back
 * through DatabaseHelper. onCreate reads ids and texts from the intent extras, fills mylist and
 * reviewlist from the database, and builds every row in code; the list position u links each row,
 * its aTotal slot and its RListener. A click stores the button id as the score, the matching
 * Change_n_Total recomputes that section into aSubTotal, and Main_Total adds the five sections
 * into the grand total. Save refuses to write while any aTotal slot holds 89, and otherwise
 * updates each review row and then the project before finishing. Horizontal swipes move between
 * pages, and Back keeps the screen open.
 */
package com.seldetra.MngAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are shared by onCreate, the click listeners and the total methods, so onCreate has to
 * finish creating the subtotal labels before any total method or listener runs.
 */
public class EditAuditViews extends Activity implements RadioGroup.OnCheckedChangeListener,OnClickListener 
{

	/**
	 * ll_1 to ll_5 each receive one section's five generated rows, in order from top to bottom.
	 */
	LinearLayout ll1,ll2,ll3,ll_1,ll_2,ll_3,ll_4,ll_5;
	RelativeLayout re;
	Animation inFromRightAnimation;
	Animation inFromLeftAnimation;
	Animation outToLeftAnimation;
	Animation outToRightAnimation;
	DisplayMetrics metrics;
	ViewFlipper vf;
	/**
	 * Both come from the auth row. UID feeds the question query in FILL_ARRAY_DATA, so it has to
	 * be set before that call.
	 */
	int UID,Admin_ID;
	RadioGroup rg_1;
	Bundle b_val;
	TextView tvDeptName,tvAuditDate,tvAuditedBy,tvMainTotal,st_1,st_2,st_3,st_4,st_5;
	/**
	 * lastTouchX holds the x of the latest ACTION_DOWN and currentX the x of the latest UP or
	 * CANCEL. Both dispatchTouchEvent and FlickTouchEvent write them.
	 */
	private float lastTouchX,oldTouchValue,currentX;
	/**
	 * Answer holds the stored score of the row being built, and every iteration of the five build
	 * loops overwrites it.
	 */
	int QID,Answer;
	Button btnSaveAudit;
	RadioButton rbCompleted,rbIProgress;
	/**
	 * Starts as the PrjStatus extra. RListener_InCompleted changes it to In Progress or Completed,
	 * and save writes it to every review row and to the project.
	 */
	public String strInComplete;
	public String strTMP;
	/**
	 * Both lists are read by position 0 to 24 in onCreate, and reviewlist again on save, so each
	 * needs at least 25 entries or get throws IndexOutOfBoundsException.
	 */
	private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();
	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
	// Database Ref
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper,dbAdapters;
	/**
	 * Passed to DatabaseHelper as the database version.
	 */
	static int version_val=1;
	/**
	 * A running sum, reset to 0 before each section loop. It only sets the first text of that
	 * section's subtotal label; later sums come from aSubTotal.
	 */
	int subTotal;
	EditText etNotes,Number;
	public String RListener;
	int PrjID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.auditviews);

		metrics =new DisplayMetrics();

		// Fills metrics with the display size. widthPixels later sets the width of each check-item
		// text.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		vf = (ViewFlipper) findViewById(R.id.layoutswitcher);
		re = (RelativeLayout) findViewById(R.id.relativefruits);
		// setListeners needs re, which is assigned just above. setAnimations loads the four
		// animations that the swipe code hands to vf.
		setListeners();
		setAnimations();
		
		// The extras must carry PrjId, PrjStatus, QID, DeptName, PDate, AuditedBy and PrjNotes.
		// getExtras returns null for an intent without extras, and the next call would then throw.
		b_val =getIntent().getExtras();
		PrjID =b_val.getInt("PrjId");
		
		System.out.println("PrjID"+b_val.getString("PrjStatus"));
		// Must not be null, because the status check below calls toString and equals on it.
		strInComplete =b_val.getString("PrjStatus");
		
		// DB Connection
		mDbHelper = new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, version_val);
		dbAdapters=DatabaseHelper.getDBAdapterInstance(EditAuditViews.this);
		try {
				// An IOException from createDataBase is only printed, so onCreate goes on and
				// still calls openDataBase.
				dbAdapters.createDataBase();
				} 
		catch (IOException e) {
				e.printStackTrace();
			}	
		
		// Get Passing Arguments
		b_val =getIntent().getExtras();
		QID =b_val.getInt("QID");
		
		
		// Opened here for the auth query. FILL_ARRAY_DATA opens and closes the connection again on
		// its own, and close is then called once more after it returns.
		dbAdapters.openDataBase();
		AuthTblGetSet	auth =dbAdapters.selectAuthTblData();
		
		// The auth getters return strings. parseInt throws NumberFormatException on non-numeric
		// text, which ends onCreate.
		UID	=Integer.parseInt(auth.getUser_ID());
		Admin_ID = Integer.parseInt(auth.getAdmin_ID());
		// Must come after UID is set, because the question query reads it. PrjID for the review
		// query was already read from the extras.
		FILL_ARRAY_DATA(QID,""+Admin_ID);
		
		dbAdapters.close();
		
		vf = (ViewFlipper) findViewById(R.id.layoutswitcher);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll_1 = (LinearLayout) findViewById(R.id.ll_1); ll_1.setPadding(0,0,0,10);
		ll_2 = (LinearLayout) findViewById(R.id.ll_2); 
		ll_3 = (LinearLayout) findViewById(R.id.ll_3); ll_3.setPadding(0,0,0,10);;
		ll_4 = (LinearLayout) findViewById(R.id.ll_4);
		ll_5 = (LinearLayout) findViewById(R.id.ll_5); ll_5.setPadding(0,0,0,10);;
		
		// setId replaces the layout ids with 7 and 9. RListener_InCompleted tells the buttons
		// apart by id 7, so these numbers must stay in step with it.
		rbIProgress = (RadioButton) findViewById(R.id.rbIProgress); rbIProgress.setId(7);
		rbCompleted = (RadioButton) findViewById(R.id.rbCompleted); rbCompleted.setId(9);
		// Any status other than exactly In Progress checks Completed. strInComplete still keeps
		// the passed text until a status button is clicked.
		if(strInComplete.toString().equals("In Progress")) {
			rbIProgress.setChecked(true);           
		}
		else{ rbCompleted.setChecked(true); }
		rbIProgress.setOnClickListener(RListener_InCompleted);
		rbCompleted.setOnClickListener(RListener_InCompleted);
		
		
		// TextView
		tvDeptName = (TextView) findViewById(R.id.tvDeptName);
		tvAuditDate = (TextView) findViewById(R.id.tvAuditDate);
		tvAuditedBy = (TextView) findViewById(R.id.tvAuditedBy);
		tvMainTotal = (TextView) findViewById(R.id.tvMainTotal);
		
		
		
		tvDeptName.setText(b_val.getString("DeptName"));
		tvAuditDate.setText(b_val.getString("PDate"));
		tvAuditedBy.setText(b_val.getString("AuditedBy"));
		
		
		// EditText
		etNotes = (EditText) findViewById(R.id.etNotes);	
		// PrjNotes must be non-null, because toString on null throws.
		etNotes.setText(b_val.getString("PrjNotes").toString());
		
		// Save button
		btnSaveAudit = (Button) findViewById(R.id.btnSaveReview);
		btnSaveAudit.setOnClickListener(new OnClickListener() {
			
		@Override
			public void onClick(View v) 
			{
				// Example: if slots 3 and 17 still hold 89, the alert reads the prompt followed by
				// ", 4, 18".
				String strAlerts=getString(R.string.PleaseAnswerforQueNumber);
				String vl="NO";
				// Collects every question whose slot still holds 89 and appends its number i+1 to the
				// message. If any are found, nothing is written to the database.
				for(int i=0;i<25;i++){	
					if(aTotal[i] == 89){vl="YES"; strAlerts =strAlerts+", "+String.valueOf(i+1);}
				}
				if (vl.equals("YES"))	{
					// The dialog cannot be cancelled and the activity stays open, so the user can
					// answer the listed questions and press save again.
					AlertCall(strAlerts);
				}
				else {
				
					// One open connection covers all 26 writes. Review rows are updated in list
					// order, each with its current aTotal score (the last click, or the stored
					// answer if untouched) and the current status.
					dbAdapters.openDataBase();	
					
					for(int i=0;i<25;i++)
					{	TblProjectReviewGetSet	q_val = reviewlist.get(i);
						dbAdapters.Update_TblProjectReview(q_val.getPrjID(), aTotal[i],strInComplete);
					} 
					
					// The project row then receives the same status and the notes text as it
					// stands in the field now.
					dbAdapters.Update_TblProject(PrjID, strInComplete, etNotes.getText().toString());
					
					dbAdapters.close();
					// A toast stays in view after the screen closes; an alert would go with it.
					Toast.makeText(getApplicationContext(), getString(R.string.AuditSaved), Toast.LENGTH_LONG).show();
					finish();
				}
			}
		});          

		// Section one: r gives row ids 6 to 10, is gives strip ids 106 to 110, and u walks list
		// positions 0 to 4. Every section reuses the same r and is ranges. RelativeLayout resolves
		// rule anchors only among the children of one layout, so a reused id matches within its
		// own row only.
		subTotal=0;
		int r=6,is=106,u=0;	
		while(r<=10)
		{
			QuestionnaireGetSet		q_val = mylist.get(u);
			TblProjectReviewGetSet	revq_val = reviewlist.get(u);
			Answer =revq_val.getAnswer();
			subTotal =subTotal+Answer;
			// Seeds the slot with the stored score, so an untouched question keeps its saved value
			// in the totals and on save.
			aTotal[u] =Answer;
			
			// Relative layout 6,7,8,9,10 and question layout creations are 106,107,108,109,110
			RelativeLayout RLayout = new RelativeLayout(this);
			RLayout.setId(r);
			
			// relativelayout for strip bg creation
			RelativeLayout quebg = new RelativeLayout(getApplicationContext());
			quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			quebg.setId(is);
	 			
			// No of Question
			TextView t = new TextView(getApplicationContext());
			// The badge id is is+1000 (1106 to 1110), so the check-item text can sit RIGHT_OF it
			// without clashing with the strip id.
			t.setId(is+1000);
			t.setTextColor(Color.WHITE);
			t.setBackgroundResource(R.drawable.qnobg);
			t.setText(String.valueOf(q_val.getQueID()));
			t.setGravity(Gravity.CENTER);
			t.setTextSize(18);
			LayoutParams nopara = new LayoutParams(28,25);
			nopara.addRule(RelativeLayout.CENTER_VERTICAL);
			nopara.setMargins(8, 0, 0, 0);
			quebg.addView(t,nopara);
			
			// strip texvview in 106 layout
			TextView que_ci =new TextView(this);
			que_ci.setWidth(metrics.widthPixels);
			que_ci.setTextColor(Color.parseColor("#33404f"));
			que_ci.setPadding(0, 5, 0, 5);
			que_ci.setTextSize(18);
			// The check item is wrapped in bold through Html.fromHtml, so any markup inside the
			// stored text is interpreted as well.
			que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));
			
			LayoutParams prm = new LayoutParams(LayoutParams.WRAP_CONTENT,
		    LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.RIGHT_OF,t.getId());
			prm.setMargins(10, 0, 0, 0);
			
			// Radio group creation and adding
			rg_1 = new RadioGroup(this); 
			// The group shares id r with its row. Inside quebg it is the only child with that id,
			// and LEFT_OF below resolves to it.
			rg_1.setOrientation(LinearLayout.HORIZONTAL); rg_1.setId(r);
			for (int i = 0; i <=4; i++) {
			    System.out.println("Value of i" + i );
				RadioButton rb_1 = new RadioButton(this);
	         	rb_1.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
				 // Button ids 0 to 4 double as the score. A stored answer outside that range, such
				 // as 89, leaves no button checked, and the slot keeps that value until a button
				 // is clicked.
				 if(Answer==i) {System.out.println("Answer"+Answer); rb_1.setChecked(true);}
				rb_1.setId(i);
	         	rg_1.addView(rb_1);	 
	         	// u chooses the listener, and each listener writes to a fixed aTotal slot, so
	         	// RListener1 belongs to position 0 and RListener5 to position 4.
	         	if(u==0){ rb_1.setOnClickListener(RListener1); }
		 		if(u==1){ rb_1.setOnClickListener(RListener2); }
		 		if(u==2){ rb_1.setOnClickListener(RListener3); }
		 		if(u==3){ rb_1.setOnClickListener(RListener4); }
		 		if(u==4){ rb_1.setOnClickListener(RListener5); }
		 		}
			
			RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// ALIGN_PARENT_RIGHT is an on/off rule that RelativeLayout treats as on for any
			// nonzero value, so r works here as true.
			prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
			
			rg_1.setLayoutParams(prm_1); quebg.addView(rg_1);
			prm.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
			que_ci.setLayoutParams(prm);
			quebg.addView(que_ci);
			// The strip fills the row's width and is as tall as its content.
			RLayout.addView(quebg, android.view.ViewGroup.LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					
			// question creation
			TextView question = new TextView(this);
			// setLines fixes the text at two lines in height, and the width is set to 600 px.
			question.setWidth(600); question.setLines(2); question.setGravity(Gravity.CENTER_VERTICAL);
			question.setTextSize(16);
			question.setText(q_val.getDescription().toString());
			question.setTextColor(Color.parseColor("#33404f"));
			question.setPadding(20, 0, 0, 10); 
			
			RLayout.addView(question);
			RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Places the description under the strip, whose id is is in the same row.
			prm_2.addRule(RelativeLayout.BELOW,is);
			
			question.setLayoutParams(prm_2);
			
			// The last row of the section gives its description id 786 so the subtotal label can
			// be placed BELOW it, and creates st_1. Change_1_Total writes to st_1, so it cannot
			// run earlier. Example: stored answers 2, 3, 0, 4, 1 give subTotal 10, shown after the
			// SubTotal text.
			if(r==10) {
				question.setId(786);  question.setPadding(20, 0, 0, 10); question.setWidth(600); 
				st_1 = new TextView(this);
				st_1.setText(getResources().getString(R.string.SubTotal)+subTotal);
				st_1.setTextSize(20);
				st_1.setPadding(0, 0, 20, 0);
				st_1.setTextColor(Color.parseColor("#33404f"));
				RLayout.addView(st_1);
				RelativeLayout.LayoutParams prm_3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				prm_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
				prm_3.addRule(RelativeLayout.BELOW,786);
				st_1.setLayoutParams(prm_3);
			}
			ll_1.addView(RLayout);
			r++;is++;u++;
		}
		 
		// Section two repeats the build for positions 5 to 9 into ll_2, with RListener6 to
		// RListener10 and st_2. Here the check-item text has 20 px of left padding.
		subTotal=0;
		r=6;is=106;u=5;
		while(r<=10)
		{
			QuestionnaireGetSet		q_val =mylist.get(u);
			TblProjectReviewGetSet	revq_val = reviewlist.get(u);
			Answer =revq_val.getAnswer();
			subTotal =subTotal+Answer;
			aTotal[u] =Answer;
			System.out.println("Answer_2_Value"+String.valueOf(Answer));
			// Relative layout 6,7,8,9,10 and question layout creations are 106,107,108,109,110
			RelativeLayout RLayout = new RelativeLayout(this);
			RLayout.setId(r);
			
			// relativelayout for strip bg creation
			RelativeLayout quebg = new RelativeLayout(getApplicationContext());
			quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			quebg.setId(is);
	 			
			// No of Question
			TextView t = new TextView(getApplicationContext());
			t.setId(is+1000);
			t.setTextColor(Color.WHITE);
			t.setBackgroundResource(R.drawable.qnobg);
			t.setText(String.valueOf(q_val.getQueID()));
			t.setGravity(Gravity.CENTER);
			t.setTextSize(18);
			LayoutParams nopara = new LayoutParams(28,25);
			nopara.addRule(RelativeLayout.CENTER_VERTICAL);
			nopara.setMargins(8, 0, 0, 0);
			quebg.addView(t,nopara);
			
			// strip text view in 106 layout
			TextView que_ci =new TextView(this);
			que_ci.setWidth(metrics.widthPixels);
			que_ci.setTextColor(Color.parseColor("#33404f"));
			que_ci.setPadding(20, 5,0, 5);
			que_ci.setTextSize(18);
			que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));
	
			LayoutParams prm = new LayoutParams(LayoutParams.WRAP_CONTENT,
		    LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.RIGHT_OF,t.getId());
			prm.setMargins(10, 0, 0, 0);
			que_ci.setLayoutParams(prm);
			
			// Radio group creation and adding
			rg_1 = new RadioGroup(this); 
			rg_1.setOrientation(LinearLayout.HORIZONTAL); rg_1.setId(r);
			for (int i = 0; i <=4; i++) {
				RadioButton rb_1 = new RadioButton(this);
	         	rb_1.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
				if(Answer==i) {System.out.println("Answer_2"+Answer);rb_1.setChecked(true);}
				rb_1.setId(i);
	         	rg_1.addView(rb_1);
		 		if(u==5){ rb_1.setOnClickListener(RListener6); }
		 		if(u==6){ rb_1.setOnClickListener(RListener7); }
		 		if(u==7){ rb_1.setOnClickListener(RListener8); }
		 		if(u==8){ rb_1.setOnClickListener(RListener9); }
		 		if(u==9){ rb_1.setOnClickListener(RListener10); }
		 		
			}
			
			RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
			rg_1.setLayoutParams(prm_1);
			quebg.addView(rg_1);
			prm.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
			que_ci.setLayoutParams(prm);
			quebg.addView(que_ci);
			RLayout.addView(quebg, android.view.ViewGroup.LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		
			// question creation
			TextView question = new TextView(this);
			question.setText(q_val.getDescription().toString());
			question.setWidth(600);
			question.setTextSize(16);
			question.setLines(2);
			question.setGravity(Gravity.CENTER_VERTICAL);
			question.setTextColor(Color.parseColor("#33404f"));
			question.setPadding(20, 0, 0, 10); 
			
			RLayout.addView(question);
			RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_2.addRule(RelativeLayout.BELOW,is);
			
			question.setLayoutParams(prm_2);
			
			if(r==10) {
				question.setId(786);  question.setPadding(20, 0, 0, 5);  question.setWidth(600); 
				st_2 = new TextView(this);
				st_2.setText(getResources().getString(R.string.SubTotal)+subTotal);
				st_2.setTextColor(Color.parseColor("#33404f"));
				st_2.setPadding(0, 0, 20, 0);
				st_2.setTextSize(20);
				RLayout.addView(st_2);
				RelativeLayout.LayoutParams prm_3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				prm_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
				prm_3.addRule(RelativeLayout.BELOW,786);
				st_2.setLayoutParams(prm_3);
			}
			 		
			ll_2.addView(RLayout);
			
			r++;is++;u++;
		 }
		 		
		subTotal=0;
		// Section three covers positions 10 to 14 into ll_3, with RListener11 to RListener15 and
		// st_3. Here the check-item text draws the strip background itself, and the description
		// width is not set to 600.
		r=6;is=106;u=10;
		 
		while(r<=10)
		  {
			QuestionnaireGetSet q_val = mylist.get(u);
			TblProjectReviewGetSet	revq_val = reviewlist.get(u);
			Answer =revq_val.getAnswer();
			subTotal =subTotal+Answer;
			aTotal[u] =Answer;
			// Relative layout 6,7,8,9,10 and question layout creations are 106,107,108,109,110
			RelativeLayout RLayout_2 = new RelativeLayout(this);
			RLayout_2.setId(r);
			
			// relativelayout for strip bg creation
			RelativeLayout quebg = new RelativeLayout(getApplicationContext());
			quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			quebg.setId(is);
	 			
			// No of Question
			TextView t = new TextView(getApplicationContext());
			t.setId(is+1000);
			t.setTextColor(Color.WHITE);
			t.setBackgroundResource(R.drawable.qnobg);
			t.setText(String.valueOf(q_val.getQueID()));
			t.setGravity(Gravity.CENTER);
			t.setTextSize(18);
			LayoutParams nopara = new LayoutParams(28,25);
			nopara.addRule(RelativeLayout.CENTER_VERTICAL);
			nopara.setMargins(8, 0, 0, 0);
			quebg.addView(t,nopara);
			
			// strip texvview in 106 layout
			TextView que_ci =new TextView(this);
			que_ci.setWidth(metrics.widthPixels);
			que_ci.setPadding(0, 5,0, 5);
			que_ci.setTextSize(18);
			que_ci.setTextColor(Color.parseColor("#33404f"));
			// The text gets the same strip drawable as its parent quebg.
			que_ci.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));
	
			LayoutParams prm = new LayoutParams(LayoutParams.WRAP_CONTENT,
		    LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.RIGHT_OF,t.getId());
			prm.setMargins(10, 0, 0, 0);
			que_ci.setLayoutParams(prm);
			
			rg_1 = new RadioGroup(this); rg_1.setOrientation(LinearLayout.HORIZONTAL); rg_1.setId(r);
			for (int i = 0; i <=4; i++) {
				RadioButton rb_1 = new RadioButton(this);
	         	rb_1.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
				if(Answer==i) {System.out.println("Answer_2"+Answer);rb_1.setChecked(true);}
				rb_1.setId(i);
				rg_1.addView(rb_1);
				if(u==10){ rb_1.setOnClickListener(RListener11); }
				if(u==11){ rb_1.setOnClickListener(RListener12); }
				if(u==12){ rb_1.setOnClickListener(RListener13); }
				if(u==13){ rb_1.setOnClickListener(RListener14); }
				if(u==14){ rb_1.setOnClickListener(RListener15); }
			}
			
			RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
			rg_1.setLayoutParams(prm_1);
			quebg.addView(rg_1);
			prm.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
			que_ci.setLayoutParams(prm);
			quebg.addView(que_ci);
					
			RLayout_2.addView(quebg, android.view.ViewGroup.LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			TextView question = new TextView(this);
			question.setText(q_val.getDescription().toString());
			question.setTextSize(16);
			question.setLines(2); question.setGravity(Gravity.CENTER_VERTICAL);
			question.setPadding(20, 0, 0, 10); question.setTextColor(Color.parseColor("#33404f"));
						
			RLayout_2.addView(question);
			RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_2.addRule(RelativeLayout.BELOW,is);
			question.setLayoutParams(prm_2);
						
			if(r==10) {
				question.setId(786); question.setPadding(20, 0, 0, 10);
				st_3 = new TextView(this);
				st_3.setText(this.getResources().getString(R.string.SubTotal)+subTotal);
				st_3.setTextColor(Color.parseColor("#33404f"));
				st_3.setTextSize(20);
				st_3.setPadding(0, 0, 20, 0);
				RLayout_2.addView(st_3);
				RelativeLayout.LayoutParams prm_3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				prm_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
				prm_3.addRule(RelativeLayout.BELOW,786);st_3.setLayoutParams(prm_3);
			}
			ll_3.addView(RLayout_2);
			r++;is++;u++;
		  }
		  // Section four covers positions 15 to 19 into ll_4, with RListener16 to RListener20 and
		  // st_4.
		  subTotal=0;r=6;is=106;u=15;
		  while(r<=10)
		   {
			QuestionnaireGetSet		 q_val = mylist.get(u);
			TblProjectReviewGetSet	 revq_val = reviewlist.get(u);
			Answer =revq_val.getAnswer();
			subTotal =subTotal+Answer;
			aTotal[u] =Answer;
			 // Relative layout 6,7,8,9,10 and question layout creations are 106,107,108,109,110
			 RelativeLayout RLayout_4 = new RelativeLayout(this);
			 RLayout_4.setId(r);
			 // relativelayout for strip bg creation
			 RelativeLayout quebg = new RelativeLayout(getApplicationContext());
			 quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			 quebg.setId(is);
 			// No of Question
			 TextView t = new TextView(getApplicationContext());
			 t.setId(is+1000); t.setTextColor(Color.WHITE);
			 t.setBackgroundResource(R.drawable.qnobg);
			 t.setText(String.valueOf(q_val.getQueID()));
			 t.setGravity(Gravity.CENTER); t.setTextSize(18);
			 LayoutParams nopara = new LayoutParams(28,25);
			 nopara.addRule(RelativeLayout.CENTER_VERTICAL);
			 nopara.setMargins(8, 0, 0, 0);
			 quebg.addView(t,nopara);
		 	// strip texvview in 106 layout
		 
			TextView que_ci =new TextView(this);
			que_ci.setWidth(metrics.widthPixels);
			que_ci.setTextColor(Color.parseColor("#33404f"));
			que_ci.setTextSize(18); que_ci.setPadding(0, 5,0, 5);
			que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));
			LayoutParams prm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.RIGHT_OF,t.getId());
			prm.setMargins(10, 0, 0, 0);
			que_ci.setLayoutParams(prm);
		
			rg_1 = new RadioGroup(this); rg_1.setOrientation(LinearLayout.HORIZONTAL); rg_1.setId(r);
			for (int i = 0; i <=4; i++) {
				RadioButton rb_1 = new RadioButton(this);
	         	rb_1.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
				if(Answer==i) {System.out.println("Answer_2"+Answer);rb_1.setChecked(true);}
				rb_1.setId(i);
				rg_1.addView(rb_1);
				if(u==15){ rb_1.setOnClickListener(RListener16); }
				if(u==16){ rb_1.setOnClickListener(RListener17); }
				if(u==17){ rb_1.setOnClickListener(RListener18); }
				if(u==18){ rb_1.setOnClickListener(RListener19); }
				if(u==19){ rb_1.setOnClickListener(RListener20); }
			}
			RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r); rg_1.setLayoutParams(prm_1); quebg.addView(rg_1);
			prm.addRule(RelativeLayout.LEFT_OF,rg_1.getId()); que_ci.setLayoutParams(prm); quebg.addView(que_ci);
			RLayout_4.addView(quebg, android.view.ViewGroup.LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				
			TextView question = new TextView(this);
			question.setTextSize(16); question.setLines(2); question.setGravity(Gravity.CENTER_VERTICAL);
			question.setText(q_val.getDescription().toString()); question.setTextColor(Color.parseColor("#33404f"));
			question.setPadding(20, 0, 0, 10);
			RLayout_4.addView(question);
		
			RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_2.addRule(RelativeLayout.BELOW,is); question.setLayoutParams(prm_2);
			
			if(r==10) {
				question.setId(786); question.setPadding(20, 0, 0, 10);
				st_4 = new TextView(this);
				st_4.setText(getResources().getString(R.string.SubTotal)+subTotal);
				st_4.setTextColor(Color.parseColor("#33404f"));
				st_4.setTextSize(20);
				st_4.setPadding(0, 0, 20, 0);
				RLayout_4.addView(st_4);
				RelativeLayout.LayoutParams prm_3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				prm_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
				prm_3.addRule(RelativeLayout.BELOW,786);st_4.setLayoutParams(prm_3);
			}
			ll_4.addView(RLayout_4);
			r++;is++;u++;
		   }
		 
		  // Section five covers positions 20 to 24 into ll_5, with RListener21 to RListener25 and
		  // st_5, which has 15 px of right padding.
		  subTotal=0;r=6;is=106;u=20;
		  while(r<=10)
		   {
			QuestionnaireGetSet		 q_val = mylist.get(u);
			TblProjectReviewGetSet	 revq_val = reviewlist.get(u);
			Answer =revq_val.getAnswer();
			subTotal =subTotal+Answer;
			aTotal[u] =Answer;
			 // Relative layout 6,7,8,9,10 and question layout creations are 106,107,108,109,110
			 RelativeLayout RLayout = new RelativeLayout(this);
			 RLayout.setId(r);
			 // relativelayout for strip bg creation
			 RelativeLayout quebg = new RelativeLayout(getApplicationContext());
			 quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			 quebg.setId(is);
 			// No of Question
			 TextView t = new TextView(getApplicationContext());
			 t.setId(is+1000);
			 t.setTextColor(Color.WHITE);
			 t.setBackgroundResource(R.drawable.qnobg);
			 t.setText(String.valueOf(q_val.getQueID()));
			 t.setGravity(Gravity.CENTER);
			 t.setTextSize(18);
			 LayoutParams nopara = new LayoutParams(28,25);
			 nopara.addRule(RelativeLayout.CENTER_VERTICAL);
			 nopara.setMargins(8, 0, 0, 0);
			 quebg.addView(t,nopara);
		 	// strip texvview in 106 layout
			TextView que_ci =new TextView(this);
			que_ci.setWidth(metrics.widthPixels);
			que_ci.setTextColor(Color.parseColor("#33404f"));
			que_ci.setTextSize(18);
			que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));
			que_ci.setPadding(0, 5,0, 5);
		
			LayoutParams prm = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.RIGHT_OF,t.getId());
			prm.setMargins(10, 0, 0, 0);
			que_ci.setLayoutParams(prm);
			
			rg_1 = new RadioGroup(this); rg_1.setOrientation(LinearLayout.HORIZONTAL); rg_1.setId(r);
			for (int i = 0; i <=4; i++) {
			 RadioButton rb_1 = new RadioButton(this);
	         rb_1.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
	         if(Answer==i) {System.out.println("Answer_2"+Answer);rb_1.setChecked(true);}
	 
			rb_1.setId(i); rg_1.addView(rb_1);
			if(u==20){ rb_1.setOnClickListener(RListener21); }
			if(u==21){ rb_1.setOnClickListener(RListener22); }
			if(u==22){ rb_1.setOnClickListener(RListener23); }
			if(u==23){ rb_1.setOnClickListener(RListener24); }
			if(u==24){ rb_1.setOnClickListener(RListener25); }
				
			}
			RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
			rg_1.setLayoutParams(prm_1); quebg.addView(rg_1); prm.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
			que_ci.setLayoutParams(prm); quebg.addView(que_ci); RLayout.addView(quebg, android.view.ViewGroup.LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			TextView question = new TextView(this);
			question.setTextSize(16);
			question.setLines(2);
			question.setGravity(Gravity.CENTER_VERTICAL);
			question.setText(q_val.getDescription().toString());
			question.setTextColor(Color.parseColor("#33404f"));
			question.setPadding(20, 0, 0, 10); RLayout.addView(question);
			RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			prm_2.addRule(RelativeLayout.BELOW,is); question.setLayoutParams(prm_2);
					
			if(r==10) {
				question.setId(786);
				question.setPadding(20, 0, 0, 10);
				st_5 = new TextView(this); 
				st_5.setText(getResources().getString(R.string.SubTotal)+subTotal);
				st_5.setTextColor(Color.parseColor("#33404f")); st_5.setTextSize(20); st_5.setPadding(0, 0, 15, 0);
				RLayout.addView(st_5);
				RelativeLayout.LayoutParams prm_3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				prm_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r);
				prm_3.addRule(RelativeLayout.BELOW,786);st_5.setLayoutParams(prm_3);
			}
			ll_5.addView(RLayout);
			r++;is++;u++;
		}
		// Runs only after all five st_ labels exist. Each call refreshes the grand total, but
		// Main_Total reads all five aSubTotal entries, which start at 0. So the total shown after
		// Change_1_Total counts section one only, and the figure is complete after Change_5_Total.
		Change_1_Total();
		Change_2_Total();
		Change_3_Total();
		Change_4_Total();
		Change_5_Total();
	   }
	
	/**
	 * Reloads the questions for QID, UID and AID, and the review rows for PrjID. Each list is
	 * cleared first, so a repeated call replaces the rows instead of appending duplicates. The
	 * order returned by the database becomes the position order that the rows, aTotal and save
	 * rely on.
	 */
	public void  FILL_ARRAY_DATA(int QID,String AID){
		mylist.clear();
		// Opens and closes the connection on its own, whatever the caller has already opened.
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters.selectAllQuestionAnswer(QID, ""+UID, AID);
		for(int j=0;j< DeptRecord.size(); j++){ 
			mylist.add(DeptRecord.get(j));
		}
		reviewlist.clear();
		List<TblProjectReviewGetSet> reviewRecord = dbAdapters.selectTblPrjReview (PrjID);
		for(int j=0;j< reviewRecord.size(); j++){
			reviewlist.add(reviewRecord.get(j));
			System.out.println("Review List"+reviewlist);
		}
		dbAdapters.close();
	}
	

	/**
	 * Each RListener n stores the clicked button's id, 0 to 4, in aTotal[n-1] and refreshes that
	 * question's section. RListener1 to RListener5 belong to section one and call Change_1_Total.
	 */
	private OnClickListener RListener1 = new OnClickListener() {
		  @Override
		  public void onClick(View v) {
		    // Perform action on clicks
		    RadioButton rb = (RadioButton) v;
		    int selected = rb.getId();
		    aTotal[0]=rb.getId();
		    Change_1_Total();
		    System.out.println("RListener1"+selected);
		    System.out.println("RListener1"+rb.getId());
		  }
	};
	private OnClickListener RListener2 = new OnClickListener() {
		  @Override
		  public void onClick(View v) {
		    // Perform action on clicks
		    RadioButton rb = (RadioButton) v;
		    int selected = rb.getId();
		    aTotal[1]=rb.getId();
		    Change_1_Total();
		    System.out.println("RListener2"+selected);
		    System.out.println("RListener2"+rb.getId());
		  }
	};
	
	private OnClickListener RListener3 = new OnClickListener() {
		  @Override
		  public void onClick(View v) {
		    // Perform action on clicks
		    RadioButton rb = (RadioButton) v;
		    int selected = rb.getId();
		    aTotal[2]=rb.getId();
		    Change_1_Total();
		    System.out.println("RListener3"+selected);
		    System.out.println("RListener3"+rb.getId());
	
		  }
	};
	
	private OnClickListener RListener4 = new OnClickListener() {
		  @Override
		  public void onClick(View v) {
		    // Perform action on clicks
		    RadioButton rb = (RadioButton) v;
		    int selected = rb.getId();
		    aTotal[3]=rb.getId();
		    Change_1_Total();
		    System.out.println("RListener4"+selected);
		    System.out.println("RListener4"+rb.getId());
		  }
	};
	
	
	private OnClickListener RListener5 = new OnClickListener() {
		  @Override
		  public void onClick(View v) {
		    // Perform action on clicks
		    RadioButton rb = (RadioButton) v;
		    int selected = rb.getId();
		    aTotal[4]=rb.getId();
		    Change_1_Total();
		    System.out.println("RListener5"+selected);
		    System.out.println("RListener5"+rb.getId());
		  }
	};

	
	/**
	 * One score per question by list position. Java fills the array with zeros, onCreate copies in
	 * the stored answers, and the listeners overwrite single slots. aSubTotal holds the five
	 * section sums: index 0 for positions 0 to 4, index 1 for 5 to 9, and so on.
	 */
	int[] aTotal =new int[25];
	int[] aSubTotal =new int[5];
	
		/**
		 * RListener6 to RListener10 fill slots 5 to 9 and refresh section two through
		 * Change_2_Total.
		 */
		private OnClickListener RListener6 = new OnClickListener() { 
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[5]=rb.getId();
			    Change_2_Total();
			    System.out.println("RListener6"+selected);
			    System.out.println("RListener6"+rb.getId());
			  }
		};
		private OnClickListener RListener7 = new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[6]=rb.getId();
			    Change_2_Total();
			    System.out.println("RListener7"+selected);
			    System.out.println("RListener7"+rb.getId());
			  }
		};
		
		private OnClickListener RListener8 = new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[7]=rb.getId();
			    Change_2_Total();
			    System.out.println("RListener8"+selected);
			    System.out.println("RListener8"+rb.getId());
		
			  }
		};
		
		private OnClickListener RListener9 = new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[8]=rb.getId();
			    Change_2_Total();
			    System.out.println("RListener9"+selected);
			    System.out.println("RListener9"+rb.getId());
			  }
		};
		
		
		private OnClickListener RListener10 = new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[9]=rb.getId();
			    Change_2_Total();
			    System.out.println("RListener10"+selected);
			    System.out.println("RListener10"+rb.getId());
			  }
		};
		
		
	
		/**
		 * RListener11 to RListener15 fill slots 10 to 14 and refresh section three through
		 * Change_3_Total.
		 */
		private OnClickListener RListener11 = new OnClickListener() { 
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[10]=rb.getId();
			    Change_3_Total();
			    System.out.println("RListener11"+selected);
			    System.out.println("RListener11"+rb.getId());
			  }
		};
		private OnClickListener RListener12 = new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[11]=rb.getId();
			    Change_3_Total();
			    System.out.println("RListener12"+selected);
			    System.out.println("RListener12"+rb.getId());
			  }
		};
		
		private OnClickListener RListener13= new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[12]=rb.getId();
			    Change_3_Total();
			    System.out.println("RListener13"+selected);
			    System.out.println("RListener13"+rb.getId());
			  }
		};
		
		
		private OnClickListener RListener14= new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[13]=rb.getId();
			    Change_3_Total();
			    System.out.println("RListener14"+selected);
			    System.out.println("RListener14"+rb.getId());
			  }
		};
		
		

		private OnClickListener RListener15= new OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[14]=rb.getId();
			    Change_3_Total();
			    System.out.println("RListener15"+selected);
			    System.out.println("RListener15"+rb.getId());
			  }
		};
			
		
		/**
		 * RListener16 to RListener20 fill slots 15 to 19 and refresh section four through
		 * Change_4_Total.
		 */
		private OnClickListener RListener16 = new OnClickListener() { 
			  @Override
			  public void onClick(View v) {
			    // Perform action on clicks
			    RadioButton rb = (RadioButton) v;
			    int selected = rb.getId();
			    aTotal[15]=rb.getId();
			    Change_4_Total();
			    System.out.println("RListener16"+selected);
			    System.out.println("RListener16"+rb.getId());
			  }
		};
		
		
	
			private OnClickListener RListener17 = new OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    // Perform action on clicks
				    RadioButton rb = (RadioButton) v;
				    int selected = rb.getId();
				    aTotal[16]=rb.getId();
				    Change_4_Total();
				    System.out.println("RListener17"+selected);
				    System.out.println("RListener17"+rb.getId());
				  }
			};
			private OnClickListener RListener18 = new OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    // Perform action on clicks
				    RadioButton rb = (RadioButton) v;
				    int selected = rb.getId();
				    aTotal[17]=rb.getId();
				    Change_4_Total();
				    System.out.println("RListener18"+selected);
				    System.out.println("RListener18"+rb.getId());
			
				  }
			};
			
			private OnClickListener RListener19 = new OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    // Perform action on clicks
				    RadioButton rb = (RadioButton) v;
				    int selected = rb.getId();
				    aTotal[18]=rb.getId();
				    Change_4_Total();
				    System.out.println("RListener19"+selected);
				    System.out.println("RListener19"+rb.getId());
				  }
			};
			
			
			private OnClickListener RListener20 = new OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    // Perform action on clicks
				    RadioButton rb = (RadioButton) v;
				    int selected = rb.getId();
				    aTotal[19]=rb.getId();
				    Change_4_Total();
				    System.out.println("RListener20"+selected);
				    System.out.println("RListener20"+rb.getId());
				  }
			};
						
			
			/**
			 * RListener21 to RListener25 fill slots 20 to 24 and refresh section five through
			 * Change_5_Total.
			 */
			private OnClickListener RListener21 = new OnClickListener() { 
				  @Override
				  public void onClick(View v) {
				    // Perform action on clicks
				    RadioButton rb = (RadioButton) v;
				    int selected = rb.getId();
				    aTotal[20]=rb.getId();
				    Change_5_Total();
				    System.out.println("RListener21"+selected);
				    System.out.println("RListener21"+rb.getId());
				  }
			};
			
			
		
				private OnClickListener RListener22 = new OnClickListener() {
					  @Override
					  public void onClick(View v) {
					    // Perform action on clicks
					    RadioButton rb = (RadioButton) v;
					    int selected = rb.getId();
					    aTotal[21]=rb.getId();
					    Change_5_Total();
					    System.out.println("RListener22"+selected);
					    System.out.println("RListener22"+rb.getId());
				
					  }
				};
				
				private OnClickListener RListener23 = new OnClickListener() {
					  @Override
					  public void onClick(View v) {
					    // Perform action on clicks
					    RadioButton rb = (RadioButton) v;
					    int selected = rb.getId();
					    aTotal[22]=rb.getId();
					    Change_5_Total();
					    System.out.println("RListener23"+selected);
					    System.out.println("RListener23"+rb.getId());
					  }
				};
				
				
				private OnClickListener RListener24 = new OnClickListener() {
					  @Override
					  public void onClick(View v) {
					    // Perform action on clicks
					    RadioButton rb = (RadioButton) v;
					    int selected = rb.getId();
					    aTotal[23]=rb.getId();
					    Change_5_Total();
					    System.out.println("RListener24"+selected);
					    System.out.println("RListener24"+rb.getId());
					  }
				};
							

				private OnClickListener RListener25 = new OnClickListener() {
					  @Override
					  public void onClick(View v) {
					    // Perform action on clicks
					    RadioButton rb = (RadioButton) v;
					    int selected = rb.getId();
					    aTotal[24]=rb.getId();
					    Change_5_Total();
					    System.out.println("RListener25"+selected);
					    System.out.println("RListener25"+rb.getId());
					  }
				};

				/**
				 * Id 7 sets In Progress, and any other id sets Completed. Both buttons are set
				 * explicitly so that only one shows as checked.
				 */
				private OnClickListener RListener_InCompleted = new OnClickListener() {
					  @Override
					  public void onClick(View v) {
					    // Perform action on clicks
					    RadioButton rb = (RadioButton) v;
					    int selected = rb.getId();
					    
					    if(rb.getId()==7) { rbIProgress.setChecked(true); rbCompleted.setChecked(false); strInComplete ="In Progress"; }
					    else { rbIProgress.setChecked(false); rbCompleted.setChecked(true); strInComplete ="Completed"; }
					  }
				};
	
				/**
				 * Left empty. Every view built in this class is given one of the field listeners
				 * instead of the activity.
				 */
				@Override
				public void onClick(View v) {
			
				}
				
				/**
				 * Left empty. No RadioGroup built here has the activity as its listener, so scores
				 * change only through the button click listeners.
				 */
				public void onCheckedChanged(RadioGroup rg, int id) {

				}
				
	/**
	 * Adds slots 0 to 4 and skips any slot still holding 89, so an unanswered question counts as
	 * 0. Example: 2, 89, 4, 0, 3 gives 9. It writes st_1 and then refreshes the grand total.
	 */
	public void Change_1_Total(){
		System.out.println("Change Total");
		aSubTotal[0] =0;
		for(int i=0; i<5; i++){
			if(aTotal[i]!=89){ aSubTotal[0] =aSubTotal[0]+aTotal[i]; }
		}
		
		st_1.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[0]));
		Main_Total();
	}
	
	/**
	 * Same as Change_1_Total for slots 5 to 9, writing aSubTotal[1] and st_2.
	 */
	public void Change_2_Total(){
		aSubTotal[1] =0;
		for(int i=5; i<10; i++){
			if(aTotal[i]!=89){ aSubTotal[1] =aSubTotal[1]+aTotal[i]; }
		}
		st_2.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[1]));
		Main_Total();
	}
	
	/**
	 * Same as Change_1_Total for slots 10 to 14, writing aSubTotal[2] and st_3.
	 */
	public void Change_3_Total(){
		aSubTotal[2] =0;
		for(int i=10; i<15; i++){
			if(aTotal[i]!=89){ aSubTotal[2] =aSubTotal[2]+aTotal[i]; }
		}
		st_3.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[2]));
		Main_Total();
	}
	
	
	/**
	 * Same as Change_1_Total for slots 15 to 19, writing aSubTotal[3] and st_4.
	 */
	public void Change_4_Total(){
		aSubTotal[3] =0;
		for(int i=15; i<20; i++){
			if(aTotal[i]!=89){ aSubTotal[3] =aSubTotal[3]+aTotal[i]; }
		}
		st_4.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[3]));
		Main_Total();
	}

	
	/**
	 * Same as Change_1_Total for slots 20 to 24, writing aSubTotal[4] and st_5.
	 */
	public void Change_5_Total(){
		aSubTotal[4] =0;
		for(int i=20; i<25; i++){
			if(aTotal[i]!=89){ aSubTotal[4] =aSubTotal[4]+aTotal[i]; }
		}
		st_5.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[4]));
		Main_Total();
	}

	
	/**
	 * Reads only the stored section sums and recomputes none of them. Example: 10, 9, 12, 0 and 5
	 * show a grand total of 36.
	 */
	public void Main_Total(){
		int FinalTotal =0;
		FinalTotal =aSubTotal[0]+aSubTotal[1]+aSubTotal[2]+aSubTotal[3]+aSubTotal[4];
		tvMainTotal.setText( getResources().getString(R.string.GrandTotal)+FinalTotal);
	}
	
	
	/**
	 * Shows str in a dialog that cannot be cancelled. The OK button only closes it, and the
	 * activity stays as it was.
	 */
	public void AlertCall(String str)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str)
			   .setCancelable(false)
			   .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) { }
			   });

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Touches on re go to FlickTouchEvent, which flips pages on its own swipe check.
	 */
	protected void setListeners() {
		re.setOnTouchListener(new FlickTouchEvent());

	}

	/**
	 * Must run before any swipe, because the flip code passes these fields to vf; before loading
	 * they are null.
	 */
	protected void setAnimations() {
		inFromRightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_in);
		inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
		outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);

	}

	
	/**
	 * Back is consumed by returning true, so the activity does not close. A toast is shown and the
	 * flipper jumps to the child at index 2. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getApplicationContext(), getString(R.string.SaveAuditFirst), Toast.LENGTH_LONG).show();
			vf.setDisplayedChild(2);

		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
	
		// Children get the event first, so radio buttons and the notes field still work. Swipe
		// detection then runs unless FlickTouchEvent has already flipped the page for this event,
		// and the method always reports the event as handled.
		int shownChild = vf.getDisplayedChild();
		super.dispatchTouchEvent(ev);
		if (vf.getDisplayedChild() != shownChild) {
			return true;
		}

		// Moves and any other actions leave the stored x values unchanged.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = ev.getX();
			break;

		case MotionEvent.ACTION_UP:
			currentX = ev.getX();
			// Example: down at x 100 and up at x 300 gives -200, which is below -150, so the
			// previous page slides in from the left. Down at 400 and up at 200 gives 200, which is
			// above 150, so the next page shows. A movement of 150 px or less flips nothing.
			if (lastTouchX - currentX < -150) {
				Log.v("FTL", "right fired!");
				vf.setInAnimation(inFromLeftAnimation);
				vf.setOutAnimation(outToRightAnimation);
				vf.showPrevious();
			} else if (lastTouchX - currentX > 150) {
				Log.v("FTL", "left fired!");
				vf.setInAnimation(inFromRightAnimation);
				vf.setOutAnimation(outToLeftAnimation);
				vf.showNext();
			}

			break;

		// A cancelled gesture flips on any horizontal difference, with no 150 px threshold. Equal
		// x values flip nothing.
		case MotionEvent.ACTION_CANCEL:
			currentX = ev.getX();
			if (lastTouchX < currentX) {
				Log.v("FTL", "right fired!");
				vf.setInAnimation(inFromLeftAnimation);
				vf.setOutAnimation(outToRightAnimation);
				vf.showPrevious();
			} else if (lastTouchX > currentX) {
				Log.v("FTL", "left fired!");
				vf.setInAnimation(inFromRightAnimation);
				vf.setOutAnimation(outToLeftAnimation);
				vf.showNext();
			}

			break;
		
		}

		return true;

	}

	/**
	 * Flips on a horizontal movement of more than 150 px between down and up, as
	 * dispatchTouchEvent does. It shares lastTouchX and currentX with dispatchTouchEvent, which
	 * passes events to it through super.dispatchTouchEvent.
	 */
	private class FlickTouchEvent implements OnTouchListener {
		/**
		 * Returning true keeps the layout receiving the rest of the gesture after the down event,
		 * so the up and cancel cases can run.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastTouchX = event.getX();
					break;
	
				case MotionEvent.ACTION_UP:
					currentX = event.getX();
					if (lastTouchX - currentX < -150) {
						Log.v("FTL", "right fired!");
						vf.setInAnimation(inFromLeftAnimation);
						vf.setOutAnimation(outToRightAnimation);
						vf.showPrevious();
					} else if (lastTouchX - currentX > 150) {
						Log.v("FTL", "left fired!");
						vf.setInAnimation(inFromRightAnimation);
						vf.setOutAnimation(outToLeftAnimation);
						vf.showNext();
					}
			
					break;
	
				// As in dispatchTouchEvent, a cancel flips on any difference in x, however small.
				case MotionEvent.ACTION_CANCEL:
					currentX = event.getX();
					
					if (lastTouchX < currentX) {
						Log.v("FTL", "right fired!");
						vf.setInAnimation(inFromLeftAnimation);
						vf.setOutAnimation(outToRightAnimation);
						vf.showPrevious();
					} else if (lastTouchX > currentX) {
						Log.v("FTL", "left fired!");
						vf.setInAnimation(inFromRightAnimation);
						vf.setOutAnimation(outToLeftAnimation);
						vf.showNext();
					}
					
					break;
				}
			return true;
		}
	}
	
	/**
	 * The tracker start is paired with the activity becoming visible, and activityStop in onStop
	 * closes it.
	 */
	@Override
	protected void onStart()
	{
	    super.onStart();
	    EasyTracker.getInstance().activityStart(this);
	}

	/**
	 * Matches activityStart in onStart for the same activity.
	 */
	@Override
	protected void onStop()
	{
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}	
}
