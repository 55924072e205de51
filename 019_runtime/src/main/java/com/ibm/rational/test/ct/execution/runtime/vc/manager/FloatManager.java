/*
 * Models java.lang.Float values as a single attribute named value, typed float.
 * getDefiningAttributes builds that one-attribute model, and convert fills a fresh copy of it with
 * the float's text. canSupportClass and canConvertObject gate the other two by exact class-name
 * match, so callers are expected to check them first.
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

public class FloatManager implements IDefiningAttributesManager, IDefiningAttributesConverter 
{
	private static final String CLASSNAME = "java.lang.Float";
	private static final String DISPLAY = "set value";
	private static final String VALUE = "value";
	private static final String FLOAT = "float";

	public boolean canSupportClass(String className, NXTLog log) 
	{
		boolean canSupport = false;
		// The name is compared exactly, so a null className throws NullPointerException instead of
		// returning false.
		if(className.equals(CLASSNAME))
			canSupport = true;
		return canSupport;
	}// canSupportClass()
	
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) 
	{
		// A new model is built on every call, so each caller gets its own attribute objects to
		// fill without touching earlier results.
		DefiningAttributesSet results = new DefiningAttributesSet();
		DefiningAttributes da = new DefiningAttributes(className, 1, DISPLAY, this);
		Attribute at = new Attribute(FLOAT, VALUE, 0);
		da.addAttribute(at);
		results.add( da );
		return results;
	}// getDefiningAttributes()

	public boolean canConvertObject(Object toConvert, NXTLog log) 
	{
		boolean canConvert = false;
		if( toConvert.getClass().getName().equals(CLASSNAME) ) 
			canConvert = true;
		return canConvert;
	}// canConvertObject()
	
	public IDefiningAttributes convert(Object toConvert, IConvertToDefiningAttributes converter, NXTLog log) throws ConvertNotSupportedException 
	{
		// Throws ClassCastException unless toConvert is a Float, which canConvertObject checks
		// beforehand.
		Float f = (Float)toConvert;
		IDefiningAttributesSet daSet = getDefiningAttributes(CLASSNAME, log);
		IDefiningAttributes results = (IDefiningAttributes)daSet.first();
		ArrayList atsNew = results.getAttributes();
		Attribute at = (Attribute)atsNew.get(0);
		// The only attribute, at index 0, holds the value as text: for example, 1.5f becomes "1.5"
		// and Float.NaN becomes "NaN".
		at.setValue( f.toString() );
		return results;
	}//convert( Object toConvert )
}//FloatManager
