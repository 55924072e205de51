/*
 * Base for validation constraints on UML Classes. validate takes the context target and, if it is
 * a Class, passes it to the subclass's isClassValid. It then returns either a success status or a
 * failure status that carries the target's name. Any target that is not a Class fails.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

public abstract class AbstractClassConstraint extends AbstractModelConstraint {

	protected abstract boolean isClassValid(org.eclipse.uml2.Class srcClass);
		
	public IStatus validate(IValidationContext ctx) {
		boolean success = false;
		EObject target = ctx.getTarget();
		
		if (target instanceof org.eclipse.uml2.Class) {
			success = isClassValid((org.eclipse.uml2.Class)target);
		} 

		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx) {
		// The target's name is the only message argument, so the target must be a NamedElement
		// here, as every Class is.
		String name =  ((NamedElement) ctx.getTarget()).getName();
		Object [] args = {name};
		return ctx.createFailureStatus(args);
	}

}
