package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;

/**
 * Test result save and compare manager for Collection objects.
 * 
 */
public class CollectionManager implements IDefiningAttributesManager {

	private static final String JAVAUTILCOLLECTION = "java.util.Collection"; //$NON-NLS-1$
	private static final String JAVAUTILLIST = "java.util.List"; //$NON-NLS-1$
	private static final String JAVAUTILSORTEDSET = "java.util.SortedSet"; //$NON-NLS-1$

	private static final String DISPLAY = "set elements"; //$NON-NLS-1$
	private static final String ELEMENT = "element"; //$NON-NLS-1$
	private static final String JAVA_LANG_OBJECT = "java.lang.Object"; //$NON-NLS-1$

	/**
	 * True when the class or one of its superclasses declares java.util.Collection or an interface
	 * that extends it; a class that cannot be loaded is unsupported.
	 */
	public boolean canSupportClass(String className, NXTLog logger) {
		Class cname;
		try {
			cname = logger.getClassGetter().getUserClass(className);
		} catch (ClassNotFoundException e) {
			return false;
		}

		// walk up the class hierarchy looking for a class that implements java.util.Collection
		boolean isCollection = false;
		Class nextInterface = cname;
		while (nextInterface != null) {
			Class[] i = nextInterface.getInterfaces();
			for (int k = 0; k < i.length; k++) {
				if (java.util.Collection.class.isAssignableFrom(i[k])) {
					isCollection = true;
					break;
				}
			}
			if (isCollection == true)
				break;
			nextInterface = nextInterface.getSuperclass();
		}

		return isCollection;
	}

	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog logger) {

		DefiningAttributesSet results = new DefiningAttributesSet();

		// Order 100 places this descriptor after single-value managers such as Date and Double,
		// which use order 1.
		DefiningAttributes temp = new DefiningAttributes(className, 100,
				DISPLAY, this);

		// by default collections are compared order independent. if the class hierarchy implements
		// "java.util.List" or "java.util.SortedSet", the collection is compared order dependent
		boolean orderIndependent = true;
		Attribute da = null;
		Class nextInterface = null;
		try {
			nextInterface = logger.getClassGetter().getUserClass(className);
		} catch (ClassNotFoundException e1) {
			// can't store that class.
			return results; // return an empty list of DA's
		}
		// Stops at the first class in the hierarchy that directly declares List or SortedSet. Only
		// directly declared interfaces count, and an unmatched hierarchy stays order independent.
		while (nextInterface != null) {
			Class[] i = nextInterface.getInterfaces();
			boolean knownOrdered = false;
			for (int k = 0; k < i.length; k++) {
				if (i[k].getName().equals(JAVAUTILSORTEDSET) || i[k].getName().equals(JAVAUTILLIST)) {
					knownOrdered = true;
					break;
				}
			}
			if (knownOrdered == true) {
				orderIndependent = false;
				break;
			}
			nextInterface = nextInterface.getSuperclass();
		}

		// A dimension of 1 marks the element attribute as holding many values.
		da = new Attribute(JAVA_LANG_OBJECT, ELEMENT, 1);
		if (orderIndependent == true) {
			// attribute choices default to order dependent. set to order independent.
			da.setCompareMode(2);
		}
		temp.addAttribute(da);

		// add the intersting signature to the collection of signaures that are supported
		results.add(temp);

		return results;
	}
}
