package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

/**
 * Model constraint which prevents a property type from referencing a nested class
 * that is not owned by the property's class.
 */
public class AssociationToNestedClassConstraint extends AbstractModelConstraint
{
	public AssociationToNestedClassConstraint()
	{
		super();
	}

	/**
	 * Any target that is not a Property fails rather than being skipped, so the failure message is
	 * built from whatever element was passed in.
	 */
	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Property )
		{
			success = isValid((Property) target);
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		// Assumes the target is a NamedElement; a target of another kind would throw a
		// ClassCastException here instead of reporting failure.
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(Property p)
	{
		// Associations to a nested type are only allowed from the class owning that type
		boolean result = true;
		if ( QueryUtility.isNestedType(p.getType()) )
		{
			// Compares by identity, so a property declared on a superclass of the owner still
			// fails even when the owner inherits it.
			result = p.getClass_() == p.getType().getOwner();
		}
		return result;
	}
}
