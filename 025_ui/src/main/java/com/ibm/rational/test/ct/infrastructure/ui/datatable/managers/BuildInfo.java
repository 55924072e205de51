package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +  //$NON-NLS-1$
	                                       "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
		public static String getWSABuildLevel (){
		 return fgBuildLevel ; 
	}


	/**
	 * Returns the same constant as getWSABuildLevel, so either accessor can be used.
	 */
	public static String level() {return fgBuildLevel ; }
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";
}
