/*
 * Home screen of an audit app. It reads the user and admin IDs from the local database and caches
 * templates, departments and questionnaires in memory. Taps on the audit buttons are routed only
 * when all three caches hold rows. Sync downloads server data on a background task, replaces the
 * template and department rows, inserts new questionnaires or reloads ones whose server date is
 * newer, and then refreshes the caches. Upload posts each syncable project and then its answers,
 * and marks a project synced only when both posts get a response; every database step opens and
 * closes the shared helper around itself.
 */
package com.seldetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.privinix.CreateAudit.CreateAuditListing;
import com.privinix.CreateAudit.CreateAuditView;
import com.seldetra.AuditHistory.AuditHistoryView;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.Questionair;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.GetSet.TempGetSet;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that serves as the single click listener for every home button and dispatches on the
 * view id.
 */
public class HomeActivity extends Activity implements View.OnClickListener {

	// Buttons, dialogs and the cached lists
	Button CreateAudit,ManageAudit,SyncData,UploadProject,UserProfile,NiftyApps,AuditHistory,Reports;
	/**
	 * Shared by the UI thread and both background tasks; each user opens it before a step and
	 * closes it after, so calls never rely on it staying open.
	 */
	private DatabaseHelper dbAdapters;
	Bundle b_val;
	AlertDialog alert;

	/**
	 * Recomputed from the active network on every tap of a network button, so a stale value from
	 * an earlier tap is never used.
	 */
	Boolean connected=false;

