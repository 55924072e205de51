/*
 * Describes and converts java.lang.Double values. Support and conversion both require exactly that
 * class name, and the description holds one double attribute named value. convert fills a fresh
 * copy of that description with the number's text.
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

public class DoubleManager implements IDefiningAttributesManager, IDefiningAttributesConverter {

	private static final String CLASSNAME = "java.lang.Double"; //$NON-NLS-1$
	private static final String DISPLAY = "set value"; //$NON-NLS-1$
	private static final String VALUE = "value"; //$NON-NLS-1$
	private static final String DOUBLE = "double"; //$NON-NLS-1$

	public boolean canSupportClass(String className, NXTLog logger) {

		// Only the exact name matches, so double or java.lang.Number are rejected.
		if (!className.equals(CLASSNAME))
			return false;
		return true;
	};
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog logger) {

		// A new set and description are built on every call, so a caller can fill the attribute
		// without touching another caller's copy.
		DefiningAttributesSet results = new DefiningAttributesSet();

		DefiningAttributes temp = new DefiningAttributes(className, 1, DISPLAY, this);

		Attribute da = null;
		da = new Attribute(DOUBLE, VALUE, 0);
		temp.addAttribute(da);

		// add the intersting signature to the collection of signaures that are supported
		results.add(temp);

		return results;
		
	};
	


	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter#canConvertObject(java.lang.Object, com.ibm.rational.test.ct.execution.runtime.NXTLog)
	 */
	public boolean canConvertObject(Object o, NXTLog logger) {
		// The match uses the exact runtime class name; Double is final, so no subclass instance
		// can reach this test.
		if(!o.getClass().getName().equals(CLASSNAME))
			return false;		
		return true;
	}

	public IDefiningAttributes convert(Object o, IConvertToDefiningAttributes converter, NXTLog logger)
			throws ConvertNotSupportedException {

		Double theDouble = ((Double) o);
		// Reusing getDefiningAttributes gives an unshared DefiningAttributes whose first attribute
		// is the value slot.
		IDefiningAttributesSet das = getDefiningAttributes(CLASSNAME, logger);
		IDefiningAttributes da = (IDefiningAttributes) das.first(); // this will return an object of type DefiningAttributes
		Attribute attr = (Attribute) da.getAttributes().get(0);
		// The value is stored as text from Double.toString: 1.5 becomes "1.5" and 1e10 becomes
		// "1.0E10".
		String sttr=theDouble.toString();
		attr.setValue(sttr);
		return da;
	}

}
