/*
 * Base for validation constraints on UML Properties. validate takes the context target and, if it
 * is a Property, passes it to the subclass's isPropertyValid. It then returns either a success
 * status or a failure status that carries the target's name. Any target that is not a Property
 * fails.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

public abstract class AbstractPropertyConstraint extends AbstractModelConstraint {

	protected abstract boolean isPropertyValid(Property p);
		
	public IStatus validate(IValidationContext ctx) {
		boolean success = false;
		EObject target = ctx.getTarget();
		
		if (target instanceof Property) {
			success = isPropertyValid((Property)target);
		} 

		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}
	
	protected IStatus createFailure(IValidationContext ctx) {
		// The target's name is the only message argument, so the target must be a NamedElement
		// here, as every Property is.
		String name =  ((NamedElement) ctx.getTarget()).getName();
		Object [] args = {name};
		return ctx.createFailureStatus(args);
	}

}
