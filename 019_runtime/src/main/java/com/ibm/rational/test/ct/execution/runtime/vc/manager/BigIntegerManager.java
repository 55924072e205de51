/*
 * Describes java.math.BigInteger values to the value-class framework as one definition with a
 * single java.lang.String attribute named value, and fills that attribute from a live BigInteger.
 * canSupportClass and canConvertObject both test for the exact class name. convert builds a fresh
 * definition set through getDefiningAttributes on every call and writes into the attribute at
 * index 0, so both methods must keep that attribute first.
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

import java.math.BigInteger;
import java.util.ArrayList;

public class BigIntegerManager implements IDefiningAttributesConverter,
		IDefiningAttributesManager {

	/**
	 * Matched with equals, so a subclass of BigInteger is neither supported nor converted.
	 */
	private final static String CLASSNAME = "java.math.BigInteger"; //$NON-NLS-1$

	private final static String DISPLAY = "set value as string"; //$NON-NLS-1$

	private final static String VALUE = "value"; //$NON-NLS-1$

	private static final String JAVA_LANG_STRING = "java.lang.String";

	public boolean canSupportClass(String classname, NXTLog log) {
		// A null classname throws NullPointerException here instead of returning false.
		if (classname.equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributesSet getDefiningAttributes(String classname,
			NXTLog log) {
		DefiningAttributesSet set = new DefiningAttributesSet();
		DefiningAttributes att1 = new DefiningAttributes(classname, 1, DISPLAY,
				this);

		att1.addAttribute(new Attribute(JAVA_LANG_STRING, VALUE, 0));
		set.add(att1);
		return set;
	}

	public boolean canConvertObject(Object obj, NXTLog log) {
		// Comparing the runtime class name rather than using instanceof is what rejects
		// subclasses; a null obj throws NullPointerException.
		if (obj.getClass().getName().equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributes convert(Object obj,
			IConvertToDefiningAttributes controller, NXTLog log)
			throws ConvertNotSupportedException {
		BigInteger bi = (java.math.BigInteger) obj;
		IDefiningAttributes defatt = (IDefiningAttributes) this
				.getDefiningAttributes(CLASSNAME, log).first();
		// The decimal text is wrapped in double quotes, so 12345 is stored as "12345" with the
		// quote marks included, written like a string literal.
		ArrayList attlist = defatt.getAttributes();
		((Attribute) attlist.get(0))
				.setValue("\"" + bi.toString() + "\""); //$NON-NLS-1$ //$NON-NLS-2$

		return (defatt);
	}
}
