/*
 * Supplies the defining-attributes description for java.lang.StringBuffer: a single value
 * attribute typed as String. It converts a buffer into that attribute, holding the buffer's text
 * in double quotes. It also offers a score-style compare of two buffers by their text.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

public class StringBufferManager implements IDefiningAttributesConverter, IDefiningAttributesManager{
	
	private static final String CLASSNAME = "java.lang.StringBuffer"; //$NON-NLS-1$

	private static final String DISPLAY = "set value as string"; //$NON-NLS-1$

	private static final String VALUE = "value"; //$NON-NLS-1$
	
	private static final String JAVA_LANG_STRING = "java.lang.String"; //$NON-NLS-1$

	/**
	 * Returns 100 when the texts are equal and 0 otherwise. A null actual scores 0, while expected
	 * must be non-null.
	 */
	public int compare(Object expected, Object actual, ICompareValueClass valueCompare){
		StringBuffer expectedBuff = (StringBuffer) expected;
		StringBuffer actualBuff = (StringBuffer) actual;
		String expectedBuffString = expectedBuff.toString();
		String actualBuffString = actualBuff == null ? null : actualBuff.toString();
		if(expectedBuffString.equals(actualBuffString)){
			return 100;
		}
		return 0;
	}
	
	public boolean canSupportClass(String className, NXTLog log) {
		if (className.equals(CLASSNAME)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean canConvertObject(Object target, NXTLog log) {
		// Checks the runtime class name, so target must not be null.
		String className = target.getClass().getName();
		if (className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) {
		DefiningAttributesSet das = new DefiningAttributesSet();
		DefiningAttributes da = new DefiningAttributes(className, 1, DISPLAY, this);
		// The attribute is typed as String, not StringBuffer. It is the only entry, which convert
		// reads back as index 0.
		Attribute valuePair = new Attribute(JAVA_LANG_STRING, VALUE, 0);
		da.addAttribute(valuePair);
		das.add(da);
		return das;
	}
	
	public IDefiningAttributes convert(Object target, IConvertToDefiningAttributes das, NXTLog log)
			throws ConvertNotSupportedException {
		StringBuffer buffTarget = (StringBuffer) target;
		
		// A fresh description is built on each call, so setting the value never changes one handed
		// out earlier.
		IDefiningAttributesSet idas = getDefiningAttributes(CLASSNAME, log);
		IDefiningAttributes ida = (IDefiningAttributes) idas.first();
		Attribute a = (Attribute) ida.getAttributes().get(0);
		// A buffer holding ab becomes the four-character value "ab", including both quote marks.
		a.setValue("\""+buffTarget.toString()+"\""); //$NON-NLS-1$ //$NON-NLS-2$
		return ida;
	}

}
