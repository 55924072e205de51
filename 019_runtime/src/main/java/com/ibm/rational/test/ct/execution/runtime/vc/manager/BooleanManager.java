/*
 * Describes java.lang.Boolean values to the value-class framework as one definition with a single
 * boolean attribute named value, and fills that attribute from a live Boolean. convert builds a
 * fresh definition through getDefiningAttributes on each call and writes into its first attribute.
 * Both methods must therefore keep that attribute at index 0.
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

public class BooleanManager implements IDefiningAttributesManager,
		IDefiningAttributesConverter {

	private final static String CLASSNAME = "java.lang.Boolean"; //$NON-NLS-1$

	private final static String DISPLAY = "set value"; //$NON-NLS-1$

	private final static String VALUE = "value"; //$NON-NLS-1$

	private final static String BOOLEAN = "boolean"; //$NON-NLS-1$

	public boolean canSupportClass(String classname, NXTLog log) {
		// Exact name match; a null classname throws NullPointerException.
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

		att1.addAttribute(new Attribute(BOOLEAN, VALUE, 0));
		set.add(att1);
		return set;
	}

	public boolean canConvertObject(Object obj, NXTLog log) {
		// Boolean is final, so comparing class names accepts every Boolean; a null obj throws
		// NullPointerException.
		if (obj.getClass().getName().equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributes convert(Object obj,
			IConvertToDefiningAttributes controller, NXTLog log)
			throws ConvertNotSupportedException {
		Boolean b = (Boolean) obj;
		IDefiningAttributes defatt = (IDefiningAttributes) this
				.getDefiningAttributes(CLASSNAME, log).first();
		// The value is written with Boolean.toString, so it is always "true" or "false".
		ArrayList attlist = defatt.getAttributes();
		((Attribute) attlist.get(0)).setValue(b.toString());

		return (defatt);
	}
}
