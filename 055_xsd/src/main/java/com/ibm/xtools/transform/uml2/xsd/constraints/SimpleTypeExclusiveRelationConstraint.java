/*
 * Requires a class to define its simple type by exactly one of three means: a simple-type base
 * class, list item-type suppliers, or union member-type suppliers. All three are looked up through
 * SimpleTypeUtility. Targets that are not classes fail, and the failure carries the target's name.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

public class SimpleTypeExclusiveRelationConstraint extends AbstractModelConstraint
{
	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;

		EObject target = ctx.getTarget();

		if (target instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class targetClass = (org.eclipse.uml2.Class) target;
			
			boolean hasGeneralization = SimpleTypeUtility.getSimpleTypeBaseClass(targetClass) != null;
			boolean hasItemTypeDependency = ((!SimpleTypeUtility.getListOfDependencySuppliers(targetClass).isEmpty()));
			boolean hasMemberTypeDependency	= (!SimpleTypeUtility.getUnionOfDependencySuppliers(targetClass).isEmpty());			

			// Test for only one being true.
			success = (
				(hasGeneralization && !hasItemTypeDependency && !hasMemberTypeDependency) ||
				(!hasGeneralization && hasItemTypeDependency && !hasMemberTypeDependency) ||
				(!hasGeneralization && !hasItemTypeDependency && hasMemberTypeDependency));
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
}
