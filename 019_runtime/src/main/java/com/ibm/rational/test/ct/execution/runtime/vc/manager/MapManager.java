/*
 * Describes Map classes for the value-class framework. canSupportClass accepts a class whose
 * superclass chain declares java.util.Map, and getDefiningAttributes returns a model with one
 * key_value attribute for the map's key-value pairs. Both methods load the class by name through
 * the log's class getter, and whether that chain declares SortedMap decides the attribute's
 * compare mode.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;

public class MapManager implements IDefiningAttributesManager
{
	private static final String JAVAUTILMAP = "java.util.Map";
	private static final String JAVAUTILSORTEDMAP = "java.util.SortedMap";
	private static final String DISPLAY = "put key-value pairs";
	private static final String KEY_VALUE = "key_value";
	private static final String COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR = "com.ibm.rational.test.ct.execution.runtime.vc.KeyValuePair";

	public boolean canSupportClass(String className, NXTLog log)
	{
		boolean canSupport = false;
		
		Class userClass = null;
		try
		{
			// A class the getter cannot load is reported as unsupported instead of raising an
			// exception.
			userClass = log.getClassGetter().getUserClass(className);
		}
		catch (ClassNotFoundException e)
		{
			return canSupport;
		}
				
		// getInterfaces returns only directly declared interfaces, so each superclass is checked
		// in turn. A class that reaches Map only through another interface is not matched at that
		// level.
		for(; userClass != null; userClass = userClass.getSuperclass() )
		{
			Class interfaces[] = userClass.getInterfaces();
			for( int i=0 ;i < interfaces.length; i++ )
			{
				Class minterface = interfaces[i];
				if( minterface.getName().equals( JAVAUTILMAP ) )
				{ 
					canSupport = true;
					break;
				}
			}
			if( canSupport )
				break;
		}
		return canSupport;
	}// canSupportClass()
	
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log)
	{
		DefiningAttributesSet results = new DefiningAttributesSet();
		DefiningAttributes da = new DefiningAttributes(className, 100, DISPLAY, this);
		Attribute at = new Attribute( COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR, KEY_VALUE, 1);
				
		// whether the class implements SortedMap
		boolean isSortedMap = false;

		// try to get the userClass
		Class userClass = null;
		try
		{
			// If loading fails, the set is returned before the model is added, so the caller
			// receives an empty set.
			userClass = log.getClassGetter().getUserClass(className);
		}
		catch (ClassNotFoundException e)
		{
			// if not found, the results will be returned as they are
			return results;
		}
				
		
		// test for SortedMap
		for(; userClass != null; userClass = userClass.getSuperclass() )
		{
			// The same direct-interface walk as in canSupportClass, this time looking for
			// SortedMap.
			Class interfaces[] = userClass.getInterfaces();
			for( int i=0 ;i < interfaces.length; i++ )
			{
				Class minterface = interfaces[i];
				if( minterface.getName().equals( JAVAUTILSORTEDMAP ) )
				{ 
					isSortedMap = true;
					break;
				}
			}
			if( isSortedMap )
				break;
		}
		// maps that are not sorted get compare mode 2
		if (!isSortedMap)
		{
			// Compare mode 2 applies when no class in the chain declares SortedMap directly;
			// otherwise the mode given to the Attribute constructor stays.
			at.setCompareMode(2);	
		}
		
		// The attribute is added only after its compare mode is settled.
		da.addAttribute(at);
		results.add(da);
		return results;
	}// getDefiningAttributes()

}// MapManager
