package com.ibm.rational.test.ct.ui.generation;

public class BuildInfo {
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	public static final String copyright =  "Licensed Materials -- Property of IBM\n" + 
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure " + 
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

	static public String level() {
		return fgBuildLevel;
	}
	
	static public String getWSABuildLevel() {
		// Returns the constant unchanged, exactly as level() does.
		return fgBuildLevel;
	};

}
