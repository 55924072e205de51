package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * The condition that an object is a UML Model (exactly that kind).
 */
public class IsModelKindCondition
	extends IsElementKindCondition {

	/**
	 * Creates the condition.
	 */
	public IsModelKindCondition() {
		// Passes the UML2 Model metaclass; the kind test itself is inherited.
		super(UML2Package.eINSTANCE.getModel());
	}
}
