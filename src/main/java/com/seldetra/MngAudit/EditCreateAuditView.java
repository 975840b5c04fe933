/*
 * Lets the user edit one saved audit project, picked by the `PrjID` extra, and then save it or go
 * on to the audit screen. `onCreate` opens the shared database, reads the user and admin IDs, and
 * calls `FILL_DATA` to load the template, department and questionnaire choices. It then calls
 * `RefreshList` to fill the form from the project's saved row. The picker dialogs and the date
 * dialog change the shared `Db*` fields and the button labels. `SaveInfo` checks the form and
 * writes those fields back. `FILL_DATA` closes the database, so each later reader opens it again
 * first.
 */
package com.seldetra.MngAudit;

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
import android.view.LayoutInflater;
import android.view.View;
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
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.Questionair;
import com.seldetra.GetSet.TempGetSet;
import com.seldetra.R;
import com.seldetra.createaudit.AuditViewsPhone;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EditCreateAuditView extends Activity {

	/**
	 * Parsed from a string resource in `onCreate` and passed to `fillspiner`, so it must be set
	 * before `FILL_DATA` runs.
	 */
	int LangID;
	/**
	 * Seeded from the saved project by `RefreshList`, then sent to `Update_Tbl_Project`; the
	 * template and department pickers overwrite `DbTempId` and `DbDeptId`.
	 */
	int DbTempId, DbDeptId, DbQid;
	/**
	 * Taken from the `PrjID` extra; it stays 0 when the intent carries no extras.
	 */
	public int PrjID;
	private TemplateAdapter tempAdapter;
	private DepartmentAdapter deptAdapter;
	/**
	 * `templist` and `deptlist` back the picker adapters, and a dialog's item index is used
	 * directly as an index into them.
	 */
	private ArrayList<TempGetSet> templist = new ArrayList<TempGetSet>();
	private ArrayList<DeptGetSet> deptlist = new ArrayList<DeptGetSet>();
	/**
	 * Holds the rows returned for this project; only the first row is read.
	 */
	private ArrayList<CreateAuditGetSet> mylist = new ArrayList<CreateAuditGetSet>();
	Button btnDate, btnContinue, btnSaveAudit, btnTemplate, btnDepartment,
			btnQuestionnair;

	TextView tvACName, tvACLogo, tvCCName, tvCCLogo;
	EditText etAuditedBy;

	/**
	 * Filled from the auth row; if that lookup throws, both stay null and are still passed to the
	 * queries.
	 */
	String A_ID, U_ID;
	/**
	 * Logo values; here only whether each is null matters, to choose between the "logo selected"
	 * and "no logo" labels.
	 */
	String image_1, image_2;
	String Title;

	SimpleDateFormat sdf;
	/**
	 * Date kept as `yyyy-MM-dd` text; `RefreshList` parses it by fixed character positions.
	 */
	public String DbPDate;
	// -----------------Database
	static int version_val = 1;
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	private DatabaseHelper dbAdapters;
	private AuthTblGetSet auth;

	/**
	 * `strAlert` is set just before `AlertCall`; status and notes are copied from the saved row
	 * and forwarded unchanged by Continue.
	 */
	public String strAlert, strPrjStatus, strPrjNotes;
	/**
	 * Client company rows, shown only after a template whose type is not "Own" is picked.
	 */
	RelativeLayout rl_8, rl_9;
	/**
	 * Appended to by `FILL_DATA` without being cleared first.
	 */
	private ArrayList<Questionair> quelist = new ArrayList<Questionair>();
	public QuestionnireAdapter questionnireadapter;

	// ---------Date set-----------------------
	public boolean b_que = false;
	/**
	 * `mMonth` is zero-based, as `DatePicker` uses it; `updateDisplay` adds 1 when formatting.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	static final int DATE_DIALOG_ID = 0;

	/**
	 * Stores the picked date and rewrites both the button label and `DbPDate` through
	 * `updateDisplay`.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editcreateauditview);
		Bundle b_val = getIntent().getExtras();
		if (b_val != null) {
			PrjID = b_val.getInt("PrjID");
		}
		rl_8 = (RelativeLayout) findViewById(R.id.rl_8);
		rl_9 = (RelativeLayout) findViewById(R.id.rl_9);
		// Hidden at start, and `RefreshList` does not show them, so they stay hidden until a
		// non-"Own" template is picked.
		rl_8.setVisibility(View.GONE);
		rl_9.setVisibility(View.GONE);
		btnSaveAudit = (Button) findViewById(R.id.btnSaveAudit);
		btnDate = (Button) findViewById(R.id.btnDate);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnDepartment = (Button) findViewById(R.id.btnDepartment);
		btnTemplate = (Button) findViewById(R.id.btnTemplate);
		btnQuestionnair = (Button) findViewById(R.id.btnselectQuestionary);

		tvACName = (TextView) findViewById(R.id.tvACName);
		tvACLogo = (TextView) findViewById(R.id.tvACLogo);
		tvCCName = (TextView) findViewById(R.id.tvCCName);
		tvCCLogo = (TextView) findViewById(R.id.tvCCLogo);
		etAuditedBy = (EditText) findViewById(R.id.etAuditedBy);

		mDbHelper = new DatabaseHelper(getApplicationContext(),
				"Database.sqlite", null, version_val);

		// `createDataBase` must run before `openDataBase`; an `IOException` is only printed, and
		// opening still goes ahead.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(this);

		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {

			e.printStackTrace();
		}
		dbAdapters.openDataBase();

		// A failed auth lookup is only logged, and the screen carries on with null IDs.
		try {
			auth = dbAdapters.selectAuthTblData();
			U_ID = auth.getUser_ID();
			A_ID = auth.getAdmin_ID();
		} catch (Exception e) {
			System.out.println("Auth data not found");
		}

		// Throws `NumberFormatException` if the resource is not an integer.
		LangID = Integer.parseInt(getString(R.string.LangID));
		// `FILL_DATA` must come first because it leaves the database closed and `RefreshList`
		// reopens it. `RefreshList` throws if the project has no row, because it reads
		// `mylist.get(0)`.
		FILL_DATA();
		RefreshList();

		btnSaveAudit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// `SaveInfo` returns false after showing its alert, so the screen stays open for
				// correction.
				if (!SaveInfo())
					return;
				finish();
			}
		});
		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!SaveInfo())
					return;

				Intent myIntent;
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL
						&& (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL) {
					myIntent = new Intent(EditCreateAuditView.this,
							AuditViewsPhone.class);

				} else {
					myIntent = new Intent(EditCreateAuditView.this,
							AuditViewsPhone.class);
				}
				// The next screen gets the values as saved; the department is sent by its button
				// label, not by `DbDeptId`.
				myIntent.putExtra("PrjId", PrjID);
				myIntent.putExtra("PDate", DbPDate);
				myIntent.putExtra("QID", DbQid);
				myIntent.putExtra("PrjStatus", strPrjStatus);
				myIntent.putExtra("DeptName", btnDepartment.getText()
						.toString());
				myIntent.putExtra("AuditedBy", etAuditedBy.getText().toString());
				myIntent.putExtra("PrjNotes", strPrjNotes);

				System.out.println("QID:" + DbQid);
				System.out.println("PrjId" + PrjID);
				System.out.println("PDate" + DbPDate);
				System.out.println("PrjStatus" + strPrjStatus);
				System.out.println("DeptName"
						+ btnDepartment.getText().toString());
				System.out.println("AuditedBy"
						+ etAuditedBy.getText().toString());
				System.out.println("PrjNotes" + strPrjNotes);
				startActivityForResult(myIntent, 0);
				finish();
			}
		});

		btnDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Handled by `onCreateDialog`, which opens the picker at `mYear`, `mMonth` and
				// `mDay`.
				showDialog(DATE_DIALOG_ID);

			}
		});
		btnDepartment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no departments loaded, an alert is shown instead of an empty picker.
				if (deptlist.size() == 0) {

					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							EditCreateAuditView.this);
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

				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							EditCreateAuditView.this);
					builder.setTitle("Department");
					builder.setAdapter(deptAdapter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

									// `item` indexes `deptlist` directly, because `deptAdapter`
									// was built over that same list.
									DbDeptId = deptlist.get(item).getDeptID();
									btnDepartment.setText(deptlist.get(item)
											.getDeptName().toString());

								}
							}).show();
				}

			}
		});
		btnTemplate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The company labels are cleared before the dialog opens, so they stay blank if it
				// is dismissed without a pick.
				tvACName.setText("");
				tvACLogo.setText("");
				tvCCName.setText("");
				tvCCLogo.setText("");
				if (templist.size() == 0) {

					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							EditCreateAuditView.this);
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

				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							EditCreateAuditView.this);
					builder.setTitle("Template");
					builder.setAdapter(tempAdapter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

									DbTempId = templist.get(item).getTempID();
									btnTemplate.setText(templist.get(item)
											.getTempName().toString());

									// "Own" templates have no client company section
									if (templist.get(item).getTempType()
											.equals("Own")) {
										rl_8.setVisibility(View.GONE);
										rl_9.setVisibility(View.GONE);
										tvACName.setText(templist.get(item)
												.getAuditCName().toString());

										// Only the auditor logo matters for "Own" templates;
										// `image_2` keeps its earlier value.
										image_1 = templist.get(item)
												.getAuditorCLogo();

										if (image_1 != null) {

											tvACLogo.setText(getResources()
													.getString(
															R.string.logoselected));

										} else {
											tvACLogo.setText(getResources()
													.getString(R.string.Nologo));
										}
									} else {
										// Any other type shows the client rows and fills both
										// companies and both logo labels.
										rl_8.setVisibility(View.VISIBLE);
										rl_9.setVisibility(View.VISIBLE);

										tvACName.setText(templist.get(item)
												.getAuditCName().toString());
										tvCCName.setText(templist.get(item)
												.getClientCName().toString());

										image_1 = templist.get(item)
												.getAuditorCLogo();

										if (image_1 != null) {

											tvACLogo.setText(getResources()
													.getString(
															R.string.logoselected));

										} else {
											tvACLogo.setText(getResources()
													.getString(R.string.Nologo));
										}

										image_2 = templist.get(item)
												.getClientCLogo();

										if (image_2 != null) {

											tvCCLogo.setText(getResources()
													.getString(
															R.string.logoselected));

										} else {
											tvCCLogo.setText(getResources()
													.getString(R.string.Nologo));
										}
									}

								}
							}).show();
				}
			}

		});

	}

	/**
	 * Formats month and day to two digits and turns the month back to one-based; for example
	 * `mMonth` 2 and `mDay` 7 give "-03-07". The result is also stored in `DbPDate` for saving.
	 */
	private void updateDisplay() {
		DecimalFormat mFormat = new DecimalFormat("00");

		btnDate.setText(new StringBuilder().append(mYear).append("-")
				.append(mFormat.format(mMonth + 1)).append("-")
				.append(mFormat.format(mDay)));

		DbPDate = btnDate.getText().toString();

	}

	/**
	 * Builds the date dialog from the current `mYear`, `mMonth` and `mDay`; any other id returns
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog dpd = null;

		switch (id) {
		case DATE_DIALOG_ID:
			dpd = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);

			break;
		}
		return dpd;
	}

	/**
	 * Copies the template, department and questionnaire rows for the current user and admin into
	 * their lists and adapters. It closes the database at the end.
	 */
	public void FILL_DATA() {
		templist.clear();
		List<TempGetSet> TempRecord = dbAdapters.selectAllTemp(U_ID, A_ID);
		int j;
		for (j = 0; j < TempRecord.size(); j++) {
			templist.add(TempRecord.get(j));
		}
		tempAdapter = new TemplateAdapter(EditCreateAuditView.this,
				R.layout.list_item, templist);

		deptlist.clear();
		List<DeptGetSet> DeptRecord = dbAdapters.selectAllDept(U_ID, A_ID);
		for (j = 0; j < DeptRecord.size(); j++) {
			deptlist.add(DeptRecord.get(j));
		}
		deptAdapter = new DepartmentAdapter(EditCreateAuditView.this,
				R.layout.list_item, deptlist);

		// Questionnaire rows are filtered by `LangID` as well as by the user and admin IDs.
		List<Questionair> QuesRecord = dbAdapters.fillspiner(U_ID, A_ID,
				LangID);

		for (j = 0; j < QuesRecord.size(); j++) {
			quelist.add(QuesRecord.get(j));

		}

		questionnireadapter = new QuestionnireAdapter(EditCreateAuditView.this,
				R.layout.list_item, quelist);

		System.out.println("TempList " + templist);
		System.out.println("DeptList " + deptlist);
		dbAdapters.close();
	}

	/**
	 * Loads the project's row and copies its values into the form, the `Db*` fields and the date
	 * parts.
	 */
	public void RefreshList() {  
		dbAdapters.openDataBase();
		mylist.clear();

		dbAdapters.openDataBase();
		List<CreateAuditGetSet> DeptRecord = dbAdapters
				.selectCreatAudit_ByPrjID(U_ID, PrjID);

		for (int j = 0; j < DeptRecord.size(); j++) {
			mylist.add(DeptRecord.get(j));

		}
		dbAdapters.close();

		// Needs at least one row; an empty result throws `IndexOutOfBoundsException` here.
		DbTempId = mylist.get(0).getTempID();
		btnTemplate.setText(mylist.get(0).getTempName());
		DbDeptId = mylist.get(0).getDeptID();
		btnDepartment.setText(mylist.get(0).getDeptName());

		DbPDate = mylist.get(0).getPDate();
		btnDate.setText(mylist.get(0).getPDate());

		System.out.println("Dbpdate is :" + DbPDate);
		// DbPDate is stored as yyyy-MM-dd
		mYear = Integer.parseInt(DbPDate.substring(0, 4));
		mMonth = Integer.parseInt(DbPDate.substring(5, 7)) - 1;
		mDay = Integer.parseInt(DbPDate.substring(8, 10));

		System.out.println("Variables are set already ::" + mYear + " " + mMonth + " " + mDay);

		// `DbQid` is set only here, so a save writes back the questionnaire already stored.
		DbQid = mylist.get(0).getQID();
		System.out.println("TItle is " + mylist.get(0).getTitle());
		btnQuestionnair.setText(mylist.get(0).getTitle());
		etAuditedBy.setText(mylist.get(0).getAuditedBy());

		tvACName.setText(mylist.get(0).getAuditorCName());
		tvCCName.setText(mylist.get(0).getClientCName());

		image_1 = mylist.get(0).getAuditorCLogo();
		image_2 = mylist.get(0).getClientCLogo();
		
		// Kept only so Continue can forward them.
		strPrjStatus=mylist.get(0).getStatus();
		strPrjNotes=mylist.get(0).getNotes();
		System.out.println("strPrjStatus" + mylist.get(0).getStatus());
		System.out.println("strPrjNotes" + mylist.get(0).getNotes());

		// The logo labels show only whether a logo value exists, not the logo itself.
		if (image_1 != null) {

			tvACLogo.setText(getResources().getString(R.string.logoselected));

		} else {
			tvACLogo.setText(getResources().getString(R.string.Nologo));
		}
		if (image_2 != null) {

			tvCCLogo.setText(getResources().getString(R.string.logoselected));

		} else {
			tvCCLogo.setText(getResources().getString(R.string.Nologo));
		}

		System.out.println("Refreshlist is executed");

	}

	/**
	 * Writes to the table only when all three checks pass; otherwise it shows one alert, for the
	 * first check that fails. A template or department counts as chosen once its button no longer
	 * shows the placeholder text. Returns whether it wrote.
	 */
	public boolean SaveInfo() {

		if (btnTemplate.getText().toString()
				.equals(getResources().getString(R.string.SelectTemplate))) {
			strAlert = getResources().getString(R.string.plSelectTemplate);
			AlertCall();
		} else if (btnDepartment.getText().toString()
				.equals(getResources().getString(R.string.SelectDepartment))) {
			strAlert = getResources().getString(R.string.plSelectDepartment);
			AlertCall();

		}
		else if (etAuditedBy.getText().toString().equals("")) {

			strAlert = getResources().getString(R.string.plinsertAuditedBy);
			AlertCall();

		} else {

			// The database is opened just for this write and closed again straight after, matching
			// how `FILL_DATA` leaves it closed.
			dbAdapters.openDataBase();

			dbAdapters.Update_Tbl_Project(DbTempId, DbDeptId, DbQid, DbPDate,
					etAuditedBy.getText().toString(), PrjID);
			dbAdapters.close();
			return true;
		}
		return false;
	}

	/**
	 * Shows whatever message the caller last put in `strAlert`; set it before calling.
	 */
	public void AlertCall() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(
				EditCreateAuditView.this);
		alt_bld.setMessage(strAlert).setCancelable(false)
				.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("5s Audit");
		alert.show();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with `activityStop` in `onStop`, so analytics sees each visible period.
		EasyTracker.getInstance().activityStart(EditCreateAuditView.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(EditCreateAuditView.this);
	}

	/**
	 * Shows each questionnaire's title in a row of `list_item` and reuses row views through a tag
	 * holder.
	 */
	public class QuestionnireAdapter extends ArrayAdapter<Questionair> {

		private int resource;
		private LayoutInflater layoutInflater;
		private ViewHolder myHolder;

		public QuestionnireAdapter(Context context, int resource,
				List<Questionair> items) {
			super(context, resource, items);
			this.resource = resource;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated only when no recycled view is given; recycled views bring
			// their holder back through `getTag`.
			if (convertView == null) {
				convertView = layoutInflater.inflate(resource,
						parent, false);

				myHolder = new ViewHolder();
				try {
					myHolder.deptName = (TextView) convertView
							.findViewById(R.id.tvListItem);

				} catch (Exception e) {
					e.printStackTrace();
				}
				convertView.setTag(myHolder);

			} else {
				myHolder = (ViewHolder) convertView.getTag();

			}

			// Reads the title for this position; a null title would throw here.
			myHolder.deptName.setText(getItem(position).getTitle().toString());

			return convertView;
		}

		public class ViewHolder {
			private TextView deptName;

		}
	}
}
