/*
 * Shows the signed-in user's profile, lets them set a new password, and logs them out. onCreate
 * reads UID and Admin_ID from the local auth table and starts LoadProfile, which fetches the
 * profile as JSON and fills the name and email fields on the main thread. Reset posts the new
 * password along with UID. Logout calls the logout endpoint, clears the auth row and returns to
 * LoginActivity. Each task shows a progress dialog before it runs and dismisses it afterwards, and
 * alertmsg and alertTitle carry the message from onClick into Reset's result dialog.
 */
package com.seldetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.seldetra.GetSet.AuthTblGetSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.json.JSONObject;

public class UserProfileActivity extends Activity implements View.OnClickListener{

	TextView first_name, last_name, email_id, pwd1, pwd2;
	Button logout, reset;
	/**
	 * onClick sets alertmsg and alertTitle before Reset starts, and Reset's background step swaps
	 * alertmsg for the failure text when no response arrives.
	 */
	String UID,Admin_ID, alertmsg, alertTitle;
	private DatabaseHelper dbAdapters;

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back opens HomeActivity and finishes this screen, and the key still goes on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			startActivity( new Intent( this, HomeActivity.class ) );
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		logout = (Button) findViewById(R.id.btnLogout);
		logout.setOnClickListener(this);
		
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try{
			dbAdapters.createDataBase();
		}catch (IOException e){
			e.printStackTrace();
		}
		dbAdapters.openDataBase();
		AuthTblGetSet auth = dbAdapters.selectAuthTblData();
		dbAdapters.close();
		// If no auth row exists, the exception is swallowed and UID stays null, so the profile and
		// logout URLs carry the text "null" as uid.
		try
		{
			UID = auth.getUser_ID();
			Admin_ID = auth.getAdmin_ID();
		}catch(Exception e){}
		first_name = (TextView) findViewById(R.id.fname);
		last_name = (TextView) findViewById(R.id.lname);
		email_id = (TextView) findViewById(R.id.eid);
		reset= (Button)findViewById(R.id.resetbtn);
		reset.setOnClickListener(this);
		pwd1= (TextView)findViewById(R.id.pswrd1);
		pwd2= (TextView)findViewById(R.id.pswrd2);
		
