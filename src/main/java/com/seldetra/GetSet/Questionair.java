/*
 * Mutable holder for a questionnaire's integer id and title, with a setter for its CopFrom number.
 */
package com.seldetra.GetSet;

public class Questionair {

	int QID,CopFrom;
	String Title;
	public int getQID() {
		return QID;
	}
	public void setQID(int QID) {
		this.QID = QID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String Title) {
		this.Title = Title;
	}
	public void setCopFrom(int CopFrom) {
		this.CopFrom = CopFrom;
	}
}
