/*
 * Pairs an int QueID with two strings for ISO 9001 and ISO 14001. The setters assign through this
 * because their parameters shadow the fields.
 */
package com.seldetra.GetSet;

public class SectionGetSet {
	String ISO9001,ISO14001;
	int QueID;
	public int getQueID() {
		return QueID;
	}
	public void setQueID(int QueID) {
		this.QueID = QueID;
	}
	public String getISO9001() {
		return ISO9001;
	}
	public void setISO9001(String ISO9001) {
		this.ISO9001 = ISO9001;
	}	
	public String getISO14001() {
		return ISO14001;
	}
	public void setISO14001(String ISO14001) {
		this.ISO14001 = ISO14001;
	}
	

}
