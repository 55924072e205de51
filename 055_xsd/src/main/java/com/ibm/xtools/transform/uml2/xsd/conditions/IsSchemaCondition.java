/*
 * Passes the object unchanged to QueryUtility.isSchema, so any object type, not only a Class, may
 * satisfy it.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

public class IsSchemaCondition extends Condition {

	public IsSchemaCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		return QueryUtility.isSchema(object);
	}
}
