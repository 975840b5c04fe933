/*
 * Stores and reads the data of an audit app in a prebuilt SQLite file shipped in the app's assets:
 * projects, their per-question review answers, questionnaires and their questions, sections,
 * templates, departments and the signed-in user. createDataBase copies the asset file into the
 * app's databases folder when no readable copy exists there. openDataBase then opens that file
 * read-write into myDataBase, and every query, insert, update and delete method goes through that
 * one handle. Callers therefore need this order: getDBAdapterInstance, createDataBase,
 * openDataBase, then any data method. DB_PATH and the single instance are static and shared by all
 * callers. Results are mapped into GetSet objects by column position, so the column order of the
 * bundled tables is part of how these methods work.
 */
package com.seldetra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.GetSet.DeptGetSet;
import com.seldetra.GetSet.Questionair;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.GetSet.SecLabelGet;
import com.seldetra.GetSet.TblPrjectGetSet;
import com.seldetra.GetSet.TblProjectReviewGetSet;
import com.seldetra.GetSet.TempGetSet;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Many readers use SELECT * and pick columns by number, so adding, removing or reordering a column
 * in the bundled file shifts fields in those readers without any error.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

/**
 * Column names for the LOGININFO table written by insert; they are static, so they can be used
 * without an instance.
 */
static 	public final String KEY_USERNAME = "USERNAME";
static  public final String KEY_PASSWORD = "PASSWORD";
static 	public final String KEY_USERID = "USERID";
static 	public final String KEY_TIMESTAMP = "TIMESTAMP";
static 	public final String KEY_EMAIL = "EMAIL";
	/**
	 * Used to find the app's data folder in the constructor and to open the bundled asset in
	 * copyDataBase.
	 */
	private final Context myContext;
	/**
	 * Assigned only in openDataBase; every data method dereferences it, so calling one before
	 * openDataBase throws a NullPointerException.
	 */
	private SQLiteDatabase myDataBase; 

	/**
	 * Table names shared by several SQL strings; ManageQuestionnaire, Sections and AUTH_TABLE are
	 * written inline in the queries instead.
	 */
	private static final String TABLE_TblProject = "TblProject";
	private static final String TABLE_TblProjectReview = "TblProjectReview";
	private static final String TABLE_QuestionAnswer = "ManageQuestionAnswer";

	private static final String TABLE_MngTemp = "ManageTemplate";
	private static final String TABLE_MngDept = "ManageDepartment";
	private static final String TABLE_LOGININFO = "LOGININFO";
	
	/**
	 * Lazily created single instance handed out by getDBAdapterInstance; it keeps the context
	 * passed by its first caller.
	 */
	private static DatabaseHelper mDBConnection;	
	/**
	 * Passed to SQLiteOpenHelper, but onCreate and onUpgrade do nothing, so changing it creates or
	 * migrates no tables.
	 */
	static int version_val = 1;
    // File system path to your databases
  private static String DB_PATH = "";
  	/**
  	 * Serves as the asset name, as the file name under DB_PATH and as the helper's database name
  	 * used by getReadableDatabase.
  	 */
  	private static final String DB_NAME = "Database.sqlite";

/**
* Constructor
* Takes and keeps a reference of the passed context in order to access to the application assets and resources.
* @param context
*/
public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
	// DB_PATH is static but is set from this context's data folder on each construction.
	// checkDataBase, copyDataBase and openDataBase all build their file path from it, so an
	// instance must exist before any of them runs.
	super(context, name, factory, version);
	this.myContext = context;
	DB_PATH = myContext.getApplicationContext().getApplicationInfo().dataDir + "/databases/";
}

/**
 * Adds one LOGININFO row and returns its row ID, or -1 when SQLiteDatabase.insert reports an
 * error.
 */
public long insert(int USERID,String USERNAME,String PASSWORD,String EMAIL,int TIMESTAMP)


{
	ContentValues CV = new ContentValues();
	CV.put(KEY_USERID,USERID);
	CV.put(KEY_USERNAME, USERNAME);
	CV.put(KEY_PASSWORD, PASSWORD);
	CV.put(KEY_EMAIL, EMAIL);
	CV.put(KEY_TIMESTAMP, TIMESTAMP);
	long rawId = myDataBase.insert(TABLE_LOGININFO, null, CV);
	return rawId;
}

/**
 * Every value, including TempID and both logos, is stored as a string; selectAllTemp and
 * selectTemp_Listing read the logos back as strings. Returns the new row ID, or -1 on an insert
 * error.
 */
public long Insert_Template(String TempID, String TempName,String AuditorCName,String AuditorCLogo,String ClientCName, String ClientCLogo,String TempType,String U_ID,String A_ID)

{
	ContentValues CV = new ContentValues();
	CV.put("TempID",TempID);
	CV.put("TempName",TempName);
	CV.put("AuditorCName",AuditorCName);
	
	CV.put("AuditorCLogo",AuditorCLogo);
	CV.put("ClientCName",ClientCName);
	CV.put("ClientCLogo",ClientCLogo);
	CV.put("TempType",TempType);
	CV.put("U_ID",U_ID);
	CV.put("A_ID",A_ID);
	long rawId = myDataBase.insert(TABLE_MngTemp, null, CV);
	System.out.println("Successfully inserted");
	return rawId;
	
}

/**
 * Score variant of a review row: it stores the numeric Answer that selectBarScore sums per
 * project. The AID parameter goes into the A_ID column. The twelve-argument overload stores yes/no
 * status, comment and media instead of Answer.
 */
public long Insert_Prj_Review(int PID,int QID,int QAID,int QueID,int Answer,String Status,int UID,int AID)

{
	ContentValues CV = new ContentValues();
	CV.put("PID",PID);
	CV.put("QID",QID);
	CV.put("QAID",QAID);
	CV.put("QueID",QueID);
	CV.put("Answer",Answer);
	CV.put("Status",Status);
	CV.put("UID",UID);
	CV.put("A_ID",AID);
	long rawId = myDataBase.insert(TABLE_TblProjectReview, null, CV);
	return rawId;
}
/**
 * Selects question rows of one section (SEC_ID) of questionnaire QID for one user and admin. The
 * Description column is stored through setCheckItem, not setDescription.
 */
public List<QuestionnaireGetSet> selectAllQuestionAnswer1(int secId,int QID,int uid,int aid) {
	String Query = "SELECT  QAID,QID,QueID,Description" + "  from " +TABLE_QuestionAnswer
	+ " where SEC_ID="+secId+" and QID="+QID+" and UID="+uid+" and A_ID="+aid;
	List<QuestionnaireGetSet> list = new ArrayList<QuestionnaireGetSet>();
	Cursor cursor = myDataBase.rawQuery(Query, null);
	// moveToFirst returns false on an empty result, so the loop body is skipped and an empty list
	// is returned rather than null.
	if (cursor.moveToFirst()) {
		do {

			QuestionnaireGetSet usd = new QuestionnaireGetSet();
			usd.setQAID(cursor.getInt(0));
			usd.setQID(cursor.getInt(1));
			usd.setQueID(cursor.getInt(2));
			usd.setCheckItem(cursor.getString(3));
			list.add(usd);
		} while (cursor.moveToNext());
	}
	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	return list;
}

/**
 * The QID passed in is written to both QID and CopyFrom, so the new row names itself as its
 * source; MDate goes into TIMESTAMP. insert reports most errors as -1 itself; 0 is returned only
 * when a SQLiteException reaches the catch block.
 */
public long Insert_Copy_Questionary(String QID,String Title,String UID,String SuperAdminID,String MDate,String LangID)

{
	ContentValues CV = new ContentValues();
	CV.put("QID",QID);
	CV.put("Title",Title);
	CV.put("UID",UID);
	CV.put("SuperAdminID",SuperAdminID);
	CV.put("CopyFrom",QID);
	CV.put("TIMESTAMP",MDate);
	CV.put("LangID",LangID);
	long rawId =0;
	try
	{
	 rawId = myDataBase.insert("ManageQuestionnaire", null, CV);
	}
	catch(SQLiteException e)
	{
		System.out.println("Exception");
	}
	return rawId;
	
}

/**
 * Writes only DeptName, leaving DeptID, U_ID and A_ID to the table's defaults, unlike the
 * four-argument overload; selectAllDept filters on U_ID and A_ID.
 */
