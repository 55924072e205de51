/*
 * Rebuilds java.util.ArrayList values from persisted items and compares two lists, choosing the
 * method by the kind of model element passed as attr. With a defining model managed by
 * CollectionManager the lists go to the comparer as arrays described by the model's first
 * attribute; with another defining model they are compared with ArrayList.equals; with an
 * ArrayInfo they are compared index by index like ArrayInfoManager. Nulls are settled before any
 * of these branches.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.ArrayList;

public class ArrayListValue implements IManageValueClass {
	private static final String CLASSNAME = "java.util.ArrayList";
	private static final String CANONICALNAME = ".ArrayList";

	/**
	 * Zero items return an empty list.
	 */
	public Object persistIn(IPersistInNamed pin, IAuxiliaryDataManager aux, NXTLog datalogger) 
	{

		// An empty list is made first and replaced by one presized to itemCount when there are
		// items; either way the items end up in read order.
		int itemCount = pin.getItemCount();

		ArrayList list = new ArrayList();
		if (itemCount != 0)
			list = new ArrayList(itemCount);

		for (int i = 0; i < itemCount; i++) {
			// add(i, ...) appends because i always equals the list's current size at this point.
			list.add(i, pin.read(i));
		}

		return list;
	}

	public void compare(Object Verify, Object Verifyd, ICompareValueClass c, IModelElement attr, NXTLog datalogger, boolean not)
			throws CompareNotSupportedException 
	{
		ArrayList a = (ArrayList)Verify;
		ArrayList b = (ArrayList)Verifyd;

        String verifyText = RegisteredManager.toString(Verify);
        String expectedText = RegisteredManager.toString(Verifyd);

        SimpleCheckValue value = new SimpleCheckValue(verifyText,
                expectedText);

		// Either side null passes only when both are null; one summary value is logged and the
		// method returns.
		if (a == null || b == null) {
			boolean pass = (a == b);
			value.setPassed(c.XOR(not, pass));		
			datalogger.logValue(value);			
			return;
			}

		int aSize = a.size();
		int bSize = b.size();
		int min = Math.min(aSize, bSize);
		int max = Math.max(aSize, bSize);
		
		// Branches on attr: a defining model, an ArrayInfo, or anything else, for which nothing is
		// logged.
		if (attr instanceof IDefiningAttributes ) 
		{
			IDefiningAttributes possibleModel = (IDefiningAttributes)attr;
			if (possibleModel.getManager() instanceof CollectionManager) 
			{
				// Requires the model to have at least one attribute; the first one describes the
				// list's elements.
				Attribute attribute = (Attribute)possibleModel.getAttributes().get(0);
				// Both lists are handed to the comparer as Object[] so it treats them as arrays.
				Object[] Verifyed1 = a.toArray();
				Object[] Verifyed2 = b.toArray();

			    datalogger.startComplexObject(value);
				
				// An attribute holding an ArrayInfo supplies that ArrayInfo as the element model;
				// otherwise the attribute itself is passed.
				if (attribute.getValue() instanceof ArrayInfo) {
					c.compare(Verifyed1, Verifyed2, (ArrayInfo)attribute.getValue(), datalogger, not);
				} else {
					c.compare(Verifyed1, Verifyed2, attribute, datalogger, not);
				}

				datalogger.exitComplexObject();

			} else { 
					// ArrayList.equals requires the same size and pairwise equal elements in
					// order; the outcome is logged as one value.
					boolean pass = a.equals(b);
					value.setPassed(c.XOR(not, pass));		
					datalogger.logValue(value);			

			}
		} else if (attr instanceof ArrayInfo) 
		{
			// Two empty lists pass at once with a single logged value and no nested scope.
			if (aSize == bSize && aSize == 0) 
			{
				value.setPassed(c.XOR(not, true));
				datalogger.logValue(value);
				return;
			}

			datalogger.startComplexObject(value);

			int i = 0;
			// Compares elements at the same index up to the shorter length, delegating each pair
			// with the same attr.
			for (; i < min; i++) {
				Object aObject = a.get(i);
				Object bObject = b.get(i);
				
				c.compare(aObject, bObject, attr, datalogger, not);
			}

        // Leftover elements fail one by one: sizes 2 and 4 log indices 2 and 3 with the missing
        // side as null, each with result c.XOR(not, false).
        for (; i < max; i++) { 
               SimpleCheckValue tmp = null;
                if (i < aSize) {
                    tmp = new SimpleCheckValue(Stringizer.asString(a.get(i)), null);
                } else {
                    tmp = new SimpleCheckValue(null, Stringizer.asString(b.get(i)));
                }
                tmp.setPassed(c.XOR(not, false));
                datalogger.logValue(tmp);
            }

            
            datalogger.exitComplexObject();



		}
	}


	/**
	 * Returns null; no value is built from a source object.
	 */
	public Object createValue(Object src) {
		return null;
	}
	
	public String getClassName() {
		return CLASSNAME;
	}
	
	public String getCanonicalName() {
		return CANONICALNAME;
	}
}
