/*
 * Describes one template: its int id, its name and type, and the names and logos of the auditing
 * and client companies, each with a getter and setter.
 */
package com.seldetra.GetSet;

public class TempGetSet {
	/**
	 * The auditor company name field is AuditCName, while CreateAuditGetSet uses AuditorCName, so
	 * copying values between the two classes needs an explicit getter-to-setter mapping.
	 */
	String TempName,AuditCName,ClientCName,TempType,AuditorCLogo,ClientCLogo;
	int TempID;
	public String getTempType() {
		return TempType;
	}

	public void setTempType(String tempType) {
		TempType = tempType;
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

	public String getAuditCName() {
		return AuditCName;
	}

	public void setAuditCName(String auditCName) {
		AuditCName = auditCName;
	}

	public String getClientCName() {
		return ClientCName;
	}

	public void setClientCName(String clientCName) {
		ClientCName = clientCName;
	}

	

}
