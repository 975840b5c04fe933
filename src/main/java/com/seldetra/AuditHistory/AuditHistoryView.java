/*
 * Shows the current user's archived audits in a list that can be filtered by template and
 * department, with a long-press menu to open, email or delete an audit's PDF report. onCreate
 * wires the views, opens the database and reads the user and admin IDs from the auth table. It
 * then calls FILL_DATA to build the two filter lists and RefreshList to query the audits. Choosing
 * a filter in either dialog stores its ID and re-runs RefreshList. All database access goes
 * through the shared dbAdapters instance, and each method opens and closes it around its own
 * queries.
 */
package com.seldetra.AuditHistory;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.privinix.CreateAudit.CreateAuditListing;
import com.seldetra.Adapter.CreateAuditListingAdapter;
import com.seldetra.Adapter.DepartmentAdapter;
import com.seldetra.Adapter.TemplateAdapter;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.GetSet.TempGetSet;
import com.seldetra.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The item click handler registered in onCreate has an empty body, so rows act only through the
 * long-press context menu.
 */
public class AuditHistoryView extends ListActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Filled from the auth table in onCreate and stay null if that lookup throws; they are passed
	 * unchanged to every query and to the report file name.
	 */
	String A_ID, U_ID;
	DatabaseHelper dbAdapters;
	Button btnOwn, btnStatus, btnClient, btnDepts, btnTemps;
	public String strStatus;
	/**
	 * Current filter IDs: both start at 0, the same ID given to the "ALL" entry that FILL_DATA
	 * puts at index 0 of each list.
	 */
	int strDeptID, strTempsID;

	/**
	 * Schema version handed to the DatabaseHelper constructor.
	 */
	static int version_val = 1;
	private SQLiteDatabase mDb;
	/**
	 * PID of the row last chosen in the context menu; it is set for every menu action, not only
	 * delete.
	 */
	int strId_delete;
	private DatabaseHelper mDbHelper;
	private CreateAuditListingAdapter m_adatpter;
	ListView lvCAudit;
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	/**
	 * Rows behind the list adapter; the context menu reads it by row position, so it must stay in
	 * step with the adapter that RefreshList rebuilds.
	 */
	private ArrayList<CreateAuditGetSet> mylist = new ArrayList<CreateAuditGetSet>();
	private ArrayList<QuestionnaireGetSet> mylist2 = new ArrayList<QuestionnaireGetSet>();
	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
	private TemplateAdapter tempAdapter;
	private DepartmentAdapter deptAdapter;
	private AuthTblGetSet auth;
	public static String strOwnClient;
	public static String strTempID;

	int TOTAL;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audithistoryview);


		lvCAudit = getListView();
		lvCAudit.setOnItemClickListener(this);
		// Registering the list makes a long press call onCreateContextMenu and then
		// onContextItemSelected.
		registerForContextMenu(lvCAudit);
		lvCAudit.setDivider(null);
		lvCAudit.setDividerHeight(0);



		btnTemps = (Button) findViewById(R.id.btnSelectTemp);
		btnDepts = (Button) findViewById(R.id.btnSelectDept);

		btnDepts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Shows a notice instead of the chooser when the department list is empty.
				if(deptlist.size()==0){
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(AuditHistoryView.this);
					alt_bld.setMessage("Please, Insert Department")
							.setCancelable(false)
							.setNegativeButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = alt_bld.create();
					alert.setTitle("5s Audit");
					alert.show();
				}
				else{
				AlertDialog.Builder builder = new AlertDialog.Builder(AuditHistoryView.this);

				builder.setTitle(getResources().getString(
						R.string.SelectDepartment));
				builder.setAdapter(deptAdapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// The dialog's item index maps straight into deptlist because
								// deptAdapter was built on that same list, so picking item 0 sets
								// the ID back to 0.
								strDeptID = deptlist.get(item).getDeptID();
								btnDepts.setText(deptlist.get(item).getDeptName()
										.toString());
								RefreshList();
							}
						}).show();

			}
			}
		});

		btnTemps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(deptlist.size()==0){
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(AuditHistoryView.this);
					alt_bld.setMessage("Please, Insert Template")
							.setCancelable(false)
							.setNegativeButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = alt_bld.create();
					alert.setTitle("5s Audit");
					alert.show();
				}
				else{
				AlertDialog.Builder builder = new AlertDialog.Builder(AuditHistoryView.this);

				builder.setTitle(getResources().getString(
						R.string.SelectTemplate));
				builder.setAdapter(tempAdapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// Same index mapping as the department chooser, here into
								// templist, which backs tempAdapter.
								strTempsID = templist.get(item).getTempID();
								btnTemps.setText(templist.get(item).getTempName()
										.toString());
								RefreshList();
							}
						}).show();

			}
			}
		});

		// Reset both filters before the first query, so the first list load uses the "ALL" IDs.
		strTempsID = 0;
		strDeptID = 0;

		mDbHelper = new DatabaseHelper(getApplicationContext(),
				"Database.sqlite", null, version_val);
		// Shared helper that every query, insert and delete in this activity goes through.
		dbAdapters = DatabaseHelper
				.getDBAdapterInstance(AuditHistoryView.this);

		
		try {

			// An IOException here is only printed, and openDataBase still runs afterwards.
			dbAdapters.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		dbAdapters.openDataBase();
		try {
			// Any exception leaves U_ID and A_ID null, and later queries receive those nulls.
			auth = dbAdapters.selectAuthTblData();
			U_ID = auth.getUser_ID();
			A_ID = auth.getAdmin_ID();
		} catch (Exception e) {
			System.out.println("Auth data not found");
		}

		// FILL_DATA closes the database when it finishes, so RefreshList reopens it before
		// querying.
		FILL_DATA();
		RefreshList();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("on activity result called");
		System.out.println("request code is :::" + requestCode);
		System.out.println("result code is :::" + resultCode);
		switch (requestCode) {

		// Code 8 is the request code of the email chooser; the confirmation is shown whatever
		// resultCode comes back.
		case 8:
			AlertCall(getString(R.string.emailsent));

			break;

		}

	}

	/**
	 * Shows a message dialog that can be dismissed only with its OK button, because it is not
	 * cancelable.
	 */
	private void AlertCall(String alert_msg) {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(
				AuditHistoryView.this);
		alt_bld.setMessage(alert_msg)
				.setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.OK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

							}
						});

		AlertDialog alert = alt_bld.create();

		alert.setTitle(getResources().getString(R.string.fivesaudit));
		alert.show();
	}

	/**
	 * Builds the template and department choices with an "ALL" entry of ID 0 at index 0, followed
	 * by the database rows. For example, two stored templates give a templist of size 3, where
	 * index 1 is the first stored template. It expects the database to be open already and closes
	 * it at the end.
	 */
	public void FILL_DATA() {
		templist.clear();
		List<TempGetSet> list = new ArrayList<TempGetSet>();
		TempGetSet usd = new TempGetSet();
		usd.setTempID(0);
		usd.setTempName(getResources().getString(R.string.ALL));
		list.add(usd);
		templist.add(list.get(0));
		// Templates are looked up for the current user and admin IDs.
		List<TempGetSet> TempRecord = dbAdapters.selectAllTemp(U_ID, A_ID);
		for (int j = 0; j < TempRecord.size(); j++) 
		{
			templist.add(TempRecord.get(j));
		}
		tempAdapter = new TemplateAdapter(this, R.layout.list_item, templist);

		deptlist.clear();
		List<DeptGetSet> deptList = new ArrayList<DeptGetSet>();
		DeptGetSet deptUsd = new DeptGetSet();
		deptUsd.setDeptID(0);
		deptUsd.setDeptName(getResources().getString(R.string.ALL));
		deptList.add(deptUsd);
		deptlist.add(deptList.get(0));
		List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept(U_ID, A_ID);
		for (int j = 0; j < DeptRecord.size(); j++) 
		{
			deptlist.add(DeptRecord.get(j));
		}
		deptAdapter = new DepartmentAdapter(this, R.layout.list_item, deptlist);

		System.out.println("TempList " + templist);
		System.out.println("DeptList " + deptlist);

		dbAdapters.close();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The menu header uses the template name of the long-pressed row, read from mylist at the
		// adapter position.
		String title = mylist.get(info.position).getTempName();
		menu.setHeaderTitle(title.toString().toUpperCase());
		String[] menuItems = getResources().getStringArray(R.array.menu_2);
		for (int i = 0; i < menuItems.length; i++) {
			// Each item ID equals its index in menu_2, so onContextItemSelected can look the name
			// up in the same array by ID.
			menu.add(Menu.NONE, i, i, menuItems[i]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int menuItemIndex = item.getItemId();

		String[] menuItems = getResources().getStringArray(R.array.menu_2);
		String menuItemName = menuItems[menuItemIndex];
		CreateAuditGetSet o = mylist.get(info.position);
		strId_delete = o.getPID();
		System.out.println("strID = " + strId_delete);

		// Actions are matched by comparing names with fixed positions in menu_2 (0 view, 1 email,
		// 2 delete), so reordering that array changes which action each entry runs.
		if (menuItemName.equals(menuItems[2])) {

			dbAdapters.openDataBase();
			// Removes the project row and its review rows for this PID, then rebuilds the list so
			// row positions match the data again.
			dbAdapters.delete_AuditHistory_TblProject(strId_delete);
			dbAdapters.delete_AuditHistory_TblProjectReview(strId_delete);
			dbAdapters.close();

			RefreshList();

		} 
		else if (menuItemName.equals(menuItems[0])) {

			// The report path is the app's external "Reports" folder plus Report_<U_ID>_<PID>.pdf;
			// for example, user "7" and PID 12 give Report_7_12.pdf. The code does not check
			// whether the file exists.
			File f2 = new File(AuditHistoryView.this.getExternalFilesDir("Reports"),"Report_"+U_ID+"_"+o.getPID()+".pdf");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(f2), "application/pdf");
			
			try 
			{
				System.out.println("Exception not handled");
				// Throws ActivityNotFoundException when no installed app handles the PDF type,
				// which leads to the notice below.
				startActivity(intent);
			}
			catch(ActivityNotFoundException e)
			{
				System.out.println("Exception handled");
				AlertDialog.Builder b=new AlertDialog.Builder(AuditHistoryView.this);
				b.setMessage("You need PDF Reader to perform this action").setCancelable(false);
				b.setNegativeButton("ok",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}}); 
				AlertDialog alert=b.create();
				alert.show();
			}
			
		}

		else if (menuItemName.equals(menuItems[1])) 
		{
			
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.fivesreport));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			// Attaches the same report file that the view action opens.
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					Uri.fromFile(new File(AuditHistoryView.this
							.getExternalFilesDir("Reports"), "Report_" + U_ID + "_" + o.getPID() + ".pdf")));
			dbAdapters.close();
			// Request code 8 brings the result back to onActivityResult, which shows the "email
			// sent" message.
			startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.sendmail)), 8);
			
		}
		// Every selection is reported as handled.
		return (true);
	}

	/**
	 * Reloads mylist for the current template and department filters, the "Archive" status and
	 * U_ID, then attaches a new adapter to the list.
	 */
	public void RefreshList() {
		dbAdapters.openDataBase();
		mylist.clear();

		dbAdapters.openDataBase();
		List<CreateAuditGetSet> DeptRecord = dbAdapters
				.selectAuditHistory_Listing(strTempsID, strDeptID, "Archive",
						U_ID);
		for (int j = 0; j < DeptRecord.size(); j++) {
			mylist.add(DeptRecord.get(j));
		}

		dbAdapters.close();

		// normal screen
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) 
		{
			CreateAuditListing.strMngStip = "Normal";
		}
		// large screen
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 
			Configuration.SCREENLAYOUT_SIZE_LARGE) 
		{
			CreateAuditListing.strMngStip = "Large";
		}
		// x-large screen
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 
			Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			CreateAuditListing.strMngStip = "XLarge";
		}
		// A new adapter is created on every refresh, bound to the same mylist instance.
		m_adatpter = new CreateAuditListingAdapter(getApplicationContext(),R.layout.createauditlistingdata, mylist);

		lvCAudit.setAdapter(m_adatpter);

		m_adatpter.notifyDataSetChanged();
	}

	/**
	 * Replaces mylist2 with the question and answer rows for the given QID, user and admin,
	 * opening and closing the database around the query.
	 */
	public void FILL_ARRAY_DATA(int QID) {
		mylist2.clear();
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters
				.selectAllQuestionAnswer(QID, U_ID, A_ID);
		for (int j = 0; j < DeptRecord.size(); j++) 
		{
			mylist2.add(DeptRecord.get(j));
		}
		System.out.println("size is :" + mylist2.size());
		dbAdapters.close();
	}
	
	/**
	 * Replaces reviewlist with the review rows stored for the given project ID.
	 */
	public void FILL_REVIEW_DATA(int PID) {
		reviewlist.clear();
		dbAdapters.openDataBase();
		List<TblProjectReviewGetSet> reviewRecord = dbAdapters
				.selectTblPrjReview(PID);
		for (int j = 0; j < reviewRecord.size(); j++) 
		{
			reviewlist.add(reviewRecord.get(j));
		}
		System.out.println("size is   ::: Review list" + reviewlist.size());
		dbAdapters.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) 
	{
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) 
	{
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics session for this activity; onStop ends it, so the two calls stay
		// paired across the activity lifecycle.
		EasyTracker.getInstance().activityStart(this);	
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
