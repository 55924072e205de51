/*
 * Compares an expected and an actual StringBuffer under a defining-attributes model, but only when
 * the model's manager is StringBufferManager. Nulls and type mismatches end in a single logged
 * check. Matching buffers are compared by their text under the model's first attribute, inside a
 * complex-object entry in the log.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesComparator;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

public class StringBufferComparator implements IDefiningAttributesComparator {
	
	private static final String baseManager = "com.ibm.rational.test.ct.execution.runtime.vc.manager.StringBufferManager";
	
	public void compare(Object expected, Object actual, ICompareValueClass parent, IModelElement model, NXTLog log,
			boolean negate) throws CompareNotSupportedException {
		String expectedClassName;
		
		// A null model is still handled further down: canCompareClass returns false for it, so the
		// check is logged as failed.
		if( model == null || !(model instanceof IDefiningAttributes) ) {
			log.logError( "model error" );
		}
		IDefiningAttributes das = (IDefiningAttributes) model;
		
		String expectedStrRep = RegisteredManager.toString(expected);
		String actualStrRep =  RegisteredManager.toString(actual);
		
		SimpleCheckValue revertable = new SimpleCheckValue(expectedStrRep, actualStrRep);
		
		// If either side is null, the check passes only when both are; the result then goes
		// through XOR with negate.
		if (expected == null || actual == null) {
			revertable.setPassed(parent.XOR(negate, expected == actual));
			log.logValue(revertable);
			return;
		}

		expectedClassName = expected.getClass().getName();

		// actual must be an instance of expected's class, and the model must come from
		// StringBufferManager. Otherwise the check is recorded as failed, before negate is
		// applied.
		if(!expected.getClass().isInstance(actual) || !canCompareClass(expectedClassName, model, log)) {
			revertable.setPassed(parent.XOR(negate, false));
			log.logValue(revertable);
			return;
		} else {
			boolean passed = false;
			if (expected instanceof StringBuffer && actual instanceof StringBuffer) {

				Attribute myAt =  (Attribute) das.getAttributes().get(0);
				log.startComplexObject(revertable);
				try {
					// The string forms, not the buffers, go to the parent comparator. The finally
					// block closes the complex object even if that comparison throws.
					parent.compare(expectedStrRep, actualStrRep, myAt, log, negate);
				}
				finally {
					log.exitComplexObject();
				}
			}
			else {
				revertable.setPassed(parent.XOR(negate, passed));
				log.logValue(revertable);
			}
		}
	}

	/**
	 * The manager is matched by its fully qualified class name, so a subclass of
	 * StringBufferManager is refused.
	 */
	public boolean canCompareClass(String className, IModelElement model, NXTLog log ) {
		if( model == null ) {
			return false;
		}
		if( !( model instanceof IDefiningAttributes ) ) {
			return false;
		}
		IDefiningAttributes das = (IDefiningAttributes) model;
		
		IDefiningAttributesManager manager = das.getManager();
		if( manager == null ) {
			return false;
		}
		
		String managerClassName = manager.getClass().getName();
		
		return baseManager.equals(managerClassName);
	}

}
