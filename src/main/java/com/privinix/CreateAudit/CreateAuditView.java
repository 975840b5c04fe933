/*
 * Lets the user set up a new audit by picking a template, a department, a questionnaire and a date
 * and typing who audited, then stores it as a project row and opens the audit screen. onCreate
 * opens the database, reads the user and admin IDs from the auth table, and FILL_DATA loads the
 * templates, departments and questionnaires for those IDs into lists that back the adapters shown
 * in the pick-list dialogs. Each pick-list callback stores the chosen ID in a field and puts the
 * chosen name on its button. The save handler then checks the button labels against the prompt
 * texts before inserting. The date lives in mYear, mMonth and mDay and is mirrored into DbPDate by
 * updateDisplay.
 */
package com.privinix.CreateAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.seldetra.Adapter.DepartmentAdapter;
import com.seldetra.Adapter.TemplateAdapter;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.Questionair;
import com.seldetra.GetSet.TempGetSet;
import com.seldetra.R;
import com.seldetra.createaudit.AuditViewsPhone;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreateAuditView extends Activity{
	
	static int version_val = 1;
	String Title;
	public String strAlert;
	/**
	 * Questionnaire ID from the questionnaire pick-list; as an int field it is 0 until a choice is
	 * made.
	 */
	int DbQid;
	int LangID;
	int QID;
	private AuthTblGetSet auth;
	private SQLiteDatabase mDb;
	private DatabaseHelper dbAdapters,mDbHelper;
	private DepartmentAdapter deptAdapter;
	private TemplateAdapter tempAdapter;
	public QuestionnireAdapter questionnireadapter;
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	private ArrayList<Questionair> quelist = new ArrayList<Questionair>();
	
	String U_ID;
	String A_ID;
	
	RelativeLayout rl_8, rl_9;
	Button btnQuestionnair;
	Button btnDate;
	/**
	 * Date text in year-month-day form, the same string shown on btnDate; it is written to the
	 * project row and passed to the next screen.
	 */
	public String DbPDate;
	public String TempType;
	public boolean b_que = false;
	Button btnSaveAudit,btnDepartment,btnTemplate;
	EditText etAuditedBy;
	TextView tvACLogo,tvACName,tvCCLogo,tvCCName;
	/**
	 * Department and template IDs set by the pick-list callbacks; the save check uses the button
	 * labels, not these values, to tell whether a choice was made.
	 */
	int DbDeptId,DbTempId;
	
	/**
	 * Logo values of the chosen template, only tested against null to pick the logo label text.
	 */
	String image_1,image_2;
	
	/**
	 * mMonth is zero-based like Calendar.MONTH and DatePicker, so updateDisplay adds one before
	 * showing it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	SimpleDateFormat  sdf;

	/**
	 * Passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createauditview);
		
		// createDataBase runs before openDataBase; an IOException is only printed and the open
		// still goes ahead.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbAdapters.openDataBase();
		
		// If the auth row cannot be read, U_ID and A_ID stay null and are still used by FILL_DATA
		// and by the insert on save.
		try{
			auth=dbAdapters.selectAuthTblData();
			U_ID=auth.getUser_ID();
			A_ID=auth.getAdmin_ID();
		}
		catch(Exception e){
			System.out.println("Auth data not found");
		}			
		
		
		// LangID comes from a string resource, so it follows the resource set picked for the
		// device locale; parseInt throws if that string is not an integer.
		LangID=Integer.parseInt(getString(R.string.LangID));
		// FILL_DATA needs the open database and the IDs read above, and it closes the database
		// when done.
		FILL_DATA();
		System.out.println("Language ID is :::"+LangID);
			
		rl_8 = (RelativeLayout)findViewById(R.id.rl_8);
		rl_9 = (RelativeLayout)findViewById(R.id.rl_9);
		
		// Client company rows stay hidden until a template whose type is not "Own" is chosen.
		rl_8.setVisibility(View.GONE);
		rl_9.setVisibility(View.GONE);

		btnSaveAudit = (Button) findViewById(R.id.btnSaveAudit);
		btnDate =  (Button)findViewById(R.id.btnDate);
		// The date starts as today; updateDisplay must run after btnDate is found because it
		// writes that button's label.
		final Calendar cal = Calendar.getInstance();
		mYear = cal.get(Calendar.YEAR);
	    mMonth = cal.get(Calendar.MONTH);
	    mDay = cal.get(Calendar.DAY_OF_MONTH);
	    updateDisplay();
		btnDepartment = (Button) findViewById(R.id.btnDepartment); 
		btnTemplate = (Button) findViewById(R.id.btnTemplate);
		
		btnQuestionnair=(Button) findViewById(R.id.btnselectQuestionary);
		
		tvACName = (TextView) findViewById(R.id.tvACName);
		tvACLogo = (TextView) findViewById(R.id.tvACLogo);
		tvCCName = (TextView) findViewById(R.id.tvCCName);
		tvCCLogo = (TextView) findViewById(R.id.tvCCLogo);
		
		etAuditedBy = (EditText) findViewById(R.id.etAuditedBy);
		
		getResources().getString(R.string.SelectQuestionnaire);
				
		//FOR SAVE AUDIT BUTTON
		btnSaveAudit.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				// Checks run in the order template, department, questionnaire, audited-by, and
				// only the first failure is shown; a choice counts as missing while its button
				// still shows the prompt text.
				if(btnTemplate.getText().toString().equals(getResources().getString(R.string.SelectTemplate)))
				{
					strAlert=getResources().getString(R.string.plSelectTemplate);
					AlertCall();
				}
				else if(btnDepartment.getText().toString().equals(getResources().getString(R.string.SelectDepartment)))
				{
					strAlert=getResources().getString(R.string.plSelectDepartment);
					AlertCall();
				}
				else if(btnQuestionnair.getText().toString().equals(getResources().getString(R.string.SelectQuestionnaire)))
				{
					strAlert=getResources().getString(R.string.plSelectQuestionnaire);
					AlertCall();
				}
				else if(etAuditedBy.getText().toString().equals("")) 
				{
					strAlert=getResources().getString(R.string.plinsertAuditedBy);
					AlertCall();
				}
				else
				{		
					// Reopened here because FILL_DATA closed the database at the end of onCreate,
					// and closed again right after the insert.
					dbAdapters.openDataBase();
					// The returned row ID is handed to the audit screen as "PrjId".
					long PrId =dbAdapters.Insert_Tbl_Project(DbTempId,DbDeptId,DbQid,DbPDate,etAuditedBy.getText().toString(),U_ID,A_ID);			
					dbAdapters.close();
					
					Intent myIntent;
					// Each screen size branch builds an intent for the same activity, so the size
					// does not change which screen opens.
					if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_XLARGE){
						myIntent = new Intent(CreateAuditView.this,AuditViewsPhone.class);
					}else{
						if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_LARGE){
							myIntent = new Intent(CreateAuditView.this,AuditViewsPhone.class);
						}else{
							myIntent = new Intent(CreateAuditView.this,AuditViewsPhone.class);
						}
					}
					
					myIntent.putExtra("PrjId", PrId);
					myIntent.putExtra("PDate", DbPDate);
					System.out.println("QID in intent is"+DbQid);
					myIntent.putExtra("QID", DbQid);
					myIntent.putExtra("DeptName", btnDepartment.getText().toString());
					myIntent.putExtra("AuditedBy", etAuditedBy.getText().toString());
					startActivityForResult(myIntent, 0);
					// Finishing right after the start removes this form from the back stack, so
					// Back from the audit screen does not return here.
					finish();
					
						
				}

			}
		});
		//END OF SAVE AUDIT BUTTON
		
		//FOR DATE BUTTON
		btnDate.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// With managed dialogs the picker is built once by onCreateDialog and reused on
				// later taps.
				showDialog(DATE_DIALOG_ID);
			}
		});

		btnDepartment.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// An empty list means nothing was loaded for this user, so a message is shown
				// instead of an empty picker.
				if(deptlist.size()==0){

					AlertDialog.Builder alt_bld = new AlertDialog.Builder(CreateAuditView.this);
					alt_bld.setMessage(getResources().getString(R.string.plsyncDepartment)).setCancelable(false)
					.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
					});
					AlertDialog alert = alt_bld.create();			
					// Title for AlertDialog
					alert.setTitle(getResources().getString(R.string.fivesaudit));
					alert.show();

				}
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditView.this);
						builder.setTitle(getResources().getString(R.string.Department));
						builder.setAdapter(deptAdapter, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int item) 
							{
								// The tapped position indexes deptlist directly because
								// deptAdapter wraps that same list.
								DbDeptId=deptlist.get(item).getDeptID();
								btnDepartment.setText(deptlist.get(item).getDeptName().toString());									
							}
						}).show();
					
				}
			}
		});

		btnTemplate.setOnClickListener(new OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				// The name and logo labels are cleared on every tap, before any choice; if the
				// dialog is closed without a pick they stay blank while the button keeps the
				// earlier template name.
				tvACName.setText("");
				tvACLogo.setText("");
				tvCCName.setText("");
				tvCCLogo.setText("");
								
				if(templist.size()==0) 
				{
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(CreateAuditView.this);
					alt_bld.setMessage(getResources().getString(R.string.plsyncTemplate)).setCancelable(false)
					.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = alt_bld.create();
					alert.setTitle(getResources().getString(R.string.fivesaudit));
					alert.show();
								
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditView.this);
					builder.setTitle(getResources().getString(R.string.Template));
					builder.setAdapter(tempAdapter, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int item) 
						{
							DbTempId=templist.get(item).getTempID();
							btnTemplate.setText(templist.get(item).getTempName().toString());
							TempType = templist.get(item).getTempType().toString();							
							// An "Own" template fills only the auditor company labels, and the
							// client labels stay as cleared above; any other type also shows and
							// fills the client rows.
							if(templist.get(item).getTempType().equals("Own"))
							{
								rl_8.setVisibility(View.GONE);								
								rl_9.setVisibility(View.GONE);
								
								tvACName.setText(templist.get(item).getAuditCName().toString());
								image_1 = templist.get(item).getAuditorCLogo();
								
								// A null logo shows the no-logo text; any non-null value, even an
								// empty one, counts as selected.
								if(image_1!=null){
									tvACLogo.setText(getResources().getString(R.string.logoselected));
								}
								else{
									tvACLogo.setText(getResources().getString(R.string.Nologo));
								}
							}
							else
							{
								rl_8.setVisibility(View.VISIBLE);
								rl_9.setVisibility(View.VISIBLE);
								
								tvACName.setText(templist.get(item).getAuditCName().toString());
								tvCCName.setText(templist.get(item).getClientCName().toString());
								
								image_1 = templist.get(item).getAuditorCLogo();							
								if(image_1!=null){
									tvACLogo.setText(getResources().getString(R.string.logoselected));
								}
								else{
									tvACLogo.setText(getResources().getString(R.string.Nologo));
								}

								// Same null test as for the auditor logo, applied to the client
								// company logo.
								image_2 = templist.get(item).getClientCLogo();							
								if(image_2!=null){
									tvCCLogo.setText(getResources().getString(R.string.logoselected));
								}
								else{
									tvCCLogo.setText(getResources().getString(R.string.Nologo));
								}
							}
						}
					}).show();
				}
			} 
		});

		btnQuestionnair.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(quelist.size()==0)
				{
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(CreateAuditView.this);
					alt_bld.setMessage(getResources().getString(R.string.plsyncQuestionnire)).setCancelable(false)
					.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
					});
					
					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle(getResources().getString(R.string.fivesaudit));
					alert.show();
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditView.this);
					builder.setTitle(getResources().getString(R.string.Questionnaire));
					builder.setAdapter(questionnireadapter, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int item) 
						{
							b_que=true;
							// The position maps into quelist, the list behind questionnireadapter,
							// and the title becomes the button label that the save check compares
							// against the prompt.
							DbQid=quelist.get(item).getQID();
							Title = quelist.get(item).getTitle().toString();
							btnQuestionnair.setText(Title);
						}
					}).show();
				}
			}
		});

	}//END OF ONCREATE METHOD

	/**
	 * Builds the label from the three date fields with two-digit month and day; for example mMonth
	 * 0 and mDay 5 give "-01-05" after the year.
	 */
	private void updateDisplay() 
	{
		final DecimalFormat mFormat = new DecimalFormat("00");

		btnDate.setText(new StringBuilder().append(mYear).append("-").append(mFormat.format(mMonth+1)).append("-").append(mFormat.format(mDay)));

		// DbPDate is read back from the button, so it always matches the date on screen.
		DbPDate = btnDate.getText().toString();
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = 
			new DatePickerDialog.OnDateSetListener()
	{
		// Stores the picked values, with the month still zero-based, and refreshes the label and
		// DbPDate.
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
		{
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};


	public void CheckPoint()
	{

	}


	public void CheckPoing()
	{

	}

	/**
	 * Copies the database rows into the lists and wraps each list in a new adapter, which shares
	 * the list object rather than a copy; it needs the database open and must run before any
	 * pick-list dialog is shown.
	 */
	public void FILL_DATA()
	{	

		// templist and deptlist are emptied before refilling; quelist is not.
		templist.clear();
		List<TempGetSet> TempRecord = dbAdapters.selectAllTemp(U_ID,A_ID);
		for (int j = 0; j < TempRecord.size(); j++) {						
			templist.add(TempRecord.get(j));
		}
		tempAdapter = new TemplateAdapter(CreateAuditView.this, R.layout.list_item, templist); 
		
		deptlist.clear();
		List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept(U_ID,A_ID);			
		for (int j = 0; j < DeptRecord.size(); j++)
		{						
			deptlist.add(DeptRecord.get(j));				
		}
		deptAdapter = new DepartmentAdapter(CreateAuditView.this, R.layout.list_item, deptlist); 
		
				
		System.out.println("QID before call is :::"+LangID);		
		// Questionnaires are filtered by language as well as by the user and admin IDs.
		List<Questionair> QuesRecord = dbAdapters.fillspiner(U_ID, A_ID, LangID);
		for(int j=0;j<QuesRecord.size();j++){			
			quelist.add(QuesRecord.get(j));
		}
		questionnireadapter = new QuestionnireAdapter(CreateAuditView.this, R.layout.list_item, quelist);
		
		
		
		System.out.println("TempList "+templist);		
		System.out.println("DeptList "+deptlist);
		
		// Closing here means any later database use must reopen first, as the save handler does.
		dbAdapters.close();
		
	}

	/**
	 * Only DATE_DIALOG_ID is handled; the picker opens on the current field values, and any other
	 * ID returns null.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		switch (id) 
		{	
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

		default:
			break;
		}
		return null;
	}


	/**
	 * Shows whatever strAlert holds, so callers set strAlert first; the dialog is not cancelable
	 * and closes only with OK.
	 */
	public void AlertCall()
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(CreateAuditView.this);
		alt_bld.setMessage(strAlert).setCancelable(false)
		.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();			
		// Title for AlertDialog
		alert.setTitle(getResources().getString(R.string.fivesaudit));
		alert.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Lists questionnaires by title, one row of R.layout.list_item each, using its tvListItem text
	 * view.
	 */
	public class QuestionnireAdapter extends ArrayAdapter<Questionair>
	{                      
		private LayoutInflater layoutInflater;
		private int resource;
		private ViewHolder myHolder;       

		public QuestionnireAdapter(Context context, int resource, List<Questionair> items) 
		{
			super(context, resource, items);
			this.resource = resource;
			this.layoutInflater = LayoutInflater.from(context);

		}

		/**
		 * A new row is inflated only when there is no recycled view; the holder is stored as the
		 * view's tag and fetched back on reuse, and myHolder is reset on every call.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			if ( convertView == null ) {
				convertView = layoutInflater.inflate(resource, parent, false);
				myHolder = new ViewHolder();               	

				try{
					myHolder.deptName = (TextView)convertView.findViewById(R.id.tvListItem);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}

				convertView.setTag(myHolder);
			}  
			else {
				myHolder = (ViewHolder)convertView.getTag();
			}
				
			myHolder.deptName.setText(getItem(position).getTitle().toString());

			return convertView;                             
		}

		/**
		 * Caches the row's text view so recycled rows skip findViewById; although named deptName,
		 * it holds the questionnaire title here.
		 */
		public class ViewHolder
		{
			private TextView deptName;
		}
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // activityStart here and activityStop in onStop pair up so EasyTracker can report when
	    // this screen is visible.
	    EasyTracker.getInstance().activityStart(this);
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	  }

}