	/**
	 * Filled only by FILL_DATA; only their emptiness is checked, to gate the three audit screens.
	 */
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	private ArrayList<Questionair> quelist=new ArrayList<Questionair>();
	/**
	 * Read once in onCreate and then used both as local query filters and as server request
	 * parameters; they stay null if the auth row cannot be read.
	 */
	String UID,Admin_ID;
	/**
	 * Parsed from a string resource; it filters questionnaires in FILL_DATA only, not the full
	 * list used during sync.
	 */
	int LangID;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_lay);


		////////// Creates A Reference to DataBase in APK /////////////
		dbAdapters = DatabaseHelper.getDBAdapterInstance(HomeActivity.this);
		// The database file is created before it is opened; an IOException is only printed and
		// opening is still attempted.
		try {
			dbAdapters.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		//////////// Created DATABASE Instance /////////////

		dbAdapters.openDataBase();
		AuthTblGetSet auth=dbAdapters.selectAuthTblData();
		// Any exception here, including a missing auth row, is swallowed and leaves UID and
		// Admin_ID null.
		try {
			UID=auth.getUser_ID();
			Admin_ID=auth.getAdmin_ID();
			
		}
		catch (Exception e) {
		}
		
		LangID=Integer.parseInt(getString(R.string.LangID));
		// Must run after UID, Admin_ID and LangID are set, because all three cache queries filter
		// by them.
		FILL_DATA();

		CreateAudit				=(Button)findViewById(R.id.btnCreateAudit);
		ManageAudit				=(Button) findViewById(R.id.btnMngAudit);
		AuditHistory		=(Button) findViewById(R.id.btnManageHistory);
		SyncData         		=(Button) findViewById(R.id.btnSyncData);
		UserProfile  		    =(Button) findViewById(R.id.btnUsrProfile);
		UploadProject  = (Button) findViewById(R.id.btnUploadProject);
		NiftyApps  = (Button) findViewById(R.id.btnInfo);

		// Every button shares this activity as listener, so onClick tells them apart by id.
		CreateAudit.setOnClickListener(this);
		ManageAudit.setOnClickListener(this);
		AuditHistory.setOnClickListener(this);
		SyncData.setOnClickListener(this);
		UserProfile.setOnClickListener(this);
		UploadProject.setOnClickListener(this);
		NiftyApps.setOnClickListener(this);
		System.out.println("Heap is :::"+Runtime.getRuntime().maxMemory()/1024/1024);


		////// Internet Connection Alert Dialog //////

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// One non-cancelable dialog is built once here and reused by every network action tapped
		// while offline.
		builder.setMessage(getString(R.string.notconnected))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		alert = builder.create();		 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_lay, menu);
		return true;
	}

	@Override
	public void onClick(View v) {

		// getActiveNetworkInfo returns null when no network exists, which is why each network case
		// checks for null before asking about the connection.
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		Intent nextActivity;
		switch (v.getId()) {
		// The nested checks report the first missing kind in the order template, department,
		// questionnaire; for example, with templates and departments cached but no questionnaires,
		// the user sees the questionnaire sync prompt.
		case R.id.btnCreateAudit:
			if(templist.size()!=0){
					if(deptlist.size()!=0){
						if(quelist.size()!=0){
						nextActivity = new Intent(this, CreateAuditView.class);
						startActivity(nextActivity);
					}
					else
					{
						AlertCall(getString(R.string.plsyncQuestionnire));
					}
				}
				else
				{
					AlertCall(getString(R.string.plsyncDepartment));
				}
			}
			else
			{
				AlertCall(getString(R.string.plsyncTemplate));
			}

			break;
		// Same three-level gate as the create button, leading to the audit listing screen.
		case R.id.btnMngAudit:
			if(templist.size()!=0){
			if(deptlist.size()!=0){
				if(quelist.size()!=0){
				nextActivity = new Intent(this, CreateAuditListing.class);
				startActivity(nextActivity);
			}
			else
			{
				AlertCall(getString(R.string.plsyncQuestionnire));
			}
		}
		else
		{
			AlertCall(getString(R.string.plsyncDepartment));
		}
		
			}
			else
			{
				AlertCall(getString(R.string.plsyncTemplate));
			}

			break;
		
		// Same gate again, leading to the audit history screen.
		case R.id.btnManageHistory:
			if(templist.size()!=0){
			if(deptlist.size()!=0){
				if(quelist.size()!=0){
				nextActivity = new Intent(this, AuditHistoryView.class);
				startActivity(nextActivity);
			}
			else
			{
				AlertCall(getString(R.string.plsyncQuestionnire));
			}

		}
		else
		{
			AlertCall(getString(R.string.plsyncDepartment));
		}

		}
		else
		{
			AlertCall(getString(R.string.plsyncTemplate));
		}
			break;
		
		case R.id.btnInfo:
			// Opens a plain-text send intent with fixed recipients, a subject from resources and
			// an empty body, through a chooser so the user picks the app.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain"); 
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@audit.example","sales@audit.example"}); 
			String subject= getResources().getString(R.string.inquiry);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject); 
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,""); 
			startActivity(Intent.createChooser(emailIntent,getResources().getString(R.string.sendmail)));


			break;

		case R.id.btnSyncData:
			// Sync runs only with a connected or connecting network; otherwise the shared offline
			// dialog is shown.
			connected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
			if(connected)
			{
				SyncData();
			}
			else{
				alert.show();
			}

			break;
			case R.id.btnUploadProject:
				connected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
				if(connected)
				{
					Upload();	
				}
				else{
					alert.show();
				}
				break;
		case R.id.btnUsrProfile:
			// The profile screen also needs the network; this activity is finished after launching
			// it, so coming back builds a new home screen.
			connected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
			if(connected)
			{
				startActivity(new Intent(this, UserProfileActivity.class));
				finish();
			}
			else{
				alert.show();
			}

			break;

		default:
			break;
		}

	}
	/**
	 * A new task is made on each call because an AsyncTask instance can execute only once.
	 */
	public void SyncData()
	{
		AsyncSyncData asylog=new AsyncSyncData();
		asylog.execute();	
	}
	/**
	 * Downloads server data and rewrites local tables on a worker thread. The response and URL
	 * fields carry values from one phase to the next.
	 */
	private class AsyncSyncData extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog = null;
		String responsetemp,responsedept,url_tempData,url_deptData, responseqalist,responseqlist, url_qalist, url_qlist,url_sec,response_section;
		/**
		 * Set when the first three downloads come back incomplete or the question and section
		 * reload fails; it picks the message in onPostExecute.
		 */
		boolean failed=false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try
			{
				// Shown on the UI thread before work starts and dismissed in onPostExecute
				// whatever the outcome.
				progressDialog = ProgressDialog.show(HomeActivity.this, getResources().getString(R.string.Synchronizing), getResources().getString(R.string.pleasewait));

				System.out.println("Super Admin ID is "+ Admin_ID);

				// Every request is scoped by Admin_ID, which was read in onCreate.
				url_tempData="http://audit.example/app/webroot/webservices/json_add_template.php?superadminid="+Admin_ID;

				url_deptData="http://audit.example/app/webroot/webservices/json_add_dept.php?superadminid="+Admin_ID;

				url_qlist="http://audit.example/app/webroot/webservices/questionnair_json.php?superadminid="+Admin_ID;

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		@Override
		protected Void doInBackground(Void... params)
		{
				try
				{
					// The three downloads run in sequence; an exception in one leaves that
					// response and the later ones null, which the check below turns into a failed
					// sync.
					responsetemp = RestClient.parseJSON(url_tempData);
					responsedept = RestClient.parseJSON(url_deptData);
					responseqlist = RestClient.parseJSON(url_qlist);
					System.out.println("JSONRESPONSE:----->>>>>"+responsetemp);
				}
				catch (Exception e) {
					System.out.println("Exception in do in background");
					e.printStackTrace();
				}
				// Keep the local data when the server could not be read
				if(responsetemp==null || responsedept==null || responseqlist==null)
				{
					failed=true;
					return null;
				}
				dbAdapters.openDataBase();
				// Runs only after all three downloads arrived, so existing templates and
				// departments are cleared just before the fresh rows replace them.
				dbAdapters.clearDeptTemp(Admin_ID);
				dbAdapters.close();

				try
				{

					// Each row opens and closes the database itself; a malformed row ends the
					// template loop, but department parsing below still runs.
					JSONArray jsonArray=new JSONArray(responsetemp);
					System.out.println("Lenght Temp returned is :"+jsonArray.length());

					for (int i = 0; i < jsonArray.length(); i++) 
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						System.out.println("tEMPLATE id IS "+ jsonObject.get("template_id").toString());
						dbAdapters.openDataBase();

						// Server codes map "o" to "Own" and "c" to "Client"; any other code is
						// stored unchanged. Upload maps back with "Own" to "o" and everything else
						// to "c".
						String temptype=jsonObject.get("template_type").toString();
						if(temptype.equals("o"))
						{
							temptype="Own";
						}
						else if(temptype.equals("c"))
						{
							temptype="Client";
						}
						else
						{
							System.out.println("impossible");
						}
						dbAdapters.Insert_Template(jsonObject.get("template_id").toString(),jsonObject.get("template_name").toString(),jsonObject.get("auditor_cname").toString(),jsonObject.get("auditorlogo").toString(),jsonObject.get("client_cname").toString(),jsonObject.get("clientlogo").toString(),temptype,UID,jsonObject.get("super-admin_id").toString());

						dbAdapters.close();
					}
				}
				catch(Exception e)
				{
					System.out.println("Exception in On post execute");
					e.printStackTrace();
				}
				////////////////////////////// Department Parsing ///////////////////////////
				try
				{

					// Same row-by-row insert as templates, for departments; an exception here does
					// not stop questionnaire parsing.
					JSONArray jsonArray=new JSONArray(responsedept);
					System.out.println("Lenght Dept returned is :"+jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) 
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						System.out.println("Department id IS "+ jsonObject.get("department_id").toString());
						dbAdapters.openDataBase();
						dbAdapters.Insert_Mng_Dept(jsonObject.get("department_id").toString(),jsonObject.get("department_name").toString(),UID,jsonObject.get("super-admin_id").toString());
						dbAdapters.close();
					}
				}
				catch(Exception e)
				{
					System.out.println("Exception in On post execute");
					e.printStackTrace();
				}

				////////////////////////////////////////////// Questionnaire Parsing Logic /////////////////////////////////////////////////////////
				dbAdapters.openDataBase();
				// This local list shadows the field of the same name and holds every stored
				// questionnaire for the user and admin, with no language filter, as the set to
				// match server qids against.
				List<Questionair> quelist=dbAdapters.fillspinerAll(UID,Admin_ID);
				int size=quelist.size();
				System.out.println("Local Questionnire size before is :"+quelist.size());
				dbAdapters.close();
				
				
				
				// Collects the qids whose questions and sections must be fetched, either because
				// they are new or because the server copy is newer.
				ArrayList<String> load_que=new ArrayList<String>();		
				try
				{
					JSONObject jsonOp= new  JSONObject(responseqlist);

					// The "blogs" value is read as a string and then parsed a second time as the
					// array.
					String jsonArraystring= jsonOp.getString("blogs");

					JSONArray jsonArray=new JSONArray(jsonArraystring);
					System.out.println("Lenght QList returned is :"+jsonArray.length());

					for (int i = 0; i <jsonArray.length(); i++) 
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						System.out.println("QID id IS "+ jsonObject.get("qid").toString());	

						
						// Linear scan of the local snapshot; a qid already stored switches this
						// row from insert to date comparison.
						boolean insert=true;
						for(int j=0;j<size;j++)
						{
							if(jsonObject.getInt("qid")==quelist.get(j).getQID())
							{
								 insert=false;
							}
						}
						if(insert)
						{
						dbAdapters.openDataBase();
						// A new questionnaire is inserted with its server date and queued so its
						// questions are fetched below.
						dbAdapters.Insert_Copy_Questionary(jsonObject.get("qid").toString(),jsonObject.get("title").toString(),UID,jsonObject.get("superadminid").toString(),jsonObject.getString("modified_date"),jsonObject.getString("copyfrom"));
						dbAdapters.close();
						System.out.println("Insereted Yes"+jsonObject.getInt("qid"));
						load_que.add(jsonObject.getString("qid"));
						}
						else
						{
							
							// Server and stored dates are both parsed with this pattern, so they
							// compare as instants rather than as strings.
							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String m_date=jsonObject.getString("modified_date");
							Date d1 = df.parse(m_date);
							System.out.println("Date Modified  is ::"+df.format(d1));
							
							dbAdapters.openDataBase();
							
							 String dateInDb=dbAdapters.selectDate(jsonObject.getInt("qid"),UID);
							 
							 Date d2= df.parse(dateInDb);
							 
							  System.out.println("Date In DB is ::"+df.format(d2));
							 
							 System.out.println("Comparision is :::"+d1.compareTo(d2));
							 
							 // Reload only when the server copy is newer than the local one
							 
							 if(d1.compareTo(d2)>0)
							 {
								   	 dbAdapters.openDataBase();
								   	 // Storing the server date means the next sync finds the dates
								   	 // equal and skips this questionnaire.
								   	 dbAdapters.setDate(jsonObject.getInt("qid"), df.format(d1).toString());
									 dbAdapters.close();	
									 
									 load_que.add(jsonObject.getString("qid"));	
							 }
						}
						
					}				  
				}
				catch (Exception e) {
					System.out.println("Exception in doinbackground");
					e.printStackTrace();
				}

				// Joins the queued qids with commas and no trailing comma; for example,
				// ["4","9","12"] becomes "4,9,12".
				String qidstring="";
				System.out.println("No of questionary that should be loaded"+load_que.size());
				if(load_que.size()!=0)
				{          		
					for(int k=0;k<load_que.size();k++)
					{
						System.out.println("Element "+ k+"1 is "+load_que.get(k));
						
						if(k==load_que.size()-1)
							qidstring+=load_que.get(k);
						else
							qidstring+=load_que.get(k)+",";
						
					}
				System.out.println("string that should be passed is :"+qidstring);
           		try
					{
				  	   // Questions and sections are both requested for the same qid list, so they
				  	   // reload as a matched pair.
				  	   url_qalist="http://audit.example/app/webroot/webservices/questionans_json.php?superadminid="+Admin_ID+"&qid="+qidstring;
					   url_sec="http://audit.example/app/webroot/webservices/section_json.php?superadminid="+Admin_ID+"&qid="+qidstring;
					   responseqalist = RestClient.parseJSON(url_qalist);
					   response_section = RestClient.parseJSON(url_sec);
					}
					catch (Exception e) {
						System.out.println("Exception in parsing webservice of fetching question as per qidstring");
					e.printStackTrace();
				}
				

				  try
					{
					  	// Both responses are parsed before anything is deleted, so a null or
					  	// malformed response jumps to the catch with the old rows still in place.
					  	JSONObject jsonOp= new  JSONObject(responseqalist);
					  	JSONObject jsonOp_sec= new  JSONObject(response_section);

						String jsonArraystring= jsonOp.getString("blogs");
						
						String jsonArraystring_sec= jsonOp_sec.getString("blogs");

						JSONArray jsonArray=new JSONArray(jsonArraystring);
						JSONArray jsonArray_sec=new JSONArray(jsonArraystring_sec);
						
						System.out.println("Lenght Question List returned is :"+jsonArray.length());
						System.out.println("Lenght Section List returned is :"+jsonArray_sec.length());
						
						// The new questions are in hand: drop the old ones of each reloaded questionnaire
						for(int k=0;k<load_que.size();k++)
						{
							dbAdapters.openDataBase();
							dbAdapters.deleteQuestions(load_que.get(k),UID,Admin_ID);
							dbAdapters.deleteRecordInDB("Sections", "QID=? and U_ID=? and A_ID=?", new String[]{load_que.get(k),UID,Admin_ID});
							dbAdapters.close();
							
							System.out.println("Questions deleted for QID "+load_que.get(k));
						}
						
						// Each question row carries its own qid and qaid from the server, so rows
						// for several questionnaires can arrive in one array.
						for (int i = 0; i <jsonArray.length(); i++) 
						{
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							dbAdapters.openDataBase();
	            			dbAdapters.insertQuestion(jsonObject.get("queid").toString(), jsonObject.get("qid").toString(),"", jsonObject.get("question").toString(), UID, jsonObject.get("superadminid").toString(),jsonObject.get("qaid").toString());
	            			dbAdapters.close();
							
	            			System.out.println("Questions ReLoaded for : QID "+jsonObject.getString("qid"));
						}
						
						// Sections are keyed by qaid and take Admin_ID from this device rather
						// than from the response.
						for (int j = 0; j <jsonArray_sec.length(); j++) 
						{
							JSONObject jsonObject = jsonArray_sec.getJSONObject(j);
							dbAdapters.openDataBase();
							dbAdapters.insertsection(jsonObject.getString("qaid").toString(), "", jsonObject.getString("text").toString(), jsonObject.getString("audittype").toString(), UID, Admin_ID);
							dbAdapters.close();
	            			System.out.println("Questions ReLoaded for : QID "+jsonObject.getString("qaid"));
						}
						
					  			  
					}
					catch (Exception e) {
						System.out.println("Exception in getting JSON object from returned list of questions");
						e.printStackTrace();
						// Date these questionnaires back, so the next sync loads them again
						for(int k=0;k<load_que.size();k++)
						{
							dbAdapters.openDataBase();
							// The epoch date is earlier than any later server date, so on the next
							// sync d1.compareTo(d2) is positive and the qid is queued again.
							dbAdapters.setDate(Integer.parseInt(load_que.get(k)), "1970-01-01 00:00:00");
							dbAdapters.close();
						}
						failed=true;
					}      		
				}	
				else
				{
					System.out.println("No questionnaire to load");
				}


				return null;
		}
		@Override
		protected void onPostExecute(Void bean) {
			super.onPostExecute(bean);
			// FILL_DATA reloads the caches so the audit buttons see what was just synced.
			progressDialog.dismiss();
			FILL_DATA();
			AlertCall(getString(failed ? R.string.syncfailed : R.string.synccomp));
		}
	}
	
	
	/**
	 * Runs the project query on the UI thread; with no syncable project it shows an info dialog
	 * and starts no task.
	 */
	public void Upload()
	{
		dbAdapters.openDataBase();

		///////// Slecting Projects To Sync ///////////
		List<CreateAuditGetSet>PrjSyncList=dbAdapters.SelectSyncableProjects(UID);

		if(PrjSyncList.size()==0)
		{

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(HomeActivity.this);
			alt_bld.setMessage(getResources().getString(R.string.DiaSync)).setCancelable(
					false).setNegativeButton(getResources().getString(R.string.OK),
							new DialogInterface.OnClickListener() {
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
			UploadData upload=new UploadData();
			// The list is passed as the only varargs element, which doInBackground reads as
			// prjlist[0].
			upload.execute(PrjSyncList);
		}
	}

	/**
	 * Uploads projects one at a time; the fields are overwritten for each project in the loop.
	 */
	private class UploadData extends AsyncTask<List<CreateAuditGetSet>,Void,Boolean>{

		ProgressDialog progressDialog = null;
		String upurl,upresponse,revurl,revresponse;			
		int A_ID,U_ID,TempID,DeptID,QID,Status;
		String SYNC_PID,Title,PDate,Notes,AuditedBy,TIMESTAMP,TempType,TempName,DeptName,AuditorCName,AuditorCLogo,ClientCName,ClientCLogo;
		int PID;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeActivity.this, getResources().getString(R.string.Uploading), getResources().getString(R.string.pleasewait));

		}



		@Override
		protected Boolean doInBackground(List<CreateAuditGetSet>... prjlist) 
		{		
			// Stays true only if every project received both the project response and the review
			// response.
			boolean uploaded=true;
			System.out.println("Size in doinbackground is :"+prjlist[0].size());
			// Here we loop through all Projects one by one and do upload process
			for(int i=0;i<prjlist[0].size();i++)
			{
				CreateAuditGetSet project=prjlist[0].get(i);
				PID=project.getPID();
				A_ID=project.getSuperAdminID();
				U_ID=project.getUID();
				SYNC_PID=project.getSYNC_PID();
				TempID=project.getTempID();
				TempName=project.getTempName();
				DeptID=project.getDeptID();
				DeptName=project.getDeptName();
				QID=project.getQID();
				Title=project.getTitle();
				PDate=project.getPDate();
				AuditorCName=project.getAuditorCName();
				AuditorCLogo=project.getAuditorCLogo();
				ClientCName=project.getClientCName();
				ClientCLogo=project.getClientCLogo();

				System.out.println("Logo were :::"+AuditorCLogo+" and "+ClientCLogo);

				// Mapping Project For Template Type .. 
				if(project.getTempType().equals("Own"))
				{
					TempType="o";
				}
				else
				{
					TempType="c";
				}
				TIMESTAMP="0";

				//Mapping of Finalised/UnFinalised State
				if(project.getStatus().equals("Completed")) 
				{Status=1;}
				else
				{Status=0;}

				// Pulling of Notes and AuditedBy
				Notes=project.getNotes();
				AuditedBy=project.getAuditedBy();
				upurl="http://audit.example/app/webroot/webservices/project_json.php";

				// Form fields for the project POST; numeric IDs are turned into strings by
				// concatenation.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("superadminid", A_ID+""));
				nameValuePairs.add(new BasicNameValuePair("uid", U_ID+""));
				nameValuePairs.add(new BasicNameValuePair("pid",SYNC_PID+""));
				nameValuePairs.add(new BasicNameValuePair("tid", TempID+""));
				nameValuePairs.add(new BasicNameValuePair("tname", TempName+""));
				nameValuePairs.add(new BasicNameValuePair("did", DeptID+""));
				nameValuePairs.add(new BasicNameValuePair("dname", DeptName+""));
				nameValuePairs.add(new BasicNameValuePair("qid", QID+""));
				nameValuePairs.add(new BasicNameValuePair("title", Title));
				nameValuePairs.add(new BasicNameValuePair("pdate", PDate));
				nameValuePairs.add(new BasicNameValuePair("acname", AuditorCName));
				nameValuePairs.add(new BasicNameValuePair("aclogo", AuditorCLogo));
				nameValuePairs.add(new BasicNameValuePair("ccname", ClientCName));
				nameValuePairs.add(new BasicNameValuePair("cclogo", ClientCLogo));
				nameValuePairs.add(new BasicNameValuePair("ttype", TempType));
				// The status field is always sent as "1"; the finalised state travels in
				// status_progress.
				nameValuePairs.add(new BasicNameValuePair("status", "1")); 

				//Here We have Added Status Progreess to the POST Data
				nameValuePairs.add(new BasicNameValuePair("status_progress", Status+"")); 
				nameValuePairs.add(new BasicNameValuePair("notes",Notes));
				nameValuePairs.add(new BasicNameValuePair("auditedby", AuditedBy));

				try
				{
					upresponse = RestClientPost.parseJSON(upurl,nameValuePairs);

				}
				catch (Exception e) {
					upresponse = null;
					System.out.println("Exception while parsing url");
				}						

				// Parsing response and simultaneously updating our database.
				try
				{
					// A null or non-JSON response throws here, which skips the review upload for
					// this project through the continue below.
					JSONObject jsonOp= new  JSONObject(upresponse);

					// A SYNC_PID of "0" marks a project the server has not seen; the returned
					// project_id is stored so later uploads carry the same server id.
					if(SYNC_PID.equals("0"))
					{
						System.out.println("SYNC PID returned is :"+jsonOp.getString("project_id"));
						dbAdapters.openDataBase();
						SYNC_PID=jsonOp.getString("project_id");
						dbAdapters.Update_TblProjectSYNCPID(PID, SYNC_PID);
						dbAdapters.close();
						System.out.println("UPDATED and SYNC_PID set is : "+SYNC_PID);
					}


				}
				catch (Exception e) {
					System.out.println("Exception while parsing response to JSON object , UPDATING FAILED FOR" +PID);
					// Left unsynced, so the next upload tries this project again
					uploaded=false;
					continue;
				}

				/////////////////////////////////////// Project Uploaded //////////////////////////////////////////////////////

				////// Review Uploading Begins here ////////

				dbAdapters.openDataBase();
				// Answers for this project are read from the review table by local PID, while the
				// post below identifies it by SYNC_PID.
				List<TblProjectReviewGetSet> reviewlist=dbAdapters.selectTblPrjReview(PID);

				System.out.println("Review list size is : "+reviewlist.size());
				String ansstring="";
				revurl="http://audit.example/app/webroot/webservices/project_review_json.php";

				ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();				
				for(int j=0;j<reviewlist.size();j++)
				{
					HashMap<String, String> map=new HashMap<String, String>();
					TblProjectReviewGetSet rev=reviewlist.get(j);					 					 
					String ans=rev.getYNStatus();
					String comment=rev.getComment();


					// Only "Yes" maps to "1"; every other answer, including an empty one, maps to
					// "0".
					if(ans.equals("Yes"))
					{
						ans="1";
					}
					else
					{
						ans="0";
					}

					// A comment stored as the text "null" is sent as an empty string.
					if(comment.equals("null"))
					{
						comment="";
					}

					System.out.println("Answer:"+ans);
					map.put("answer", ans);
					map.put("queid", rev.getQAID()+"");
					map.put("comment", comment);
					list.add(j, map);
					System.out.println("queid:"+rev.getQAID());
				}	
				// Builds the JSON array by hand: only comments are escaped with JSONObject.quote,
				// while answer and queid are inserted raw; two reviews give
				// [{"answer":"1","queid":"7","comment":"ok"},{...}], and no reviews give "[]".
				for(int k=0;k<list.size();k++){
					HashMap<String, String> map=list.get(k);
					System.out.println("Answer:"+map.get("answer"));
					System.out.println("Queid:"+map.get("queid"));
					System.out.println("comment:"+map.get("comment"));
					
					if(k==list.size()-1){
						ansstring+="{\"answer\":\""+map.get("answer")+"\",\"queid\":\""+map.get("queid")+"\",\"comment\":"+JSONObject.quote(map.get("comment"))+"}";
					}
					else
					ansstring+="{\"answer\":\""+map.get("answer")+"\",\"queid\":\""+map.get("queid")+"\",\"comment\":"+JSONObject.quote(map.get("comment"))+"}"+",";
					
				}
				ansstring="["+ansstring+"]";
				
				List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();



				// prjid is always sent as the literal text "null".
				nameValuePairs2.add(new BasicNameValuePair("prjid","null"));
				nameValuePairs2.add(new BasicNameValuePair("pid",SYNC_PID+""));
				nameValuePairs2.add(new BasicNameValuePair("qid", QID+""));
				nameValuePairs2.add(new BasicNameValuePair("answer",ansstring.toString()));
				nameValuePairs2.add(new BasicNameValuePair("status", Status+""));
				nameValuePairs2.add(new BasicNameValuePair("uid", U_ID+""));
				nameValuePairs2.add(new BasicNameValuePair("superadminid", A_ID+""));

				System.out.println("pid:"+SYNC_PID);
				System.out.println("qid:"+QID);
				System.out.println("answer:"+ansstring);
				System.out.println("status:"+Status);
				System.out.println("uid:"+UID);
				System.out.println("aid:"+A_ID);

				// This query-string form is only printed; the request itself posts nameValuePairs2
				// to revurl.
				String url="http://audit.example/app/webroot/webservices/project_review_json.php?pid="+SYNC_PID+"&qid="+QID+"&status="+Status+"&uid="+UID+"&superadminid="+A_ID+"&answer="+ansstring.toString();
				try
				{
					System.out.println("URL:"+url);

					revresponse = RestClientPost.parseJSON(revurl,nameValuePairs2);		
				}
				catch (Exception e) {
					revresponse = null;
					System.out.println("Exception while parsing rev url");
				}

				System.out.println("Response:"+revresponse);				
				// The project counts as synced once its answers are uploaded too
				if(revresponse!=null)
				{
					// Sync status 1 is written only after both posts for this project returned a
					// response.
					dbAdapters.openDataBase();
					dbAdapters.Update_TblProject_SyncStatus(PID, 1);
					dbAdapters.close();
				}
				else
				{
					uploaded=false;
				}
				/////////////////////////////////////////////////////////////////////////////////////////////////////////////
			}
			return uploaded;
		}		
		@Override
		protected void onPostExecute(Boolean status) {

			// The dialog is dismissed before the result message is chosen from the task's return
			// value.
			progressDialog.dismiss();
			AlertCall(getString(status ? R.string.uploadsuccess : R.string.uploadfailed));
		}

	}
	/**
	 * Shows a modal, non-cancelable dialog with one OK button and the app title; a new dialog is
	 * built on every call.
	 */
	private void AlertCall(String s)	
	{

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(HomeActivity.this);
		alt_bld.setMessage(s).setCancelable(
				false).setNegativeButton(getResources().getString(R.string.OK),
						new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle(getResources().getString(R.string.fivesaudit));

		alert.show();
	}
	/**
	 * Clears each cache before refilling it, so repeated calls never leave duplicates. It runs on
	 * the UI thread, both from onCreate and after a sync finishes.
	 */
	public void FILL_DATA()
	{

		dbAdapters.openDataBase();
		// Fill Template list
		templist.clear();
		List<TempGetSet> TempRecord = dbAdapters.selectAllTemp(UID,Admin_ID);
		for (int j = 0; j < TempRecord.size(); j++) {

			templist.add(TempRecord.get(j));
		}
		// Fill Department List
		deptlist.clear();
		List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept(UID,Admin_ID);
		for (int j = 0; j < DeptRecord.size(); j++) {


			deptlist.add(DeptRecord.get(j));		
		}
			///////// Fill Questionnaire List
		
		quelist.clear();
		// Unlike the full list used during sync, this query also filters by LangID, so the
		// questionnaire gate depends on the device language resource.
		List<Questionair> QuesRecord=dbAdapters.fillspiner(UID, Admin_ID,LangID);
		for (int j = 0; j < QuesRecord.size(); j++) {		

			quelist.add(QuesRecord.get(j));
		}


		System.out.println("TempList "+templist);
		System.out.println("DeptList "+deptlist);
		dbAdapters.close();

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Analytics tracking starts here and stops in onStop, matching the visible part of the
		// lifecycle.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
