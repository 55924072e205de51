/*
 * Fails a complex type whose base class, as returned by ComplexTypeUtility, is final for
 * extension. Non-complex classes and complex types without a base class pass. The static isValid
 * reaches the check through the shared eINSTANCE.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.ComplexTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.uml2.Class;

/**
 * Model constraint which prevents complex types from extending base classes which are final
 */
public class ComplexTypeFinalConstraint extends AbstractClassConstraint {
	private static ComplexTypeFinalConstraint eINSTANCE = new ComplexTypeFinalConstraint();

	public ComplexTypeFinalConstraint() {
		super();
	}

	protected boolean isClassValid(Class srcClass) {
		if (!QueryUtility.isComplexType(srcClass)) {
			return true;
		} else {
			Class baseClass = ComplexTypeUtility
					.getComplexTypeBaseClass(srcClass);
			if (baseClass == null) {
				return true;
			}
			// The "extension" argument selects which kind of derivation is tested for finality.
			if (QueryUtility.isFinal(baseClass, "extension")) {
				return false;
			}
			return true;
		}
	}

	public static boolean isValid(Class srcClass) {
		return eINSTANCE.isClassValid(srcClass);
	}
}
