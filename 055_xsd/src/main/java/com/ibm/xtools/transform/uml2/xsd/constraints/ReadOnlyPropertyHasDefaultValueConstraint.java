/*
 * Requires each read-only property to have a default value. validate checks Property targets, and
 * any other target fails with its name in the status.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

public class ReadOnlyPropertyHasDefaultValueConstraint extends AbstractModelConstraint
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

		if (target instanceof Property) {
			success = isValid((Property)target);
		}

		return (success) ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		NamedElement elem = (NamedElement) ctx.getTarget();
		String name = elem.getName();
		Object[] args = new Object[]
		{
			name
		};
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(Property p)
	{
		boolean result = true;
			
		// A property that is not read-only passes whatever its default. A read-only one passes
		// only when getDefaultValue returns non-null.
		if( p.isReadOnly() ) {
			result = (p.getDefaultValue() != null);
		}
		
		return result;
	}
}
