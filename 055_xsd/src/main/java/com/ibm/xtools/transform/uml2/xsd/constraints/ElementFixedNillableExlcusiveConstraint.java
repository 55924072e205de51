/*
 * Fails a property that is both fixed and nillable; other property targets pass, and non-property
 * targets fail. Nillability is read from the nillable value of the XSDProfile element stereotype
 * and stays false when that stereotype is not applied. A property counts as fixed when it is
 * read-only and has a default value.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.ValueSpecification;

/**
 * Model constraint which prevents elements from having a fixed value AND nillability.
 */
public class ElementFixedNillableExlcusiveConstraint extends AbstractModelConstraint
{
	public ElementFixedNillableExlcusiveConstraint()
	{
		super();
	}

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
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}
	
	public static boolean isValid(Property srcProperty)
	{
		Boolean isNillable = Boolean.FALSE;
		boolean isFixed = false;
		
		ValueSpecification valueSpec = srcProperty.getDefaultValue();
		Stereotype propertyStereotype = srcProperty.getAppliedStereotype("XSDProfile::element");
		if (propertyStereotype != null)
		{
			isNillable = (Boolean)srcProperty.getValue(propertyStereotype, "nillable");
		}
		// A read-only property with a default value is treated as fixed
		if (valueSpec != null && srcProperty.isReadOnly())
		{
			isFixed = true;
		}
		// Example: a read-only property with a default and nillable true fails; the same property
		// without the element stereotype passes, because nillable stays false.
		return !isFixed || !isNillable;
	}
}
