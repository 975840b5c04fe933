/*
 * Shows the splash layout for a fixed delay, then opens the login screen or the home screen
 * depending on whether the local auth table holds an entry. createDataBase runs first, so the
 * database exists by the time the delayed task opens it.
 */
package com.seldetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.seldetra.GetSet.AuthTblGetSet;

import java.io.IOException;

public class SplashScreen extends Activity 
{
	//SPLASH DELAY 4 SEC
		public static final long SPLASH_SCREEN_TIME_OUT = 4000;
		private DatabaseHelper dbAdapters;
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.splashscreen);
			
			//Open Database
			dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
		    try{
				dbAdapters.createDataBase();
			}catch (IOException e){
				e.printStackTrace();
			}
	
		/****** Open the next screen after the splash delay ******/ 
		Handler delayHandler = new Handler();
		// The Runnable runs on the main thread after SPLASH_SCREEN_TIME_OUT, and finishing the
		// splash afterwards keeps Back from returning to it.
		delayHandler.postDelayed(new  Runnable(){ 
			public void  run() { 
				// start a new Intent and then finish this Activity 
				System.out.println("Run is called");
				dbAdapters.openDataBase();
				AuthTblGetSet auth= dbAdapters.selectAuthTblData(); 
				dbAdapters.close();
				// A null row means no stored login; otherwise the name, user id and admin id go to
				// HomeActivity as extras under the keys Username, UID and Admin_ID.
				if(auth == null){
					Intent mIntent = new Intent(SplashScreen.this, LoginActivity.class); 
					startActivity(mIntent); 
					SplashScreen.this.finish(); 
				}else
				{
					Intent mIntent = new Intent(SplashScreen.this, HomeActivity.class); 
					mIntent.putExtra("Username", auth.getUser_Name());
					mIntent.putExtra("UID", auth.getUser_ID());
					mIntent.putExtra("Admin_ID", auth.getAdmin_ID());
					startActivity(mIntent); 
					SplashScreen.this.finish();
				}
				}
			} 
		, SPLASH_SCREEN_TIME_OUT);

		}

}