public long Insert_Mng_Dept(String Dept)

{
	ContentValues CV = new ContentValues();
	
	CV.put("DeptName",Dept);
	long rawId = myDataBase.insert(TABLE_MngDept, null, CV);
	return rawId;
	
}
/**
 * Returns Status of the first TblProject row with this PID. The PID must exist: with no row,
 * moveToFirst leaves the cursor unpositioned and getString throws CursorIndexOutOfBoundsException.
 */
public String selectstatus(int PID) {
	
	String Query = "SELECT Status FROM "+TABLE_TblProject+" where PID="+PID;
	Cursor cursor = myDataBase.rawQuery(Query, null);

	cursor.moveToFirst();
	
	String status = cursor.getString(0);
	 
	 if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	return status;
}
/**
 * Returns the Notes of project PID; as in selectstatus, the PID must exist or getString throws.
 */
public String selectTblProjectData(int PID) {
	
	String Query = "SELECT Notes FROM "+TABLE_TblProject+" where PID="+PID;
	Cursor cursor = myDataBase.rawQuery(Query, null);

	cursor.moveToFirst();
	
	String note = cursor.getString(0);
	 
	 if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	return note;
}

/**
 * Returns the highest QueID used in questionnaire QID, despite the name. The subquery finds
 * max(QueID) for that QID and the outer query returns a row holding that value. Example: QueIDs 1,
 * 2 and 3 under QID 7 give 3. If QID has no rows, max is NULL, no row matches and getInt throws.
 */
public int getCount(int QID)
{
	
	int count =0;
	String Query = "SELECT QueID from " +TABLE_QuestionAnswer+" where QueID=(select max(QueID)" +
			" from " +TABLE_QuestionAnswer+" where QID="+QID+")";
	Cursor cursor = myDataBase.rawQuery(Query, null);
	 cursor.moveToFirst();
	System.out.println("Count with QID :"+QID+" is :"+count);
	   count = cursor.getInt(0);
	 if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	return count;
}


public ArrayList <SecLabelGet> select_Label(int QID,String U_ID,String A_ID)

{
	// The questionnaire QID must exist in ManageQuestionnaire: with no row this first lookup
	// throws before the Sections query runs.
	String Query1 = "SELECT CopyFrom from ManageQuestionnaire where QID="+QID;
	System.out.println("Query 1:"+Query1);
	Cursor cursor1 = myDataBase.rawQuery(Query1, null);
	   cursor1.moveToFirst();
	   cursor1.getInt(0);
	   if (cursor1 != null && !cursor1.isClosed()) {
			cursor1.close();
		}
	
	// QID is concatenated into the SQL while U_ID and A_ID are bound, so each Sections row for
	// this questionnaire and owner yields one iso9001/iso14001 label pair.
	String Query = "SELECT iso9001, iso14001 from Sections where QID="+QID+" and U_ID=? and A_ID=? ";
System.out.println("Query 2:"+Query);
	ArrayList <SecLabelGet> sec = new ArrayList<SecLabelGet>();
	Cursor cursor = myDataBase.rawQuery(Query, new String[] { U_ID, A_ID });
if (cursor.moveToFirst()) {
	do {

		SecLabelGet usd = new SecLabelGet();
			usd.setiso9001(cursor.getString(0));
			usd.setiso14001(cursor.getString(1));
		sec.add(usd);
	} while (cursor.moveToNext());
}
if (cursor != null && !cursor.isClosed()) {
	cursor.close();
}
	
	return sec;
}
/**
 * Same mapping as selectAllQuestionAnswer1, limited to one section QueID of QID and with no user
 * or admin filter.
 */
public List<QuestionnaireGetSet> selectAllQuestionAnswer_1(int QID,int QueID) {
		String Query = "SELECT  QAID,QID,QueID,Description" + "  from " +TABLE_QuestionAnswer+" where QID="+QID+" and QueID ="+QueID;
		System.out.println("Query:"+Query);
	    List<QuestionnaireGetSet> list = new ArrayList<QuestionnaireGetSet>();  
	    Cursor cursor = myDataBase.rawQuery(Query, null);  
	  cursor.getCount();
	  
	    if (cursor.moveToFirst()) {
	       do {  
	          
	    	   QuestionnaireGetSet usd = new QuestionnaireGetSet();
	    	   usd.setQAID(cursor.getInt(0));
	  		  usd.setQID(cursor.getInt(1));
	  		  usd.setQueID(cursor.getInt(2));
	  		  usd.setCheckItem(cursor.getString(3));
	             list.add(usd);
	       } while (cursor.moveToNext());  
	    } 
	    if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
	       return list;  
	}

/**
 * Runs the caller's SQL as it is. The caller's select list must order its columns as yes/no
 * status, check item text, comment: position 1 goes to CheckItem and position 2 to Comment.
 */
public List<QuestionnaireGetSet> selectAllQuestionAnswer_1_PDF(String Query) {
	
	System.out.println("Query_PDF_YES_NO:"+Query);
    List<QuestionnaireGetSet> list = new ArrayList<QuestionnaireGetSet>();  
    Cursor cursor = myDataBase.rawQuery(Query, null);  
  cursor.getCount();
  
    if (cursor.moveToFirst()) {
       do {  
          
    	   QuestionnaireGetSet usd = new QuestionnaireGetSet();
    	   usd.setYNStatus(cursor.getString(0));
    	   usd.setComment(cursor.getString(2));
    	   usd.setCheckItem(cursor.getString(1));
             list.add(usd);
       } while (cursor.moveToNext());  
    } 
    if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	
       return list;  
}

/**
 * Review row for yes/no questions: it stores YNStatus, Comment and the image, video and audio
 * values as text, and no Answer. Update_TblProjectReview with eight arguments later rewrites these
 * columns for the same QAID and PID.
 */
public long Insert_Prj_Review(int PID,int QID,int QAID,int QueID,String YNStatus,String Comment,String Status,int uid,int a_id,String image,String video,String audio)

{
	ContentValues CV = new ContentValues();
	CV.put("PID",PID);
	CV.put("QID",QID);
	CV.put("QAID",QAID);
	CV.put("QueID",QueID);
	CV.put("YNStatus",YNStatus);
	CV.put("Comment",Comment);
	CV.put("Status",Status);
	CV.put("image",image);
	CV.put("video",video);
	CV.put("audio",audio);
	CV.put("UID",uid);
	CV.put("A_ID",a_id);
	
	long rawId = myDataBase.insert(TABLE_TblProjectReview, null, CV);
	return rawId;
}

/**
 * Matches on QAID and PID, so only this project's row for the question is updated.
 */
public long Update_TblProjectReview(int QAID, int PID, String YN, String Comment, String Status,String image,String video,String audio) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("YNStatus", YN);
	initialValues.put("Comment", Comment);
	initialValues.put("Status",Status);
	initialValues.put("image",image);
	initialValues.put("video",video);
	initialValues.put("audio",audio);
	
	String wheres = "QAID=? and PID=?";
	String IDS = String.valueOf(QAID);
	String[] whereArgs = { IDS.toString(), String.valueOf(PID) };
	// update returns the number of rows changed, so 0 means there is no review row yet for this
	// question in this project.
	long rawId = myDataBase.update(TABLE_TblProjectReview, initialValues,
			wheres, whereArgs);

	return rawId;
}
/**
 * Every ID is passed and stored as a string, and QAID comes from the caller. As in
 * Insert_Copy_Questionary, -1 comes from insert itself and 0 from a caught SQLiteException.
 */
public long insertQuestion(String QAID,String QID, String CheckItem,String Description,String UID,String A_ID,String QueID)

{
	ContentValues CV = new ContentValues();
	
	CV.put("QAID",QAID);
	CV.put("QID",QID);
	CV.put("QueID",QueID);
	CV.put("CheckItem",CheckItem);
	CV.put("Description",Description);
	CV.put("UID",UID);
	CV.put("A_ID",A_ID);
	
	
	long rawId = 0;
	try
	{
		rawId = myDataBase.insert(TABLE_QuestionAnswer, null, CV);
	}
	catch(SQLiteException e)
	{
		System.out.println("Exception!!!");
	}
	return rawId;
	
}

/**
 * Adds one Sections row; select_Label reads the two ISO label values back by QID, U_ID and A_ID.
 */
