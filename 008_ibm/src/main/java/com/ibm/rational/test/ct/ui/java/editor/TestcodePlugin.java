/*
 * Forwards string lookups by key to NXTUiPlugin.getString and adds no logic of its own.
 */
package com.ibm.rational.test.ct.ui.java.editor;

import com.ibm.rational.test.ct.ui.NXTUiPlugin;

public class TestcodePlugin {
    
    public static String getString (String key) {
        return NXTUiPlugin.getString(key);
    }

}
