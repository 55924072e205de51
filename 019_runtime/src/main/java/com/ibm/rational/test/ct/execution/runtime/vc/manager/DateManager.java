package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.util.Date;

/**
 * Represents a java.util.Date by its time in milliseconds, stored as a single long attribute.
 */
public class DateManager implements IDefiningAttributesConverter, IDefiningAttributesManager {

	private static final String CLASSNAME = "java.util.Date"; //$NON-NLS-1$
	private static final String DISPLAY = "set date as long"; //$NON-NLS-1$
	private static final String DATE = "date"; //$NON-NLS-1$
	private static final String LONG = "long"; //$NON-NLS-1$

	public boolean canSupportClass(String className, NXTLog logger) {
		// Exact name match only, so subclasses of Date are not supported.
		if (!className.equals(CLASSNAME))
			return false;
		return true;
	}

	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog logger) {

		DefiningAttributesSet results = new DefiningAttributesSet();

		// Single descriptor with order 1, so it sorts ahead of higher-order descriptors.
		DefiningAttributes temp = new DefiningAttributes(className, 1, DISPLAY, this);

		Attribute da = null;
		da = new Attribute(LONG, DATE, 0);
		temp.addAttribute(da);

		// add the intersting signature to the collection of signaures that are supported
		results.add(temp);

		return results;
	}

	/**
	 * determine if this can convert the object to an IDefiningAttributes
	 * @param o
	 * @param logger
	 * @return true if this can convert the object.
	 */
	public boolean canConvertObject(Object o, NXTLog logger) {
		
		if(!o.getClass().getName().equals(CLASSNAME))
			return false;
		
		return true;
	}

	public IDefiningAttributes convert(Object o, IConvertToDefiningAttributes converter, NXTLog logger)
			throws ConvertNotSupportedException {

		Date date = (Date) o;
		// A fresh set is built on each call, so the value set below is never shared between
		// converted dates.
		IDefiningAttributesSet das = getDefiningAttributes(CLASSNAME, logger);
		IDefiningAttributes da = (IDefiningAttributes) das.first(); // this will return an object of type DefiningAttributes
		Attribute attr = (Attribute) da.getAttributes().get(0);
		// Milliseconds since the epoch as a decimal string; one second after the epoch gives
		// "1000".
		String sttr=Long.toString(date.getTime());
		attr.setValue(sttr);
		return da;
	}

}
