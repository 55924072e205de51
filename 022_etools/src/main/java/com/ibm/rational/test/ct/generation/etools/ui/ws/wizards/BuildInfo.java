package com.ibm.rational.test.ct.generation.etools.ui.ws.wizards;

public class BuildInfo { 
   
    // Copyright
    public static final String copyright =
       "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
       "(c) Copyright Sample Vendor, 2001,2005\n" + //$NON-NLS-1$
       "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
       "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Returns the same build level string as getWSABuildLevel.
     */
    static public String level() {
        return fgBuildLevel;
    }
    
    public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	
	/**
	 * @return the build level
	 */
	static public String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}
}
