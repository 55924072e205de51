/*
 * Base EMF value type, with a negation flag and a copy method that returns an NXTValue.
 */
package com.ibm.rational.test.ct.core.model.data;

import org.eclipse.emf.ecore.EObject;

public interface NXTValue extends EObject {

	boolean isNegated();
	void setNegated(boolean negated);
	
	NXTValue  copy();
	
}
