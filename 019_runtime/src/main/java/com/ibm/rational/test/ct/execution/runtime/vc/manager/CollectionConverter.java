package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Converts any Collection into one DefiningAttributes whose single attribute holds one child
 * attribute per element.
 */
public class CollectionConverter implements IDefiningAttributesConverter {
	private final static String JAVAUTILCOLLECTION = "java.util.Collection"; //$NON-NLS-1$
	private final static String ELEMENT = "element"; //$NON-NLS-1$

	public boolean canConvertObject(Object o, NXTLog logger) {
		if (o instanceof Collection)
			return true;
		else
			return false;
	}

	public IDefiningAttributes convert(Object o, IConvertToDefiningAttributes converter, NXTLog logger)
			throws ConvertNotSupportedException {

		// find the first class in the hierarchy that directly implements java.util.Collection
		String className = null;
		// The interfaces declared on each class are checked, and one that extends Collection, such
		// as List, also matches; with no match the conversion throws.
		Class oClass = o.getClass();
		while (oClass != null) {
			Class[] i = oClass.getInterfaces();
			for (int k = 0; k < i.length; k++) {
				if (Collection.class.isAssignableFrom(i[k])) {
					className = oClass.getName();
					break;
				}
			}
			if (className != null)
				break;
			oClass = oClass.getSuperclass();
		}

		if (className == null)
			throw new ConvertNotSupportedException();

		Collection col = (Collection) o;

		CollectionManager listMgr = new CollectionManager();
		// Takes the first descriptor; CollectionManager always builds exactly one, holding the
		// single "element" attribute.
		IDefiningAttributes da = (IDefiningAttributes) (listMgr.getDefiningAttributes(o.getClass().getName(), logger))
				.first(); // this will return an object of type
											// DefiningAttributes

		Attribute innerDA = (Attribute) da.getAttributes().get(0);

		ArrayInfo li = new ArrayInfo();

		int counter = 0;
		Iterator iter = col.iterator();
		while (iter.hasNext()) {
			Object nextObj = iter.next();

			Attribute a = null;

			// A null element has no runtime class, so it takes the declared element type instead.
			// Names run element[0], element[1], ... in iteration order, and null elements are
			// counted too.
			if (nextObj == null)
				a = new Attribute(innerDA.getDataType(), ELEMENT + "[" + Integer.toString(counter++) + "]", 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			else
				a = new Attribute(nextObj.getClass().getName(), ELEMENT + "[" + Integer.toString(counter++) + "]", 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			try {
				// Each element is converted recursively through the caller's converter. An element
				// that cannot be converted is kept raw rather than aborting the whole collection.
				IDefiningAttributes v = converter.convert(nextObj, logger);
				a.setValue(v);
			} catch (ConvertNotSupportedException e) {
				// not convertible: keep the original value
				a.setRawValue(nextObj);
			}

			li.add(a);
		}

		innerDA.setValue(li);

		return da;
	}
}
