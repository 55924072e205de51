/*
 * Describes java.lang.Throwable for the defining-attributes system by its message, held in a
 * single String attribute. It also turns a Throwable into that description with the message filled
 * in.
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

public class ThrowableManager implements IDefiningAttributesConverter, IDefiningAttributesManager {
	private static final String CLASSNAME = "java.lang.Throwable"; //$NON-NLS-1$

	private static final String DISPLAY = "set message"; //$NON-NLS-1$

	private static final String MESSAGE = "message"; //$NON-NLS-1$

	private static final String JAVA_LANG_STRING = "java.lang.String"; //$NON-NLS-1$
	
	public boolean canSupportClass(String className, NXTLog log) {
		// Only the exact name java.lang.Throwable passes; subclass names such as
		// java.lang.Exception return false.
		if (className.equals(CLASSNAME)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean canConvertObject(Object target, NXTLog log) {
		// Uses the runtime class name, so new Exception() gives false and only a plain Throwable
		// instance gives true. target must be non-null.
		String className = target.getClass().getName();
		if (className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}
	
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) {
			DefiningAttributesSet das = new DefiningAttributesSet();
			DefiningAttributes da = new DefiningAttributes(className, 1, DISPLAY, this);
			// The message is the first and only attribute, and convert depends on it being at
			// index 0.
			Attribute messagePair = new Attribute(JAVA_LANG_STRING, MESSAGE, 0);
			da.addAttribute(messagePair);
			das.add(da);
			return das;
		}
	
	public IDefiningAttributes convert(Object target, IConvertToDefiningAttributes das, NXTLog log)
			throws ConvertNotSupportedException {
		Throwable throwableTarget = (Throwable) target;
		
		IDefiningAttributesSet idas = getDefiningAttributes(CLASSNAME, log);
		IDefiningAttributes ida = (IDefiningAttributes) idas.first();
		Attribute a = (Attribute) ida.getAttributes().get(0);
		// The message is stored as is, with no quotes. It may be null when the Throwable was built
		// without one.
		a.setValue(throwableTarget.getMessage());
		return ida;
	}

}