public long insertsection(String QueID,String iso9001, String iso14001,String QID,String U_ID,String A_ID)

{
	ContentValues CV = new ContentValues();
	
	CV.put("QueID",QueID);
	CV.put("iso9001",iso9001);
	CV.put("iso14001",iso14001);
	CV.put("QID",QID);
	CV.put("U_ID",U_ID);
	CV.put("A_ID",A_ID);
	
	
	long rawId = 0;
	try
	{
		rawId = myDataBase.insert("Sections", null, CV);
	}
	catch(SQLiteException e)
	{
		System.out.println("Exception!!!");
	}
	return rawId;
	
}
/**
 * Department row with a caller-supplied DeptID and owner; clearDeptTemp later removes rows by the
 * same A_ID.
 */
public long Insert_Mng_Dept(String DeptID,String DeptName,String U_ID,String A_ID)

{
	ContentValues CV = new ContentValues();
	CV.put("DeptID",DeptID);
	CV.put("DeptName",DeptName);
	CV.put("U_ID",U_ID);
	CV.put("A_ID",A_ID);
	long rawId = myDataBase.insert(TABLE_MngDept, null, CV);
	return rawId;
	
}

/**
 * A new project starts with SYNC_STATUS 0 and SYNC_PID 0, so SelectSyncableProjects lists it until
 * its sync status is changed. U_ID is stored in UID and A_ID in SuperAdminID.
 */
public long Insert_Tbl_Project(int TempID, int DeptID, int QID, String PDate,String AuditedBy,String U_ID,String A_ID)

{
	ContentValues CV = new ContentValues();
	CV.put("TempID",TempID);
	CV.put("DeptID",DeptID);
	CV.put("QID",QID);
	CV.put("PDate",PDate);
	CV.put("AuditedBy",AuditedBy);
	CV.put("SYNC_STATUS",0);
	CV.put("UID",U_ID);
	CV.put("SuperAdminID",A_ID);
	CV.put("SYNC_PID",0);
	long rawId = myDataBase.insert(TABLE_TblProject, null, CV);
	return rawId;
	
}

/**
 * Reads SELECT * by position: 0 PID, 1 TempID, 3 DeptID, 5 QID, 7 PDate, 13 Status, 14 auditor
 * name and 15 Notes. Positions 2, 4, 6 and 8 to 12 are skipped.
 */
public List<TblPrjectGetSet> selctTblprjct_data(int PID) {

    
	String Query = "SELECT * FROM "+ TABLE_TblProject+" WHERE PID ="+PID;
	System.out.println("Project Query:"+Query);
	List<TblPrjectGetSet> list = new ArrayList<TblPrjectGetSet>();    
    Cursor cursor = myDataBase.rawQuery(Query, null);    
    if (cursor.moveToFirst()) {       
       do {      
      	 
    	   TblPrjectGetSet usd = new TblPrjectGetSet();
            usd.setPID(cursor.getInt(0));
            usd.setTempID(cursor.getInt(1));
            usd.setDeptID(cursor.getInt(3));
            usd.setQID(cursor.getInt(5));
            usd.setPDate(cursor.getString(7));
            usd.setStatus(cursor.getString(13));
            usd.setAuditorName(cursor.getString(14));
            usd.setNote(cursor.getString(15));
             

         list.add(usd);  
       } while (cursor.moveToNext());  
    } 
    
    if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
    System.out.println("Table Project size is list values" + list.size());
	return list;  
}



public List<CreateAuditGetSet> selectCreatAudit_Listing_2(int PID) {
	
	
	// The correlated subqueries fetch the department name and the auditor company name; when no
	// department or template matches, that field is null but the project row is still returned.
	String Query = "select (SELECT  DeptName from ManageDepartment where DeptID=TblProject.DeptID), (SELECT AuditorCName from ManageTemplate where TempID=TblProject.TempID), PDate, AuditedBy from TblProject where PID="+PID;
	
	List<CreateAuditGetSet> list = new ArrayList<CreateAuditGetSet>();    
    Cursor cursor = myDataBase.rawQuery(Query, null);    
    if (cursor.moveToFirst()) {       
       do {      
      	 
    	   CreateAuditGetSet usd = new CreateAuditGetSet();
            usd.setDeptName(cursor.getString(0));
            usd.setAuditorCName(cursor.getString(1));
            usd.setPDate(cursor.getString(2));
            usd.setAuditedBy(cursor.getString(3));
            
            list.add(usd);  
       } while (cursor.moveToNext());  
    } 
  
    if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	return list;  
	
}

//Get the CopyFrom column of a questionnaire


public int CopyFrom(int QID)
{
	// The questionnaire must exist: with no row for QID, getInt throws. The value read is the QID
	// that Insert_Copy_Questionary wrote into CopyFrom.
	String Query1 = "SELECT CopyFrom from ManageQuestionnaire where QID="+QID;
	Cursor cursor1 = myDataBase.rawQuery(Query1, null);
	   cursor1.moveToFirst();
	   int def_ques = cursor1.getInt(0);
	   if (cursor1 != null && !cursor1.isClosed()) {
			cursor1.close();
		}
	   return def_ques;
}

public int getLangID(int QID)
{
	// Like CopyFrom, this needs an existing QID; it reads the LangID that Insert_Copy_Questionary
	// stored.
	String Query1 = "SELECT LangID from ManageQuestionnaire where QID="+QID;
	Cursor cursor1 = myDataBase.rawQuery(Query1, null);
	   cursor1.moveToFirst();
	   int lang_id = cursor1.getInt(0);
	   if (cursor1 != null && !cursor1.isClosed()) {
			cursor1.close();
		}
	   return lang_id;
}
/**
 * Returns the questionnaire title; getString throws when QID has no row.
 */
public String select_Audit_Title(int QID) {
	String Query = "SELECT Title from ManageQuestionnaire where QID="+QID;
	Cursor cursor = myDataBase.rawQuery(Query, null);
    cursor.moveToFirst();
    String s = cursor.getString(0);
    if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	return s;
}

/**
 * query binds both IDs as arguments; each row supplies DeptID and DeptName to a DeptGetSet.
 */
public List<DeptGetSet> selectAllDept(String UID,String AID) {
   	
	
   List<DeptGetSet> list = new ArrayList<DeptGetSet>();    
   Cursor cursor = myDataBase.query(TABLE_MngDept, new String[] { 
   "DeptID","DeptName","DeptTimestamp" }, 
   "U_ID=? and A_ID=?", new String[] { UID,AID}, null, null, null); 
   
   if (cursor.moveToFirst()) {       
      do {           
     	 
    	 DeptGetSet usd = new DeptGetSet();
         usd.setDeptID(cursor.getInt(0));
         usd.setDeptName(cursor.getString(1));
        list.add(usd);  
      } while (cursor.moveToNext());  
   } 
   if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
    System.out.println("list values"+list);
	return list;  
}

public List<Questionair> fillspiner(String UID,String AID,int LangID) {
	
	System.out.println("LangID in fillspinner is :"+LangID);
	// Both IDs are bound. SELECT * positions used are 0 QID, 1 Title and 4 CopyFrom, following the
	// table's column order.
	String Query = "select * from ManageQuestionnaire where (UID = ? and SuperAdminID = ?) ";
	
	System.out.println("query is"+Query);

List<Questionair> list = new ArrayList<Questionair>();    
 Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, AID });    

if (cursor.moveToFirst()) {       
   do {           
  	 
  	Questionair usd = new Questionair();
      usd.setQID(cursor.getInt(0));
      usd.setTitle(cursor.getString(1));
      usd.setCopFrom(cursor.getInt(4));
      list.add(usd);  
   } while (cursor.moveToNext());  
}
if (cursor != null && !cursor.isClosed()) {
	cursor.close();
}
System.out.println("Questionnire List :"+list.size());
return list;
} 

public List<Questionair> fillspinerAll(String UID,String AID) {
	
	
	// Same owner filter and the same position mapping as fillspiner.
	String Query = "select * from ManageQuestionnaire where UID=? and SuperAdminID=?";
	
	
	
	System.out.println("query is"+Query);

List<Questionair> list = new ArrayList<Questionair>();    
 Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, AID });    

