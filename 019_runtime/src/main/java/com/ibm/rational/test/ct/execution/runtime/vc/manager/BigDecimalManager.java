/*
 * Describes java.math.BigDecimal as a model with one java.lang.String attribute named value and
 * converts BigDecimal instances into that model. canSupportClass and canConvertObject accept only
 * the exact class name, so subclasses are not matched. convert builds a fresh model through
 * getDefiningAttributes and fills its single attribute with the number's toString text in double
 * quotes.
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

import java.math.BigDecimal;

/**
 * Manager for java.math.BigDecimal, defined through its string value.
 */

public class BigDecimalManager implements IDefiningAttributesManager, IDefiningAttributesConverter
{
	private static final String CLASSNAME = "java.math.BigDecimal";
	private static final String DISPLAY = "set value as string";
    
	private static final String VALUE = "value";
	private static final String JAVA_LANG_STRING = "java.lang.String";
	
	
    public boolean canSupportClass(String className, NXTLog datalogger)
    {
        // className must be non-null, as equals is called on it.
        if (className.equals(CLASSNAME) )
        	return true;
        return false ;
    } 
    public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log)
	{
		DefiningAttributesSet a = new DefiningAttributesSet();
		DefiningAttributes d = new DefiningAttributes(className, 1, DISPLAY, this);
		// Dimension 0 makes the value a single string rather than an array.
		d.addAttribute(new Attribute(JAVA_LANG_STRING, VALUE, 0));
		a.add(d);
		return a;
	}
	
    public boolean canConvertObject(Object obj, NXTLog datalogger)
	{
		// obj must be non-null; comparing class names means a subclass of BigDecimal is refused.
		if (obj.getClass().getName().equals(CLASSNAME))
			return true;
		return false;
	}
	public IDefiningAttributes convert(Object obj, IConvertToDefiningAttributes c, NXTLog datalogger) throws ConvertNotSupportedException
	{
		BigDecimal test = (BigDecimal)obj;
		IDefiningAttributesSet attrSet = getDefiningAttributes(CLASSNAME, datalogger);
		// The value is stored wrapped in double quotes, the same form setRawValue uses for
		// strings: new BigDecimal("1.50") stores "\"1.50\"".
		IDefiningAttributes attr = (IDefiningAttributes)attrSet.first();
		((Attribute)attr.getAttributes().get(0)).setValue("\"" + test.toString() + "\"");
	    return attr;
	}
}
