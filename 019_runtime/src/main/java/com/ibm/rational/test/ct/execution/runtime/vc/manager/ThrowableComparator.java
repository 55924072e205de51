/*
 * Compares an expected and an actual Throwable by message when the model's manager is
 * ThrowableManager. Null inputs, a class mismatch or another manager produce one logged check.
 * Otherwise the message check is logged first, followed by an empty complex-object entry for the
 * whole pair.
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

public class ThrowableComparator implements IDefiningAttributesComparator {
	
	private static final String baseManager = "com.ibm.rational.test.ct.execution.runtime.vc.manager.ThrowableManager";
	
	public void compare(Object expected, Object actual, ICompareValueClass parent, IModelElement model, NXTLog log,
			boolean negate) throws CompareNotSupportedException {
		String expectedClassName;
		
		if( model == null || !(model instanceof IDefiningAttributes) ) {
			log.logError( "model error" );
		}
		
		String expectedStrRep = RegisteredManager.toString(expected);
		String actualStrRep =  RegisteredManager.toString(actual);
		
		SimpleCheckValue revertable = new SimpleCheckValue(expectedStrRep, actualStrRep);
		
		// Null on either side passes only when both are null; the result then goes through XOR
		// with negate.
		if (expected == null || actual == null) {
			revertable.setPassed(parent.XOR(negate, expected == actual));
			log.logValue(revertable);
			return;
		}

		expectedClassName = expected.getClass().getName();

		// actual must be an instance of expected's runtime class. So an expected Exception against
		// an actual IOException goes on, while the reverse fails.
		if(!expected.getClass().isInstance(actual) || !canCompareClass(expectedClassName, model, log)) {
			revertable.setPassed(parent.XOR(negate, false));
			log.logValue(revertable);
			return;
		} else {
			String expectedThrowableMessage = ((Throwable)expected).getMessage();
			String actualThrowableMessage = ((Throwable)actual).getMessage();
			
			SimpleCheckValue messageCheck = new SimpleCheckValue(expectedThrowableMessage, actualThrowableMessage);
			// A null expected message matches only a null actual message, and equals is called
			// only on the non-null side.
			if(expectedThrowableMessage == null){
				messageCheck.setPassed(parent.XOR(negate, actualThrowableMessage == null));
			}
			else{
				messageCheck.setPassed(parent.XOR(negate, expectedThrowableMessage.equals(actualThrowableMessage)));
			}
			log.logValue(messageCheck);
			// The message check is logged before this entry is opened, so the entry holds nothing.
			log.startComplexObject(revertable);
			log.exitComplexObject();
		}
	}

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
		
		// This is an exact name match, so a subclass of ThrowableManager is refused.
		return baseManager.equals(managerClassName);
	}

}
