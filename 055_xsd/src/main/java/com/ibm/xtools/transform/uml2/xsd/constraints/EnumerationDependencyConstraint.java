/*
 * Fails any class that is the client of at least one dependency. Classes with no client
 * dependencies pass, and targets that are not classes fail because success starts false. The
 * failure message receives the class's name.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.NamedElement;

/**
 * Model constraint which prevents a class from being the client of any dependency.
 */
public class EnumerationDependencyConstraint extends AbstractModelConstraint
{
	public EnumerationDependencyConstraint()
	{
		super();
	}

	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Class )
		{
			Class targetClass = (Class) target;
			success = isValid( targetClass);
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}
	
	public static boolean isValid(Class srcClass)
	{
		// Only the client side is checked: a class that is only the supplier of dependencies still
		// passes.
		if( srcClass.getClientDependencies().size() == 0)
		{
			return true;
		}
		return false;
	}
}
