/*
 * Describes java.lang.Character values to the value-class framework as one definition with a
 * single char attribute named value, and fills that attribute from a live Character. convert
 * builds a fresh definition through getDefiningAttributes on each call and writes into the
 * attribute at index 0. Both methods therefore depend on that attribute staying first.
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

public class CharacterManager implements IDefiningAttributesManager,
		IDefiningAttributesConverter {

	private final static String CLASSNAME = "java.lang.Character"; //$NON-NLS-1$

	private final static String DISPLAY = "set value"; //$NON-NLS-1$

	private final static String VALUE = "value"; //$NON-NLS-1$

	private final static String CHAR = "char"; //$NON-NLS-1$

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

		att1.addAttribute(new Attribute(CHAR, VALUE, 0));
		set.add(att1);
		return set;
	}

	public boolean canConvertObject(Object obj, NXTLog log) {
		// Character is final, so comparing class names accepts every Character; a null obj throws
		// NullPointerException.
		if (obj.getClass().getName().equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributes convert(Object obj,
			IConvertToDefiningAttributes controller, NXTLog log)
			throws ConvertNotSupportedException {
		Character c = (Character) obj;
		IDefiningAttributes defatt = (IDefiningAttributes) this
				.getDefiningAttributes(CLASSNAME, log).first();
		// Character.toString gives a one-character string, so 'A' is stored as "A" with no quote
		// marks added.
		ArrayList attlist = defatt.getAttributes();
		((Attribute) attlist.get(0)).setValue(c.toString());

		return (defatt);
	}
}
