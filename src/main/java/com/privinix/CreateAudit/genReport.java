/*
 * Builds a delimited text report for one or more audits and writes it to a file in the app's
 * external "Reports" folder. For each audit, generate loads its question rows through
 * FILL_ARRAY_DATA into mylist and its answer rows through FILL_REVIEW_DATA into reviewlist. It
 * then appends a header, one numbered row per answer and a notes row to the shared string data.
 * The whole text is written with a single write after the loop.
 */
package com.privinix.CreateAudit;

import android.content.Context;

import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class genReport {
	Context context;
	private DatabaseHelper dbAdapters;
	private List<CreateAuditGetSet> olist = new ArrayList<CreateAuditGetSet>();
	private String data = "";
	private ArrayList<TblProjectReviewGetSet> reviewlist = new ArrayList<TblProjectReviewGetSet>();
	private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();
	private String delim;
	private String ext;

	public genReport(Context context, CreateAuditGetSet o, String delim) {
		this.olist.add(o);
		this.context = context;
		this.delim = delim;
	}

	public genReport(Context context, List<CreateAuditGetSet> olist,
			String delim) {
		this.olist = olist;
		this.context = context;
		this.delim = delim;
	}


	/**
	 * dbAdapters is first assigned here, so FILL_ARRAY_DATA and FILL_REVIEW_DATA need generate to
	 * have run on the instance before they are called on their own.
	 */
	public File generate(){
		dbAdapters = DatabaseHelper.getDBAdapterInstance(context);	
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbAdapters.openDataBase();

		// Only "|" and a tab choose an extension; for any other delimiter ext keeps its current
		// value, which is null on a new instance.
		if (delim.equals("|")) {
			ext = ".csv";
		} else if (delim.equals("\t")) {
			ext = ".tsv";
		}
		
		// The file name is fixed, so each call overwrites the previous report in the same folder.
		File f = new File(context.getExternalFilesDir("Reports"),"Report_CSV"+ext);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		for (int k = 0; k < olist.size(); k++) {
			FILL_ARRAY_DATA(olist.get(k).getQID(),
					"" + olist.get(k).getUID(),
					"" + olist.get(k).getSuperAdminID());
			FILL_REVIEW_DATA(olist.get(k).getPID());

			// The text for every audit is appended to the same field, so all audits end up in one
			// file, one block after another.
			data += "NO" + delim + "CHECK ITEM" + delim + "DESCRIPTION" + delim
					+ "SCORE" + "\n" + "Audit" + "\n";
			// The row count comes from reviewlist but the check item and description come from
			// mylist at the same index, so mylist must hold at least as many rows as reviewlist.
			// Quoting those two fields keeps a delimiter inside them from splitting the column.
			for (int i = 1; i <= reviewlist.size(); i++) {
				data += i
						+ delim
						+ "\""
						+ mylist.get(i - 1).getCheckItem() + "\""
						+ delim
						+ "\""
						+ mylist.get(i - 1).getDescription() + "\""
						+ delim + reviewlist.get(i - 1).getAnswer() + "\n";
			}
			data += "Notes:" + delim
					+ "\""
					+ olist.get(k).getNotes()
					+ "\"" + delim + "Audited By" + delim
					+ olist.get(k).getAuditedBy() + "\n";

		}
		try {
			// On a write failure the method returns null instead of the file, as it does when
			// the file cannot be opened.
			fos.write(data.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
			f=null;
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	public void FILL_REVIEW_DATA(int PID) {

		// The list is cleared first so the rows of the previous audit do not carry over; each fill
		// method opens and closes the database itself.
		reviewlist.clear();

		dbAdapters.openDataBase();
		List<TblProjectReviewGetSet> reviewRecord = dbAdapters
				.selectTblPrjReview(PID);

		for (int j = 0; j < reviewRecord.size(); j++) {
			reviewlist.add(reviewRecord.get(j));
		}

		System.out.println("size is   ::: Review list" + reviewlist.size());

		dbAdapters.close();

	}

	public void FILL_ARRAY_DATA(int QID, String UID, String AID) {

		mylist.clear();

		dbAdapters.openDataBase();
		List<QuestionnaireGetSet> DeptRecord = dbAdapters
				.selectAllQuestionAnswer(QID, UID, AID);

		for (int j = 0; j < DeptRecord.size(); j++) {
			mylist.add(DeptRecord.get(j));
		}

		System.out.println("size is :" + mylist.size());

		dbAdapters.close();
	}

}
