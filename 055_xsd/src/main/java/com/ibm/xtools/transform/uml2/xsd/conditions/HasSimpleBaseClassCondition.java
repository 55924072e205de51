/*
 * Holds for a UML Class for which SimpleTypeUtility finds a simple-type base class. Any object
 * that is not a Class, including null, fails without calling the utility.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

public class HasSimpleBaseClassCondition extends Condition {

	public HasSimpleBaseClassCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		boolean result = false;
		if (object instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) object;
			result = SimpleTypeUtility.getSimpleTypeBaseClass(srcClass) != null;	
		}
		return result;
	}
}
