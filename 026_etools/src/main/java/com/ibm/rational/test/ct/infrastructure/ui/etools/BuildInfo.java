package com.ibm.rational.test.ct.infrastructure.ui.etools;

public class BuildInfo {
	static final public String copyright = 
	"Licensed Materials -- Property of Acme Systems\n" +
	"(c) Copyright Acme Systems, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	static final public String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * Returns its own literal, not fgBuildLevel; edit all three copies together.
	 */
	static public String level(){
		return "20050719_1118-RD-V601E-R1"; 
	}

	static public String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}
}
