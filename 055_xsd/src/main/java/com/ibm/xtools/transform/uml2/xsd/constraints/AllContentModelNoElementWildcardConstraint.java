/*
 * Validates that no property owned by a class with an all content model is an element wildcard.
 * validate sends Property targets to the static isValid, which callers can also use without a
 * validation context; any other target fails, and createFailure reports the target's name.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

public class AllContentModelNoElementWildcardConstraint extends AbstractModelConstraint {
	
	/**
	 * Constructor
	 */
	public AllContentModelNoElementWildcardConstraint() {
	}

	/**
	 * A property owned by a class with an AllContentModel must not be an
	 * element wildcard (applied to properties)
	 */
	
	public IStatus validate(IValidationContext ctx) {
		boolean success = false;
		EObject target = ctx.getTarget();
		if (target instanceof Property) {
			success = isValid((Property)target);
		} 
		
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}
	
	protected IStatus createFailure(IValidationContext ctx) {
		String name =  ((NamedElement) ctx.getTarget()).getName();
		Object [] args = {name};
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(Property p) {
		// Properties of a class without an all content model always pass. For example, a wildcard
		// property in an all-model class gives false || false, which is false and so fails.
		return !QueryUtility.hasAllContentModel(p.getClass_()) || !QueryUtility.isElementWildcard(p);
	}

}
