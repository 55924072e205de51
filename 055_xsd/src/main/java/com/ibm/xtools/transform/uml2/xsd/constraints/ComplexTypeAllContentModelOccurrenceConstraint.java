/*
 * Validates classes carrying the XSDProfile complexType stereotype whose modelGroup value is
 * "all". Such a class passes only with maxOccurs exactly 1 and minOccurs of 0 or 1. Classes
 * without the stereotype, or with another model group, pass. Non-class targets fail because
 * validate starts from false.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Stereotype;

/**
 * Model constraint which forces complex types with an "all" model group to have
 * a maxOccurs of 1 and a minOccurs of at most 1.
 */
public class ComplexTypeAllContentModelOccurrenceConstraint extends
		AbstractModelConstraint {
	public ComplexTypeAllContentModelOccurrenceConstraint() {
		super();
	}

	public IStatus validate(IValidationContext ctx) {
		boolean success = false;
		EObject target = ctx.getTarget();
		if (target instanceof Class) {
			success = isValid((Class) target);
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx) {
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[] { name };
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(Class srcClass) {
		boolean result = true;

		Stereotype st = srcClass.getAppliedStereotype("XSDProfile::complexType");
		if (st != null) {
			EnumerationLiteral mg = (EnumerationLiteral) srcClass.getValue(st,
					"modelGroup");
			// The comparison ignores case, so "All" or "ALL" also select the all group.
			if ("all".equalsIgnoreCase(mg.getName())) {
				// See if the occurance has changed from the default
				int maxOccurs = ((Integer) srcClass.getValue(st, "maxOccurs"))
						.intValue();
				int minOccurs = ((Integer) srcClass.getValue(st, "minOccurs"))
						.intValue();

				// Example: maxOccurs 1 with minOccurs 0 passes; maxOccurs 2 fails, and so does
				// minOccurs 2 with maxOccurs 1.
				result = ((maxOccurs == 1) && (minOccurs <= 1));
			}
		}

		return result;
	}
}
