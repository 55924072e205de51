/*
 * Validates that a class with an all content model has no owned attribute typed by a model group.
 * validate checks Class targets through isValid(Class), which scans the owned attributes.
 * isValid(Property) applies the same rule to a single property by way of its owning class. Targets
 * that are not a Class fail.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

public class AllContentModelReferenceToModelGroupConstraint extends AbstractModelConstraint {

	/**
	 * Requirements are ...
		An allValue of an AllContentModel shall not reference a modelGroup
	 */
	
	public IStatus validate(IValidationContext ctx) {
		EObject target = ctx.getTarget();
		boolean success = false;
		if (target instanceof org.eclipse.uml2.Class) {
			success = isValid((org.eclipse.uml2.Class) target);
		} 
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}
	
	protected IStatus createFailure(IValidationContext ctx) {
		String name =  ((NamedElement) ctx.getTarget()).getName();
		Object [] args = {name};
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(org.eclipse.uml2.Class srcClass) {
		// A class without an all content model passes at once, and its attributes are never
		// inspected.
		if (!QueryUtility.hasAllContentModel(srcClass)) return true;
		Iterator properties = srcClass.getOwnedAttributes().iterator();
		boolean result = true;
		// The loop stops at the first attribute whose type is a model group; a class with no owned
		// attributes passes.
		while (properties.hasNext() && result == true) {
			Property p = (Property) properties.next();
			Type t = p.getType();
			if (QueryUtility.isModelGroup(t)) result = false;
		}
		return result;
	}

	public static boolean isValid(Property p) {
		org.eclipse.uml2.Class owner = p.getClass_();
		org.eclipse.uml2.Type type = p.getType();
		
		// Passes when the owner lacks an all content model or the property's type is not a model
		// group, so the property fails only when both hold.
		return !QueryUtility.hasAllContentModel(owner) || !QueryUtility.isModelGroup(type);
	}

}
