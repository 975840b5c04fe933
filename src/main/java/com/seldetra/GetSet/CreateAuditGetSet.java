/*
 * Carries the values of one audit as plain mutable fields: status, auditor, notes, company names
 * and logos, date, template and department details, and numeric ids, each with its own getter and
 * setter. Setters store the argument unchanged, and no field is derived from another, so callers
 * must set every value they later read. Unset string fields read as null and unset int fields read
 * as 0, so a caller cannot tell an unset id from a stored 0.
 */
package com.seldetra.GetSet;

public class CreateAuditGetSet {
	/**
	 * PDate is held as text rather than a date type, so its format is whatever the caller
	 * supplied. SYNC_PID is also a string and is kept apart from the int PID below, so setting one
	 * leaves the other unchanged.
	 */
	String Status,AuditedBy,Notes,AuditorCLogo,ClientCLogo,AuditorCName,PDate,ClientCName,TempType,SYNC_PID;
	int PID;
	int TempID;
	String TempName;
	int DeptID;
	String DeptName;
	int SuperAdminID;
	int QID;
	int UID;
	String Title;
	
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getAuditedBy() {
		return AuditedBy;
	}
	public void setAuditedBy(String auditedBy) {
		AuditedBy = auditedBy;
	}
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public String getAuditorCLogo() {
		return AuditorCLogo;
	}
	public void setAuditorCLogo(String auditorCLogo) {
		AuditorCLogo = auditorCLogo;
	}
	public String getClientCLogo() {
		return ClientCLogo;
	}
	public void setClientCLogo(String clientCLogo) {
		ClientCLogo = clientCLogo;
	}
	public int getPID() {
		return PID;
	}
	public void setPID(int pID) {
		PID = pID;
	}
	public int getTempID() {
		return TempID;
	}
	public void setTempID(int tempID) {
		TempID = tempID;
	}
	public String getTempName() {
		return TempName;
	}
	public void setTempName(String tempName) {
		TempName = tempName;
	}
	public int getDeptID() {
		return DeptID;
	}
	public void setDeptID(int deptID) {
		DeptID = deptID;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	
	public int getQID() {
		return QID;
	}
	public void setQID(int qID) {
		QID = qID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPDate() {
		return PDate;
	}
	public void setPDate(String pDate) {
		PDate = pDate;
	}
	public String getAuditorCName() {
		return AuditorCName;
	}
	public void setAuditorCName(String auditorCName) {
		AuditorCName = auditorCName;
	}
	public String getClientCName() {
		return ClientCName;
	}
	public void setClientCName(String clientCName) {
		ClientCName = clientCName;
	}
	public String getTempType() {
		return TempType;
	}
	public void setTempType(String tempType) {
		TempType = tempType;
	}
	public int getUID() {
		return UID;
	}
	public void setUID(int uID) {
		UID = uID;
	}
	public String getSYNC_PID() {
		return SYNC_PID;
	}
	public void setSYNC_PID(String sYNC_PID) {
		SYNC_PID = sYNC_PID;
	}
	public int getSuperAdminID() {
		return SuperAdminID;
	}
	public void setSuperAdminID(int superAdminID) {
		SuperAdminID = superAdminID;
	}
	
	
	
}
