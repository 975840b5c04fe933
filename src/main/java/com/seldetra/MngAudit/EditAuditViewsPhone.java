/*
 * Shows an existing audit of 25 scored questions for one project, lets the user change each score
 * and the project status, and writes the results back to the database. onCreate reads the project
 * id, question set id, status and notes from the launching intent, loads the questions and their
 * saved answers into two parallel lists, and getview turns them into five sections of five rows.
 * The arrays aAnsValue and aSubTotal, indexed by question and by section, hold the working state:
 * the score dialog writes one answer, and updateTotal recomputes that section's subtotal and the
 * grand total. Swipes flip a ViewFlipper between its children. Saving requires every answer; it
 * then updates the database and starts the listing screen.
 */
package com.seldetra.MngAudit;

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
import com.privinix.CreateAudit.CreateAuditListing;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditAuditViewsPhone extends Activity{
    
    /**
     * Passed as the database version to the DatabaseHelper constructor in onCreate.
     */
    static int version_val = 1;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
	  
	Animation inFromRightAnimation; 
    Animation inFromLeftAnimation; 
    Animation outToRightAnimation; 
    Animation outToLeftAnimation;
     
    /**
     * Start and end X of a touch. Both dispatchTouchEvent and FlickTouchEvent write these, and
     * their difference decides which way the flipper moves.
     */
    private float lastTouchX; 
    private float currentX;  
    private DatabaseHelper dbAdapters;
 
    LinearLayout ll1,ll2,ll3;
    LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6;
    
    ViewFlipper vf;
    TextView st_1,st_2,st_3,st_4,st_5;
    TextView tvDeptName,tvAuditDate,tvAuditedBy,tvMainTotal;
    
	/**
	 * Questions and saved review rows are kept as parallel lists, so index u in each belongs to
	 * question u. Both getview and the save loop rely on each list holding at least 25 entries.
	 */
	private ArrayList<QuestionnaireGetSet> mylist= new ArrayList<QuestionnaireGetSet>();
	private ArrayList<TblProjectReviewGetSet> reviewlist= new ArrayList<TblProjectReviewGetSet>();
	
	DisplayMetrics metrics;
	int width,height;
	int Answer;
	Button btnSaveAudit;
	Bundle b_val;
	EditText etNotes;
    /**
     * QID selects the question set and PrjID the project; both come from the intent extras.
     */
    int QID,PrjID;
    RadioButton rbIProgress,rbCompleted;
    RadioGroup rg_1;
    public String strInComplete;
    public String RListener;
    RelativeLayout re;
    Dialog dialogAnswer;
    /**
     * aAnsValue holds each score as text, with "" meaning unanswered, and the totals and the save
     * read it. aSubTotal holds one sum per group of five questions, so question u falls in section
     * u / 5.
     */
    int[] aTotal = new int[25];
    int[] aSubTotal = new int[5];
    String[] aAnsValue = new String[25];
    
    private float oldTouchValue;
    String UID,Admin_ID;
    EditText Number;
    
    /**
     * Running sum for the section getview is building; it is reset at the start of each call.
     */
    int subTotal;
    public String strTMP;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auditviewsphone);
              
        // This default is replaced a few lines below by the PrjStatus extra.
        strInComplete = "In Progress";
		
        // metrics.widthPixels later sets the width of each question title.
        metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Display display = getWindowManager().getDefaultDisplay(); 
	    width = display.getWidth();
	    height = display.getHeight();
		
		vf = (ViewFlipper)findViewById(R.id.layoutswitcher);
		re = (RelativeLayout) findViewById(R.id.relativefruits);
		
		// re must be looked up first, because setListeners attaches the swipe listener to it.
		setListeners();
		setAnimations();
		
		// Every question starts unanswered; getview then fills in the saved answer for each index.
		for(int i=0;i<25;i++){
			aTotal[i] = 89;
			aAnsValue[i] = "";
		}
        		
		// The launching intent must carry these extras. PrjStatus and PrjNotes are dereferenced
		// below, so a missing one throws NullPointerException.
		b_val = getIntent().getExtras();
	
		PrjID = b_val.getInt("PrjId");
		
		System.out.println("PrjID" + b_val.getString("PrjStatus"));
        strInComplete = b_val.getString("PrjStatus");
        System.out.println("1" + b_val.getString("PrjStatus"));
        System.out.println("PrjNotes" + b_val.getString("PrjNotes"));
        
        mDbHelper = new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, version_val);
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);		
		// An IOException from createDataBase is only printed, and the code goes on to open the
		// database.
		try{
        	dbAdapters.createDataBase();
        }catch(IOException e){
        	e.printStackTrace();
        }
		
		QID = b_val.getInt("QID");
		
		dbAdapters.openDataBase();
		
		// If the auth row or its getters fail, the empty catch leaves UID and Admin_ID null. The
		// concatenation below then passes the text "null" as the admin id.
		AuthTblGetSet auth = dbAdapters.selectAuthTblData();
		try{
		UID = auth.getUser_ID();
		Admin_ID = auth.getAdmin_ID();
		}catch(Exception e){}
				
		// Must run before getview, which indexes into the lists this fills.
		FILL_ARRAY_DATA(QID, ""+ Admin_ID);
		dbAdapters.close();
		
		ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);ll_1.setPadding(0, 0, 0, 10);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);ll_2.setPadding(0, 0, 0, 10);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);ll_3.setPadding(0, 0, 0, 10);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);ll_4.setPadding(0, 0, 0, 10);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);ll_5.setPadding(0, 0, 0, 10);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);ll_6.setPadding(0, 0, 0, 10);
               
        // Replacing the ids with 7 and 9 lets RListener_InCompleted tell the two buttons apart by
        // getId.
        rbIProgress = (RadioButton) findViewById(R.id.rbIProgress); rbIProgress.setId(7);
        rbCompleted = (RadioButton) findViewById(R.id.rbCompleted); rbCompleted.setId(9);
        
        // Any status other than exactly "In Progress" shows as Completed.
        if(strInComplete.toString().equals("In Progress")) {
        	rbIProgress.setChecked(true);
        } else { 
        	rbCompleted.setChecked(true); 
        }
                
    	rbIProgress.setOnClickListener(RListener_InCompleted);
    	rbCompleted.setOnClickListener(RListener_InCompleted);
        
		tvDeptName = (TextView)findViewById(R.id.tvDeptName);
		tvAuditDate=(TextView)findViewById(R.id.tvAuditDate);
		tvAuditedBy=(TextView)findViewById(R.id.tvAuditedBy);
    	tvMainTotal = (TextView)findViewById(R.id.tvMainTotal);
    	
    	tvDeptName.setText(b_val.getString("DeptName"));
    	tvAuditDate.setText(b_val.getString("PDate"));
    	tvAuditedBy.setText(b_val.getString("AuditedBy"));
                
    	etNotes = (EditText) findViewById(R.id.etNotes);
    	etNotes.setText(b_val.getString("PrjNotes").toString());

    	// Each call builds five rows from the given start index and stores their sum in aSubTotal
    	// at the given section. For example, start 5 and section 1 cover questions 5 to 9.
    	getview(ll_1,0,0);
    	getview(ll_2,5,1);
    	getview(ll_3,10,2);
    	getview(ll_4,15,3);
    	getview(ll_5,20,4);
        		
		st_1 = (TextView)findViewById(R.id.tvS_1);
	 	st_2 = (TextView)findViewById(R.id.tvS_2);
	 	st_3 = (TextView)findViewById(R.id.tvS_3);
	 	st_4 = (TextView)findViewById(R.id.tvS_4);
	 	st_5 = (TextView)findViewById(R.id.tvS_5);
	 	
	 	// aSubTotal is filled only by the getview calls above, so these labels must stay after
	 	// them.
	 	st_1.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[0]));
	 	st_2.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[1]));
	 	st_3.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[2]));
	 	st_4.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[3]));
	 	st_5.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[4]));
	 	
	 	int TotalVal = aSubTotal[0]+aSubTotal[1]+aSubTotal[2]+aSubTotal[3]+aSubTotal[4];
	 	tvMainTotal.setText(getResources().getString(R.string.GrandTotal) + " - " + String.valueOf(TotalVal));
	 	
	 	btnSaveAudit = (Button) findViewById(R.id.btnSaveReview);
        btnSaveAudit.setOnClickListener( new OnClickListener() {
            public void onClick( View v ) {
            	// Collects the 1-based number of each unanswered question. With indexes 2 and 7
            	// empty, the message reads "Please answer for question no, 3, 8".
            	String strAlerts = "Please answer for question no";
            	String vl="NO";
            	for(int i=0; i < 25; i++){
            		if(aAnsValue[i].equals("")){
            			vl="YES";
            			strAlerts = strAlerts + ", " + String.valueOf((i+1));
            		}
            	}
            	
            	if(!vl.equals("YES")){
            	
	            	dbAdapters.openDataBase();                   
		            // Each answer text is parsed back to an int; the check above ensures none is
		            // empty. The row key comes from reviewlist entry i, and Update_CreateAudit
		            // receives the same status and notes on every pass.
		            for(int i=0;i<25;i++){
		           		TblProjectReviewGetSet q_val = reviewlist.get(i);
		            	dbAdapters.Update_TblProjectReview(q_val.getPrjID(),Integer.parseInt(aAnsValue[i]),strInComplete); 
		            	dbAdapters.Update_CreateAudit(strInComplete,etNotes.getText().toString(),PrjID);
		            }
		            // The project row gets the final status and notes once, after the loop.
		            dbAdapters.Update_TblProject(PrjID,strInComplete,etNotes.getText().toString());
		                        
		            dbAdapters.close();
		            
		            // A toast stays in view over the listing; an alert would go with this finishing screen.
		            Toast.makeText(getApplicationContext(), getResources().getString(R.string.AuditSaved), Toast.LENGTH_LONG).show();
		            
			        // The listing is started and this activity finished, so it is removed from the
			        // back stack.
			        Intent myIntent = new Intent(EditAuditViewsPhone.this, CreateAuditListing.class);
			        startActivity(myIntent);
		        	EditAuditViewsPhone.this.finish();

	            }else{
	            	AlertCall(strAlerts);
	            }
            }
        });
	 	
    }
    
    /**
     * Builds five question rows into ll for question indexes start to start+4. It records each
     * saved answer in aTotal and aAnsValue, and the sum becomes aSubTotal[iCR]. Both lists need at
     * least start+5 entries, or get throws IndexOutOfBoundsException.
     */
    public void getview(LinearLayout ll, int start, int iCR)
	{
		subTotal = 0;
		// r runs 6 to 10 and is runs 106 to 110, serving as ids for each row layout and its title.
		// The same ids repeat in every section, and the BELOW rule resolves is among the children
		// of the row's own layout.
		int r = 6; int is = 106; int u=start;
		while(r <= 10){
		
			QuestionnaireGetSet q_val = mylist.get(u);
			TblProjectReviewGetSet r_val = reviewlist.get(u);
			
			Answer = r_val.getAnswer();
			subTotal = subTotal + Answer;
			aTotal[u] = Answer;
			aAnsValue[u] = String.valueOf(Answer);
					
			RelativeLayout RLayout = new RelativeLayout(this);
			RLayout.setId(r);
		    TextView que_ci = new TextView(this);
		    que_ci.setId(is);
		    
			que_ci.setWidth(metrics.widthPixels);
			que_ci.setTextColor(Color.parseColor("#33404f"));
			que_ci.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
			que_ci.setPadding(5, 5, 0, 5);
			que_ci.setTextSize(15);
			que_ci.setLines(1);
			que_ci.setText(Html.fromHtml("<b>"+ String.valueOf(q_val.getQueID()) + " " + q_val.getCheckItem().toString()+"</b>"));
			RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// For this rule type the second argument only has to be non-zero, so r acts as true.
			prm.addRule(RelativeLayout.ALIGN_PARENT_LEFT,r);prm.setMargins(0, 0, 20, 0);
			que_ci.setLayoutParams(prm);
			RLayout.addView(que_ci);
					
	        Button btncomment = new Button(this);
	        // The button's id is the question index, which its click listener uses to read and
	        // update aAnsValue.
	        btncomment.setId(u);
	        
	        btncomment.setBackgroundResource(R.drawable.dropdownimg);
	        RelativeLayout.LayoutParams prm_4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        prm_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r); prm_4.setMargins(0, 10, 0, 0);
	        btncomment.setLayoutParams(prm_4);
	        btncomment.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	        btncomment.setPadding(15,0,0,0);
	        btncomment.setTextSize(20);
	        btncomment.setTextColor(Color.parseColor("#ffffff"));
	        btncomment.setText(String.valueOf(Answer));
	        RLayout.addView(btncomment);
	        btncomment.setOnClickListener(getOnClickDoSomething(btncomment));
	        RelativeLayout.LayoutParams prm_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			prm_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,r);btncomment.setLayoutParams(prm_1);
	
	        
			TextView question = new TextView(this); 
			question.setWidth(300);
		    question.setLines(2);
		    question.setText(q_val.getDescription().toString());
		    question.setTextColor(Color.parseColor("#33404f"));
		    question.setPadding(5, 0, 0, 10);
			RLayout.addView(question);
			
			RelativeLayout.LayoutParams prm_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// Places the description under the title through the title's id is.
			prm_2.addRule(RelativeLayout.BELOW, is);question.setLayoutParams(prm_2);
			
			ll.addView(RLayout);
			r = r + 1;
			is = is + 1;
			u = u + 1;
			
		}
		aSubTotal[iCR] = subTotal;
				
	}

	/**
	 * Reloads both lists from the database, clearing them first so a repeated call does not append
	 * duplicates. Questions are selected by QID, the UID field and the given admin id. Review rows
	 * are selected by the PrjID field, which must already be set.
	 */
	public void FILL_ARRAY_DATA(int QID, String AID){
		mylist.clear();
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters.selectAllQuestionAnswer(QID,UID,AID);
		for (int j = 0; j < DeptRecord.size(); j++) {
            mylist.add(DeptRecord.get(j));
        }  
		
		reviewlist.clear();
		List<TblProjectReviewGetSet> reviewRecord = dbAdapters.selectTblPrjReview(PrjID);
		for (int j = 0; j < reviewRecord.size(); j++) {
            reviewlist.add(reviewRecord.get(j));
            System.out.println("Review List" + reviewlist);
        }
		dbAdapters.close();
	}
	

	/**
	 * Shared by both status buttons. It sets both checks by hand and stores the status text that
	 * the save writes.
	 */
	private OnClickListener RListener_InCompleted = new OnClickListener() {
   		public void onClick(View v) {
       		// Perform action on clicks
       		RadioButton rb = (RadioButton) v;
       		rb.getId();
                   		
       		// 7 is the id given to the In Progress button in onCreate; any other id counts as
       		// Completed.
       		if(rb.getId() == 7){
       			rbIProgress.setChecked(true);
	        	rbCompleted.setChecked(false);
	       		strInComplete = "In Progress";
       		}else{
       			rbIProgress.setChecked(false);
	        	rbCompleted.setChecked(true);
	       		strInComplete = "Completed";
       		}
         }
	};
    
	 
	    protected void setListeners() {
			re.setOnTouchListener(new FlickTouchEvent());	
		}	
		protected void setAnimations() {
			inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
			inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
			outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
			outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
		}
	 
		/**
		 * Back is consumed: a toast asks the user to save first, the flipper jumps to child index
		 * 5, and the activity stays open. Other keys get the default handling.
		 */
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result;
	        // is the event a KEYCODE_BACK
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
            	Toast.makeText(getApplicationContext(), getResources().getString(R.string.SaveAuditFirst),
            			 Toast.LENGTH_SHORT).show();
            	vf.setDisplayedChild(5); 
	            result = true;
	        }
	        else {
	            // fire the super key down
	            result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	    }
		  
		/**
		 * Returns a listener bound to one answer button. Each click builds a new score dialog
		 * whose five radio buttons get ids 0 to 4, so a radio's id is the score it stands for.
		 */
		OnClickListener getOnClickDoSomething(final Button button) {
	      return new OnClickListener() {
	         public void onClick(View v) {
	        	
	    	dialogAnswer = new Dialog(EditAuditViewsPhone.this);
	    	dialogAnswer.setContentView(R.layout.dialoganswer);
	    	dialogAnswer.setTitle(getResources().getString(R.string.fivesaudit)+ " - " + getResources().getString(R.string.Score));
	    	dialogAnswer.setCancelable(true);
	    	dialogAnswer.setCanceledOnTouchOutside(true);
	    	
	    	final RadioButton radio_0 = (RadioButton) dialogAnswer.findViewById(R.id.radio_0);
	    	final RadioButton radio_1 = (RadioButton) dialogAnswer.findViewById(R.id.radio_1);
	    	final RadioButton radio_2 = (RadioButton) dialogAnswer.findViewById(R.id.radio_2);
	    	final RadioButton radio_3 = (RadioButton) dialogAnswer.findViewById(R.id.radio_3);
	    	final RadioButton radio_4 = (RadioButton) dialogAnswer.findViewById(R.id.radio_4);
	    	
	    	radio_0.setId(0);
	    	radio_1.setId(1);
	    	radio_2.setId(2);
	    	radio_3.setId(3);
	    	radio_4.setId(4);
	    	
	    	// Pre-checks the radio for the stored score; an empty value or any value outside 0 to
	    	// 4 leaves none checked.
	    	if(!aAnsValue[button.getId()].equals("")){
	    		if(aAnsValue[button.getId()].equals("0")) {	radio_0.setChecked(true); }
		    	else if(aAnsValue[button.getId()].equals("1")){ radio_1.setChecked(true);}
		    	else if(aAnsValue[button.getId()].equals("2")){radio_2.setChecked(true); }
		    	else if(aAnsValue[button.getId()].equals("3")){ radio_3.setChecked(true); }
		    	else if(aAnsValue[button.getId()].equals("4")){ radio_4.setChecked(true); }
	    	}
	    	
	    	 // Each handler stores the chosen id as the answer text, shows it on the row button,
	    	 // closes the dialog and recomputes that question's section. For example, choosing
	    	 // radio_3 for question 12 sets aAnsValue[12] to "3" and calls updateTotal(12).
	    	 radio_0.setOnClickListener( new OnClickListener() {
            	public void onClick( View v ) {
            		RadioButton rb = (RadioButton) v;
            		aAnsValue[button.getId()] = String.valueOf(rb.getId());
            		button.setText(aAnsValue[button.getId()]);
            		dialogAnswer.dismiss();
            		updateTotal(button.getId());
            	}
	    	 });
	    	 
	    	 radio_1.setOnClickListener( new OnClickListener() {
            	public void onClick( View v ) {
            		RadioButton rb = (RadioButton) v;
            		aAnsValue[button.getId()] = String.valueOf(rb.getId());
            		button.setText(aAnsValue[button.getId()]);
            		dialogAnswer.dismiss();
            		updateTotal(button.getId());
            	}
	    	 });
	    	 
	    	 radio_2.setOnClickListener( new OnClickListener() {
            	public void onClick( View v ) {
            		RadioButton rb = (RadioButton) v;
            		aAnsValue[button.getId()] = String.valueOf(rb.getId());
            		button.setText(aAnsValue[button.getId()]);
            		dialogAnswer.dismiss();
            		updateTotal(button.getId());
            	}
	    	 });
	    	 
	    	 radio_3.setOnClickListener( new OnClickListener() {
            	public void onClick( View v ) {
            		RadioButton rb = (RadioButton) v;
            		aAnsValue[button.getId()] = String.valueOf(rb.getId());
            		button.setText(aAnsValue[button.getId()]);
            		dialogAnswer.dismiss();
            		updateTotal(button.getId());
            	}
	    	 });
	    	 
	    	 radio_4.setOnClickListener( new OnClickListener() {
            	public void onClick( View v ) {
            		RadioButton rb = (RadioButton) v;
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
		
	/**
	 * Shows str in a dialog that closes only through its OK button, which does nothing else.
	 */
	public void AlertCall(String str){
        
	     AlertDialog.Builder builder = new AlertDialog.Builder(this);
	     builder.setMessage(str)
	            .setCancelable(false)
	            .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                }
	            });

	     AlertDialog alert = builder.create();
	     alert.show();
	}
	
	/**
	 * Maps a question index to its section of five. For example, 12 falls in 10 to 14 and updates
	 * the third section. Values outside 0 to 24 change nothing.
	 */
	public void updateTotal(int value){

		if((value >= 0) && (value <= 4)) {
			Change_1_Total();
		}
        if((value >= 5) && (value <= 9)) {
        	Change_2_Total();
		}
		if((value >= 10) && (value <= 14)) {
			Change_3_Total();
		}
		if((value >= 15) && (value <= 19)) {
			Change_4_Total();
		}
        if((value >= 20) && (value <= 24)) {
        	Change_5_Total();
		}
	}
	
	/**
	 * Each Change_n_Total sums its five answers from aAnsValue afresh, so replacing a score cannot
	 * count it twice, and empty entries add nothing. Answers 2, 3, 0, 4 and 1 give 10. Each then
	 * refreshes the grand total.
	 */
	public void Change_1_Total(){
		System.out.println("Change Total");
		aSubTotal[0] = 0;
		for(int i=0; i < 5; i++){
			if(!aAnsValue[i].equals("")){
				aSubTotal[0] = aSubTotal[0] + Integer.parseInt(aAnsValue[i]);
			}
		}
		st_1.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[0]));	
		Main_Total();
	}
	
	public void Change_2_Total(){
		aSubTotal[1] = 0;
		for(int i=5; i < 10; i++){
			if(!aAnsValue[i].equals("")){
				aSubTotal[1] = aSubTotal[1] + Integer.parseInt(aAnsValue[i]);
			}
		}
		st_2.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[1]));
		Main_Total();
	}
	
	public void Change_3_Total(){
		aSubTotal[2] = 0;
		for(int i=10; i < 15; i++){
			if(!aAnsValue[i].equals("")){
				aSubTotal[2] = aSubTotal[2] + Integer.parseInt(aAnsValue[i]);
			}
		}
		st_3.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[2]));
		Main_Total();
	}
	
	public void Change_4_Total(){
		aSubTotal[3] = 0;
		for(int i=15; i < 20; i++){
			if(!aAnsValue[i].equals("")){
				aSubTotal[3] = aSubTotal[3] + Integer.parseInt(aAnsValue[i]);
			}
		}
		st_4.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[3]));	
		Main_Total();
	}

	public void Change_5_Total(){
		aSubTotal[4] = 0;
		for(int i=20; i < 25; i++){
			if(!aAnsValue[i].equals("")){
				aSubTotal[4] = aSubTotal[4] + Integer.parseInt(aAnsValue[i]);
			}
		}
		st_5.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[4]));		
		Main_Total();
	}

	/**
	 * Adds the five section sums; with 10, 12, 8, 15 and 20 the label shows 65.
	 */
	public void Main_Total(){
	 	int FinalTotal = aSubTotal[0]+aSubTotal[1]+aSubTotal[2]+aSubTotal[3]+aSubTotal[4];
		tvMainTotal.setText(getResources().getString(R.string.GrandTotal) + " - " + FinalTotal);
   	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{ 
	    // The event goes to the child views first, so buttons and fields still get taps. Their
	    // return value is ignored, and true is returned regardless. A swipe that FlickTouchEvent
	    // has already flipped is not flipped again.
	    int shownChild = vf.getDisplayedChild();
	    super.dispatchTouchEvent(ev); 
	    if (vf.getDisplayedChild() != shownChild) {
	        return true;
	    }
	    // A swipe left past 50 pixels shows the next child: down at 300 and up at 200 gives 100. A
	    // swipe right past 50 pixels shows the previous one, and a move of 50 or less does
	    // nothing.
	    switch (ev.getAction()) 
	    { 
	        case MotionEvent.ACTION_DOWN:      
	            lastTouchX = ev.getX(); 
	            break; 
	            case MotionEvent.ACTION_UP:  
	              currentX = ev.getX(); 

	              if (lastTouchX - currentX < -50) { 
	                Log.v("FTL", "right fired!"); 
	                vf.setInAnimation(inFromLeftAnimation); 
	                vf.setOutAnimation(outToRightAnimation); 
	                vf.showPrevious(); 
	              } 

	              if (lastTouchX - currentX > 50) { 
	                Log.v("FTL", "left fired!"); 
	                vf.setInAnimation(inFromRightAnimation); 
	                vf.setOutAnimation(outToLeftAnimation); 
	                vf.showNext(); 
	              } 
	            break; 
	            // On cancel there is no 50-pixel threshold, so any horizontal movement flips one
	            // way.
	            case MotionEvent.ACTION_CANCEL:                    
	                currentX = ev.getX(); 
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
	    } 
	    return (true); 
	}

	/**
	 * Attached to re. Like dispatchTouchEvent, it flips on a horizontal movement of more than 50
	 * pixels at ACTION_UP, and it shares lastTouchX with it.
	 */
	private class FlickTouchEvent implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:		
					lastTouchX = event.getX();	
					break;
				case MotionEvent.ACTION_UP:
				  currentX = event.getX();
		          if (lastTouchX - currentX < -50) { 
		              Log.v("FTL", "right fired!"); 
		              vf.setInAnimation(inFromLeftAnimation); 
		              vf.setOutAnimation(outToRightAnimation); 
		              vf.showPrevious(); 
		            } 
		
		            if (lastTouchX - currentX > 50) { 
		              Log.v("FTL", "left fired!"); 
		              vf.setInAnimation(inFromRightAnimation); 
		              vf.setOutAnimation(outToLeftAnimation);
		              vf.showNext(); 
		            } 
				break; 
				// Same threshold-free flip as the cancel case in dispatchTouchEvent.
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
			}
			// Returning true claims the gesture, so re keeps receiving the move and up events
			// after down.
			return true;
		}
	}
	
	/**
	 * Paired with activityStop in onStop, so the analytics tracker sees the span while this screen
	 * is visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    
	    EasyTracker.getInstance().activityStop(this);
	}
	
}