		//Asynctask call
		new LoadProfile().execute(new Void[]{});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_user_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
			case R.id.btnLogout:
				new Logout().execute(new Void[] {});
				break;
			case R.id.resetbtn: 
					{
					// Both fields must be filled and equal before Reset starts; in every other
					// case a dialog explains why nothing was sent.
					if (pwd1.getText().toString().equals("")||pwd2.getText().toString().equals("")){
					alertmsg=getString(R.string.profileblank);
					alertTitle="";
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
					alt_bld.setMessage(alertmsg)
					.setCancelable(false)
					.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					}
					});
					AlertDialog alert = alt_bld.create();
					alert.setTitle(alertTitle);
					alert.show();
					
					}else
					{
					if(pwd1.getText().toString().equals(pwd2.getText().toString()))
					{
						// Preset to success here; Reset replaces it only when its request returns
						// nothing.
						alertmsg = getString(R.string.resetsuccess);
						alertTitle="";
						// Only pwd1 is sent, since the check above makes both fields equal.
						new Reset().execute(new String[] {pwd1.getText().toString()});
					}else
					{
						alertmsg = getString(R.string.profilenotmatch);
						alertTitle="";
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
						alt_bld.setMessage(alertmsg)
						.setCancelable(false)
						.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						}
						});
						AlertDialog alert = alt_bld.create();
						alert.setTitle(alertTitle);
						alert.show();
						}
					}
				}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the activity's start and stop to the analytics tracker so it can measure the
		// visit.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	private class LoadProfile extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog = null;
		String req_url;
		String response;
		JSONObject jsonObject;
		
		@Override
		protected void onPreExecute() 
		{
			progressDialog = ProgressDialog.show(UserProfileActivity.this, "", 
					UserProfileActivity.this.getResources().getString(R.string.pleasewait));
			// UID is appended as a query parameter, so it must be set before the task starts,
			// which onCreate does.
			req_url = "http://app.auditsync.example/app/webroot/webservices/json_user_profile.php?uid="+ UID;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
		
		try 
		{
			response = RestClient.parseJSON(req_url);
			// A failed request or a bad body leaves jsonObject null or unset, and the catch in
			// onPostExecute turns that into the profilefailed toast.
			jsonObject =  new JSONObject(response);
		} catch (Exception e) {
			System.out.println("Exception in doinbackground");
			e.printStackTrace();
		}
		return null;
		}

		@Override
		protected void onPostExecute(Void bean)
		{
			super.onPostExecute(bean);
			try{
				first_name.setText(jsonObject.getString("firstname"));
				last_name.setText(jsonObject.getString("lastname"));
				email_id.setText(jsonObject.getString("email"));
			}catch(Exception e)
			{
				System.out.println("Exception in onpost execute");
				Toast.makeText(UserProfileActivity.this, R.string.profilefailed, Toast.LENGTH_LONG).show();
			}
	        // Dismissed after the try, so the dialog closes on success and failure alike.
	        progressDialog.dismiss();
			}
	}
	
	private class Reset extends AsyncTask<String, Void, Void>
	{
		ProgressDialog progressDialog = null;
		String response, req_url;
		
		@Override
		protected void onPreExecute() 
		{
			progressDialog = ProgressDialog.show(UserProfileActivity.this, "", getResources().getString(R.string.pleasewait));	
		}
		
		@Override
		protected Void doInBackground(String... params) {
			req_url = "http://app.auditsync.example/app/webroot/webservices/json_reset_password.php";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", UID));
			nameValuePairs.add(new BasicNameValuePair("password", params[0]));
			try
			{
			response = RestClientPost.parseJSON(req_url, nameValuePairs);
			}catch(Exception e)
			{
				System.out.println("Exception in doInBackground while resetting password");
			}
			// A null response covers both a caught exception and a failed request, and it
			// overrides the success text set in onClick.
			if(response == null)
				alertmsg = getString(R.string.resetfailed);
			System.out.println("New Password is set");
			return null;
       }

		@Override
		protected void onPostExecute(Void bean)
		{
			progressDialog.dismiss();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(UserProfileActivity.this);
			alt_bld.setMessage(alertmsg)
			.setCancelable(false)
			.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
			}
			});
			AlertDialog alert = alt_bld.create();
			alert.setTitle(alertTitle);
			alert.show();
			
			// Both password fields are cleared whatever the outcome.
			pwd1.setText("");
			pwd2.setText("");
	   }
	}
	
	private class Logout extends AsyncTask<Void, Void, Boolean>{
		
		ProgressDialog progressDialog = null;
		
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserProfileActivity.this, "", 
					getString(R.string.pleasewait));
			}
		@Override
		protected Boolean doInBackground(Void ...para) {
		
			Boolean b;
			// parseJSON handles its own network errors and returns null, so b is false only when
			// an exception escapes it; the returned text is not checked.
			try{
				RestClient.parseJSON("http://app.auditsync.example/app/webroot/webservices/logout_json.php?uid=" +UID);
				b=true;	
			}catch(Exception e){
				System.out.println("Exception, doinBackground, parsing JSON");
				e.printStackTrace();
				b=false;
			}
		return b;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The auth row is deleted only when b is true, but the user is sent to LoginActivity
			// in both cases.
			if(result) {
				dbAdapters.openDataBase();
				dbAdapters.DeleteAuthEntry();
				dbAdapters.close();
			}
            progressDialog.dismiss();
            Intent myintent=new Intent(UserProfileActivity.this, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing LoginActivity in
            // the task rather than stacking a new one on top of them.
            myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myintent);
            finish();
		}
	}
	
}
