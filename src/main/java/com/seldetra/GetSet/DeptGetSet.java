/*
 * Mutable holder pairing a department's integer id with its name, read and written through plain
 * accessors.
 */
package com.seldetra.GetSet;

public class DeptGetSet {

	int DeptID;
	String DeptName;
	public int getDeptID() {
		return DeptID;
	}
	public void setDeptID(int DeptID) {
		this.DeptID = DeptID;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String DeptName) {
		this.DeptName = DeptName;
	}
}
