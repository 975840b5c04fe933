/*
 * Shows a 25-item scored audit for one questionnaire and lets the user score each item from 0 to 4
 * through a dialog. It keeps a subtotal for each block of five items and a grand total, and on
 * save writes every answer, the chosen status and the notes to the database, then opens the
 * listing screen. onCreate loads the user and admin IDs and the question list into mylist, then
 * getview builds five rows per page from mylist entries 0–24. Each row's score button carries its
 * list index as its view ID, which the score dialog uses to index aAnsValue and which updateTotal
 * uses to pick the block to re-add. The pages sit in a ViewFlipper switched by horizontal swipes,
 * and the back key jumps to a page instead of leaving.
 */
package com.privinix.CreateAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AuditViewsPhone extends Activity {

	/**
	 * Question rows in query order; getview and the save loop read indexes 0–24 by position, so
	 * the list needs at least 25 entries or get throws IndexOutOfBoundsException.
	 */
	private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();

	DisplayMetrics metrics;
	/**
	 * Schema version handed to the DatabaseHelper constructor in onCreate.
	 */
	static int version_val = 1;

	/**
	 * QID comes from the intent; UID and Admin_ID are parsed from the auth row, passed to the
	 * question query and stored with each saved answer.
	 */
	int QID, Admin_ID, UID;
	
	/**
	 * Shared adapter from getDBAdapterInstance; each database use opens it and closes it again
	 * around its own work.
	 */
	private DatabaseHelper 	dbAdapters;
	Bundle b_val;
   
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	
	int height;	
	int width;	
	EditText Number;	
	public String RListener;

	/**
	 * Score dialog most recently opened; each score-button tap replaces it, and the radio
	 * listeners dismiss it through this field.
	 */
	Dialog dialogAnswer;

	LinearLayout ll1,ll2,ll3;
	LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6;
	
	/**
	 * Status text written with every answer row and into the audit record; it starts as "In
	 * Progress" and RListener_InCompleted switches it.
	 */
	public String strInComplete;
	
	TextView st_1,st_2,st_3,st_4,st_5;
	
	RadioGroup rg_1;
	RadioButton rbIProgress,rbCompleted;

	Animation inFromRightAnimation,inFromLeftAnimation,outToRightAnimation,outToLeftAnimation;
		
	/**
	 * Shared by dispatchTouchEvent and FlickTouchEvent: a down event stores lastTouchX, and the up
	 * or cancel event compares currentX against it.
	 */
	private float currentX, lastTouchX;
	
	ViewFlipper vf;

	RelativeLayout re;
	
	Button btnSaveAudit;	
	
	int PrjID;
	EditText etNotes;
	
	TextView tvDeptName,tvAuditDate,tvAuditedBy,tvMainTotal;
	
	int[] aTotal = new int[25];
	/**
	 * One sum per block of five questions: index b holds the sum of answers 5b to 5b+4.
	 */
	int[] aSubTotal = new int[5];
	/**
	 * Answer per question index as the text "0" to "4", or "" while unanswered; saving is refused
	 * while any entry is "".
	 */
	String[] aAnsValue = new String[25];
		
	public String strTMP;
	
	private float oldTouchValue;
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.auditviewsphone);

	    		// Matches rbIProgress being checked further down, so the stored status and the
	    		// shown radio agree before any tap.
	    		strInComplete = "In Progress";
				
	    		metrics = new DisplayMetrics();
	    		// metrics.widthPixels later sets the width of each question header.
	    		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    		Display display = getWindowManager().getDefaultDisplay();
	    		width = display.getWidth(); 
	    		height = display.getHeight();
	    	
	    		//=============================== define & implement flippers ===========================//
	    		vf = (ViewFlipper) findViewById(R.id.layoutswitcher);
	    		re = (RelativeLayout) findViewById(R.id.relativefruits);
	    		// re must already be found above, since setListeners attaches the swipe listener
	    		// to it.
	    		setListeners();
	    		setAnimations();
	      		
	    		// Every answer starts as "" rather than null, so the equals checks in save, the
	    		// dialog and the subtotals never meet a null; "" marks an unanswered item.
	    		for(int i=0; i<25; i++)
	    		{
	    			aTotal[i] = 89;
	    			aAnsValue[i] = "";
	    		}
	    		
	    		mDbHelper= new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, version_val);		   	    	
	      		
		    	dbAdapters = DatabaseHelper.getDBAdapterInstance(AuditViewsPhone.this);
				try
				{
					// An IOException here is only printed; onCreate still goes on to open the
					// database.
					dbAdapters.createDataBase();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
		    	 
				//================ access questionId passed through intent ============//
				QID = 0;
				// The starting intent must carry extras: QID, PrjId, DeptName, PDate and AuditedBy
				// are all read from this bundle.
				b_val=getIntent().getExtras();
				System.out.println("QID before is "+QID);
				// Bundle.getInt returns 0 when the key is absent.
				QID = b_val.getInt("QID");
				System.out.println("QID after is "+QID);
							
				// Opened for the auth read; FILL_ARRAY_DATA opens and closes the adapter again on
				// its own.
				dbAdapters.openDataBase();
							
				AuthTblGetSet auth = dbAdapters.selectAuthTblData(); //get details from Auth
				
				// Integer.parseInt throws NumberFormatException if the stored IDs are not numeric
				// strings.
				UID = Integer.parseInt(auth.getUser_ID());
				Admin_ID = Integer.parseInt(auth.getAdmin_ID());
				
				// Admin_ID is passed as text by concatenation, so 3 becomes "3".
				FILL_ARRAY_DATA(QID, UID, Admin_ID+"");	

				dbAdapters.close();
				
				// Read as a long and narrowed to int; it keys every answer insert and the audit
				// update on save.
				PrjID = (int) b_val.getLong("PrjId");
				//============================ define layouts =============================================================//
	
				ll1 = (LinearLayout) findViewById(R.id.ll1); 
				ll2 = (LinearLayout) findViewById(R.id.ll2);
				ll3 = (LinearLayout) findViewById(R.id.ll3);
						
				ll_1 = (LinearLayout) findViewById(R.id.ll_1);
				ll_1.setPadding(0, 0, 0, 10);
				
				ll_2 = (LinearLayout) findViewById(R.id.ll_2);
				ll_2.setPadding(0, 0, 0, 10);
				
				ll_3 = (LinearLayout) findViewById(R.id.ll_3);
				ll_3.setPadding(0, 0, 0, 10);
				
				ll_4 = (LinearLayout) findViewById(R.id.ll_4);
				ll_4.setPadding(0, 0, 0, 10);
				
				ll_5 = (LinearLayout) findViewById(R.id.ll_5);
				ll_5.setPadding(0, 0, 0, 10);
				
				ll_6 = (LinearLayout) findViewById(R.id.ll_6);
				ll_6.setPadding(0, 0, 0, 10);
				
				rbIProgress = (RadioButton)findViewById(R.id.rbIProgress);
				// The layout IDs are replaced by 7 and 9, the values RListener_InCompleted
				// compares to tell the two buttons apart.
				rbIProgress.setId(7);
				rbCompleted = (RadioButton)findViewById(R.id.rbCompleted);		
				rbCompleted.setId(9);		
				
				rbIProgress.setOnClickListener(RListener_InCompleted);		
				// Checked to match the default strInComplete.
				rbIProgress.setChecked(true);
				
				rbCompleted.setOnClickListener(RListener_InCompleted);
				
				//tvDeptName, tvAuditDate, tvAuditedBy
				
				tvDeptName = (TextView)findViewById(R.id.tvDeptName);
				tvAuditDate = (TextView)findViewById(R.id.tvAuditDate);
				tvAuditedBy = (TextView)findViewById(R.id.tvAuditedBy);
				
				tvMainTotal = (TextView)findViewById(R.id.tvMainTotal);
				
				tvDeptName.setText(b_val.getString("DeptName"));
				tvAuditDate.setText(b_val.getString("PDate"));
				tvAuditedBy.setText(b_val.getString("AuditedBy"));
				
				etNotes = (EditText)findViewById(R.id.etNotes);
				
				// Five pages, each filled with five rows from consecutive list ranges: ll_1 gets
				// indexes 0–4, ll_2 gets 5–9, up to ll_5 with 20–24; ll_6 gets no rows.
				getview(ll_1, 0);
				
				getview(ll_2, 5);
				
				getview(ll_3, 10);
				
				getview(ll_4, 15);
				
				getview(ll_5, 20);
				
				st_1 = (TextView)findViewById(R.id.tvS_1);
				// Only the first subtotal label gets an initial "0"; the others keep their layout
				// text until their block receives an answer.
				st_1.setText(getResources().getString(R.string.SubTotal)+"0");
				
				st_2 = (TextView)findViewById(R.id.tvS_2);
				
				st_3 = (TextView)findViewById(R.id.tvS_3);
				
				st_4 = (TextView)findViewById(R.id.tvS_4);
				
				st_5 = (TextView)findViewById(R.id.tvS_5);
				
				btnSaveAudit = (Button)findViewById(R.id.btnSaveReview);
				
				btnSaveAudit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The alert starts with the prompt and gains each unanswered 1-based
						// number; if items 3 and 17 are blank it reads prompt + ", 3, 17".
						String strAlerts = getResources().getString(R.string.PleaseAnswerforQueNumber);
						
						// Text flag: "YES" means at least one item is still blank.
						String vl = "NO";
						int i;
						for(i=0; i<25; i++)
						{
							if(aAnsValue[i].equals(""))
							{
								vl = "YES";
								strAlerts = strAlerts +", "+(i+1);
							}
						}
						
						if(!vl.equals("YES"))
						{
							//===================== save Answers Data ======================//
							for(i=0; i<25; i++)
							{
								System.out.println("value"+aAnsValue[i]);
							}
							
							dbAdapters.openDataBase();
							// One row per question, with IDs from list entry i and its answer
							// parsed back to int; the check above guarantees each value is "0" to
							// "4" here.
							for(i=0; i<25; i++)
							{
								QuestionnaireGetSet q_val = mylist.get(i);								
								
								dbAdapters.Insert_Prj_Review(PrjID, q_val.getQID(), q_val.getQAID(), q_val.getQueID(), Integer.parseInt(aAnsValue[i]), strInComplete, UID, Admin_ID);
							
								System.out.println(strInComplete);
								System.out.println(etNotes.getText().toString());
							}
							
							// The audit record gets the final status and notes only after all 25
							// answers are inserted, inside the same open/close.
							dbAdapters.Update_CreateAudit(strInComplete, etNotes.getText().toString(), PrjID);
							dbAdapters.close();													
							
							// A toast stays in view over the listing; an alert would go with this finishing screen.
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.AuditSaved), Toast.LENGTH_LONG).show();
							// finish runs after starting the listing, so back from the listing
							// does not return to this finished screen.
							Intent myIntent = new Intent(AuditViewsPhone.this,CreateAuditListing.class);							
							startActivity(myIntent);		
							
							finish();
						}
						else
						{							
							AlertCall(strAlerts);
						}						
					}
				});
	    }
	  
	  
	  
	  //=============================Display Question and Answers ===============================//
	  public void getview(LinearLayout ll,int start) 
	  {
			 // k gives header IDs 106–110 so the description can be ruled BELOW its header, ri
			 // gives row IDs 6–10, and u walks mylist from start; the loop runs five times. Each
			 // call reuses these ranges, which is harmless because RelativeLayout rules resolve
			 // only among one parent's children.
			 int i,k=106,ri=6,u=start;
			
			for(i=6;i<=10;i++)
			{
								
			//==================== get details from array ======================//
			
			QuestionnaireGetSet q_val = mylist.get(u);
				
			RelativeLayout RLayout = new RelativeLayout(this);
			
			RLayout.setId(ri);
				
				   TextView que_ci = new TextView(this);
				   que_ci.setId(k);
				   
				   que_ci.setWidth(metrics.widthPixels);
				   
				   que_ci.setTextColor(Color.parseColor("#33404f"));
				   que_ci.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
				   que_ci.setPadding(5, 5, 0, 5);
				   que_ci.setTextSize(15);
				   
				   // Shows the question number and check item in bold; setLines(1) keeps the
				   // header to a single line.
				   que_ci.setText(Html.fromHtml("<b>"+String.valueOf(q_val.getQueID())+ " "+q_val.getCheckItem().toString()+"</b>"));
				   que_ci.setLines(1);
				   
				   RLayout.addView(que_ci);
				   
				   RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(
						   LayoutParams.WRAP_CONTENT, 
						   LayoutParams.WRAP_CONTENT);
				   
				   // For ALIGN_PARENT rules RelativeLayout only tests for a nonzero value, and ri
				   // is at least 6, so this acts as true.
				   prm.addRule(RelativeLayout.ALIGN_PARENT_LEFT,ri);
				   que_ci.setLayoutParams(prm);
				   
				   		//========= answer button ===============//
					   Button btncomment = new Button(this);
					   // The button ID is the list and answer index u, which the dialog listener
					   // and updateTotal rely on; the third row on page two gets ID 7.
					   btncomment.setId(u);
					   btncomment.setBackgroundResource(R.drawable.dropdownimg);
					   
					   RelativeLayout.LayoutParams prm_4 = new RelativeLayout.LayoutParams(
							   LayoutParams.WRAP_CONTENT, 
							   LayoutParams.WRAP_CONTENT);
					   
					   prm_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,ri);
					   prm_4.setMargins(0, 10, 0, 0);
					   btncomment.setLayoutParams(prm_4);
					   
					   btncomment.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					   btncomment.setPadding(15, 0, 0, 0);
					   btncomment.setTextSize(20);
					   
					   btncomment.setTextColor(Color.parseColor("#ffffff"));
					   RLayout.addView(btncomment);
					   
					   
					   
					   btncomment.setOnClickListener(getOnClickDoSomething(btncomment));
				       
					   RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(
							   LayoutParams.WRAP_CONTENT, 
							   LayoutParams.WRAP_CONTENT);
					   
					   prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,ri);
					   btncomment.setLayoutParams(prm_1);
					   
					   
					   //=============== comment Attachment ====================//
					   Button btnattachment = new Button(this);
					   // Also right-aligned and added after the score button, so it sits over it;
					   // its click opens the same score dialog for index u, and the chosen score
					   // becomes this button's text.
					   btnattachment.setId(u);
					   btnattachment.setBackgroundResource(R.drawable.attach_inactive);
					   
					   RelativeLayout.LayoutParams prm_5 = new RelativeLayout.LayoutParams(
							   LayoutParams.WRAP_CONTENT, 
							   LayoutParams.WRAP_CONTENT);
					   
					   prm_5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,ri);
					   prm_5.setMargins(0, 10, 0, 0);
					   btnattachment.setLayoutParams(prm_5);
					   
					   btnattachment.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					   btnattachment.setPadding(15, 0, 0, 0);
					   btnattachment.setTextSize(20);
					   
					   btnattachment.setTextColor(Color.parseColor("#ffffff"));
					   RLayout.addView(btnattachment);
					   
					   
					   
					   btnattachment.setOnClickListener(getOnClickDoSomething(btnattachment));
				       
					   RelativeLayout.LayoutParams prm_3 = new RelativeLayout.LayoutParams(
							   LayoutParams.WRAP_CONTENT, 
							   LayoutParams.WRAP_CONTENT);
					   
					   prm_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,ri);
					   btnattachment.setLayoutParams(prm_3);
					   
				       
				        TextView question = new TextView(this);
				        
					    // Fixed 300 px width over two lines, independent of screen width.
					    question.setWidth(300);
					    
					   	question.setLines(2);
					   	
					    question.setText(q_val.getDescription().toString());
					    question.setTextColor(Color.parseColor("#33404f"));
					    question.setPadding(5, 0, 0, 10);
					    
					    RLayout.addView(question);
					    
					   RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(
							   LayoutParams.WRAP_CONTENT, 
							   LayoutParams.WRAP_CONTENT);
					   
					   // Places the description under this row's header, whose ID is k.
					   prm_2.addRule(RelativeLayout.BELOW,k);
					   question.setLayoutParams(prm_2);
					   
					   ll.addView(RLayout);
					   
					   // Advance header ID, row ID and list index together for the next row.
					   k++;
					   ri++;
					   u++;
					   
                    }
			
	  }
	    
		public void FILL_ARRAY_DATA(int QID,int UID,String AID)
		{
			// Cleared first so a repeat call replaces the list instead of appending to it.
			mylist.clear();
			
			dbAdapters.openDataBase();
			
			// Results are copied in query order, and that order alone decides which question gets
			// which index, page and subtotal block.
			List<QuestionnaireGetSet> DeptRecord  = dbAdapters.selectAllQuestionAnswer(QID,UID+"",AID);
			
			for (int j=0;j<DeptRecord.size();j++) 
			{
				mylist.add(DeptRecord.get(j));
				
				System.out.println("come here"+mylist);
				
			}
			
			dbAdapters.close();
		
		}
		
		protected void setListeners()
	   	{
	   		re.setOnTouchListener(new FlickTouchEvent());
	   	}
	   	protected void setAnimations()
	   	{
	   		// right_in and left_out go with showNext; left_in and right_out go with showPrevious.
	   		inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
	   		inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
	   		
	   		outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
	   		outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
	   	}
	   	
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	     {
	           // Back is consumed by returning true, so the activity stays open; it shows a toast
	           // and jumps to flipper child index 5, the sixth page. Other keys get default
	           // handling.
	           boolean result = true;
	       
	           if (keyCode == KeyEvent.KEYCODE_BACK) 
	           {
		       	   
		       	   Toast.makeText(getApplicationContext(), getResources().getString(R.string.SaveAuditFirst), Toast.LENGTH_LONG).show();
		       	   
		       	vf.setDisplayedChild(5);
		       
	           }
	           else
	           {
	               result = super.onKeyDown(keyCode, event);
	           }
	           return result;
	     }
	    
	    View.OnClickListener getOnClickDoSomething(final Button button)
	     {  
	        return new OnClickListener() 
	        { 
	          public void onClick(View v) 
	          { 
	        	  // A fresh dialog is built on every tap, so radio IDs and listeners are set anew
	        	  // each time.
	        	  dialogAnswer = new Dialog(AuditViewsPhone.this);
			 			dialogAnswer.setContentView(R.layout.dialoganswer);
			 			dialogAnswer.setTitle(getResources().getString(R.string.fivesaudit)+" - "+getResources().getString(R.string.Score));
			 			dialogAnswer.setCancelable(true);
			 			dialogAnswer.setCanceledOnTouchOutside(true);
	        	  
	        	  		RadioButton radio_0 =(RadioButton)dialogAnswer.findViewById(R.id.radio_0);
	        	  		RadioButton radio_1 =(RadioButton)dialogAnswer.findViewById(R.id.radio_1);
	        	  		RadioButton radio_2 =(RadioButton)dialogAnswer.findViewById(R.id.radio_2);
	        	  		RadioButton radio_3 =(RadioButton)dialogAnswer.findViewById(R.id.radio_3);
	        	  		RadioButton radio_4 =(RadioButton)dialogAnswer.findViewById(R.id.radio_4);
	        	  		
	        	  		// Each radio's ID becomes its score, so the listeners store
	        	  		// String.valueOf(rb.getId()); tapping radio_3 stores "3".
	        	  		radio_0.setId(0);
	        	  		radio_1.setId(1);
	        	  		radio_2.setId(2);
	        	  		radio_3.setId(3);
	        	  		radio_4.setId(4);
	        	  		
	        	  		// Reopening an answered item pre-checks the stored score; a blank item
	        	  		// shows no radio checked.
	        	  		if(!aAnsValue[button.getId()].equals(""))
	        	  		{
	        	  			if(aAnsValue[button.getId()].equals("0"))
		        	  		{
	        	  				radio_0.setChecked(true);
	        	  			}
	        	  			else if(aAnsValue[button.getId()].equals("1"))
		        	  		{
	        	  				radio_1.setChecked(true);
	        	  			}
	        	  			else if(aAnsValue[button.getId()].equals("2"))
		        	  		{
	        	  				radio_2.setChecked(true);
	        	  			}
	        	  			else if(aAnsValue[button.getId()].equals("3"))
		        	  		{
	        	  				radio_3.setChecked(true);
	        	  			}
	        	  			else if(aAnsValue[button.getId()].equals("4"))
		        	  		{
	        	  				radio_4.setChecked(true);
	        	  			}
	        	  		}
	        	  		
	        	  		
	        	  		// All five radio listeners do the same thing: store the score at the
	        	  		// button's index, show it on the button, close the dialog and re-add that
	        	  		// block. For button ID 12 and radio_2, aAnsValue[12] becomes "2" and
	        	  		// updateTotal(12) runs Change_3_Total.
	        	  		radio_0.setOnClickListener(new OnClickListener() {
	        	    		   
	        	    		   @SuppressWarnings("deprecation")
	        				public void onClick(View v) 
	        	    		   {
	        					RadioButton rb = (RadioButton)v;
	        						
	        					aAnsValue[button.getId()] = String.valueOf(rb.getId());
	        					button.setText(aAnsValue[button.getId()]);
	        					
	        					dialogAnswer.dismiss();
	        					
	        					updateTotal(button.getId());
	        	    		   }
	        	  		});
	        	  		
	        	  		radio_1.setOnClickListener(new OnClickListener() {
	        	    		   
	        	    		   @SuppressWarnings("deprecation")
	        				public void onClick(View v) 
	        	    		   {
	        					RadioButton rb = (RadioButton)v;
	        						
	        					aAnsValue[button.getId()] = String.valueOf(rb.getId());
	        					button.setText(aAnsValue[button.getId()]);
	        					
	        					dialogAnswer.dismiss();
	        					
	        					updateTotal(button.getId());
	        	    		   }
	        	  		});
	        	  		
	        	  		radio_2.setOnClickListener(new OnClickListener() {
	        	    		   
	        	    		   @SuppressWarnings("deprecation")
	        				public void onClick(View v) 
	        	    		   {
	        					RadioButton rb = (RadioButton)v;
	        						
	        					aAnsValue[button.getId()] = String.valueOf(rb.getId());
	        					button.setText(aAnsValue[button.getId()]);
	        					
	        					dialogAnswer.dismiss();
	        					
	        					updateTotal(button.getId());
	        	    		   }
	        	  		});
	        	  		
	        	  		radio_3.setOnClickListener(new OnClickListener() {
	        	    		   
	        	    		   @SuppressWarnings("deprecation")
	        				public void onClick(View v) 
	        	    		   {
	        					RadioButton rb = (RadioButton)v;
	        						
	        					aAnsValue[button.getId()] = String.valueOf(rb.getId());
	        					button.setText(aAnsValue[button.getId()]);
	        					
	        					dialogAnswer.dismiss();
	        					
	        					updateTotal(button.getId());
	        	    		   }
	        	  		});
	        	  		
	        	  		radio_4.setOnClickListener(new OnClickListener() {
	        	    		   
	        	    		   @SuppressWarnings("deprecation")
	        				public void onClick(View v) 
	        	    		   {
	        					RadioButton rb = (RadioButton)v;
	        						
	        					aAnsValue[button.getId()] = String.valueOf(rb.getId());
	        					button.setText(aAnsValue[button.getId()]);
	        					
	        					dialogAnswer.dismiss();
	        					
	        					updateTotal(button.getId());
	        	    		   }
	        	  		});
	        	  		
	        	  		
	        	  		dialogAnswer.show();
	          }
	        };
	   }
	    
	    public void AlertCall(String str)
		{
			//================================ Alert Dialog need to show ===================================//
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so only OK closes it; the empty handler relies on AlertDialog
			// dismissing itself after a button press.
			builder.setMessage(str)
			       .setCancelable(false)
			       .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
			           public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") final int id) {
										
			           }
			       });
								
			AlertDialog alert = builder.create();
			alert.show();		
		}
	    
	    public void updateTotal(int value)
	    {
	    	// Maps an answer index to its block of five; an index outside 0–24 updates nothing.
	    	if(value>=0 && value<=4)
	    	{
	    		Change_1_Total();
	    	}
	    	
	    	if(value>=5 && value<=9)
	    	{
	    		Change_2_Total();
	    	}
	    	
	    	if(value>=10 && value<=14)
	    	{
	    		Change_3_Total();
	    	} 
	    	
	    	if(value>=15 && value<=19)
	    	{
	    		Change_4_Total();
	    	}
	    	
	    	if(value>=20 && value<=24)
	    	{
	    		Change_5_Total();
	    	}
	    }
	    
	    public void Change_1_Total()
	    {
	    	System.out.println("Change Total");
	    	
	    	// The sum is rebuilt from scratch, so changing an answer from 3 to 1 still gives the
	    	// right total; blanks are skipped. Answers "4", "", "2", "0", "1" give 7.
	    	aSubTotal[0] = 0;
	    	
	    	for(int i=0; i<5; i++)
	    	{
	    		if(!aAnsValue[i].equals(""))
	    		{
	    			aSubTotal[0] = aSubTotal[0] + Integer.parseInt(aAnsValue[i]);
	    		}
	    	}
	    	
	    	st_1.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[0]));
	    	
	    	Main_Total();
	    }
	    
	    public void Change_2_Total()
	    {
	    	// Same rebuild as Change_1_Total for indexes 5–9.
	    	aSubTotal[1] = 0;
	    	
	    	for(int i=5; i<10; i++)
	    	{
	    		if(!aAnsValue[i].equals(""))
	    		{
	    			aSubTotal[1] = aSubTotal[1] + Integer.parseInt(aAnsValue[i]);
	    		}
	    	}
	    	
	    	st_2.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[1]));
	    	
	    	Main_Total();
	    }
	    
	    public void Change_3_Total()
	    {
	    	// Same rebuild for indexes 10–14.
	    	aSubTotal[2] = 0;
	    	
	    	for(int i=10; i<15; i++)
	    	{
	    		if(!aAnsValue[i].equals(""))
	    		{
	    			aSubTotal[2] = aSubTotal[2] + Integer.parseInt(aAnsValue[i]);
	    		}
	    	}
	    	
	    	st_3.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[2]));
	    	
	    	Main_Total();
	    }
	    
	    public void Change_4_Total()
	    {
	    	// Same rebuild for indexes 15–19.
	    	aSubTotal[3] = 0;
	    	
	    	for(int i=15; i<20; i++)
	    	{
	    		if(!aAnsValue[i].equals(""))
	    		{
	    			aSubTotal[3] = aSubTotal[3] + Integer.parseInt(aAnsValue[i]);
	    		}
	    	}
	    	
	    	st_4.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[3]));
	    	
	    	Main_Total();
	    }
	    
	    public void Change_5_Total()
	    {
	    	// Same rebuild for indexes 20–24.
	    	aSubTotal[4] = 0;
	    	
	    	for(int i=20; i<25; i++)
	    	{
	    		if(!aAnsValue[i].equals(""))
	    		{
	    			aSubTotal[4] = aSubTotal[4] + Integer.parseInt(aAnsValue[i]);
	    		}
	    	}
	    	
	    	st_5.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[4]));
	    	
	    	Main_Total();
	    }
	    
	    public void Main_Total()
	    {
	    	// Sums the five block subtotals, so it ranges from 0 to 100 (25 items × 4); blocks
	    	// with no answers add 0.
	    	int FinalTotal = aSubTotal[0] + aSubTotal[1] + aSubTotal[2] + aSubTotal[3] + aSubTotal[4];
	    	
	    	tvMainTotal.setText(getResources().getString(R.string.GrandTotal)+" - "+FinalTotal);
	    }
	    
	    
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent ev)
	    {

	        // Children get the event first, so buttons and fields still work. The swipe check then
	        // runs on the same event, unless FlickTouchEvent has already flipped it, and returning
	        // true always marks it as handled.
	        int shownChild = vf.getDisplayedChild();
	        super.dispatchTouchEvent(ev);
	        if (vf.getDisplayedChild() != shownChild)
	        {
	        	return true;
	        }
	        
	        switch (ev.getAction()) 
	        {
	            case MotionEvent.ACTION_DOWN: 
	            {

	                // Start point of a possible swipe across the whole window, not only over re.
	                lastTouchX = ev.getX();
	                break;
	            }
	            case MotionEvent.ACTION_UP: 
	            {
	                currentX = ev.getX();
	                //swipe right  
	                
	                if (lastTouchX - currentX < -50) 
	                {
	                	Log.v("FTL", "right fired!");
	                	
	                	vf.setInAnimation(inFromLeftAnimation);
	                	vf.setOutAnimation(outToRightAnimation);
 			        	vf.showPrevious();
	                }
	                //swipe left
	                if (lastTouchX - currentX > 50) 
	                {
	                	Log.v("FTL", "left fired!");

	                	vf.setInAnimation(inFromRightAnimation);
	                	vf.setOutAnimation(outToLeftAnimation);
	 				    vf.showNext();
	                }
	                break;
	            }
	            case MotionEvent.ACTION_CANCEL: 
	            {
	                // On cancel there is no 50 px threshold; any nonzero horizontal difference
	                // flips one page in that direction.
	                currentX = ev.getX();
	                
	                if (lastTouchX < currentX) 
	                {
	                	Log.v("FTL", "right fired!");
	                	
	                	vf.setInAnimation(inFromLeftAnimation);
	                	vf.setOutAnimation(outToRightAnimation);
 			        	vf.showPrevious();
	                }
	                if (lastTouchX > currentX) 
	                {
	                	Log.v("FTL", "left fired!");

	                	vf.setInAnimation(inFromRightAnimation);
	                	vf.setOutAnimation(outToLeftAnimation);
	 				    vf.showNext();
	                }
	                break;
	            }
	        }
	        return true;
        }
	    
	    /**
	     * Same swipe rules as dispatchTouchEvent, attached to re. Returning true keeps the move
	     * and up events coming to re after the down. When it flips during
	     * super.dispatchTouchEvent, the displayed-child check there skips the second test, so one
	     * swipe turns one page.
	     */
	    private class FlickTouchEvent implements OnTouchListener
	    {
                public boolean onTouch(View view, MotionEvent touchevent) 
                {
                	switch (touchevent.getAction()) 
                    {
                    	// when user first touches the screen 
                    	case MotionEvent.ACTION_DOWN: 
                    	{
                    		// Writes the same shared lastTouchX that dispatchTouchEvent also sets
                    		// on the same down event.
                    		lastTouchX = touchevent.getX();
                            break;
                    	}
                        case MotionEvent.ACTION_UP: 
                        {
                        	currentX = touchevent.getX();

                        	// if left to right sweep event on screen
                        	if (lastTouchX - currentX < -50) 
                        	{
                        		Log.v("FTL", "right fired!");
                        		vf.setInAnimation(inFromLeftAnimation);
                                vf.setOutAnimation(outToRightAnimation);
     			        		vf.showPrevious();
                        	}

                        	// if right to left sweep event on screen
                        	if (lastTouchX - currentX > 50) 
                        	{
                        		Log.v("FTL", "left fired!");
                        		vf.setInAnimation(inFromRightAnimation);
                                vf.setOutAnimation(outToLeftAnimation);
     			 				vf.showNext();
                        	}
                        	  
                            break;
                        }
                    	case MotionEvent.ACTION_CANCEL:
                        {
                        	// As at the activity level, a cancel flips on any nonzero difference.
                        	currentX = touchevent.getX();

                        	if (lastTouchX < currentX) 
                        	{
                        		Log.v("FTL", "right fired!");
                        		vf.setInAnimation(inFromLeftAnimation);
                                vf.setOutAnimation(outToRightAnimation);
     			        		vf.showPrevious();
                        	}

                        	if (lastTouchX > currentX) 
                        	{
                        		Log.v("FTL", "left fired!");
                        		vf.setInAnimation(inFromRightAnimation);
                                vf.setOutAnimation(outToLeftAnimation);
     			 				vf.showNext();
                        	}
                        	  
                            break;
                        }

                    }
                    return true;
                }
         }
	    
	    /**
	     * Keeps the two status radios exclusive by hand and sets the saved status text; any ID
	     * other than 7 counts as Completed.
	     */
	    private View.OnClickListener RListener_InCompleted = new View.OnClickListener() 
	    {		   
  		   @SuppressWarnings("deprecation")
				public void onClick(View v) 
  		   {
  				RadioButton rb = (RadioButton)v;
  				
  				int i = rb.getId();
  				
  				if(i==7)
  				{
  					rbIProgress.setChecked(true);
					rbCompleted.setChecked(false);
  					
  					strInComplete = "In Progress";
  				}
  				else
  				{
  					rbIProgress.setChecked(false);
					rbCompleted.setChecked(true);
  					
  					strInComplete = "Completed";
  				}
  		   }
	    };
	 
	  @Override
	    protected void onStart() {
	        super.onStart();
	        // Analytics tracking is started here and stopped in onStop, so each start has a
	        // matching stop.
	        EasyTracker.getInstance().activityStart(this);
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	        EasyTracker.getInstance().activityStop(this);
	    }
	    
	    
	   
}
