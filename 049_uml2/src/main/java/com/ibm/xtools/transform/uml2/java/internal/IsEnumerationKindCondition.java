package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that returns true if the target is a UML2 enumeration
 */
public class IsEnumerationKindCondition
	extends IsElementKindCondition {

	/**
	 * Default constructor initializes the base condition
	 */
	public IsEnumerationKindCondition() {
		// The condition is fixed to the Enumeration metaclass from the UML2 package singleton, so
		// it needs no argument.
		super(UML2Package.eINSTANCE.getEnumeration());
	}

}
