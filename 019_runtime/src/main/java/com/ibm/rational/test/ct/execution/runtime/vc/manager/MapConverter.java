/*
 * Turns any java.util.Map into the model MapManager describes: one attribute whose value is an
 * ArrayInfo list with one entry per map entry. Each entry is wrapped in a KeyValuePair and passed
 * to the caller-supplied converter, and the result is stored under the name key_value[n]. The
 * runtime class must have a class in its superclass chain that declares Map itself, or conversion
 * is refused.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapConverter implements IDefiningAttributesConverter 
{
	private static final String JAVAUTILMAP = "java.util.Map";
	private static final String COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR = "com.rational.test.xt.definingattributes.KeyValuePair";
	private static final String KEY_VALUE = "key_value";

	public boolean canConvertObject(Object toConvert, NXTLog log) 
	{
		boolean canConvert = false;
		if(toConvert instanceof Map)
			canConvert = true;
		return canConvert;
	}// canConvertObject()

	public IDefiningAttributes convert(Object toConvert, IConvertToDefiningAttributes converter, NXTLog log) 
													throws ConvertNotSupportedException 
	{
		String classname = null;
		Class c = toConvert.getClass();
		// getInterfaces lists only the interfaces a class declares itself, so each superclass is
		// checked in turn until one declares Map.
		for(; c != null; c = c.getSuperclass() )
		{
			Class interfaces[] = c.getInterfaces();
			for( int i=0 ;i < interfaces.length; i++ )
			{
				Class minterface = interfaces[i];
				if( minterface.getName().equals( JAVAUTILMAP ) )
				{ 
					classname = c.getName();
					break;
				}
			}
			if( null != classname)
				break;
		}
		if( null == classname)
		{
			// Reached when no class in the chain declares Map itself; the caller receives
			// ConvertNotSupportedException.
			throw new ConvertNotSupportedException();
		}
			
		IDefiningAttributesManager dam = new MapManager();
		Map map = (Map)toConvert;
		// The model is built for the object's runtime class name, and only the first
		// DefiningAttributes in the set is used.
		IDefiningAttributes results = (IDefiningAttributes)dam.getDefiningAttributes(toConvert.getClass().getName(), log).first();
		ArrayList atsNew = results.getAttributes();

		Attribute at = (Attribute)atsNew.get(0);
		ArrayInfo ai = null;
		Set set = map.entrySet();
		if( null != set)
		{
			ai = new ArrayInfo();
			Iterator i = set.iterator();
			int count = 0;
			while( i.hasNext() )
			{
				Map.Entry me = (Map.Entry)i.next();
				Object key = me.getKey();
				Object value = me.getValue();
				KeyValuePair kv = new KeyValuePair();
				kv.setKey( key );
				kv.setValue( value);
				// If a pair cannot be converted, the exception propagates and stops conversion of
				// the whole map.
				IDefiningAttributes kvResults = converter.convert(kv, log);
				// Names are numbered in entry-set iteration order; for example, a two-entry map
				// yields key_value[0] and key_value[1].
				Attribute at1 = new Attribute(COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR,
												KEY_VALUE+"["+Integer.toString(count++)+"]", 0);
				at1.setValue( kvResults );
				ai.add( at1 );
			}
			// An empty map still stores an empty ArrayInfo here.
			at.setValue( ai );
		}
		return results;
	}//convert( Object toConvert )
}//MapConverter
