package com.ibm.r2a.internal.engine.extension.impl;

import org.eclipse.emf.ecore.EObject;

/**
 * The contract between all reconcilier. All reconcilier must implements this
 * contract.
 */
abstract class AbstractReconcilier {

	/**
	 * reconcile two <code>EObject</code>.
	 * 
	 * @param injectedObject :
	 *            the object whose field values must be updated
	 * @param originalObject :
	 *            the object that provides the new values of a set of fields to
	 *            the injected object.
	 * @return Returns <code>true</code> if the reconcilation was successfull,
	 *         <code>false</code> instead.
	 */
	abstract public boolean reconcile(EObject injectedObject,
			EObject originalObject);

}
