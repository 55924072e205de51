package com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages;

/**
 *    Container class that holds the build id.
 **/
public class BuildInfo
{
	/**
	 * These three literals are joined with newlines into one notice string.
	 */
	public static final String copyright = 
    "Licensed Materials -- Property of Acme Software Ltd\n" + //$NON-NLS-1$
	"(c) Copyright Acme Software Ltd, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	/**  
	 *  Build level ID
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	   public static String level() {
	     return fgBuildLevel;
	   }
	   
	   /**
	    * Returns the build level id
	    * @return String fgBuildLevel
	    */
	   public static String getWSABuildLevel(){
	   	
	   	return fgBuildLevel;
	   	
	   }
}
