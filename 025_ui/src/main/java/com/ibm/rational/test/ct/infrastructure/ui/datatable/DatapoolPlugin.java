/*
 * Returns the string for a key by delegating to InfrastructureUiPlugin.getString.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

public class DatapoolPlugin {
	
	public static String getString(String key) {
		   return InfrastructureUiPlugin.getString(key);
	   }
}
