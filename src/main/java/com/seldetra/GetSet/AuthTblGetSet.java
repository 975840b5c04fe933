/*
 * Holds one record of five string values (user and admin identifiers, role, name and email), each
 * with a getter and setter. Nothing is validated, and unset fields read as null.
 */
package com.seldetra.GetSet;

public class AuthTblGetSet {
	String User_ID,Admin_ID,ROLE,User_Name,Email_ID;

	public String getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(String user_ID) {
		User_ID = user_ID;
	}

	public String getAdmin_ID() {
		return Admin_ID;
	}

	public void setAdmin_ID(String admin_ID) {
		Admin_ID = admin_ID;
	}

	public String getROLE() {
		return ROLE;
	}

	public void setROLE(String rOLE) {
		ROLE = rOLE;
	}

	public String getUser_Name() {
		return User_Name;
	}

	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}

	public String getEmail_ID() {
		return Email_ID;
	}

	public void setEmail_ID(String email_ID) {
		Email_ID = email_ID;
	}

}
