/*
 * Rebuilds ArrayInfo values from a persisted item list and compares two of them element by
 * element, logging results through NXTLog. persistIn reads items by index; compare handles nulls
 * with one summary value, otherwise opens a nested log scope, hands each index pair to the
 * ICompareValueClass, and logs leftover elements of the longer side as failures. createValue
 * builds nothing and returns null.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

public class ArrayInfoManager implements IManageValueClass {
	private static final String CLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.manager.ArrayInfo";
	private static final String CANONICALNAME = ".ArrayInfo";

	/**
	 * Reads pin.getItemCount() items in index order, so element i of the result is pin.read(i); a
	 * count of zero gives an empty ArrayInfo.
	 */
	public Object persistIn(IPersistInNamed pin, IAuxiliaryDataManager aux, NXTLog datalogger) {

		int itemCount = pin.getItemCount();
		ArrayInfo a = new ArrayInfo();

		for (int i = 0; i < itemCount; i++) {
			a.addElement(pin.read(i));
		}

			return a;
		}

	public void compare(Object Verify, Object Verifyd, ICompareValueClass c, IModelElement attr, NXTLog datalogger, boolean not)
			throws CompareNotSupportedException {
		ArrayInfo a = (ArrayInfo)Verify;
		ArrayInfo b = (ArrayInfo)Verifyd;

		String verifyText = RegisteredManager.toString(Verify);
		String expectedText = RegisteredManager.toString(Verifyd);
		SimpleCheckValue value = new SimpleCheckValue(verifyText, expectedText);
		
		// If either side is null the check passes only when both are null; one summary value is
		// logged and no nested scope is opened.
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
			
			// Opens a nested log scope that exitComplexObject closes at the end, so start and exit
			// stay paired for the comparisons logged in between.
			datalogger.startComplexObject(value);
			int i = 0;
			// Pairs elements at the same index up to the shorter length and delegates each pair to
			// c.compare with the same attr and not flag.
			for (; i < min; i++) 
				{
					Object aObject = a.elementAt(i);
					Object bObject = b.elementAt(i);
					
					c.compare(aObject,bObject, attr, datalogger, not);
				}

	        // Elements beyond the shorter side are logged singly with the missing side as null:
	        // for sizes 3 and 5, indices 3 and 4 are logged, each with result c.XOR(not, false).
	        for (; i < max; i++) { 
                SimpleCheckValue tmp = null;
	            if (i < aSize) {
	                tmp = new SimpleCheckValue(Stringizer.asString(a.elementAt(i)), null);
	            } else {
	                tmp = new SimpleCheckValue(null, Stringizer.asString(b.elementAt(i)));
	            }
	            tmp.setPassed(c.XOR(not, false));
	            datalogger.logValue(tmp);
	        }

		    datalogger.exitComplexObject();
			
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
