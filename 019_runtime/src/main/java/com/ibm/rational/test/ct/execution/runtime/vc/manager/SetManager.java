/*
 * Connects the Set list type to the value-class machinery: it rebuilds a Set from stored items and
 * checks an expected Set against an actual value. Comparison either logs one check for the whole
 * list or hands each expected element to the comparator.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.Iterator;

public class SetManager implements IManageValueClass {
	
	private static final String CLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.manager.Set";
	private static final String CANONICALNAME = ".XTSet";

	//Compare
	public void compare(Object expected, Object actual, ICompareValueClass comparator, IModelElement model, NXTLog log,
			boolean b) throws CompareNotSupportedException {
		Set setToCompare = (Set)expected;
		
		String expectedVal = RegisteredManager.toString(expected);
		String actualVal = RegisteredManager.toString(actual);
	
		// A null or Set actual gets one pass/fail check. The equals used is the list equality
		// inherited from ArrayList, so order matters and {1, 2} does not match {2, 1}.
		if(actual == null || (actual instanceof Set)){
			SimpleCheckValue curr = new SimpleCheckValue(expectedVal, actualVal);
			curr.setPassed(comparator.XOR(b, setToCompare.equals(actual)));
			log.logValue(curr);
			return;
		}else {
			// For any other actual, the comparator compares each expected element in turn against
			// that same actual object and does its own logging.
			Iterator i = setToCompare.iterator();
			while(i.hasNext()) {
				Object curr = i.next();
				comparator.compare(curr, actual, model, log, b);
			}
			return;
		}
	}

	//can compare class
	public boolean canCompareClass(String className) {
		if(className.equals(CLASSNAME)) {
			return true;
		}else {
			return false;
		}
	}

	public Object createValue(Object src) {
		return null;
	}

	public String getCanonicalName() {
		return CANONICALNAME;
	}

	//Return Set class name
	public String getClassName() {
		return CLASSNAME;
	}

	//Persist in
	public Object persistIn(IPersistInNamed ipin, IAuxiliaryDataManager idmgr, NXTLog log) {
		int i = ipin.getItemCount();
		
		Set newSet = null;
		
		// With zero stored items no Set is built and null is returned; otherwise the count sets
		// the list's initial capacity.
		if(i != 0) {
			newSet = new Set(i);
		}
		
		for(int a = 0; a < i; a++) {
			newSet.add(ipin.read(a));
		}
		
		return newSet;
	}

}
