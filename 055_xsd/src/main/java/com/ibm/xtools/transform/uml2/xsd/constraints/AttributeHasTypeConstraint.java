/*
 * Fails any property whose type is unset and reports the property's name as the failure argument.
 * Targets that are not properties also get the failure status, because success starts false.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

/**
 * Model constraint which forces properties to have a type
 */
public class AttributeHasTypeConstraint extends AbstractModelConstraint
{
	public AttributeHasTypeConstraint()
	{
		super();
	}

	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Property )
		{
			success = ((Property) target).getType() != null;
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		// The name is the only message argument; the cast needs the target to be a named element.
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}
}
