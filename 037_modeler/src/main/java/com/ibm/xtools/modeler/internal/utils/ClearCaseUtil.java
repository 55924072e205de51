/*
 * Every query here returns false: isSourceControlled forwards to findView with a null view name,
 * and findView and isEnabled ignore their input.
 */
package com.ibm.xtools.modeler.internal.utils;

public class ClearCaseUtil {
    

    public static boolean findView( String filePath, String viewName ) {
        return false;
    }

    public static boolean isSourceControlled( String filePath ) {
        return findView( filePath, null );
    }

    public static boolean isEnabled() {
        return false;
    }

}