if (cursor.moveToFirst()) {       
   do {           
  	 
  	Questionair usd = new Questionair();
  	 usd.setQID(cursor.getInt(0));
     usd.setTitle(cursor.getString(1));
     usd.setCopFrom(cursor.getInt(4));
     list.add(usd);  
   } while (cursor.moveToNext());  
}
if (cursor != null && !cursor.isClosed()) {
	cursor.close();
}
System.out.println("list values"+list.size());
return list;
} 

/**
 * Any exception, including a QID and UID with no row, is swallowed, and null is returned. The
 * finally block closes the cursor on both paths.
 */
public String selectDate(int QID,String UID)
{
	String s=null;
	Cursor c=null;
	try
	{
	String Query = "SELECT TIMESTAMP FROM ManageQuestionnaire where QID="+QID+" and UID=?";
	c = myDataBase.rawQuery(Query, new String[] { UID });
	c.moveToFirst();
	System.out.println("TIMESTAMP RETUENED WAS"+c.getString(0));
	s = c.getString(0);
	}
	catch(Exception e){}
	finally{ if(c!=null) c.close(); }
	return s;
}


/**
 * Matches on QID alone, so every ManageQuestionnaire row with that QID gets the new TIMESTAMP,
 * whatever its UID; selectDate also filters on UID.
 */
public void setDate(int QID,String M_Date)
{
	ContentValues initialValues = new ContentValues();
	initialValues.put("TIMESTAMP", M_Date);
	
	
	String wheres = "QID=?";
	String IDS = String.valueOf(QID);
	String[] whereArgs = { IDS.toString() };
	myDataBase.update("ManageQuestionnaire", initialValues,wheres, whereArgs);

	
}



public List<TempGetSet> selectAllTemp(String UID,String AID) {
	List<TempGetSet> list = new ArrayList<TempGetSet>();    
    // The explicit column list fixes the positions, so ClientCName is at 3 and AuditorCLogo at 4.
    // selectTemp_Listing uses SELECT * and reads those two in the opposite order.
    Cursor cursor = myDataBase.query(TABLE_MngTemp, new String[] { 
    "TempID","TempName","AuditorCName","ClientCName","AuditorCLogo","ClientCLogo","TempType"}, 
    "U_ID=? and A_ID=?", new String[] {UID,AID}, null, null, null); 
    
    if (cursor.moveToFirst()) {       
       do {           
      	 
    	  TempGetSet usd = new TempGetSet();
          usd.setTempID(cursor.getInt(0));
          usd.setTempName(cursor.getString(1));
          usd.setAuditCName(cursor.getString(2));
          usd.setClientCName(cursor.getString(3));
          usd.setAuditorCLogo(cursor.getString(4));
          usd.setClientCLogo(cursor.getString(5));
          usd.setTempType(cursor.getString(6));
          list.add(usd);    
       } while (cursor.moveToNext());  
    } 
    if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
    System.out.println("list values"+list);
	return list;
	
} 
	    		
//Returns the last row of AUTH_TABLE, or null if it is empty
public AuthTblGetSet selectAuthTblData() {

     	System.out.println("Call passed to Database Helper");
     	String Query = "select * from AUTH_TABLE";
     	Cursor cursor = myDataBase.rawQuery(Query, null);    
        AuthTblGetSet usd = null;
        System.out.println("Cursor size is :"+cursor.getCount());
        if(cursor.getCount()==0)
        {
        	System.out.println("It is null");
        }
     if (cursor.moveToFirst()) {       
        // Without ORDER BY, SQLite returns rows in no guaranteed order, so the last row is
        // whichever row the cursor yields last.
        do {           
        	
        	 usd = new AuthTblGetSet();
              usd.setUser_ID(cursor.getString(0));
              usd.setAdmin_ID(cursor.getString(1));
              usd.setROLE(cursor.getString(2));
              usd.setUser_Name(cursor.getString(3));
              usd.setEmail_ID(cursor.getString(4));
          	  } while (cursor.moveToNext());  
     }
     
     if (cursor != null && !cursor.isClosed()) {
 		cursor.close();
 	}
  	    return usd;
}
public List<TempGetSet> selectTemp_Listing(String strOwnClient) {
	
	
	// Filters only on TempType, so templates of every user and admin with that type are returned.
	// Positions follow the table's column order: AuditorCLogo at 3 and ClientCName at 4.
	String Query = "SELECT *FROM " +TABLE_MngTemp+" WHERE TempType = ?";
	
	System.out.println("query is"+Query);
	
	List<TempGetSet> list = new ArrayList<TempGetSet>();
	Cursor cursor = myDataBase.rawQuery(Query, new String[] { String.valueOf(strOwnClient) });
	if (cursor.moveToFirst()) {
		do {

			TempGetSet usd = new TempGetSet();
			usd.setTempID(cursor.getInt(0));
			usd.setTempName(cursor.getString(1));
			usd.setAuditCName(cursor.getString(2));
			usd.setAuditorCLogo(cursor.getString(3));
			usd.setClientCName(cursor.getString(4));
			usd.setClientCLogo(cursor.getString(5));
			usd.setTempType(cursor.getString(6));

			list.add(usd);
		} while (cursor.moveToNext());
	}
	
	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	System.out.println("list values"+list);
	return list;
}

/**
 * Positions 5, 6, 7 and 10 map to YNStatus, Status, Answer and Comment in TblProjectReview's
 * column order, not in the order the setters are called.
 */
public List<TblProjectReviewGetSet> selectTblPrjReview(int strPID) {
	
	String Query = "SELECT  * From " + TABLE_TblProjectReview+ " Where PID = "+strPID;
	
	System.out.println("query is"+Query);
	
	List<TblProjectReviewGetSet> list = new ArrayList<TblProjectReviewGetSet>();
	Cursor cursor = myDataBase.rawQuery(Query, null);
	// Unlike the two-argument overload, this one reads Answer at position 7 and leaves the media
	// columns at 11 to 13 unread.
	if (cursor.moveToFirst()) {
		do {

			TblProjectReviewGetSet usd = new TblProjectReviewGetSet();
			usd.setPrjID(cursor.getInt(0));
			usd.setPID(cursor.getInt(1));
			usd.setQID(cursor.getInt(2));
			usd.setQAID(cursor.getInt(3));
			usd.setQueID(cursor.getInt(4));
			usd.setYNStatus(cursor.getString(5));
			usd.setStatus(cursor.getString(6));
			usd.setAnswer(cursor.getInt(7));
			usd.setComment(cursor.getString(10));
			

			list.add(usd);
		} while (cursor.moveToNext());
	}
	
	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	System.out.println("list values"+list);
	return list;
}
 

public List<QuestionnaireGetSet> select_All_QuestionAnswer_1(int QID) {
		// Every question row of questionnaire QID, across all sections and owners; Description is
		// stored through setCheckItem.
		String Query = "SELECT  QAID,QID,QueID,Description" + "  from " +TABLE_QuestionAnswer+" where QID="+QID;
		
	    List<QuestionnaireGetSet> list = new ArrayList<QuestionnaireGetSet>();  
	    Cursor cursor = myDataBase.rawQuery(Query, null);  
	  
	    if (cursor.moveToFirst()) {
	       do {  
	          
	    	   QuestionnaireGetSet usd = new QuestionnaireGetSet();
	    	   usd.setQAID(cursor.getInt(0));
	  		  usd.setQID(cursor.getInt(1));
	  		  usd.setQueID(cursor.getInt(2));
	  		  usd.setCheckItem(cursor.getString(3));
	  		
	             list.add(usd);
	       } while (cursor.moveToNext());  
	    } 
	    
	    if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	 
	       
	       return list;  
	}


public List<TblProjectReviewGetSet> selectTblPrjReview_all(int PID) {
	
	// Same rows as selectTblPrjReview(int) for the project, but Answer is not read.
	String Query = "SELECT * From " +TABLE_TblProjectReview +" Where PID ="+PID;
	List<TblProjectReviewGetSet> list = new ArrayList<TblProjectReviewGetSet>();  
	Cursor cursor = myDataBase.rawQuery(Query, null);  
  if (cursor.moveToFirst()) { 
      do {  
         
    	  TblProjectReviewGetSet usd = new TblProjectReviewGetSet();
    	  usd.setPrjID(cursor.getInt(0));
          usd.setPID(cursor.getInt(1));
          usd.setQID(cursor.getInt(2));
          usd.setQAID(cursor.getInt(3));
          usd.setQueID(cursor.getInt(4));
          usd.setYNStatus(cursor.getString(5));
          usd.setComment(cursor.getString(10));
          usd.setStatus(cursor.getString(6));
          list.add(usd);
      } while (cursor.moveToNext());  
   } 
  
  if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
   return list;  

}


