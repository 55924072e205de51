/*
 * Checks that a UML class has exactly one superclass and that SimpleTypeUtility finds a
 * simple-type base class for it. validate passes Class targets to the static isValid. It turns the
 * boolean into a success status, or into a failure status that carries the target's name.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

public class EnumerationGeneralizationConstraint extends AbstractModelConstraint
{
	public EnumerationGeneralizationConstraint()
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
			org.eclipse.uml2.Class targetClass = (org.eclipse.uml2.Class) target;
			success = isValid(targetClass);
		}

		// A target that is not a Class leaves success false, so it fails too. createFailure then
		// casts it to NamedElement to read the name.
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
		// Both conditions must hold. A class with no superclass, or with two, fails even if a
		// simple-type base class would be found.
		if(srcClass.getSuperClasses().size() == 1 &&		
				SimpleTypeUtility.getSimpleTypeBaseClass(srcClass) != null )
			return true;
					
		return false;
	}
}
