/*
 * Holds two strings named for ISO 9001 and ISO 14001, which are set and read through
 * lowercase-named accessors.
 */
package com.seldetra.GetSet;

public class SecLabelGet {
	String iso9001,iso14001;
	
	public void setiso9001(String iso9){
		iso9001=iso9;
	}
	
	public void setiso14001(String iso14){
		iso14001=iso14;
	}
	
	public String getiso9001(){
		return iso9001;
	}
	
	public String getiso14001(){
		return iso14001;
	}
	
}
