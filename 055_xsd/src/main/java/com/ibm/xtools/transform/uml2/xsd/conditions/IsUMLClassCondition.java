/*
 * Holds for any UML Class instance; the Is...Condition subclasses call this test before their own.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;

public class IsUMLClassCondition extends Condition {

	public IsUMLClassCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		return object instanceof org.eclipse.uml2.Class; 
	}
}
