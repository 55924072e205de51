/*
 * Forwards string lookups by key, with or without one argument, to InfrastructurePlugin and keeps
 * no state.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;

public class ValueclassesPlugin

{
	public static String getString(String key)
	{
		return InfrastructurePlugin.getString(key);
	}
	
	public static String getString(String key,
								   Object arg)
	{
		return InfrastructurePlugin.getString(key, arg);
	}
}
