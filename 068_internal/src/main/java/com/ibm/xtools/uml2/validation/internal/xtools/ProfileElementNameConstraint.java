package com.ibm.xtools.uml2.validation.internal.xtools;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.NamedElement;

public class ProfileElementNameConstraint extends AbstractModelConstraint {

	/**
	 * Checks that a named element whose name is restricted carries a valid
	 * restricted name. Succeeds without checking when the context has no
	 * event type.
	 * 
	 * @param ctx
	 *            the validation context whose target is the named element
	 * @return a failure status for an invalid restricted name, otherwise a
	 *         success status
	 */
	@Override
	public IStatus validate(IValidationContext ctx) {
		// An empty event type means batch rather than live validation, which this constraint
		// skips.
		if (ctx.getEventType().isNull())
			return ctx.createSuccessStatus();
		// The cast assumes the constraint is bound only to named elements; any other target type
		// throws ClassCastException here.
		NamedElement el = (NamedElement) ctx.getTarget();
		// The name is checked only when the element's name is restricted, so an invalid name on an
		// unrestricted element still passes.
		if (NamedElementOperations.isElementNameRestricted(el)
			&& !NamedElementOperations.isValidRestrictedName(el.getName()))
			return ctx.createFailureStatus(null);
		return ctx.createSuccessStatus();
	}
}
