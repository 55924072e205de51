/*
 * Holds for any UML Type that QueryUtility reports as a UML enumeration; unlike the Class-based
 * conditions, it does not first require a UML Class.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.uml2.Type;

public class IsUmlEnumerationCondition extends Condition {

	public IsUmlEnumerationCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		if (object instanceof Type) {
			return QueryUtility.isUmlEnumeration((Type)object); 
		}
		return false;
	}
}
