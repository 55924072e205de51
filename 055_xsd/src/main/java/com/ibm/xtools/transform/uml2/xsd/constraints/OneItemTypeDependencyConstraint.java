/*
 * Ensures a class has at most one supplier among those returned by
 * SimpleTypeUtility.getListOfDependencySuppliers. validate maps the boolean to a success status,
 * or to a failure status that carries the target's name.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

public class OneItemTypeDependencyConstraint extends AbstractModelConstraint
{

	/**
	 * Constructor
	 */
	public OneItemTypeDependencyConstraint()
	{
		super();
	}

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

		// A target that is not a Class leaves success false and is reported as a failure.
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

	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		List dependencyList = SimpleTypeUtility.getListOfDependencySuppliers(srcClass);
		// Zero or one supplier passes, so a class without any list dependency is valid here. Two
		// or more suppliers fail.
		if (dependencyList.size() <= 1) {
			return true;
		}
		
		return false;
	}

}
