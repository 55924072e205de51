/*
 * Models a key-value pair as two java.lang.Object attributes, key then value, and converts a pair
 * by handing each half back to the caller's converter. getDefiningAttributes fixes the order, with
 * the key at index 0 and the value at index 1, and convert relies on that order when filling them;
 * the map comparison reads a pair's value from index 1. A half that the converter cannot handle is
 * kept as its raw object instead of failing the whole pair.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.util.ArrayList;

public class KeyValuePairManager implements IDefiningAttributesManager, IDefiningAttributesConverter 
{
	private static final String CLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.KeyValuePair";
	private static final String DISPLAY = "set key and value";
	private static final String VALUE = "value";
	private static final String KEY = "key";
	private static final String JAVA_LANG_OBJECT = "java.lang.Object";

	public boolean canSupportClass(String className, NXTLog log) 
	{
		boolean canSupport = false;
		if(className.equals(CLASSNAME))
			canSupport = true;
		return canSupport;
	}// canSupportClass()
	
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) 
	{
		DefiningAttributesSet results = new DefiningAttributesSet();
		DefiningAttributes da = new DefiningAttributes(className, 1, DISPLAY, this);

		// The key must be added first, because convert fills index 0 as the key.
		Attribute at = new Attribute(JAVA_LANG_OBJECT, KEY, 0);
		da.addAttribute(at);
		
		// Added second, so it sits at index 1 where convert and the map comparison expect the
		// value.
		at = new Attribute(JAVA_LANG_OBJECT, VALUE, 0);
		da.addAttribute(at);
		
		results.add( da );
		return results;
	}// getDefiningAttributes()

	public boolean canConvertObject(Object toConvert, NXTLog log) 
	{
		boolean canConvert = false;
		if( toConvert.getClass().getName().equals(CLASSNAME)) 
		{canConvert = true;}
		return canConvert;
	}// canConvertObject()
	
	public IDefiningAttributes convert(Object toConvert, IConvertToDefiningAttributes converter, NXTLog log) 
													throws ConvertNotSupportedException 
	{
		//This is for Map entries
        KeyValuePair kv = (KeyValuePair)toConvert;

        // A new model is built on each call, so filling it does not alter any model returned
        // earlier.
        IDefiningAttributesSet daSet = getDefiningAttributes(CLASSNAME, log);
		IDefiningAttributes results = (IDefiningAttributes)daSet.first();
		ArrayList atsNew = results.getAttributes();

		Object converted_key = kv.getKey();
		Attribute at = (Attribute)atsNew.get(0);
		// The converter turns the key into its own defining attributes, which become this
		// attribute's value. On ConvertNotSupportedException the key object itself is stored raw,
		// so that exception never leaves this method for the key.
		try
		{
			//set key
			at.setValue( converter.convert(converted_key, log) );
		}
		catch (ConvertNotSupportedException cns)
		{
			//if it cannot be converted set the key as a Raw value
			at.setRawValue( converted_key );
		}
		
		Object converted_value = kv.getValue();
		at = (Attribute)atsNew.get(1);
		// The value is handled the same way, independently of the key. An unconvertible value is
		// kept raw and does not undo the converted key.
		try
		{
			//set value
			at.setValue( converter.convert(converted_value, log) );
		}
		catch (ConvertNotSupportedException cns)
		{
			//if it cannot be converted set the value as a Raw value
			at.setRawValue( converted_value );
		}
		return results;
	}//convert( Object toConvert )
}//KeyValuePairManager
