/*
 * Screen where the user picks a template, a department and a duration, then sees that user's
 * monthly scores as a bar chart. onCreate opens the database, reads the logged-in user and admin
 * IDs, fills both pick lists through FILL_DATA, and wires three buttons whose dialogs all end in
 * validate_display. validate_display reads the current choices back from the button texts, builds
 * month labels and year-month keys, fetches one score per month through getBarScore, and then
 * either places the shared Chart below the duration label or shows a message instead. U_ID and
 * A_ID, set once in onCreate, are used by every query.
 */
package com.seldetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetra.Adapter.DepartmentAdapter;
import com.seldetra.Adapter.TemplateAdapter;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.TempGetSet;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartActivity extends Activity {
	/**
	 * Both stay null if the auth lookup in onCreate fails, and are then passed as null to the
	 * queries.
	 */
	String U_ID,A_ID; 
	private DatabaseHelper dbAdapters;
	private AuthTblGetSet auth;
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private TemplateAdapter tempAdapter;
	private DepartmentAdapter deptAdapter;
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	private ArrayList<CreateAuditGetSet> mylist = new ArrayList<CreateAuditGetSet>();

	RelativeLayout main;

	TextView Duration ;
	TextView AltTxt;
	Button btnTemps, btnDepts, btnDuration, btnOwn, btnClient;
	/**
	 * IDs of the current selections; 0 is the id of the leading ALL entry in each list.
	 */
	public int strTempsID, strDeptID;

	Chart mChart;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);

		main = (RelativeLayout) findViewById(R.id.main);
		
		btnTemps = (Button) findViewById(R.id.btnSelectTemp);
		btnDepts = (Button) findViewById(R.id.btnSelectDept);
		btnDuration = (Button) findViewById(R.id.btnSelectDuration);
		Duration = (TextView) findViewById(R.id.durationlbl);
		AltTxt = (TextView) findViewById(R.id.alttxt);
		
		strTempsID = 0;strDeptID = 0;
		
		
		// Initializing the DB
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbAdapters.openDataBase();

		// Getting the U_ID of the user that logged in
		try {
			// Any exception here is caught, so the screen still opens without user IDs.
			auth	= dbAdapters.selectAuthTblData();
		  	U_ID		= auth.getUser_ID();
		  	A_ID		= auth.getAdmin_ID();
	   	} catch (Exception e) {
			System.out.println("Auth data not found");
		}

		// Fill the template & department drop downs
		FILL_DATA();

		// One Chart instance is reused for every redraw; validate_display removes it and adds it
		// again.
		mChart = new Chart(ChartActivity.this);

		
		// btn click listeners
		
		// Setting the onclick listeners for Select Templates button
		btnTemps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// FILL_DATA always puts the ALL entry first, so a size of 1 or less means no
				// templates were loaded and the user is asked to sync. The button labelled "Yes"
				// only closes the dialog.
				if(templist.size()<=1)
				{
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(ChartActivity.this);
					alt_bld
							.setMessage(getResources().getString(R.string.plsyncTemplate))
							.setCancelable(false)
							.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}

							});
					AlertDialog alert = alt_bld.create();
					alert.setTitle(getString(R.string.fivesaudit));
					alert.show();
				}
				else{
				
					AlertDialog.Builder builder = new AlertDialog.Builder(ChartActivity.this);
					builder.setTitle(getResources().getString(R.string.SelectTemplate));
		
					builder.setAdapter(tempAdapter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item) {
									// The dialog index maps directly into templist because the
									// adapter was built from the same list.
									strTempsID = templist.get(item)
											.getTempID();
									System.out.println("strTempID"+strTempsID);
		
									// The button text must be set before validate_display, which
									// reads the selection back from this text.
									btnTemps.setText(templist.get(item)
											.getTempName().toString());
		
									validate_display();
		
								}
							}).show();
				}
			}

		});

		// Setting the onclick listeners for Select Departments button
		btnDepts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// As with templates, the list size includes the ALL entry, so one or fewer means
				// no departments were loaded.
				if(deptlist.size()<=1)
				{
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(ChartActivity.this);
					alt_bld
							.setMessage(getResources().getString(R.string.plsyncDepartment))
							.setCancelable(false)
							.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
		
							});
					AlertDialog alert = alt_bld.create();
					alert.setTitle(getString(R.string.fivesaudit));
					alert.show();
				}
				else{
					
					AlertDialog.Builder builder = new AlertDialog.Builder(ChartActivity.this);
					builder.setTitle(getResources().getString(R.string.SelectDepartment));
		
					builder.setAdapter(deptAdapter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item) {
		
									strDeptID = deptlist.get(item).getDeptID();
									
									btnDepts.setText(deptlist.get(item)
											.getDeptName().toString());
									
									validate_display();
		
								}
							}).show();
				}
			}

		});

		// Setting the onclick listeners for duration button
		btnDuration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(ChartActivity.this);
				builder.setTitle("Select Duration");
				
				// The third choice is the current year as a number; validate_display treats any
				// button text other than the two localized strings as this year.
				String[] items = new String[]{getString(R.string.Lastsmonths),getString(R.string.Lastoyear),Calendar.getInstance().get(Calendar.YEAR)+""};

				builder.setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								btnDuration.setText(""+items[which]);
								System.out.println("duration txt is set to :::"+items[which]);
	
								validate_display();

							}
						}).show();
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_chart, menu);
		return true;
	}

	// Fetch the information for departments & templates from database
	public void FILL_DATA() {
		//---------- Fetching data for the Template -------------------------
		templist.clear();
		
		List<TempGetSet> list = new ArrayList<TempGetSet>();
		// A synthetic ALL row with id 0 is added ahead of the database rows in both lists.
		TempGetSet usd = new TempGetSet();

		usd.setTempID(0);
		usd.setTempName(getResources().getString(R.string.ALL));
		list.add(usd);
		templist.add(list.get(0));
		
		List<TempGetSet> TempRecord = dbAdapters.selectAllTemp(U_ID,A_ID);

		for (int j = 0; j < TempRecord.size(); j++) {
			templist.add(TempRecord.get(j));
		}

		tempAdapter = new TemplateAdapter(ChartActivity.this, R.layout.list_item,
				templist);

		//---------------- Fetching data for the Department  -----------------------
		deptlist.clear();

		List<DeptGetSet> list_1 = new ArrayList<DeptGetSet>();
		DeptGetSet usd_1 = new DeptGetSet();

		usd_1.setDeptID(0);
		usd_1.setDeptName(getResources().getString(R.string.ALL));
		list_1.add(usd_1);
		deptlist.add(list_1.get(0));
		
		List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept(U_ID,A_ID);

		for (int j = 0; j < DeptRecord.size(); j++) {
			deptlist.add(DeptRecord.get(j));
		}

		deptAdapter = new DepartmentAdapter(ChartActivity.this, R.layout.list_item,
				deptlist);

		System.out.println("TempList " + templist);
		System.out.println("DeptList " + deptlist);

		// The database is closed after filling; getBarScore opens it again for each query.
		dbAdapters.close();
	}


	public void validate_display(){
		
		// These are the note's live layout params, so the rules added later change the note's
		// position without reassigning them.
		RelativeLayout.LayoutParams NotePara = (RelativeLayout.LayoutParams) ((TextView)findViewById(R.id.note)).getLayoutParams();
		
		// If either pick still shows ALL, the chart is taken down and the user is asked to choose
		// a specific template and department.
		if (getString(R.string.ALL).equals(btnTemps.getText().toString()) || getString(R.string.ALL).equals(btnDepts.getText().toString()))
		{
			// FORCE THEM TO SELECT A STANDARD & A DEPARTMENT
			main.removeView(mChart);
			AltTxt.setText(getString(R.string.plsstd));
			AltTxt.setVisibility(View.VISIBLE);
			Duration.setText("");
		}
		else
		{
			AltTxt.setVisibility(View.GONE);
			Calendar c = Calendar.getInstance(); 
			// Calendar.MONTH is zero-based, so January is 0; it indexes months directly.
			int curr_month = c.get(Calendar.MONTH);
			int curr_yr = c.get(Calendar.YEAR);
			// mFormat pads months to two digits for keys such as "YYYY-03"; mFormat2 pads the
			// duration to three digits, so 6 becomes "006" and 12 becomes "012".
			DecimalFormat mFormat= new DecimalFormat("00");
			DecimalFormat mFormat2= new DecimalFormat("000");

			// chart labels
			String[] m ; 
			
			// year-month keys for the score queries
			String[] m_y; 
			int[] score;
			
			String[] months = new String[12];
			months[0] = "Jan";months[1] = "Feb";months[2] = "Mar";months[3] = "Apr";
			months[4] = "May";months[5] = "Jun";months[6] = "Jul";months[7] = "Aug";
			months[8] = "Sep";months[9] = "Oct";months[10] = "Nov";months[11] = "Dec";

			System.out.println("done");
			
			int duration;
			// Duration is 6 or 12 for the two relative choices; any other text, including the
			// button's text before a duration is picked, gives -1 and selects the current calendar
			// year.
			if(btnDuration.getText().toString().equals(getString(R.string.Lastsmonths))) {System.out.println("6 months");duration = 6;}
			else if(btnDuration.getText().toString().equals(getString(R.string.Lastoyear))){System.out.println("12 months");duration = 12;}
			else {System.out.println("2012");duration = -1;}
			
			// YEAR IS SELECTED
			if(duration<0)
			{
				// In the calendar-year case, labels are Jan to Dec, keys run from curr_yr-01 to
				// curr_yr-12, and "012" is passed as the duration; the label array allocated just
				// below is replaced by months.
				duration = 12;
				m = new String[duration];
				m_y = new String[duration];
				score = new int[duration];
				
				m = months;
				for(int i = 0;i< duration;i++)
				{
					m_y[i] = (curr_yr+"-"+mFormat.format(i+1));
					score[i] = getBarScore(strTempsID,strDeptID,mFormat2.format(duration),m_y[i]);	
				}
			}
			// IF OTHER OPTION IS SELECTED
			else
			{
				m = new String[duration];
				m_y = new String[duration];
				score = new int[duration];
				
				// The arrays are filled from the end backwards, so index 0 holds the oldest month.
				// With curr_month 1 and duration 6, i=0 puts February at index 5 and i=1 puts
				// January at 4. At i=2 the month goes negative, so December of curr_yr-1 is used
				// with key month (-1+1)+12 = 12. At i=5 the value is -4, giving September with key
				// month 09 at index 0.
				for(int i = 0;i< duration;i++)
				{
					// if the month is of the previous year
					if ((curr_month - i)<0)
					{
						m[duration-1-i] = months[(curr_month - i)+12];
						m_y[duration-1-i] = (curr_yr-1+"-"+mFormat.format((curr_month - i+1)+12));
						score[duration-1-i] = getBarScore(strTempsID,strDeptID,mFormat2.format(duration),m_y[duration-1-i]);	
					}					
					else
					{
						m[duration-1-i] = months[(curr_month - i)];
						m_y[duration-1-i] = (curr_yr+"-"+mFormat.format((curr_month - i+1)));
						score[duration-1-i] = getBarScore(strTempsID,strDeptID,mFormat2.format(duration),m_y[duration-1-i]);	
					}
				}
			}
			
			System.out.println("size is ::"+m_y.length);			

			// The chart is shown only if at least one month has a nonzero score.
			boolean alert_flag = false;
			for(int i = 0;i<duration;i++)
			{
				System.out.println("Query para["+i+"] ="+m_y[i]+" "+m[i]+" "+score[i]);

				// Check if there atleast one chart.. else update textview for no records
				if (score[i] != 0)
					alert_flag = true;
			}
			
			
			if(alert_flag) 
			{
				// ------------------------ DRAw THE CHART --------------------------------
				
				Duration.setText(m[0]+" "+m_y[0].substring(0, 4)+" - "+m[m.length-1]+" "+m_y[m_y.length-1].substring(0, 4));
				
				// A view can have only one parent, so the chart is removed before it is added
				// again; removing a chart that was never added has no effect.
				main.removeView(mChart);
				mChart.setData(score,m);
		
				// The chart needs an id so the note's BELOW rule can refer to it.
				mChart.setId(1);
				RelativeLayout.LayoutParams chartLay  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
				chartLay.addRule(RelativeLayout.BELOW, R.id.durationlbl);
		
				main.addView(mChart,chartLay);
				// The note goes below the chart and is also pinned to the bottom of the parent.
				NotePara.addRule(RelativeLayout.BELOW, mChart.getId());
				NotePara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				System.out.println("Size of chart is ::"+mChart.getHeight());

			}
			else
			{
				// No Records
				main.removeView(mChart);
				AltTxt.setText(getString(R.string.norecord));
				AltTxt.setVisibility(View.VISIBLE);
				Duration.setText("");
			}
		}
		
	}

	// fetches the bar score for the passed parameters
	public int getBarScore(int TempID, int DeptID, String duration, String month_year){
		// Each call opens and closes the database, so a twelve-month chart runs twelve open and
		// close cycles. Only U_ID is passed with the filters, not A_ID.
		dbAdapters.openDataBase();
		int score = dbAdapters.selectBarScore(TempID,DeptID,duration,month_year,U_ID);				
		System.out.println("score in chart activity is"+score);
		dbAdapters.close();
		return score;
	}

}
