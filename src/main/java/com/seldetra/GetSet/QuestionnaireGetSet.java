/*
 * Holds one checklist answer row: the check item text, its description, a yes/no status string and
 * a comment, plus five int identifiers including a section id. YNStatus is a free string, so any
 * value the caller passes is kept as is.
 */
package com.seldetra.GetSet;

public class QuestionnaireGetSet {
	String CheckItem,Description,YNStatus,Comment;
	/**
	 * All five ids default to 0 until their setters run.
	 */
	int QAID,QID,QueID,UID,SEC_ID;
	public String getYNStatus() {
		return YNStatus;
	}
	public void setYNStatus(String yNStatus) {
		YNStatus = yNStatus;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public int getSEC_ID() {
		return SEC_ID;
	}
	public void setSEC_ID(int sEC_ID) {
		SEC_ID = sEC_ID;
	}
	public int getQAID() {
		return QAID;
	}
	public void setQAID(int qAID) {
		QAID = qAID;
	}
	public int getQID() {
		return QID;
	}
	public void setQID(int qID) {
		QID = qID;
	}
	public int getQueID() {
		return QueID;
	}
	public void setQueID(int queID) {
		QueID = queID;
	}
	public String getCheckItem() {
		return CheckItem;
	}
	public void setCheckItem(String checkItem) {
		CheckItem = checkItem;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getUID() {
		return UID;
	}
	public void setUID(int uID) {
		UID = uID;
	}
	
	
}
