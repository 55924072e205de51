/*
 * Validates a class by running DependencyClientConstraint.isValid on each dependency for which the
 * class is the client. The class fails on the first rejected dependency. validate reports failure
 * with the class name, and targets that are not classes fail as well.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.NamedElement;

public class NonSimpleTypeDependencyClientConstraint extends AbstractModelConstraint
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.emf.validation.AbstractModelConstraint#validate(com.ibm
	 * .xtools.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;

		EObject target = ctx.getTarget();

		if (target instanceof org.eclipse.uml2.Class) {
			success = isValid((org.eclipse.uml2.Class) target);
		}

		return (success) ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		// This is also reached for targets that are not classes, so the cast assumes every target
		// is a NamedElement.
		NamedElement elem = (NamedElement) ctx.getTarget();
		String name = elem.getName();
		Object[] args = new Object[]
		{
			name
		};
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		boolean result = true;
		Iterator dIt = srcClass.getClientDependencies().iterator();
		// A class with no client dependencies keeps result true and passes.
		while (result && dIt.hasNext())
		{
			Dependency d = (Dependency)dIt.next();
			
			if( !DependencyClientConstraint.isValid(d) )
			{
				result = false;
			}
		}
		
		return result;
	}
}
