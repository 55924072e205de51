package com.ibm.etools.ejb.sbf.handler;

public class BuildInfo {
    
    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    "US Government Users Restricted Rights - Use,"+
    " duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003";
    /**
     * Returns its own literal rather than fgBuildLevel, so changing the constant alone leaves this
     * result unchanged.
     */
    public static String level(){
    	 return "20050613_1125-WB302-RAD-V6001-iFix003";
    }
    
    /**
     * Returns the WSA build level.
     * @return String Returns the WSA build level.
     */
    public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
