package com.ibm.rational.test.ct.infrastructure.ui.celleditors;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

/**
 * Message access for cell editors. 
 * <br>Delegates to the resource bundle of the infrastructure UI plugin.
 * 
 *
 */
public class CelleditorsPlugin {
	/**
	 * Returns the String associated to the key.  
	 * <br>In the resource message properties file, the message key must 
	 * be formatted as follow : <code>key=Message</code> 
	 * @param key
	 * @return String
	 */
	public static String getString(String key) {
		// Falls back to the key itself when the bundle or key is missing.
		return InfrastructureUiPlugin.getString(key);
	}
}
