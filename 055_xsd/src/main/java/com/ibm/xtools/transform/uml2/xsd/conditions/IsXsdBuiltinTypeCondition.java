/*
 * Holds for a UML Class whose nearest enclosing package has the qualified name
 * XSDDataTypes::XSDDataTypes, which marks it as an XSD built-in type; other objects fail.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;

public class IsXsdBuiltinTypeCondition extends Condition {

	public IsXsdBuiltinTypeCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		boolean result = false;
		if (object instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) object;
			result = srcClass.getNearestPackage().getQualifiedName().equals("XSDDataTypes::XSDDataTypes");
		}
		return result;
	}
}
