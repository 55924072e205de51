/*
 * Limits a class to at most one generalization. When there is exactly one, SimpleTypeUtility must
 * find a simple-type base class for it. Targets that are not classes fail, and the failure status
 * carries the target's name.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

public class SimpleTypeGeneralizationConstraint extends AbstractModelConstraint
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
			org.eclipse.uml2.Class targetClass = (org.eclipse.uml2.Class)target;
			int noOfGeneralizations = targetClass.getSuperClasses().size();
			// Zero superclasses pass. One passes only when a simple-type base class is found. Two
			// or more fail whatever their kind.
			switch(noOfGeneralizations){
				case 0:
					success = true;
					break;
				case 1:
					success= SimpleTypeUtility.getSimpleTypeBaseClass(targetClass) != null;
						break;
				default:
					success = false;
					break;
			}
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
