/*
 * Describes java.lang.Short values for the defining-attributes system: one attribute named value
 * of type short. It also converts a Short object into that description, filled with its decimal
 * text. convert builds a fresh description through getDefiningAttributes, so each call returns a
 * new object.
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

public class ShortManager implements IDefiningAttributesManager, IDefiningAttributesConverter {

	private static final String CLASSNAME = "java.lang.Short"; //$NON-NLS-1$

	private static final String DISPLAY = "set value"; //$NON-NLS-1$

	private static final String VALUE = "value"; //$NON-NLS-1$

	private static final String SHORT = "short"; //$NON-NLS-1$

	public ShortManager() {
	}

	public boolean canSupportClass(String className, NXTLog log) {
		// Only the exact name matches, so the primitive name short is not accepted.
		if (className.equals(CLASSNAME)) {
			return true;
		} else {
			return false;
		}
	}

	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) {
		DefiningAttributesSet das = new DefiningAttributesSet();
		// convert reads the attribute back with get(0), so it must stay the first one added.
		DefiningAttributes da = new DefiningAttributes(className, 1, DISPLAY, this);
		Attribute valuePair = new Attribute(SHORT, VALUE, 0);
		da.addAttribute(valuePair);
		das.add(da);
		return das;
	}

	public boolean canConvertObject(Object target, NXTLog log) {
		// target must be non-null, since getClass is called on it.
		String className = target.getClass().getName();
		if (className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributes convert(Object target, IConvertToDefiningAttributes das, NXTLog log)
			throws ConvertNotSupportedException {
		Short shortTarget = (Short)target;
		
		IDefiningAttributesSet idas = getDefiningAttributes(CLASSNAME, log);
		IDefiningAttributes ida = (IDefiningAttributes) idas.first();
		Attribute a = (Attribute) ida.getAttributes().get(0);
		// A Short holding 42 is stored as the text 42, with no quotes.
		a.setValue(shortTarget.toString());
		return ida;
	}

}