public List<TblProjectReviewGetSet> selectTblPrjReview(int strPID,int QueID) {
	
	// Limits the review rows to one section QueID of the project and, beyond the one-argument
	// form, reads image, video and audio from positions 11, 12 and 13.
	String Query = "SELECT * From " + TABLE_TblProjectReview+ " Where PID = "+strPID+" and QueID="+QueID;
	
	System.out.println("Project Review Query:"+Query);
	
	List<TblProjectReviewGetSet> list = new ArrayList<TblProjectReviewGetSet>();
	Cursor cursor = myDataBase.rawQuery(Query, null);
	if (cursor.moveToFirst()) {
		do {

			TblProjectReviewGetSet usd = new TblProjectReviewGetSet();
			usd.setPrjID(cursor.getInt(0));
			usd.setPID(cursor.getInt(1));
			usd.setQID(cursor.getInt(2));
			usd.setQAID(cursor.getInt(3));
			usd.setQueID(cursor.getInt(4));
			usd.setYNStatus(cursor.getString(5));
			usd.setComment(cursor.getString(10));
			usd.setStatus(cursor.getString(6));
			usd.setImage(cursor.getString(11));
			usd.setVideo(cursor.getString(12));
			usd.setAudio(cursor.getString(13));
			

			list.add(usd);
		} while (cursor.moveToNext());
	}
	
	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	return list;
}
 

public List<TblProjectReviewGetSet> selectTblPrjReview_pdf(int strPID,int QueID,String pdf_status) {
	
	String Query;
	String[] queryArgs = null;
	// "All" leaves out the YNStatus filter and passes null arguments; any other value, for example
	// "Yes", is bound to YNStatus=?. A null pdf_status throws a NullPointerException here.
	if(pdf_status.equals("All"))
	{
		Query= "SELECT * FROM "+TABLE_TblProjectReview+" p,"+TABLE_QuestionAnswer+" m " +
				" where p.PID="+strPID+" and m.QAID=p.QAID and p.QueID=" +""+QueID;
	}
	
	else
	{	
	Query = "SELECT * FROM " + TABLE_TblProjectReview+" p," +TABLE_QuestionAnswer+
			" m  where p.PID="+strPID+" and YNStatus=? and m.QAID=p.QAID and p.QueID=" +""+QueID;
	queryArgs = new String[] { pdf_status };
	}
	
	System.out.println("Project Review Query:"+Query);
	
	List<TblProjectReviewGetSet> list = new ArrayList<TblProjectReviewGetSet>();
	// SELECT * on the join lists the review columns first and then the ManageQuestionAnswer
	// columns, so position 18 falls in the question half of the row.
	Cursor cursor = myDataBase.rawQuery(Query, queryArgs);
	if (cursor.moveToFirst()) {
		do {

			TblProjectReviewGetSet usd = new TblProjectReviewGetSet();
			usd.setPrjID(cursor.getInt(0));
			usd.setPID(cursor.getInt(1));
			usd.setQID(cursor.getInt(2));
			usd.setQAID(cursor.getInt(3));
			usd.setQueID(cursor.getInt(4));
			usd.setYNStatus(cursor.getString(5));
			usd.setComment(cursor.getString(10));
			usd.setStatus(cursor.getString(6));
			usd.setImage(cursor.getString(11));
			usd.setVideo(cursor.getString(12));
			usd.setAudio(cursor.getString(13));
			usd.setDescription(cursor.getString(18));

			list.add(usd);
		} while (cursor.moveToNext());
	}
	
	
	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	return list;
}


public List<CreateAuditGetSet> selectCreatAudit_Listing(int strTempID,
		int strDeptID, String strStatus, String UID) {
	
	// A zero ID means no filter on that column: strTempID 5 gives "A.TempID =5", while 0 gives
	// "A.TempID !=0", which matches every nonzero TempID.
	String wheretemp = "=" + strTempID;
	String wheredept = "=" + strDeptID;
	if (strTempID == 0)
		wheretemp = "!=" + strTempID;
	if (strDeptID == 0)
		wheredept = "!=" + strDeptID;

	// The template and department names and the company data come from correlated subqueries
	// limited to the same U_ID, so a template owned by another user yields null fields. NOSTATUS
	// and Archive projects are excluded, and PDate ordering compares the stored text.
	String Query = "Select A.PID,A.TempID,"
			+ "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?),"
			+ "A.DeptID,"
			+ "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?),"
			+ "A.QID,A.Title,PDate,"
			+ "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?),"
			+ "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?),"
			+ "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?),"
			+ "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?),"
			+ "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?), A.Status,A.AuditedBy,A.Notes ,A.UID,A.SuperAdminID,A.TIMESTAMP "
			+ "from  TblProject  A "
			+ "where A.TempID "
			+ wheretemp
			+ " and A.DeptID "
			+ wheredept
			+ " and Status like ?"
			+ " and Status not in('NOSTATUS','Archive')"
			+ " and UID = ? order by PDate desc";

System.out.println("query is"+Query);



	List<CreateAuditGetSet> list = new ArrayList<CreateAuditGetSet>();
	// Arguments must follow the order of the placeholders: seven U_ID values for the subqueries,
	// the LIKE pattern, then the project UID. An empty strStatus gives "%%", which matches any
	// non-null Status.
	Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, UID, UID, UID, UID, UID, UID, "%" + strStatus + "%", UID });
	if (cursor.moveToFirst()) {
		do {

			CreateAuditGetSet usd = new CreateAuditGetSet();
			usd.setPID(cursor.getInt(0));
			usd.setTempID(cursor.getInt(1));
			usd.setTempName(cursor.getString(2));
			usd.setDeptID(cursor.getInt(3));
			usd.setDeptName(cursor.getString(4));
			usd.setQID(cursor.getInt(5));
			usd.setTitle(cursor.getString(6));
			usd.setPDate(cursor.getString(7));
			usd.setAuditorCName(cursor.getString(8));
			usd.setAuditorCLogo(cursor.getString(9));
			usd.setClientCName(cursor.getString(10));
			usd.setClientCLogo(cursor.getString(11));
			usd.setTempType(cursor.getString(12));
			usd.setStatus(cursor.getString(13));
			usd.setAuditedBy(cursor.getString(14));
			usd.setNotes(cursor.getString(15));
			usd.setUID(cursor.getInt(16));
			usd.setSuperAdminID(cursor.getInt(17));
			

			list.add(usd);
		} while (cursor.moveToNext());
	}

	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
    System.out.println("list values"+list);

    return list;
}

public List<CreateAuditGetSet> selectReport_Listing(int strTempID,
		int strDeptID,  String from, String to, String UID) {
	
	// The zero-ID rule is the same as in selectCreatAudit_Listing.
	String wheretemp = "=" + strTempID;
	String wheredept = "=" + strDeptID;
	if (strTempID == 0)
		wheretemp = "!=" + strTempID;
	if (strDeptID == 0)
		wheredept = "!=" + strDeptID;

	String Query = "Select A.PID,A.TempID,"
			+ "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?),"
			+ "A.DeptID,"
			+ "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?),"
			+ "A.QID,A.Title,PDate,"
			+ "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?),"
			+ "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?),"
			+ "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?),"
			+ "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?),"
			+ "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?), A.Status,A.AuditedBy,A.Notes ,A.UID,A.SuperAdminID,A.TIMESTAMP "
			+ "from  TblProject  A "
			+ "where A.TempID "
			+ wheretemp
			+ " and A.DeptID "
			+ wheredept
			+ " and Status not in('NOSTATUS','Archive')"
			+ " and UID = ? and PDate BETWEEN ?  AND ? order by PID desc";

System.out.println("query is"+Query);



	List<CreateAuditGetSet> list = new ArrayList<CreateAuditGetSet>();
	// Ten arguments fill ten placeholders: seven subquery U_IDs, the project UID, then from and
	// to. BETWEEN is inclusive and compares PDate as stored, so from and to must use the same
	// format as PDate.
	Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, UID, UID, UID, UID, UID, UID, UID, String.valueOf(from), String.valueOf(to) });
	if (cursor.moveToFirst()) {
		do {

			CreateAuditGetSet usd = new CreateAuditGetSet();
			usd.setPID(cursor.getInt(0));
			usd.setTempID(cursor.getInt(1));
			usd.setTempName(cursor.getString(2));
			usd.setDeptID(cursor.getInt(3));
			usd.setDeptName(cursor.getString(4));
			usd.setQID(cursor.getInt(5));
			usd.setTitle(cursor.getString(6));
			usd.setPDate(cursor.getString(7));
			usd.setAuditorCName(cursor.getString(8));
			usd.setAuditorCLogo(cursor.getString(9));
			usd.setClientCName(cursor.getString(10));
			usd.setClientCLogo(cursor.getString(11));
			usd.setTempType(cursor.getString(12));
			usd.setStatus(cursor.getString(13));
			usd.setAuditedBy(cursor.getString(14));
			usd.setNotes(cursor.getString(15));
			usd.setUID(cursor.getInt(16));
			usd.setSuperAdminID(cursor.getInt(17));
			

			list.add(usd);
		} while (cursor.moveToNext());
	}

	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
    System.out.println("list values"+list);

    return list;
}

