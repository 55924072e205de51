package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;

/*
 *  support the decoration of ValueClass objects with a DefiningAttribute
 *  for values who's static type is a class which has subclasses.  
 *  This is so-called 'subclass mode' or 'subclass compare' 
 */

public class SubClassBasedDAManager implements IDefiningAttributesManager {
	
	/**
	 * Order value given to the subclass attribute; it is much larger than the 1 used by the
	 * single-value managers.
	 */
	private static final int ORDER = 10000;

	/**
	 * Accepts any non-primitive class the user class getter can load; unknown names give false.
	 */
	public boolean canSupportClass(String className, NXTLog log) {
		Class cls = null;
		try {
			cls = log.getClassGetter().getUserClass(className);
		}
		catch (ClassNotFoundException e) {
			return false;
		}

		if (cls == null)
			return false;

		if (cls.isPrimitive())
			return false;
	
		return true;
	}

	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) {
		DefiningAttributesSet das = new DefiningAttributesSet();
		DefiningAttributes da = new DefiningAttributes(className, ORDER, "type", this);

		// A single "subClassType" attribute at index 0 holds the chosen subclass.
		Attribute a1 = new Attribute("...", "subClassType", 0);
		da.addAttribute(a1);
		das.add(da);
 		return das;
	}
}
