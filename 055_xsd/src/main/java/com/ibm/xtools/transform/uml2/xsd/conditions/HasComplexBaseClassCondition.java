/*
 * Holds for a UML Class for which ComplexTypeUtility finds a complex-type base class. Any object
 * that is not a Class, including null, fails without calling the utility.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.uml2.xsd.utils.ComplexTypeUtility;

public class HasComplexBaseClassCondition extends Condition {

	public HasComplexBaseClassCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		boolean result = false;
		if (object instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) object;
			result = ComplexTypeUtility.getComplexTypeBaseClass(srcClass) != null; 	
		}
		return result;
	}
}