public int selectBarScore(int TempID, int DeptID, String duration,String month_year,String U_ID) {

	// Highest per-project answer total for the given month, within the last "duration" months
	String Query = "select max(data) from ("+"select sum(Answer) as data from TblProjectReview " +
	" A where A.PID in(select PID from TblProject where " +
	" strftime('%Y-%m',PDate)=? and  PDate between date(\"now\",?) and date(\"now\")"+
	" and TempID="+TempID+" and DeptID="+DeptID+" and UID=? and Status not in('NOSTATUS','Archive'))" +" " +
	" group by A.PID) ";
	
	System.out.println("Query was ::"+Query);
	
	// month_year is compared with strftime('%Y-%m', PDate), so it must look like year-dash-month.
	// duration becomes a date modifier: "6" gives "-6 months", counting back from today. SQLite
	// reads the double-quoted "now" as a string literal because no column has that name.
	Cursor cursor = myDataBase.rawQuery(Query, new String[] { String.valueOf(month_year), "-" + duration + " months", U_ID });

	cursor.moveToFirst();
	System.out.println("Cursor size is::"+cursor.getCount());
	// max over an empty set is NULL, so no qualifying project gives a score of 0. Example: two
	// projects whose Answer values sum to 12 and 9 give 12.
	String temp = cursor.getString(0);
	int Score;
	if(temp==null)
	{
		Score = 0;
	}
	
	else
	{
		Score = Integer.parseInt(temp);
	}
	
		System.out.println("Score for year :"+month_year+ "is ::"+Score);	

	 if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	return Score;

}

public List<CreateAuditGetSet> selectAuditHistory_Listing
				(int strTempID,int strDeptID, String strStatus, String UID) {
	
			// The zero-ID rule is the same as in selectCreatAudit_Listing.
			String wheretemp = "=" + strTempID;
			String wheredept = "=" + strDeptID;
			if (strTempID == 0)
				wheretemp = "!=" + strTempID;
			if (strDeptID == 0)
				wheredept = "!=" + strDeptID;

			// Same query as selectCreatAudit_Listing except that NOSTATUS and Archive projects
			// stay in, rows are ordered by PID descending, and UID and SuperAdminID are not
			// mapped.
			String Query = "Select A.PID,A.TempID,"
					+ "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "A.DeptID,"
					+ "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?),"
					+ "A.QID,A.Title,PDate,"
					+ "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?),"
					+ "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?),"
					+ "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?), A.Status,A.AuditedBy,A.Notes ,A.UID,A.SuperAdminID,A.TIMESTAMP "
					+ "from  TblProject  A "
					+ "where A.TempID "
					+ wheretemp
					+ " and A.DeptID "
					+ wheredept
					+ " and Status like ?"
					+ " and UID=?"
					+ " order by PID desc";

 System.out.println("query is"+Query);



			List<CreateAuditGetSet> list = new ArrayList<CreateAuditGetSet>();
			Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, UID, UID, UID, UID, UID, UID, "%" + strStatus + "%", UID });
			if (cursor.moveToFirst()) {
				do {

					CreateAuditGetSet usd = new CreateAuditGetSet();
					usd.setPID(cursor.getInt(0));
					usd.setTempID(cursor.getInt(1));
					usd.setTempName(cursor.getString(2));
					usd.setDeptID(cursor.getInt(3));
					usd.setDeptName(cursor.getString(4));
					usd.setQID(cursor.getInt(5));
					usd.setTitle(cursor.getString(6));
					usd.setPDate(cursor.getString(7));
					usd.setAuditorCName(cursor.getString(8));
					usd.setAuditorCLogo(cursor.getString(9));
					usd.setClientCName(cursor.getString(10));
					usd.setClientCLogo(cursor.getString(11));
					usd.setTempType(cursor.getString(12));
					usd.setStatus(cursor.getString(13));
					usd.setAuditedBy(cursor.getString(14));
					usd.setNotes(cursor.getString(15));
					

					list.add(usd);
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
            System.out.println("list values"+list);

            return list;
		}

//All projects which are not synced yet (SYNC_STATUS = 0)
public List<CreateAuditGetSet> SelectSyncableProjects(String UID) {
			
				// SYNC_PID is appended after TIMESTAMP, so it is read at position 19 while
				// position 18 is skipped. All eight placeholders take the same UID.
				String Query = "Select A.PID,A.TempID,"
					+ "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "A.DeptID,"
					+ "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?),"
					+ "A.QID,A.Title,PDate,"
					+ "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?),"
					+ "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?),"
					+ "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?), A.Status,A.AuditedBy,A.Notes ,A.UID,A.SuperAdminID,A.TIMESTAMP,A.SYNC_PID "
					+ "from  TblProject  A "
					+ "where A.SYNC_STATUS=0"
					+ " and Status not in('NOSTATUS','Archive')"
					+ " and A.UID=?"
					+ " order by PID desc";
					
				
 System.out.println("query is"+Query);


			List<CreateAuditGetSet> list = new ArrayList<CreateAuditGetSet>();
			Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, UID, UID, UID, UID, UID, UID, UID });
			if (cursor.moveToFirst()) {
				do {

					CreateAuditGetSet usd = new CreateAuditGetSet();
					usd.setPID(cursor.getInt(0));
					usd.setTempID(cursor.getInt(1));
					usd.setTempName(cursor.getString(2));
					usd.setDeptID(cursor.getInt(3));
					usd.setDeptName(cursor.getString(4));
					usd.setQID(cursor.getInt(5));
					usd.setTitle(cursor.getString(6));
					usd.setPDate(cursor.getString(7));
					usd.setAuditorCName(cursor.getString(8));
					usd.setAuditorCLogo(cursor.getString(9));
					usd.setClientCName(cursor.getString(10));
					usd.setClientCLogo(cursor.getString(11));
					usd.setTempType(cursor.getString(12));
					usd.setStatus(cursor.getString(13));
					usd.setAuditedBy(cursor.getString(14));
					usd.setNotes(cursor.getString(15));
					usd.setUID(cursor.getInt(16));
					usd.setSuperAdminID(cursor.getInt(17));
					usd.setSYNC_PID(cursor.getString(19));
					

					list.add(usd);
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
            System.out.println("list values"+list);

            return list;
		}
public List<CreateAuditGetSet> selectCreatAudit_ByPrjID(String UID,int PrjID) {
		
			// Title comes from ManageQuestionnaire through a subquery rather than from TblProject,
			// which adds an eighth UID placeholder. PrjID is concatenated, so at most the rows
			// with that PID are returned.
			String Query = "Select A.PID,A.TempID,"
					+ "(SELECT  TempName from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "A.DeptID,"
					+ "(SELECT DeptName from ManageDepartment where DeptID=A.DeptID and U_ID=?),"
					+ "A.QID,(SELECT Title from ManageQuestionnaire where QID=A.QID and UID=?),PDate,"
					+ "(SELECT  AuditorCName from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "(SELECT AuditorCLogo from ManageTemplate where TempID=A.TempID and U_ID=?),"
					+ "(Select ClientCName from ManageTemplate where TempID=A.TempID and ClientCName is not null and U_ID=?),"
					+ "(Select ClientCLogo from ManageTemplate where TempID=A.TempID and ClientCLogo is not null and U_ID=?),"
					+ "(select TempType from ManageTemplate  where TempID=A.TempID and  TempType is not null and U_ID=?), A.Status,A.AuditedBy,A.Notes ,A.UID,A.SuperAdminID,A.TIMESTAMP "
					+ "from  TblProject A "
					+ "where A.PID = "+PrjID;
					
	System.out.println("query is"+Query);


			List<CreateAuditGetSet> list = new ArrayList<CreateAuditGetSet>();
			Cursor cursor = myDataBase.rawQuery(Query, new String[] { UID, UID, UID, UID, UID, UID, UID, UID });
			if (cursor.moveToFirst()) {
				do {

					CreateAuditGetSet usd = new CreateAuditGetSet();
					usd.setPID(cursor.getInt(0));
					usd.setTempID(cursor.getInt(1));
					usd.setTempName(cursor.getString(2));
					usd.setDeptID(cursor.getInt(3));
					usd.setDeptName(cursor.getString(4));
					usd.setQID(cursor.getInt(5));
					usd.setTitle(cursor.getString(6));
					usd.setPDate(cursor.getString(7));
					usd.setAuditorCName(cursor.getString(8));
					usd.setAuditorCLogo(cursor.getString(9));
					usd.setClientCName(cursor.getString(10));
					usd.setClientCLogo(cursor.getString(11));
					usd.setTempType(cursor.getString(12));
					usd.setStatus(cursor.getString(13));
					usd.setAuditedBy(cursor.getString(14));
					usd.setNotes(cursor.getString(15));
					

					list.add(usd);
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		    System.out.println("list values"+list);

		    return list;
		}


		
/**
 * Sets Status and Notes by PID, as Update_TblProject does; unlike Update_Tbl_Project it leaves
 * SYNC_STATUS unchanged. Returns the number of rows changed.
 */
public long Update_CreateAudit(String strStatus, String strNotes,int PID) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("Status", strStatus);
	initialValues.put("Notes", strNotes);

	String wheres = "PID=?";
	String IDS = String.valueOf(PID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProject, initialValues,
			wheres, whereArgs);

	return rawId;
	
}

/**
 * Resetting SYNC_STATUS to 0 makes an edited project appear again in SelectSyncableProjects.
 */
public long Update_Tbl_Project(int TempID, int DeptID, int QID,
		String PDate,String AuditedBy,int PrjID) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("TempID", TempID);
	initialValues.put("DeptID", DeptID);
	initialValues.put("QID", QID);
	initialValues.put("PDate", PDate);
	initialValues.put("AuditedBy", AuditedBy);
	initialValues.put("SYNC_STATUS", 0);
	
	
	String wheres = "PID=?";
	String IDS = String.valueOf(PrjID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProject, initialValues,
			wheres, whereArgs);

	return rawId;
}

/**
 * Keyed on PrjID, the review row's own ID (position 0 in the review readers), so a single review
 * row is changed.
 */
public long Update_TblProjectReview(int PrjID, int Answer, String Status) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("Answer", Answer);
	initialValues.put("Status", Status);

	String wheres = "PrjID=?";
	String IDS = String.valueOf(PrjID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProjectReview, initialValues,
			wheres, whereArgs);

	return rawId;
}

