/*
 * Looks up localized strings by passing each key unchanged to the plugin's own lookup.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;

public class Messages {
	
	
	public static String getString( String key) {
		return NXTGenerationEtoolsPlugin.getString(key);
	}

}
