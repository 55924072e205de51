/*
 * Holds for a UML Class that is not a PrimitiveType and does not sit in the package named
 * XSDDataTypes::XSDDataTypes; non-Class objects fail.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.uml2.PrimitiveType;

public class IsNotXsdBuiltinOrPrimitiveTypeCondition extends Condition {

	public IsNotXsdBuiltinOrPrimitiveTypeCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		boolean result = false;
		if (object instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) object;
			// Only the nearest enclosing package is compared, so a class in a package nested below
			// XSDDataTypes does not count as built-in.
			boolean isBuiltin = srcClass.getNearestPackage().getQualifiedName().equals("XSDDataTypes::XSDDataTypes");
			boolean isPrimitive = object instanceof PrimitiveType;
			
			result = !isBuiltin && !isPrimitive;
		}
		return result;
	}
}