public long Update_TblProject(int PID, String Status,String Notes) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("Status", Status);
	initialValues.put("Notes", Notes);

	String wheres = "PID=?";
	String IDS = String.valueOf(PID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProject, initialValues,
			wheres, whereArgs);

	return rawId;
}


/**
 * The stored value is read back at position 19 by SelectSyncableProjects.
 */
public long Update_TblProjectSYNCPID(int PID, String SYNC_PID) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("SYNC_PID", SYNC_PID);
	
	String wheres = "PID=?";
	String IDS = String.valueOf(PID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProject, initialValues,
			wheres, whereArgs);
	System.out.println("Update Occurs");
	return rawId;
}

/**
 * Changes only Status; a value of NOSTATUS or Archive hides the project from the listings that
 * exclude those statuses.
 */
public long Update_TblProject_Status(int PID, String Status) {
ContentValues initialValues = new ContentValues();
	
	initialValues.put("Status", Status);
	
	
	String wheres = "PID=?";
	String IDS = String.valueOf(PID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProject, initialValues,
			wheres, whereArgs);

	return rawId;
}


//Update Sync Status in TblProject
public long Update_TblProject_SyncStatus(int PID, int SyncStatus) {
	ContentValues initialValues = new ContentValues();
	// With 0 the project is listed again by SelectSyncableProjects; any other value removes it
	// from that list.
	initialValues.put("SYNC_STATUS", SyncStatus);
	
	String wheres = "PID=?";
	String IDS = String.valueOf(PID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_TblProject, initialValues,
			wheres, whereArgs);
	System.out.println("SYNC STATUS UPDATED");
	return rawId;
}

public List<QuestionnaireGetSet> selectAllQuestionAnswer(int QID,String UID,String AID) {
	List<QuestionnaireGetSet> list = new ArrayList<QuestionnaireGetSet>();
	// The only question reader that fills CheckItem and Description from their own columns; QID+""
	// turns the int into a bound string argument.
	Cursor cursor = myDataBase.query(TABLE_QuestionAnswer, new String[] {
			"QAID","QID","QueID","CheckItem",
			"Description"}, "QID=? and UID=? and A_ID=?", new String[] { QID+"",UID,AID },
			null, null, null);

	if (cursor.moveToFirst()) {
		do {

			QuestionnaireGetSet usd = new QuestionnaireGetSet();
			usd.setQAID(cursor.getInt(0));
			usd.setQID(cursor.getInt(1));
			usd.setQueID(cursor.getInt(2));
			usd.setCheckItem(cursor.getString(3));
			usd.setDescription(cursor.getString(4));
			list.add(usd);
		} while (cursor.moveToNext());
	}
	if (cursor != null && !cursor.isClosed()) {
		cursor.close();
	}
	System.out.println("list values"+list);
	return list;
}

//Delete all templates and departments of the given A_ID
public void clearDeptTemp(String AID) {
	// Project rows that point at the deleted templates or departments are left in place, so the
	// listing subqueries then return null names for them.
	myDataBase.delete(TABLE_MngTemp, "A_ID=?", new String[] { AID});
	myDataBase.delete(TABLE_MngDept, "A_ID=?", new String[] { AID });
}


public void clearQuestions(int QID) {
	// Deletes the questions of QID for every user and admin; deleteQuestions also matches UID and
	// A_ID.
	String wheres = "QID=?";
	String QIDS = String.valueOf(QID);
	String[] whereArgs = { QIDS.toString()};
	myDataBase.delete(TABLE_QuestionAnswer, wheres,
			whereArgs);
}


public void delete_AuditHistory_TblProject(int ID)
{
	System.out.println("In Datebase Helper File ID"+ID);
	
	// Removes only the TblProject row; its review rows stay until
	// delete_AuditHistory_TblProjectReview runs with the same ID.
	String wheres = "PID=?";
	String IDS = String.valueOf(ID);
	String[] whereArgs = { IDS.toString()};
	myDataBase.delete(TABLE_TblProject, wheres, whereArgs);
}

public void delete_AuditHistory_TblProjectReview(int ID)
{
	System.out.println("In Datebase Helper File ID"+ID);
	// Removes every review row of project ID, the counterpart of delete_AuditHistory_TblProject.
	String wheres = "PID=?";
	String IDS = String.valueOf(ID);
	String[] whereArgs = { IDS.toString()};
	myDataBase.delete(TABLE_TblProjectReview, wheres, whereArgs);
}

/**
 * The logos are written as text, as Insert_Template writes them and the template listings read them.
 */
public long Update_MngTemp(int TempID, String TempName, String AuditorCName,
		String AuditorCLogo, String ClientCName,
		String ClientCLogo, String TempType) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("TempName", TempName);
	initialValues.put("AuditorCName", AuditorCName);
	initialValues.put("AuditorCLogo", AuditorCLogo);
	initialValues.put("ClientCName", ClientCName);
	initialValues.put("ClientCLogo", ClientCLogo);
	initialValues.put("TempType", TempType);
	
	String wheres = "TempID=?";
	String IDS = String.valueOf(TempID);
	String[] whereArgs = { IDS.toString() };
	// Returns the number of rows changed; TempID itself is not rewritten.
	long rawId = myDataBase.update(TABLE_MngTemp, initialValues,
			wheres, whereArgs);

	return rawId;

}

