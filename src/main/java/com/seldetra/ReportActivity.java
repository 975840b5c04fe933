/*
 * Lets the user pick a template, a department and a date range, then builds a delimited report
 * from the matching audit records and hands it to a share chooser as an attachment. onCreate reads
 * the user and admin ids from the local auth table, wires the buttons, fills the template and
 * department lists through FILL_DATA and sets a default range from today to one month later. The
 * chosen ids are kept in DbTempId and DbDeptId, where 0 means nothing is chosen yet. The dates are
 * kept both in the f/t int fields and as yyyy-MM-dd text on the two date buttons. Validate_n_gen
 * reads that button text back, checks each choice, loads rows through RefreshList into mylist and
 * passes mylist to genReport.
 */
package com.seldetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.privinix.CreateAudit.genReport;
import com.seldetra.Adapter.DepartmentAdapter;
import com.seldetra.Adapter.TemplateAdapter;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.TempGetSet;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportActivity extends Activity implements View.OnClickListener
{
	/**
	 * fdate and todate also show the chosen range, and their text is the only date source that
	 * RefreshList and Validate_n_gen read.
	 */
	Button fdate,todate,template,department,PSV,TSV;
	/**
	 * Picker state for the two dates, with zero-based months as Calendar and DatePicker use them;
	 * each DatePickerDialog opens on these values, so it reopens on the last chosen date.
	 */
	int fday,tday;
	int fmonth,tmonth;
	int fyear,tyear;
	static final int DATE_DIALOG_1 = 1;
	static final int DATE_DIALOG_2 = 2;
	/**
	 * The item index a pick dialog returns is a position in these lists, because the adapters are
	 * built on them.
	 */
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	/**
	 * Holds the rows from the last RefreshList call and is the list genReport receives.
	 */
	private ArrayList<CreateAuditGetSet> mylist = new ArrayList<CreateAuditGetSet>();
	private TemplateAdapter tempAdapter;
	private DepartmentAdapter deptAdapter;
	private DatabaseHelper dbAdapters;
    String U_ID,A_ID;
    /**
     * 0 marks "not chosen", and Validate_n_gen checks for it before any query runs.
     */
    int DbTempId=0, DbDeptId=0;
    private AuthTblGetSet auth;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity_report);
	  
	 //Open Database	  
	   dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		// A failure to create the database is only printed, and the activity carries on with
		// whatever database is present.
		try{
			dbAdapters.createDataBase();
		}catch (IOException e){
			e.printStackTrace();
		}
		
		//FETCH UID, ADMIN_ID
		try{
			// When no auth row comes back, the exception is caught and U_ID and A_ID stay null,
			// and FILL_DATA then passes those nulls to its queries.
			dbAdapters.openDataBase();
			auth= dbAdapters.selectAuthTblData();
			dbAdapters.close();
			U_ID= auth.getUser_ID();
			A_ID= auth.getAdmin_ID();
		}catch(Exception e)
		{
			System.out.println("Auth data not found");
		}
		    
	  //START COLLECTING DATA
	   template= (Button)findViewById(R.id.button2);
	   template.setOnClickListener(this);
	   department= (Button)findViewById(R.id.button3);
	   department.setOnClickListener(this);
	   PSV= (Button)findViewById(R.id.PSV);
	   PSV.setOnClickListener(this);
	   TSV= (Button)findViewById(R.id.TSV);
	   TSV.setOnClickListener(this);
	   fdate= (Button)findViewById(R.id.strtDate);
	   fdate.setOnClickListener(this);
	   todate= (Button)findViewById(R.id.toDate);
	   todate.setOnClickListener(this);
	   
	   // Must run after U_ID and A_ID are set, because both lists are filtered by them.
	   FILL_DATA();
	   /*Calendar months start at 0 (jan=0, feb=1, ...), so updateDDisplay adds one when showing them; the end date is the start date moved one month on by the Calendar, so its year, month and day are a real date*/
	   Calendar	 c = Calendar.getInstance();
	   fyear= tyear= c.get(Calendar.YEAR);
	   fmonth= tmonth= c.get(Calendar.MONTH);
	   fday= tday=c.get(Calendar.DAY_OF_MONTH);
	   updateDDisplay(fdate,fyear,fmonth,fday);
	   // Calendar clamps the day when months differ in length, so a start on 31 January gives an
	   // end on the last day of February rather than 31 February.
	   c.add(Calendar.MONTH, 1);
	   tyear= c.get(Calendar.YEAR); tmonth= c.get(Calendar.MONTH); tday= c.get(Calendar.DAY_OF_MONTH);
	   updateDDisplay(todate,tyear,tmonth,tday);
	 
	}
	  
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {
     // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.activity_report, menu);
	    return true;
	 }
	 
	 	 
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.button2:
			
			//Calling the POP-UP----
			if(templist.size()==0){
				AlertCall(getString(R.string.plsyncTemplate));
			}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle(getResources().getString(R.string.Template));
	 	    builder.setAdapter(tempAdapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) 
				{
					// Storing the id here is what lets Validate_n_gen pass its template check; the
					// button text only shows the choice.
					DbTempId= templist.get(item).getTempID();
					template.setText(templist.get(item).getTempName().toString());
				}
		    }).show();
		}
	 	    break;
	 				
		case R.id.button3:
			//Calling the POP-UP----
			if(deptlist.size()==0){
				AlertCall(getString(R.string.plsyncDepartment));
			}else{
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle(getResources().getString(R.string.Department));
			
			builder1.setAdapter(deptAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) 
			{	
					// Same index mapping as the template pick: the position in deptAdapter is the
					// position in deptlist.
					DbDeptId= deptlist.get(item).getDeptID();
					department.setText(deptlist.get(item).getDeptName().toString());
			 }
	 	 }).show();
		}
		 break;
		
		case R.id.strtDate:
		  // pick the start date
		  DatePickerDialog fDialog = new DatePickerDialog( this,fDateSetListener,fyear,fmonth,fday);
		  fDialog.show();
		  break;
		case R.id.toDate :
		  // pick the end date
		  DatePickerDialog tDialog = new DatePickerDialog( this,tDateSetListener,tyear,tmonth,tday);
		  tDialog.show();
		  break;
		case R.id.PSV:
		  //If template, record, department is present generate record and set it to mail
		  Validate_n_gen("|");  
		  break;
		  
	   case R.id.TSV:
		   
		   Validate_n_gen("\t");
		break;
		 
		}
	}
	 
	 /**
	  * Adds one to the zero-based month and pads month and day to two digits, so m=0 and d=5 give
	  * "-01-05"; this text has to match the yyyy-MM-dd pattern Validate_n_gen parses and is passed
	  * as is to the report query.
	  */
	 private void updateDDisplay(TextView v,int y,int m,int d){
		  DecimalFormat mFormat=new DecimalFormat("00");
		  v.setText(new StringBuilder().append(y).append("-").append(mFormat.format(m+1)).append("-").append(mFormat.format(d)));
	  }
	  private DatePickerDialog.OnDateSetListener fDateSetListener =
	    new DatePickerDialog.OnDateSetListener() {
	      public void onDateSet(DatePicker view, int year,
	        int monthOfYear, int dayOfMonth) {
	       fyear = year;
	       fmonth = monthOfYear;
	       fday = dayOfMonth;
	       // update date
	       updateDDisplay(fdate,fyear,fmonth,fday);
	      }
	   };
	   
	   private DatePickerDialog.OnDateSetListener tDateSetListener =
	     new DatePickerDialog.OnDateSetListener() {
	       public void onDateSet(DatePicker view, int year,
	         int monthOfYear, int dayOfMonth) {
	        tyear = year;
	        tmonth = monthOfYear;
	        tday = dayOfMonth;
	        // update date
	        updateDDisplay(todate,tyear,tmonth,tday);
	       }
	    };
    
    public void FILL_DATA()
    {
    	// Template List Updated
    	dbAdapters.openDataBase();
    	// Clearing before refilling makes repeated calls replace the lists rather than append to
    	// them; the adapters are rebuilt on the refilled lists.
    	templist.clear();
        List<TempGetSet> TempRecord = dbAdapters.selectAllTemp(U_ID,A_ID);
        int j;
        for(j=0;j<TempRecord.size();j++)
        {
        	templist.add(TempRecord.get(j));
        }
        tempAdapter = new TemplateAdapter(this, R.layout.list_item, templist);
        
        //Department list updated
        deptlist.clear();
        List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept(U_ID,A_ID);
        for(j=0;j<DeptRecord.size();j++)
        {
        	deptlist.add(DeptRecord.get(j));
        }
        deptAdapter = new DepartmentAdapter(this, R.layout.list_item, deptlist);
        System.out.println("TempList "+templist.size());
        System.out.println("DeptList "+deptlist.size());
        dbAdapters.close();
     }
    
    public List<CreateAuditGetSet> RefreshList(int TempID, int DeptID)
    {
    	// The query gets the two date labels as text plus U_ID, and the method returns mylist
    	// itself, so the size check in Validate_n_gen and the list given to genReport are the same
    	// object.
    	mylist.clear();
    	dbAdapters.openDataBase();
    	List<CreateAuditGetSet> DeptRecord = dbAdapters.selectReport_Listing(TempID, DeptID, fdate.getText().toString(), todate.getText().toString(), U_ID);
        for(int j=0;j<DeptRecord.size();j++)
        {
        	mylist.add(DeptRecord.get(j));
        }
        System.out.println("Project Returned "+mylist.size());
        dbAdapters.close();
        return mylist;
    }
    
    private void AlertCall(String alert_msg)
	{
		// A non-cancelable message whose single OK button only dismisses it; every validation
		// failure in this activity is reported this way.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(alert_msg)
		.setCancelable(false)
		.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
    	});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.fivesaudit));
		alert.show();
	}
    
    /**
     * The checks run in order and stop at the first failure: template chosen, department chosen,
     * end not before start, at least one matching row; only then is the file built and shared.
     */
    private void Validate_n_gen(String delim)
    {
    	 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	 Date d1,d2;
    	 d1=d2=null;
		try {
			// Parsing back from the button text keeps the comparison in step with the dates the
			// user sees.
			d1 = df.parse(fdate.getText().toString());
		    d2 = df.parse(todate.getText().toString());
		} catch (ParseException e) 
		{
			System.out.println("Exception while parsing date");
			e.printStackTrace();
		}
    	
    	if(DbTempId == 0){
	    	AlertCall( getString(R.string.plSelectTemplate));
	    	}else if(DbDeptId == 0){
	    		AlertCall( getString(R.string.plsyncDepartment));
	    	}else if(d2.compareTo(d1) <0)
	    	{
	    			AlertCall(getString(R.string.diadate));
	    	}else if(RefreshList(DbTempId, DbDeptId).size()==0)
	    	{
				AlertCall(getString(R.string.norecord));
			}else
	        {
				//list of CSV report created
	            genReport myreport = new genReport(this, mylist, delim);
	            File attatchment;
				//Sending the attatchment
				attatchment = myreport.generate();
				// A null file means generation failed, and the return stops a share from starting
				// without an attachment.
				if(attatchment == null)
				{
					AlertCall(getString(R.string.reportfailed));
					return;
				}
				
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain"); 
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.fivesreport));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"");
				// EXTRA_STREAM with a file Uri attaches the report, and the chooser lets the user
				// pick the app that sends it.
				emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(attatchment));
				startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendmail)));
	      }
	
    }
}
