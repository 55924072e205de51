/*
 * Compares a reference collection with its copy for a model element that CollectionManager
 * produced. Each early exit logs one SimpleCheckValue whose pass flag goes through compareVc.XOR
 * with processXOR. The early exits are a null side, a copy that is not an instance of the
 * reference's class, an unsupported manager, or a non-Collection. Otherwise both collections
 * become arrays and go, with the model element's Attributes, to compareVc.compare inside a
 * complex-object log scope that the finally block closes.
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

import java.util.Collection;
import java.util.Iterator;

public class CollectionComparator implements IDefiningAttributesComparator {
	private static final String baseManager = "com.ibm.rational.test.ct.execution.runtime.vc.manager.CollectionManager"; //$NON-NLS-1$

	public void compare(Object reference, Object copy, ICompareValueClass compareVc, IModelElement me,
			NXTLog logger, boolean processXOR) throws CompareNotSupportedException {

		if (me == null || !(me instanceof IDefiningAttributes))
			logger.logError("model error"); //$NON-NLS-1$

		IDefiningAttributes da = (IDefiningAttributes) me;

		String expected = RegisteredManager.toString(reference);
		String actual = RegisteredManager.toString(copy);

		SimpleCheckValue v = new SimpleCheckValue(expected, actual);

		// With both sides null, reference == copy is true, so the raw result is a pass; with
		// exactly one side null it is false.
		if (reference == null || copy == null) {
			// one of the objects is null
			v.setPassed(compareVc.XOR(processXOR, reference == copy));
			logger.logValue(v);
			return;
		}

		Class cref = reference.getClass();
		// isInstance accepts a copy of the same class or of a subclass: an ArrayList reference
		// matches a copy of an ArrayList subclass, but a subclass reference does not match a plain
		// ArrayList copy.
		if (cref.isInstance(copy) == false) {
			// different classes - can't compare
			v.setPassed(compareVc.XOR(processXOR, false));
			logger.logValue(v);
			return;
		}

		if (canCompareClass(cref.getName(), me, logger) == false) {
			// can't compare these objects
			v.setPassed(compareVc.XOR(processXOR, false));
			logger.logValue(v);
			return;
		}

		if (!(reference instanceof java.util.Collection) || !(copy instanceof java.util.Collection)) {
			// doubtfull that this could happen but we'll cover all the bases
			// if we get here they are of the same class but not collections objects
			v.setPassed(compareVc.XOR(processXOR, false));
			logger.logValue(v);
			return;
		}

		// Opened before the element comparison so that results logged by compareVc nest under v;
		// exitComplexObject in the finally block closes the scope even when compare throws.
		logger.startComplexObject(v);
		try {
			Collection crefC = (java.util.Collection) reference;
			Collection ccopy = (java.util.Collection) copy;
			
			if(crefC == null)
			{
				v.setPassed(compareVc.XOR(processXOR, ccopy==null));
				logger.logValue(v);
				return;
			}
			
			Object[] originalVal = crefC.toArray();
			Object[] copyVal = ccopy.toArray();

			ArrayInfo li = new ArrayInfo();

			// get the set of DA from the IDA managed object.
			Iterator iterator = da.getAttributes().iterator();
			while (iterator.hasNext()) {
				Object o = iterator.next();
				if (o instanceof Attribute) {
					li.add(o);
				}
			}
			
			compareVc.compare(originalVal, copyVal,li, logger, processXOR);
			    

		} finally {
			logger.exitComplexObject();
		}

	}

	/**
	 * The classname argument is not consulted; the answer depends only on the model element's
	 * manager, whose class name must equal baseManager exactly, so an instance of a
	 * CollectionManager subclass yields false.
	 */
	public boolean canCompareClass(String classname, IModelElement me, NXTLog logger) {
				
		if(me == null)
			return false;
		
		if((me instanceof IDefiningAttributes) == false)
			return false;
		
		IDefiningAttributesManager dam = ((IDefiningAttributes)me).getManager();
		
		if(dam == null)
			return false;
		
		return baseManager.equals(dam.getClass().getName())?true:false;
		
		

	}

}