public long Update_MngDept(String DeptName, int ID) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("DeptName", DeptName);

	// Matches on DeptID alone, so the name changes for that department whatever its owner.
	String wheres = "DeptID=?";
	String IDS = String.valueOf(ID);
	String[] whereArgs = { IDS.toString() };
	long rawId = myDataBase.update(TABLE_MngDept, initialValues,
			wheres, whereArgs);

	return rawId;
}



/**
 * synchronized, so concurrent first calls build one instance; later calls ignore their context.
 * The instance returned still needs createDataBase and openDataBase before data calls.
 */
public synchronized static DatabaseHelper getDBAdapterInstance(Context context) {
	if (mDBConnection == null) {
		mDBConnection = new DatabaseHelper(context, DB_NAME, null,
				version_val);
	}
	return mDBConnection;
}

/**
 * The schema comes from the copied asset file, so nothing is created here.
 */
@Override
public void onCreate(SQLiteDatabase db) {
}
	
/**
 * Nothing is migrated, so a higher version_val leaves the tables as they are.
 */
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
}


public void createDataBase() throws IOException{
	 
 	// A readable file at DB_PATH + DB_NAME counts as an existing database; only otherwise is the
 	// asset copied.
 	boolean dbExist = checkDataBase();
 	if(dbExist){
 		//do nothing - database already exist
 	}else{
 	
 		//Creates an empty database in the default system path, which is then overwritten with the bundled one
 		this.getReadableDatabase();
     	try { 
    		copyDataBase(); 
    	} catch (IOException e) {
    		// Error is not an Exception, so a caller's catch (Exception) does not stop a failed
    		// copy from propagating.
    		throw new Error("Error copying database");
    	} 
    }
 	

}

/**
 * Tests for the file by opening it read-only. Any SQLiteException, whether the file is missing or
 * unreadable, counts as absent and leads createDataBase to copy the asset over it.
 */
private boolean checkDataBase(){
	 
	SQLiteDatabase checkDB = null;
	try{
		String myPath = DB_PATH +DB_NAME;

		Log.d("MyPath", myPath);
		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	   }catch(SQLiteException e){
	 
	   	//database does't exist yet.
	 
	   }
	   if(checkDB != null){
	 
		   checkDB.close();
	 
	   }
	 
	   return checkDB != null ? true : false;
	}



private void copyDataBase() throws IOException{
	 
	//Open your local db as the input stream
	InputStream myInput = myContext.getAssets().open(DB_NAME);
	
	// Writes to the same path that checkDataBase and openDataBase use, replacing the empty file
	// that getReadableDatabase created.
	String outFileName = DB_PATH+DB_NAME;
	
	//Open the empty db as the output stream
	 
	OutputStream myOutput = new FileOutputStream(outFileName);
	 
	//transfer bytes from the inputfile to the outputfile
	 
	byte[] buffer = new byte[1024];
	 
	int length;
	 
	// read returns -1 at the end of the stream, which ends the loop. Each pass copies up to 1024
	// bytes, so a 3000-byte asset takes passes of 1024, 1024 and 952 bytes.
	while ((length = myInput.read(buffer))>0){
	 
	myOutput.write(buffer, 0, length);
	 
	}
	 
	
	//Close the streams
	myOutput.flush();
	
	myOutput.close();
	 
	myInput.close();

}

 

public void openDataBase() throws SQLException{
	 
	//Open the database
		String myPath = DB_PATH + DB_NAME;
	
	    	// This handle is separate from the connection SQLiteOpenHelper manages. openDatabase
	    	// throws if the file does not exist, so createDataBase must run first.
	    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	 
	}

	@Override
	public synchronized void close() {
		// Closes both the handle from openDataBase and the helper's own connection; openDataBase
		// must run again before further data calls.
		if(myDataBase != null)
		    myDataBase.close();
		
		    super.close();
	}
	
	/**
	 * Runs any SQL and returns each row as a list of its column values, read with getString.
	 */
	public ArrayList<ArrayList<String>> selectRecordsFromDBList(String query,String[] selectionArgs) 
	{
		ArrayList<ArrayList<String>> retList = new ArrayList<ArrayList<String>>();  
	    ArrayList<String> list = new ArrayList<String>();  
	    Cursor cursor = myDataBase.rawQuery(query,selectionArgs);  
	  
	    if (cursor.moveToFirst()) {       
	       do {  
	    	for (int i = 0; i < cursor.getColumnCount(); i++) {
	    		list.add(cursor.getString(i));
	    	}
	    	
	    	retList.add(list);
			// A new list is started after each row is added, so the rows do not share one list.
			// Two rows of three columns give two lists of three strings.
			list = new ArrayList<String>();
	    	
	       } while (cursor.moveToNext());  
	    } 
	    
	    if (cursor != null && !cursor.isClosed()) {
	    	cursor.close();
		}
	    
	    return retList;
	}

/**
 * Returns the new row ID, or -1 when insert reports an error.
 */
public long insertRecordsInDB(String tableName, String nullColumnHack,ContentValues initialValues) {
	 	long rawId = myDataBase.insert(tableName, nullColumnHack,initialValues);
	    return rawId;
}


/**
 * Returns the number of rows deleted; with a null whereClause every row of the table is deleted.
 */
public int deleteRecordInDB(String tableName, String whereClause,String[] whereArgs) {
	int rawId = myDataBase.delete(  tableName,
			  whereClause, whereArgs);
	return rawId;
}

/**
 * Returns the number of rows updated.
 */
public int updateRecordInDB(String table, ContentValues values, String whereClause,
		String[] whereArgs) {
	int rawId = myDataBase.update(  table,
			            values,
			           whereClause,
			            whereArgs);

	return rawId;
}

 

/**
 * selectAuthTblData reads this row back and DeleteAuthEntry clears it. Adding a second entry
 * without deleting the first leaves two rows, and selectAuthTblData then returns whichever one the
 * cursor yields last.
 */
public long CreateLoginEntry(String U_ID, String A_ID, String ROLE,String USERNAME, String E_ID) {
	ContentValues initialValues = new ContentValues();
	initialValues.put("U_ID", U_ID);
	initialValues.put("A_ID", A_ID);
	initialValues.put("ROLE", ROLE);
	initialValues.put("USERNAME", USERNAME);
	initialValues.put("E_ID", E_ID);
	long rawId = myDataBase.insert("AUTH_TABLE",
			null, initialValues);
	return rawId;
}

/**
 * With no where clause, every row in ManageQuestionnaire, ManageQuestionAnswer and Sections is
 * reassigned to this user and admin.
 */
public void setAdminID(String UID, String AID) {
	
	ContentValues initialValues = new ContentValues();
	initialValues.put("UID",UID );
	initialValues.put("SuperAdminID", AID);
	myDataBase.update("ManageQuestionnaire", initialValues,null,null);
	
	
	// The three tables name their owner columns differently (SuperAdminID, then UID with A_ID,
	// then U_ID with A_ID), so each update gets its own ContentValues.
	ContentValues initialValues2 = new ContentValues();
	initialValues2.put("UID",UID );
	initialValues2.put("A_ID", AID);
	myDataBase.update(TABLE_QuestionAnswer, initialValues2,null,null);

	ContentValues initialValues3 = new ContentValues();
	initialValues3.put("U_ID",UID );
	initialValues3.put("A_ID", AID);
	myDataBase.update("Sections", initialValues3,null,null);

}

public void DeleteAuthEntry() {

	// A null where clause removes every row, after which selectAuthTblData returns null.
	myDataBase.delete("AUTH_TABLE", null,
			null);
}
public void deleteQuestions(String QID,String UID,String AID) {
	// Removes the questions of QID only for this UID and A_ID; clearQuestions removes them for
	// every owner.
	String wheres = "QID=? and UID=? and A_ID=?";
	String IDS = String.valueOf(QID);
	String[] whereArgs = { IDS.toString(),UID,AID};
	myDataBase.delete(TABLE_QuestionAnswer, wheres,
			whereArgs);
}

}
