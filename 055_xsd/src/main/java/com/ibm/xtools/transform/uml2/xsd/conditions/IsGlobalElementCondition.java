/*
 * Holds for a UML Class that QueryUtility reports as a global element; the inherited Class check
 * runs first, so other objects fail early.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.uml2.Type;

public class IsGlobalElementCondition extends IsUMLClassCondition {

	public IsGlobalElementCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		if (!super.isSatisfied(object)) return false;
		if (object instanceof Type) {
			return QueryUtility.isGlobalElement((Type)object);
		}
		return false;
	}
}
