package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * The condition that an object is a UML Class (exactly that kind).
 */
public class IsClassKindCondition
	extends IsElementKindCondition {

	/**
	 * Creates the condition.
	 */
	public IsClassKindCondition() {
		// getClass_ carries the underscore because getClass is taken by java.lang.Object.
		super(UML2Package.eINSTANCE.getClass_());
	}
}
