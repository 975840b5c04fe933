/*
 * Holds one project row: four int ids and four strings for date, status, auditor and note, each
 * with a getter and setter.
 */
package com.seldetra.GetSet;

public class TblPrjectGetSet {

	int PID,TempID,DeptID,QID;
	String PDate,Status,AuditBy,Note;
	public int getPID() {
		return PID;
	}
	public void setPID(int PID) {
		this.PID = PID;
	}
	public int getTempID() {
		return TempID;
	}
	public void setTempID(int TempID) {
		this.TempID = TempID;
	}
	public int getDeptID() {
		return DeptID;
	}
	public void setDeptID(int DeptID) {
		this.DeptID = DeptID;
	}
	public int getQID() {
		return QID;
	}
	public void setQID(int QID) {
		this.QID = QID;
	}
	public String getPDate() {
		return PDate;
	}
	public void setPDate(String PDate) {
		this.PDate = PDate;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String Status) {
		this.Status = Status;
	}
	/**
	 * The auditor accessors are named getAuditorName and setAuditorName but read and write the
	 * AuditBy field, so JavaBeans introspection sees a property named auditorName, not auditBy.
	 */
	public String getAuditorName() {
		return AuditBy;
	}
	public void setAuditorName(String AuditBy) {
		this.AuditBy = AuditBy;
	}
	public String getNote() {
		return Note;
	}
	public void setNote(String Note) {
		this.Note = Note;
	}
}
