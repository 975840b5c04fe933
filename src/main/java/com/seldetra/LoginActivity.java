/*
 * Signs a user in. The click handler checks the fields and the network, then a background task
 * posts the credentials to a login web service and parses its JSON reply. A reply counts as
 * success only if it has a uid; then the stored login entry is replaced, the admin id recorded,
 * and the home screen started with the user's name and ids before this screen finishes.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	EditText username, password;
	Button login;
	private DatabaseHelper dbAdapters;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		username = (EditText) findViewById(R.id.etUsername);
		password = (EditText) findViewById(R.id.etPassword);
		login = (Button) findViewById(R.id.btnLogin);
		login.setOnClickListener(this);

		// The database copy is prepared before any login can be stored; an IOException is only
		// printed, so the screen still opens.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		try{
			dbAdapters.createDataBase();
		}catch (IOException e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Empty fields are checked first, so a missing entry gets its own alert even while
		// offline.
		if (username.getText().toString().equals("") || password.getText().toString().equals("")) {
			AlertCall(getString(R.string.plinsertLogin));
		} else if (activeNetInfo == null || !activeNetInfo.isConnectedOrConnecting()) {
			// A null NetworkInfo means there is no active network at all.
			AlertCall(getString(R.string.notconnected));
		} else {
			new Login().execute(new String[] {username.getText().toString(), password.getText().toString()});
		}
	}

	/**
	 * Shows a message with one dismiss button; setCancelable(false) means the back key cannot
	 * close it, only the button.
	 */
	private void AlertCall(String s) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(s)
		.setCancelable(false)
		.setNegativeButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		}
		});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.fivesaudit));
		alert.show();
	}

	private class Login extends AsyncTask<String, Void, JSONObject> {

		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.pleasewait));
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("username", params[0]));
				nameValuePairs.add(new BasicNameValuePair("password", params[1]));
				// Any failure here, whether network, a non-JSON body or an exception while
				// parsing, is caught and becomes null.
				String response = RestClientPost.parseJSON("http://app.auditsync.example/app/webroot/webservices/login_json.php", nameValuePairs);
				JSONObject jsonObject = new JSONObject(response);
				// A reply without uid also becomes null, which onPostExecute turns into the
				// login-failed alert.
				return jsonObject.has("uid") ? jsonObject : null;
			} catch (Exception e) {
				System.out.println("Exception in doInBackground while logging in");
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject user) {
			// The progress dialog from onPreExecute is dismissed before either outcome so it never
			// stays on screen.
			progressDialog.dismiss();
			if (user == null) {
				AlertCall(getString(R.string.loginfailed));
				return;
			}
			// optString does not throw on a missing key, so uid is the only key the reply must
			// have.
			String uid = user.optString("uid"), adminId = user.optString("superadminid");
			dbAdapters.openDataBase();
			// The old auth entry is removed before the new one is written, and the database is
			// closed again after all writes.
			dbAdapters.DeleteAuthEntry();
			dbAdapters.CreateLoginEntry(uid, adminId, user.optString("role"), user.optString("username"), user.optString("email"));
			dbAdapters.setAdminID(uid, adminId);
			dbAdapters.close();
			Intent mIntent = new Intent(LoginActivity.this, HomeActivity.class);
			mIntent.putExtra("Username", user.optString("username"));
			mIntent.putExtra("UID", uid);
			mIntent.putExtra("Admin_ID", adminId);
			startActivity(mIntent);
			// Finishing takes the login screen off the back stack, so back from home does not
			// return here.
			finish();
		}
	}
}
