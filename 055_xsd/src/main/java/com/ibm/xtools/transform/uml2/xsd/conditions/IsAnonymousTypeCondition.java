/*
 * Holds only for a UML Class that QueryUtility reports as an anonymous type; non-Class objects and
 * null fail without the utility being called.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

public class IsAnonymousTypeCondition extends Condition {

	public IsAnonymousTypeCondition() {
			}

	public boolean isSatisfied(Object object) {
		boolean result = false;
		if (object instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) object;
			result = QueryUtility.isAnonymousType(srcClass);
		}
		return result;
	}
}
