/*
 * Shows a list of audit projects filtered by template, department and status, and on long-press
 * lets the user edit a project, view or mail a PDF report of it, or archive it. onCreate opens the
 * database, reads the user and admin IDs, fills the filter pickers and then the list. Report work
 * runs in the pdfgen AsyncTask, which builds a PdfReport; PdfReport reads review rows section by
 * section and lays them out with MyTable. PdfReport and MyTable share the activity fields
 * pdf_status, reviewlist, FIRST_PAGE and PAGE_END. onCreateContextMenu resets the paging flags
 * before any report starts.
 */
package com.privinix.CreateAudit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.pdfjet.A4;
import com.pdfjet.Color;
import com.pdfjet.CoreFont;
import com.pdfjet.Font;
import com.pdfjet.Line;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.TextLine;
import com.seldetra.Adapter.CreateAuditListingAdapter;
import com.seldetra.Adapter.DepartmentAdapter;
import com.seldetra.Adapter.TemplateAdapter;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.SecLabelGet;
import com.seldetra.GetSet.TblPrjectGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.GetSet.TempGetSet;
import com.seldetra.MngAudit.EditCreateAuditView;
import com.seldetra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CreateAuditListing extends ListActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
	Button btnTemps,btnDepts,btnClient,btnOwn,btnStatus;
	/**
	 * Template picker entries: index 0 is an ALL entry with ID 0, followed by the database
	 * templates, so a dialog index maps straight to an entry here.
	 */
	private ArrayList<TempGetSet> templist=new ArrayList<TempGetSet>();
	private TemplateAdapter tempAdapter;
	private DepartmentAdapter deptAdapter;
	/**
	 * Department picker entries, built the same way as templist, with the ALL entry (ID 0) at
	 * index 0.
	 */
	private ArrayList<DeptGetSet> deptlist=new ArrayList<DeptGetSet>();
	/**
	 * Current template and department filters passed to the listing query; 0 is the ID of the ALL
	 * entry.
	 */
	public int strTempsID, strDeptID;
	public static String strTempID, strOwnClient, strMngStip;
	static int version_val = 1;
	/**
	 * Status filter passed to the listing query: "" for ALL, otherwise the fixed English strings
	 * "In Progress" or "Completed", whatever the localized button text says.
	 */
	public String strStatus;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	/**
	 * Rows behind the list view; context-menu positions index into this list, so it must stay the
	 * same list the adapter was built from.
	 */
	private ArrayList<CreateAuditGetSet> mylist=new ArrayList<CreateAuditGetSet>();
	private ArrayList<QuestionnaireGetSet> mylist2= new ArrayList<QuestionnaireGetSet>();
	/**
	 * Review rows for one project, replaced by each FILL_REVIEW_DATA* call; PdfReport reads it
	 * right after refilling it for each section.
	 */
	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
	private ArrayList<QuestionnaireGetSet> myqueslist= new ArrayList<QuestionnaireGetSet>();
	private CreateAuditListingAdapter m_adatpter;
	private DatabaseHelper dbAdapters ;
	private AuthTblGetSet auth;
	String U_ID,A_ID;
	ListView lvCAudit;
	/**
	 * PID of the row picked in the context menu, used by the edit and archive actions.
	 */
	int strId_delete, TOTAL;
	/**
	 * Report answer filter: 1 Yes, 2 No, 3 All, set by the PDF dialog buttons before the task
	 * runs. Mailing leaves it at its last value; the initial 0 falls into PdfReport's All branch.
	 */
	int pdf_status=0;
	/**
	 * Paging flags shared by PdfReport and MyTable.fillRow: FIRST_PAGE sends rows to the
	 * first-page table, and PAGE_END asks PdfReport to open a new page before the next row.
	 */
	boolean FIRST_PAGE, PAGE_END;
	/**
	 * Wires the three filter pickers, then opens the database and reads the auth IDs before
	 * FILL_DATA and RefreshList, which both query with U_ID and A_ID and expect dbAdapters to be
	 * open.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createauditlisting);
		lvCAudit = getListView();
		lvCAudit.setOnItemClickListener(this);
		// Long-press on a row opens the menu handled by onContextItemSelected; that menu is the
		// only row action, because onItemClick is empty.
		registerForContextMenu(lvCAudit);
		lvCAudit.setDivider(null); 
		lvCAudit.setDividerHeight(0);
		btnTemps=(Button)findViewById(R.id.btnSelectTemp);
		btnDepts=(Button)findViewById(R.id.btnSelectDept);
		btnStatus=(Button)findViewById(R.id.btnSelectStatus);
		String sync = getResources().getString(R.string.plsyncTemplate);
		
		btnDepts.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// With no departments loaded, a prompt asking the user to sync is shown instead of
				// an empty picker.
				if(deptlist.size()==0)
				{
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(CreateAuditListing.this);
					alt_bld.setMessage(getResources().getString(R.string.plsyncDepartment)).setCancelable(false).setNegativeButton("Yes", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
					});
					AlertDialog alert = alt_bld.create();
					alert.setTitle(getString(R.string.fivesaudit));
					alert.show();
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditListing.this);
					builder.setTitle(getResources().getString(R.string.SelectDepartment));
					// The picker uses deptAdapter over deptlist, so the clicked index is a valid
					// deptlist index.
					builder.setAdapter(deptAdapter, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int item) 
						{
							// Picking index 0 sets ID 0, the ALL entry; the list is then
							// re-queried with the new filter.
							strDeptID=deptlist.get(item).getDeptID();
							btnDepts.setText(deptlist.get(item).getDeptName().toString());
							RefreshList();
					  	}
					}).show();	
				}
			}
		});

		
		btnTemps.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				if(deptlist.size()==0)
				{
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(CreateAuditListing.this);
					alt_bld.setMessage(getResources().getString(R.string.plsyncTemplate)).setCancelable(false).setNegativeButton("Yes", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
					});
					AlertDialog alert = alt_bld.create();
					alert.setTitle(getString(R.string.fivesaudit));
					alert.show();
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditListing.this);
					builder.setTitle(getResources().getString(R.string.SelectTemplate));
					builder.setAdapter(tempAdapter, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int item) 
						{
							// Index 0 gives template ID 0, the ALL entry; any other index gives
							// that template's database ID.
							strTempsID=templist.get(item).getTempID();
							System.out.println("strTempID" + strTempID);
							btnTemps.setText(templist.get(item).getTempName().toString());
							RefreshList();
					  	}
					}).show();
					
				}	
			}
		});
		
		btnStatus.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("Calelds");
				// The order of these three items fixes the mapping below: 0 is ALL, 1 is in
				// progress, 2 is completed.
				final CharSequence[] items = {getResources().getString(R.string.ALL), getResources().getString(R.string.Inprogress), getResources().getString(R.string.Completed)};
				AlertDialog.Builder builder = new AlertDialog.Builder(CreateAuditListing.this);
				builder.setTitle(getResources().getString(R.string.SelectStatus));
				builder.setItems(items, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int item)
					{
						if(item==0)
						{
							// An empty string is the ALL status filter passed to
							// selectCreatAudit_Listing.
							strStatus="";
							btnStatus.setText(getResources().getString(R.string.ALL));
						}
						else if(item==1)
						{
							strStatus="In Progress";
							btnStatus.setText(getResources().getString(R.string.Inprogress));
						}
						else
						{
							strStatus="Completed";
							btnStatus.setText(getResources().getString(R.string.Completed));
						}
						RefreshList();
					}
				}).show();
			}
		});
		

		
		// Filters start at ALL, so the first RefreshList lists every project for the user.
		strTempsID=0; strDeptID=0; strStatus="";
		mDbHelper = new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, version_val);
		// DB Class Object
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		//create database
		try
		{
			// A failure to create the database is only printed; openDataBase still runs on the
			// next line.
			dbAdapters.createDataBase();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		dbAdapters.openDataBase();
		// If no auth row can be read, U_ID and A_ID stay null, and every later query receives null
		// IDs.
		try
		{
			 auth=dbAdapters.selectAuthTblData();
			 U_ID = auth.getUser_ID();
		     A_ID = auth.getAdmin_ID();
		}
		catch(Exception e1)
		{
			System.out.println("Auth data not found");
		}
		FILL_DATA();
		RefreshList();
		
	}
	/**
	 * Request code 8 is the mail chooser started by pdfgen task 3; the emailsent message is shown
	 * whatever result code comes back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("on activity result called");
		System.out.println("request code is :::"+requestCode);
		System.out.println("result code is :::"+resultCode);
		switch (requestCode) 
		{
			case 8:
				AlertCall(getString(R.string.emailsent));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Rebuilds both picker lists as an ALL entry with ID 0 followed by the rows for U_ID and A_ID,
	 * then builds the adapters over them. It expects the database open and closes it at the end,
	 * so callers open it first.
	 */
	public void FILL_DATA()
	{
		templist.clear();
		TempGetSet usd;
		List<TempGetSet> list = new ArrayList<TempGetSet>();
		usd = new TempGetSet();
		usd.setTempID(0);
		usd.setTempName(getResources().getString(R.string.ALL));
		list.add(usd);
		// The one-element list only carries the ALL entry into templist.
		templist.add(list.get(0));
		final List<TempGetSet> TempRecord = dbAdapters.selectAllTemp( U_ID, A_ID);
		for (int i = 0; i < TempRecord.size(); i++)
		{
			templist.add(TempRecord.get(i));
		}
		tempAdapter= new TemplateAdapter(this,R.layout.list_item,templist);
		
		deptlist.clear();
		DeptGetSet usd1;
		List<DeptGetSet> list1 = new ArrayList<DeptGetSet>();
		usd1 = new DeptGetSet();
		usd1.setDeptID(0);
		usd1.setDeptName(getResources().getString(R.string.ALL));
		list1.add(usd1);
		deptlist.add(list1.get(0));
		final List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept( U_ID, A_ID);
		for (int i = 0; i < DeptRecord.size(); i++)
		{
			deptlist.add(DeptRecord.get(i));
		}
		deptAdapter= new DepartmentAdapter(this,R.layout.list_item,deptlist);
		System.out.println("TempList " + templist);
		System.out.println("DeptList " + deptlist);
		dbAdapters.close();	
	}
	
	/**
	 * Replaces reviewlist with every review row of project PID; like the other FILL_* methods, it
	 * opens and closes the database itself.
	 */
	public void FILL_REVIEW_DATA(int PID)
	{
		reviewlist.clear();
		dbAdapters.openDataBase();
		List<TblProjectReviewGetSet> reviewRecord =dbAdapters.selectTblPrjReview(PID);
		for(int i=0;i<reviewRecord.size();i++)
		{
			reviewlist.add(reviewRecord.get(i));
		}
		System.out.println("size is   ::: Review list" + reviewlist.size());
		dbAdapters.close();
	}
	

	/**
	 * Replaces mylist2 with question and answer rows for questionnaire QID, the current U_ID and
	 * the given AID.
	 */
	public void FILL_ARRAY_DATA(int QID, String AID)
	{
		mylist2.clear(); 
		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters.selectAllQuestionAnswer( QID ,U_ID,AID) ;
		for (int i = 0; i < DeptRecord.size(); i++)
		{
			mylist2.add(DeptRecord.get(i));
		}
		System.out.println("size is :" + mylist2.size());
		dbAdapters.close();
	}
	
	/**
	 * The header shows the row's template name in capitals. Item IDs equal their index in menu_1,
	 * which onContextItemSelected uses to look up the name.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		String title = mylist.get(info.position).getTempName();
		menu.setHeaderTitle(title.toString().toUpperCase());
		
		String[] menuItems = getResources().getStringArray(R.array.menu_1);
		for (int i = 0; i<menuItems.length; i++)
		{
		    menu.add(Menu.NONE, i, i, menuItems[i]);
		}
		// Resets paging so a report started from this menu begins in the first-page table;
		// PAGE_END stays true until PdfReport opens its first continuation page.
		PAGE_END=true; FIRST_PAGE = true;	
	}
	
	/**
	 * Dispatches on the chosen item's name compared with menu_1: index 0 edits, 2 views a PDF
	 * after a Yes/No/All choice, 3 mails the PDF, and any other entry archives after confirmation.
	 * It always returns true.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int menuItemIndex = item.getItemId();
		String[] menuItems = getResources().getStringArray(R.array.menu_1);
		String menuItemName = menuItems[menuItemIndex];
		// The chosen row is captured as final so the dialog buttons and tasks below can use it
		// after this method returns.
		final CreateAuditGetSet o = mylist.get(info.position);
		strId_delete = o.getPID();
		System.out.println("strID = " + strId_delete);
		System.out.println("temp name = " +o.getTempName());
		System.out.println("dept type" +o.getDeptName());
		if (menuItemName.equals(menuItems[0]))
		{
			System.out.println("Edit");
			Intent myintent = new Intent(CreateAuditListing.this,EditCreateAuditView.class);
			myintent.putExtra("PrjID", strId_delete);
			startActivity(myintent);
			System.out.println("Edit " +strId_delete);
		}
		
		else if(menuItemName.equals(menuItems[2]))
		{
			// Each button stores its filter in pdf_status before starting the task, because
			// PdfReport reads pdf_status on the background thread.
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.pdf_yes_no);
            final Button btn_yes=(Button)dialog.findViewById(R.id.btn_yes);
            final Button btn_no=(Button)dialog.findViewById(R.id.btn_no);
            final Button btn_all=(Button)dialog.findViewById(R.id.btn_all);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     pdf_status = 1;
                     pdfgen mypdf = new pdfgen(2);
         			 mypdf.execute(o);
                    dialog.dismiss();
                }
            });
            btn_no.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                     pdf_status = 2;
                     pdfgen mypdf = new pdfgen(2);
         			 mypdf.execute(o);
                    dialog.dismiss();
                }
            });
            btn_all.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                     pdf_status = 3;
                     pdfgen mypdf = new pdfgen(2);
         			 mypdf.execute(o);
                    dialog.dismiss();
                }
            });
            dialog.show();
			
		}
		else if(menuItemName.equals(menuItems[3]))
		{
			// Mailing builds the report with whatever pdf_status was last set, then task 3 opens
			// the mail chooser.
			pdfgen mypdf = new pdfgen(3);
			mypdf.execute(o);
		}
		else
		{
			System.out.println("Archive");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.Guidearchive)).setCancelable(false).setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() 
			{
	               public void onClick(DialogInterface dialog, int id) 
	               {
	            	   
	            	   // The status is written to Archive before the report is built; task 4 still
	            	   // writes a PDF and then calls RefreshList, so the list shows the new
	            	   // status.
	            	   dbAdapters.openDataBase();
	           			dbAdapters.Update_TblProject_Status(strId_delete, "Archive");
	           			dbAdapters.close();
                		pdfgen mypdf = new pdfgen(4);
            			mypdf.execute(o);
	                }
	            });
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() 
			{
	               public void onClick(DialogInterface dialog, int id) 
	               {
	                    dialog.cancel();
	               }
	            });
			AlertDialog alert = builder.create();
			alert.show();
		}
		return true;
	}

	
	/**
	 * Shows a one-button message dialog titled fivesaudit; used for the mail result and for a
	 * failed report.
	 */
	private void AlertCall(String alert_msg) {
	    AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(alert_msg).setCancelable(false).setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() 
		{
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
	 * Re-queries rows for the current template, department and status filters and U_ID, then
	 * builds a new adapter over mylist. Positions in the view therefore match mylist, which the
	 * context menu relies on.
	 */
	public void RefreshList()
	{
		dbAdapters.openDataBase();
		mylist.clear();
		dbAdapters.openDataBase();
		List<CreateAuditGetSet> DeptRecord = dbAdapters.selectCreatAudit_Listing(strTempsID ,strDeptID,strStatus, U_ID) ;
		for(int i=0;i<DeptRecord.size();i++)
		{
			mylist.add(DeptRecord.get(i));
		}
		dbAdapters.close();
		m_adatpter=new CreateAuditListingAdapter(getApplicationContext(),R.layout.createauditlistingdata, mylist);
		lvCAudit.setAdapter(m_adatpter);
		m_adatpter.notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	/**
	 * Plain taps do nothing; row actions come only from the long-press context menu.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	  /**
	   * Back finishes this screen and then still passes the key to the default handling.
	   */
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	    	// Back key closes this screen
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		this.finish();
	            }
	    	return super.onKeyDown(keyCode, event);
	    }
	  @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	System.out.println("onDestroy called");
	    	
    }
	  @Override
	  protected void onPause()
	  {
		  super.onPause();
	  }
	  /**
	   * On return from another screen, reloads the pickers and the list so changes made in
	   * EditCreateAuditView appear. The database is opened first because FILL_DATA expects it open
	   * and closes it.
	   */
	  @Override
	  protected void onRestart()
	  {
		super.onRestart();
		System.out.println("onRestart called");
		dbAdapters.openDataBase();
		FILL_DATA();
		RefreshList();		
	  }
	  
	  /**
	   * Replaces myqueslist with the answer rows for questionnaire QID and question QueID.
	   */
	  public void FILL_QUESTION_DATA(int QID, int QueID)
	  {
		  myqueslist.clear();
		  dbAdapters.openDataBase();
		  List<QuestionnaireGetSet> DeptRecord = dbAdapters.selectAllQuestionAnswer_1(QID, QueID);
		  System.out.println("Size of DeptRecord :::" + DeptRecord.size());
		  for (int i = 0; i < DeptRecord.size(); i++)
		  {
			  myqueslist.add(DeptRecord.get(i));
		  }
		  System.out.println("size is   ::: Question list" + myqueslist.size());
		  dbAdapters.close();
	  }
	  
	  /**
	   * Same as FILL_REVIEW_DATA(int) but limited to one section QueID of project PID.
	   */
	  public void FILL_REVIEW_DATA(int PID, int QueID)
	  {
		  reviewlist.clear();
		  dbAdapters.openDataBase();
		  List<TblProjectReviewGetSet> reviewRecord = dbAdapters.selectTblPrjReview(PID, QueID);
		  for (int i = 0; i < reviewRecord.size(); i++)
		  {
			  reviewlist.add(reviewRecord.get(i));
		  }
		  System.out.println("size is   ::: Review list" + reviewlist.size());
		  dbAdapters.close();
	  }
	  
	  /**
	   * Replaces reviewlist with one section's review rows filtered by the answer string "Yes",
	   * "No" or "All". PdfReport calls it once for each section p.
	   */
	  public void FILL_REVIEW_DATA_PDF(int PID, int QueID, String pdf_status)
	  {
		  reviewlist.clear();
		  dbAdapters.openDataBase();
		  List<TblProjectReviewGetSet> reviewRecord = dbAdapters.selectTblPrjReview_pdf(PID, QueID, pdf_status);
		  for (int i = 0; i < reviewRecord.size(); i++)
		  {
			  reviewlist.add(reviewRecord.get(i));
		  }
		  System.out.println("size is   ::: Review list" + reviewlist.size());
		  dbAdapters.close();
	  }
	  
	    /**
	     * Holds no state of its own: all work runs in the constructor, using the activity's
	     * dbAdapters, pdf_status, reviewlist and paging flags.
	     */
	    class PdfReport
	    {
	        /**
	         * The constructor writes the whole report to pdfFile: a first page with header and table,
	         * continuation pages as rows fill up, and a final recommendation page. It needs at
	         * least one project row and one listing row for PID, and at least totalsec section
	         * labels.
	         */
	        public PdfReport(File pdfFile, int PID) throws Exception
	        {
	        	String pdf_s;
	        	// Maps the dialog choice to the query filter: 1 gives "Yes", 2 gives "No", and 3,
	        	// 0 or any other value gives "All".
	        	if(pdf_status==1)
				{
					pdf_s="Yes";
				}
				else if(pdf_status==2)
				{
					pdf_s="No";
				}
				else
				{
					pdf_s="All";
				}
	        	
	        	dbAdapters.openDataBase();
	            // Only the first project row is used; its QID gives the questionnaire for the
	            // title and labels (DefQID), the language, and the section count.
	            ArrayList<TblPrjectGetSet> prj_list = (ArrayList<TblPrjectGetSet>) dbAdapters.selctTblprjct_data(PID);
	            System.out.println("Size of Project List is :::"+prj_list.size());
	            final int DefQID = dbAdapters.CopyFrom(prj_list.get(0).getQID());
	            final int LangID=dbAdapters.getLangID(prj_list.get(0).getQID());
	            // totalsec bounds the section loop below; each section p reads label p-1.
	            final int totalsec = dbAdapters.getCount(prj_list.get(0).getQID());
	            System.out.println("langID is "+LangID);
	            FileOutputStream fos = new FileOutputStream(pdfFile);
	            PDF pdf = new PDF(fos);
	            Font f;
	            // Language IDs 1, 6, 8 and 12 embed a TrueType font from the app assets; every
	            // other ID uses the built-in Helvetica font.
	            if(LangID==1)
	            {
	            	InputStream fnt = getAssets().open("wt034.ttf");
		        	f = new Font(pdf, fnt, true);
	            }
	            else if(LangID==6)
	            {
	            	InputStream fnt = getAssets().open("Aristarcoj2.ttf");
		        	f = new Font(pdf, fnt, true);
	            }
	            else if(LangID==8)
	            {
	            	InputStream fnt = getAssets().open("epgyosho.ttf");
		        	f = new Font(pdf, fnt, true);
	            }
				else if(LangID==12)
				{
					InputStream fnt = getAssets().open("Andika.ttf");
		        	f = new Font(pdf, fnt, true);				
				}
				else
	            {
					f = new Font(pdf, CoreFont.HELVETICA);
	            }
	            
	            f.setSize(15f);
	            Page page = new Page(pdf, A4.PORTRAIT);
	            dbAdapters.close();
	           
	            dbAdapters.openDataBase(); 
	           String audtitle = dbAdapters.select_Audit_Title(DefQID);
	            TextLine text = new TextLine(f, audtitle+" Report");
	            // The title sits 60 points left of the page centre at y 30; on a portrait A4 page
	            // 595 points wide, that is x 237.5.
	            text.setPosition(((page.getWidth()/2)-60), 30);            
	            text.drawOn(page);
	            //DRAWING COLUMN
	            MyTable t = new MyTable(page, 560);
	            t.drawAt(15,50);	            
	            t.addHeader(40);           
	            
	            List<CreateAuditGetSet> header_list = dbAdapters.selectCreatAudit_Listing_2(PID);
	            
	            // Uses the first listing row of the project for the department, company, date and
	            // auditor header.
	            CreateAuditGetSet header = header_list.get(0);
	            
	            t.setHeader(page,f,getString(R.string.DepartmentName)+" : "+header.getDeptName(),getString(R.string.Companyname)+" : "+header.getAuditorCName(),getString(R.string.Date)+" : "+header.getPDate(),getString(R.string.AuditedBy)+" : "+header.getAuditedBy());
	          
	            f.setSize(8.5f);
	            // The title text is drawn before its 20-point box. With FIRST_PAGE true, the
	            // offset is 0, so the text lands at y 104 inside the box from y 90 to 110, after
	            // which rows start at y 110.
	            t.fillTitleRow(f,getString(R.string.Title),"",getString(R.string.Requirements),getString(R.string.Conformance),getString(R.string.Comments));
	            t.addRow(20);
	            
	            f.setSize(8.5f);
	            int cnt = 0;
	            // go stays true until the first-page table has been closed; t2 is the continuation
	            // table of the current later page, or null before any page break.
	            boolean go=true; 
	            MyTable t2=null;  
	            int p,n;
	            for(p=1;p<=totalsec;p++)
	            {
	            	System.out.println("The section loop::::::" + p);
		            FILL_REVIEW_DATA_PDF(PID, p,pdf_s);
		            dbAdapters.openDataBase();
		            // The label list is re-read for every section, and section p uses element p-1,
		            // so it needs at least totalsec entries.
		            ArrayList<SecLabelGet> myseclist = dbAdapters.select_Label(DefQID,U_ID,A_ID);
		            dbAdapters.close();
		            System.out.println("total sec size:"+ totalsec);
		            System.out.println("size:" + myseclist.size());
				 	SecLabelGet mysec = myseclist.get(p-1);
				 	// The section label text shows only on the section's first row, because iso9
				 	// is cleared after each row.
				 	String iso9 = ""+ Html.fromHtml(mysec.getiso14001());
				 	
		            for (n = 1; n<=reviewlist.size(); n++)
		            {
		            	cnt++;
		            	TblProjectReviewGetSet r_val = reviewlist.get(n-1);
		            		String comment;
		            	// A comment stored as the text "null" is printed as a blank.
		            	if(r_val.getComment().equals("null"))
		            	{
		            		comment = " ";
		            	}
		            	else
		            	{
		            		comment = r_val.getComment();
		            	}
		            	String ynstatus = r_val.getYNStatus();
		            	if(FIRST_PAGE==true)
		            	{
		            		// Parentheses become braces before the HTML conversion; for example,
		            		// "Check (A)" is printed as "Check {A}".
		            		String temp= r_val.getDescription().replace(")","}").replace("(","{");
		            		String description =""+ Html.fromHtml(temp);
		            		t.fillRow(f,"",iso9, description, ynstatus,comment);
		            	}
		            	else
		            	{
		            		// a page break was flagged: close the current table and start a new page
		            		if(PAGE_END == true)
		            		{
		            			// Closes the first-page table once: one tall row of page height
		            			// minus 150 and column lines at 90, 342 and 401 from its left
		            			// edge. On A4 that row runs from y 110 to 802.
		            			if(go==true)
		            			{
		            				t.addRow((int)page.getHeight()-150);
		            				t.addCol(90);
		            				t.addCol(252);
		            				t.addCol(59);
		            				go=false;
		            			}
		            			// fillRow never moves DrawAtY, so the title row, its 20-point box
		            			// and the tall body row drawn while closing the previous
		            			// continuation table land at the top of that table's page, above
		            			// its rows, which start 20 points lower.
		            			if(t2!=null)
		            			{
		            				t2.fillTitleRow(f,getString(R.string.Title),"",getString(R.string.Requirements),getString(R.string.Conformance),getString(R.string.Comments));
		            				t2.addRow(20);
		            				t2.addRow((int)page.getHeight()-80);
		            				t2.addCol(90);
		            				t2.addCol(252);
		            				t2.addCol(59);
		            			}	
		            			// Each continuation page gets a headerless table at y 30, so
		            			// fillRow's 640 limit never applies to it.
		            			Page page2 = new Page(pdf, A4.PORTRAIT);
		            			
		            			t2 = new MyTable(page2, 560);
		            			t2.drawAt(15,30);
		            			// Later rows go into this t2 until fillRow sets PAGE_END again.
		            			PAGE_END=false;
		            		}
		            		System.out.println("The ISO 9001 is :::" + mysec.getiso9001());
		            		String temp= r_val.getDescription().replace(")","}").replace("(","{");
		            		String description =""+ Html.fromHtml(temp);
		            		t2.fillRow(f,"",iso9,description, ynstatus,comment);
		            	}
		            	// Clearing iso9 keeps the section label on the section's first row only.
		            	iso9 = "";
		            }
	            }
	            // Without a page break the first-page table is still open; it is closed the same way.
	            if(go==true)
	            {
	            	t.addRow((int)page.getHeight()-150);
	            	t.addCol(90);
	            	t.addCol(252);
	            	t.addCol(59);
	            }
	            // The last continuation table gets its body row of page height minus 80 and the
	            // same three column lines.
	            if(t2!=null)
	            {
		            t2.addRow((int)page.getHeight()-80);
		            t2.addCol(90);
		            t2.addCol(252);
		            t2.addCol(59);
	            }
	            // The recommendation page has a 560-by-20 box at (10, 10), a title centred on the
	            // first page's width, and the project note at (15, 42).
	            Page page3 = new Page(pdf, A4.PORTRAIT);
	            f.setSize(11f);
	            TextLine notetitle = new TextLine(f,getString(R.string.Recommendation));
	            page3.drawRect(10,10,560,20);
	            notetitle.setPosition(((page.getWidth()/2)-80), 23);            
	            notetitle.drawOn(page3);
	            f.setSize(9f);
	            TextLine note = new TextLine(f,getString(R.string.Notes)+" : "+prj_list.get(0).getNote());
	            note.setPosition(15, 42);
	            note.drawOn(page3);
	            
	            // The document is flushed before the stream closes, so every page is written to
	            // pdfFile.
	            pdf.flush();
	            fos.close();
	            dbAdapters.close();
	        }
	        
	  }
	  
	  /**
	   * Draws a bordered table on one Page from plain lines and places text in it. DrawAtY is the
	   * top of the next row box, tblheight the sum of the header and row heights, and tblwidth the
	   * running x of the last column line, so addCol must come after the rows it spans. intent is
	   * the text offset inside the current tall row, advanced by fillRow.
	   */
	  class MyTable 
	    {
	        Page page;
	        PDF pdf;
	        int DrawAtX;
	        int DrawAtY;
	        int rowwidth;
	        int rowlength;
	        int tblheight;
	        int tblwidth;
	        float BordWidth;
	        /**
	         * Table origin set by drawAt; header and column lines are measured from it.
	         */
	        int tblcordx;
	        int tblcordy;
	        int col;
	        boolean HEADER;
	        /**
	         * Stays 0 unless addHeader runs; fillRow uses a non-zero value to recognise the
	         * first-page table.
	         */
	        int HEADER_WIDTH;
	        /**
	         * Vertical offset of the next row's text below DrawAtY; it starts at 20 so text clears
	         * a title box drawn later at the top.
	         */
	        int intent;
	        MyTable(Page page, int Width)
	        {
	            this.page = page;	
	            DrawAtX = 0;
	            DrawAtY = 0;
	            rowwidth = 50;
	            rowlength = Width;
	            tblheight = 0;
	            tblwidth  = 0;
	            BordWidth = 2.0f;
	            tblcordx = 0;
	            tblcordy = 0;
	            col = 0;
	            HEADER = false;	
	            HEADER_WIDTH = 0;
	            intent = 20;
	        }
	        /**
	         * Must be called before addHeader, addRow or addCol, since all of them draw from these
	         * coordinates.
	         */
	        public void drawAt(int xcord, int ycord)
	        {
	            DrawAtX = xcord;
	            DrawAtY = ycord;
	            tblcordx = xcord;
	            tblcordy = ycord;
	        }
	        /**
	         * Draws the header box and moves DrawAtY below it. The header counts in tblheight, but
	         * addCol starts its lines at HEADER_WIDTH, so columns never cross the header.
	         */
	        public void addHeader(int headwidth)throws Exception
	        {
	            HEADER_WIDTH = headwidth;	           
	            Line upline = new Line(tblcordx,tblcordy,tblcordx+rowlength,tblcordy);
	            upline.setWidth(BordWidth);
	            upline.setColor(Color.black);
	            upline.drawOn(page);
	            
	            Line lefline = new Line(tblcordx,tblcordy,tblcordx,tblcordy+headwidth);
	            lefline.setWidth(BordWidth);
	            lefline.setColor(Color.black);
	            lefline.drawOn(page);
	            
	            Line rightline = new Line(tblcordx+rowlength,tblcordy,tblcordx+rowlength,tblcordy+headwidth);
	            rightline.setWidth(BordWidth);
	            rightline.setColor(Color.black);
	            rightline.drawOn(page);
	            
	            Line bottomline = new Line(tblcordx,tblcordy+headwidth,tblcordx+rowlength,tblcordy+headwidth);
	            bottomline.setWidth(BordWidth);
	            bottomline.setColor(Color.black);
	            bottomline.drawOn(page);
	            
	            tblheight = tblheight + headwidth;
	            DrawAtY = DrawAtY + HEADER_WIDTH;
	        
	        }
	       
	        public void setHeader(Page page,Font f1,String Dept, String CompanyName, String Date, String AuditorName) throws Exception
	        {
	        	TextLine Depttext = new TextLine(f1,Dept);
	        	f1.setSize(9f);
	        	Depttext.setPosition(tblcordx+5,tblcordy+14);
	            Depttext.drawOn(page);
	          
	            TextLine Compname = new TextLine(f1, CompanyName);
	            f1.setSize(9f);
	            Compname.setPosition(tblcordx+5,tblcordy+30);
	            Compname.drawOn(page);
	            
	            TextLine auddate = new TextLine(f1, Date);
	            f1.setSize(9f);
	            auddate.setPosition((tblcordx+page.getWidth())-165,tblcordy+14);
	            auddate.drawOn(page);
	            
	            TextLine audtrname = new TextLine(f1, AuditorName);
	            f1.setSize(9f);
	            audtrname.setPosition((tblcordx+page.getWidth())-165,tblcordy+30);
	            audtrname.drawOn(page);
	        }    
	        
	        /**
	         * Column lines are cumulative; for example, addCol(90), addCol(252) and addCol(59) on
	         * a table at x 15 draw lines at x 105, 357 and 416, each from below the header to the
	         * current table bottom.
	         */
	        public void addCol(int width) throws Exception
	        {
	            Line colline = new Line(tblcordx+tblwidth+width,tblcordy+HEADER_WIDTH,tblcordx+tblwidth+width,tblcordy+tblheight);
	            colline.setWidth(BordWidth);
	            colline.setColor(Color.black);
	            colline.drawOn(page);                     
	            tblwidth = tblwidth + width;
	        }
	                 
	        /**
	         * Draws a closed box of the given height at DrawAtY, then moves DrawAtY and tblheight
	         * down by that height; the parameter hides the rowwidth field.
	         */
	        public void addRow(int rowwidth) throws Exception
	        {  	
	        	System.out.println("Cords are " + "X1:" + DrawAtX + "Y1:" + DrawAtY + "X2:" + DrawAtX+rowlength + "Y2:" +DrawAtY);
	            Line upline = new Line(DrawAtX,DrawAtY,(DrawAtX+rowlength),DrawAtY);
	            upline.setWidth(BordWidth);
	            upline.setColor(Color.black);
	            upline.drawOn(page);
	            
	            Line lefline = new Line(DrawAtX,DrawAtY,DrawAtX,DrawAtY+rowwidth);
	            lefline.setWidth(BordWidth);
	            lefline.setColor(Color.black);
	            lefline.drawOn(page);
	            
	            Line rightline = new Line(DrawAtX+rowlength,DrawAtY,DrawAtX+rowlength,DrawAtY+rowwidth);
	            rightline.setWidth(BordWidth);
	            rightline.setColor(Color.black);
	            rightline.drawOn(page);
	            
	            Line bottomline = new Line(DrawAtX,DrawAtY+rowwidth,DrawAtX+rowlength,DrawAtY+rowwidth);
	            bottomline.setWidth(BordWidth);
	            bottomline.setColor(Color.black);
	            bottomline.drawOn(page);
	            
	            DrawAtY = DrawAtY + rowwidth;
	            tblheight = tblheight + rowwidth;
	        }
	        
	        /**
	         * Writes the five column headings at fixed offsets 34, 52, 185, 344 and 436 from the
	         * left edge. On the first page the offset is forced to 0, so the text sits 14 points
	         * into the box drawn afterwards.
	         */
	        public void fillTitleRow( Font f, String secLbl, String secTitle, String questn,String conformance, String comment) throws Exception
	        {
	        	if(FIRST_PAGE == true)
	        	{
	        		intent = 0;
	        	}
	            
	            f.setSize(8.5f);
	            TextLine seclbl = new TextLine(f, secLbl);
	            seclbl.setPosition(DrawAtX+34,DrawAtY+intent+14);
	            seclbl.drawOn(page);
	            f.setSize(8.5f);
	            TextLine sectitle = new TextLine(f, secTitle);
	            sectitle.setPosition(DrawAtX+52,DrawAtY+intent+14);
	            sectitle.drawOn(page);
	            
	           
	            TextLine que = new TextLine(f, questn);
	            que.setPosition(DrawAtX+185,DrawAtY+intent+14);
	            que.drawOn(page);
	            
	            f.setSize(8.5f);
	            TextLine cnfrmnce = new TextLine(f, conformance);
	            cnfrmnce.setPosition(DrawAtX+344,DrawAtY+intent+14);
	            cnfrmnce.drawOn(page);
	            
	            f.setSize(8.5f);
	            TextLine cmt = new TextLine(f, comment);
	            cmt.setPosition(DrawAtX+436,DrawAtY+intent+14);
	            cmt.drawOn(page);
	            
	        	}
	        
	        	/**
	        	 * Writes one record's text at DrawAtY plus intent without drawing lines or moving
	        	 * DrawAtY, so rows stack only through intent. Each column tracks its own wrapped
	        	 * height in data.
	        	 */
	        	public void fillRow( Font f, String secLbl, String secTitle, String questn,String conformance, String comment) throws Exception
	        	{
	        		int[] data = new int[4];
		            int seclblpadding = intent;
		            f.setSize(7.5f);
		            // Breaks a label over 10 characters after the last comma at or before index 6,
		            // dropping the comma's following character. For example, "4.1, 4.2, 4.3"
		            // prints "4.1," and keeps "4.2, 4.3". A long label with no such comma makes
		            // charAt(-1) throw.
		            while(secLbl.length()>10)
			        {
		            	int i=6;
		            	while(secLbl.charAt(i)!=',')
		            	{
		            		i--;
		            	}
		            	String s2 = secLbl.substring(0, i+1);
			            TextLine seclbl = new TextLine(f, s2);
			            seclbl.setPosition(DrawAtX+4,DrawAtY+seclblpadding+14);
			            seclblpadding+=10;
			            secLbl = secLbl.substring(i+2);
			            seclbl.drawOn(page);
			        }
		            data[0] = seclblpadding;
		            TextLine seclbl = new TextLine(f, secLbl);
		            seclbl.setPosition(DrawAtX+4,DrawAtY+seclblpadding+14);
		            seclbl.drawOn(page);
		            
		            f.setSize(9f);
		            int sectitlepadding = intent;
		            // Wraps the title at the last space at or before index 18, or at index 18 when
		            // there is none. Each wrapped line adds 10 to this column's padding.
		            while(secTitle.length()>18)
			        {
		            	int i=18;
		            	while(i>0 && secTitle.charAt(i)!=' ')
		            	{
		            		i--;
		            	}
		            	// A word longer than the column is broken at the column's end
		            	if(i==0) { i=18; secTitle = secTitle.substring(0, i)+" "+secTitle.substring(i); }
		            	// For example, "Sort and set in order daily" (27 chars) finds a space at
		            	// index 15, prints "Sort and set in" and keeps "order daily", so the title
		            	// takes two lines and its padding ends 10 above the start.
		            	String s = secTitle.substring(0, i);
		            	TextLine sectitle = new TextLine(f, s);
	        			sectitle.setPosition(DrawAtX+4,DrawAtY+sectitlepadding+14);
			            sectitlepadding+=10;
			            secTitle = secTitle.substring(i+1);
			            sectitle.drawOn(page);
			        }
		            data[1] = sectitlepadding;
		            TextLine sectitle = new TextLine(f, secTitle);
		            sectitle.setPosition(DrawAtX+4,DrawAtY+sectitlepadding+14);
		            sectitle.drawOn(page);
		            
		            int quespadding = intent;
		            f.setSize(8.5f);
		            System.out.println(questn+"");
		            // Wraps the requirement text at the last space at or before index 60, in the
		            // same way.
		            while(questn.length()>60)
			        {
		            	int i=60;
		            	while(i>0 && questn.charAt(i)!=' ')
		            	{
		            		i--;
		            	}
		            	if(i==0) { i=60; questn = questn.substring(0, i)+" "+questn.substring(i); }
		            	String s = questn.substring(0, i);
		            	TextLine que = new TextLine(f, s);
			            que.setPosition(DrawAtX+95,DrawAtY+quespadding+14);
			            quespadding+=10;
			            questn = questn.substring(i+1);
		        		que.drawOn(page);
			        }
		            data[2] = quespadding;
		            TextLine que2 = new TextLine(f, questn);
		            que2.setPosition(DrawAtX+95,DrawAtY+quespadding+14);
		            que2.drawOn(page);
		            // Conformance is never wrapped and always sits on the row's first line at
		            // x+360.
		            TextLine cnfrmnce = new TextLine(f, conformance);
		            cnfrmnce.setPosition(DrawAtX+360,DrawAtY+intent+14);
		            cnfrmnce.drawOn(page);
		            
		            int compadding = intent;
		            // Comments wrap at the last space at or before index 36, at x+404, adding 10
		            // per wrapped line.
		            while(comment.length()>36)
			        {
		            	int i=36;
		            	while(i>0 && comment.charAt(i)!=' ')
		            	{
		            		i--;
		            	}
		            	if(i==0) { i=36; comment = comment.substring(0, i)+" "+comment.substring(i); }
		            	String s = comment.substring(0, i);
		            	TextLine cmt = new TextLine(f, s);
	        			cmt.setPosition(DrawAtX+404,DrawAtY+compadding+14);
	        			compadding +=10;
	        			comment = comment.substring(i+1);
			            cmt.drawOn(page);
			        }
		            data[3] = compadding;
		            TextLine cmt = new TextLine(f, comment);
		            cmt.setPosition(DrawAtX+404,DrawAtY+compadding+14);
		            cmt.drawOn(page);
		            // The next row's offset comes from the deepest of the label, title,
		            // requirement and comment columns held in data.
		            int largest=data[0];
		            for(int i=0; i<data.length; i++)
		            {
		                if(data[i] > largest) 
		                {
		                    largest = data[i];
		                }
		            }
			        
		            // For example, with intent 20, a title wrapped once (30) and a requirement
		            // wrapped three times (50), largest is 50 and the next row starts at offset
		            // 70.
		            intent =largest + 20;
			        // On a table with a header, which is only the first-page table, an offset of
			        // 640 to 699 clears FIRST_PAGE so later rows go to continuation tables. An
			        // offset of 700 or more sets PAGE_END and clears FIRST_PAGE, so the next row
			        // opens a new page. Continuation tables never get addHeader, so only the 700
			        // limit applies to them. In both cases the offset restarts at 0.
			        if((intent >= 640) && (intent <=699) && (HEADER_WIDTH != 0))
		            {
		               System.out.println("The NEW_PAGE is set to 1");
		               FIRST_PAGE = false;
		               intent= 0;
		            }
			        else if(intent >= 700)
			        {
			        System.out.println("The page ended at ::: " + intent);
			        PAGE_END = true;
			        FIRST_PAGE = false;
			        intent = 0;
			        }
		            
		        	}        
	    }
	    
		
		/**
		 * Builds the report for one row off the UI thread, then acts on it by task: 2 opens it in
		 * a viewer, 3 mails it, and 4 only refreshes the list.
		 */
		private class pdfgen extends
		AsyncTask<CreateAuditGetSet, String, Void> {
		File f;
		ProgressDialog progressDialog = null;
		int task;

		public pdfgen(int task) {
		this.task = task;
		}

		@Override
		protected void onPreExecute() {
		super.onPreExecute();
		try {
		// A failure to show the progress dialog is only printed, and report generation still runs.
		progressDialog = ProgressDialog
		.show(CreateAuditListing.this, "",
		getString(R.string.pleasewait));
		} catch (Exception e) {
		e.printStackTrace();
		}
		}

		@Override
		protected Void doInBackground(CreateAuditGetSet... params) {
		// The file goes in the app's external Reports directory and is named by user and project,
		// so rebuilding the same project overwrites it; for example, U_ID "5" and PID 12 give
		// Report_5_12.pdf.
		f = new File(getExternalFilesDir("Reports"),
		"Report_" + U_ID+"_"+params[0].getPID()+".pdf");
		System.out.println("The path to file is :" + f.getAbsolutePath());
		try {
		// An exception while building leaves f null, so onPostExecute says the report failed
		// instead of opening or mailing a broken file.
		new PdfReport(f, params[0].getPID());
		} catch (Exception e) {
		e.printStackTrace();
		f = null;
		}
		return null;
		}

		@Override
		protected void onPostExecute(Void bean) {
		super.onPostExecute(bean);

		// The progress dialog is dismissed first in every case, whether the report was built or
		// failed.
		progressDialog.dismiss();
		if (f == null) {
		AlertCall(getString(R.string.reportfailed));
		}
		else if (task == 2) {
		// Opens the PDF in any app that handles application/pdf; with no such app, the Guidepdf
		// message is shown instead.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f), "application/pdf");
		try {
		startActivity(intent);
		} catch (ActivityNotFoundException e) {
		AlertDialog.Builder b = new AlertDialog.Builder(CreateAuditListing.this);
		b.setMessage(getResources().getString(R.string.Guidepdf))
		.setCancelable(false);
		b.setNegativeButton(getResources().getString(R.string.OK), 
		new DialogInterface.OnClickListener()
		{
		public void onClick(DialogInterface dialog,
		int id) {
		dialog.cancel();
		}
		});
		AlertDialog alert = b.create();
		alert.show();
		}
		}
		else if (task == 3) {
		// Sends the PDF as an attachment with the fivesreport subject and an empty body. Request
		// code 8 makes onActivityResult show the emailsent message when the chooser returns.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
		getString(R.string.fivesreport));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
		Uri.fromFile(f));
		CreateAuditListing.this.startActivityForResult(
		Intent.createChooser(emailIntent, getResources()
		.getString(R.string.sendmail)), 8);
		}
		// This check is separate from the chain above, so after archiving the list is refreshed
		// even when the report failed.
		if(task==4)
		{
			RefreshList();
		}

		}

		
		}
	    
	  
	  /**
	   * Analytics tracking starts here and stops in onStop, so the two calls stay paired across
	   * the visible lifetime.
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
