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

/**
 * Supplies and fills the single "value" attribute used to model a java.lang.Long.
 */
public class LongManager implements IDefiningAttributesManager, IDefiningAttributesConverter 
{
	private static final String CLASSNAME = "java.lang.Long";
	private static final String DISPLAY = "set value";
	private static final String VALUE = "value";
	private static final String LONG = "long";

	public boolean canSupportClass(String className, NXTLog log) 
	{
		boolean canSupport = false;
		// Only the exact name matches; the primitive "long" is not supported here, and a null
		// className throws.
		if(className.equals(CLASSNAME))
			canSupport = true;
		return canSupport;
	}// canSupportClass()
	
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) 
	{
		DefiningAttributesSet results = new DefiningAttributesSet();
		// One definition holding one attribute of type "long" named "value", built anew on every
		// call.
		DefiningAttributes da = new DefiningAttributes(className, 1, DISPLAY, this);
		Attribute at = new Attribute(LONG, VALUE, 0);
		da.addAttribute(at);
		results.add( da );
		return results;
	}// getDefiningAttributes()

	public boolean canConvertObject(Object toConvert, NXTLog log) 
	{
		boolean canConvert = false;
		// Exact class match, so the cast in convert cannot fail for objects accepted here; a null
		// argument throws.
		if( toConvert.getClass().getName().equals(CLASSNAME) ) 
			canConvert = true;
		return canConvert;
	}// canConvertObject()
	
	public IDefiningAttributes convert(Object toConvert, IConvertToDefiningAttributes converter, NXTLog log) throws ConvertNotSupportedException 
	{
		Long l = (Long)toConvert;
		// A fresh template per call, so each converted value owns its attribute.
		IDefiningAttributesSet daSet = getDefiningAttributes(CLASSNAME, log);
		IDefiningAttributes results = (IDefiningAttributes)daSet.first();
		ArrayList atsNew = results.getAttributes();
		Attribute at = (Attribute)atsNew.get(0);
		// Stored as decimal text, so 9000000000 becomes "9000000000".
		at.setValue( l.toString() );
		return results;
	}//convert( Object toConvert )
}//LongManager
