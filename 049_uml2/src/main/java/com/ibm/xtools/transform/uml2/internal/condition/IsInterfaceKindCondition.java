package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * The condition that an object is a UML Interface (exactly that kind).
 */
public class IsInterfaceKindCondition
	extends IsElementKindCondition {

	/**
	 * Creates the condition.
	 */
	public IsInterfaceKindCondition() {
		// Passes the UML2 Interface metaclass; the kind test itself is inherited.
		super(UML2Package.eINSTANCE.getInterface());
	}
}
