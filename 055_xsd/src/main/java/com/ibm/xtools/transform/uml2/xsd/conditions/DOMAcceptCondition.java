/*
 * Accepts an object only if it is an EMF object whose metaclass is exactly the UML2 Class,
 * PrimitiveType or Enumeration metaclass.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class DOMAcceptCondition extends Condition {

	public DOMAcceptCondition() {
			}
	
	public boolean isSatisfied(Object object) {
		if (object instanceof EObject) {
			EObject src = (EObject)object;
			// The == test matches the exact metaclass, so an element whose metaclass merely
			// derives from one of these three does not qualify.
			if (src.eClass() == UML2Package.eINSTANCE.getClass_()) return true;
			if (src.eClass() == UML2Package.eINSTANCE.getPrimitiveType()) return true;
			if (src.eClass() == UML2Package.eINSTANCE.getEnumeration()) return true;
			return false;
		}
		return false;
	}
}
