package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.HasSimpleBaseClassCondition;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

/**
 * Model constraint which forces attributes to have a simple type
 */
public class AttributeHasSimpleTypeConstraint extends AbstractModelConstraint
{
	public AttributeHasSimpleTypeConstraint()
	{
		super();
	}

	/**
	 * A target that is not a Property fails instead of being skipped.
	 */
	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Property )
		{
			Property p = (Property) target;
			Class owner = p.getClass_();
			// the transform makes attributes of the properties marked as such and of the other properties (but
			// wildcards and attribute group references) of attribute groups and of classes of simple content
			boolean isXsdAttribute = !QueryUtility.isWildcard(p) && (QueryUtility.isAttribute(p)
				|| !QueryUtility.isPropertyXsdAttributeGroupReference(p) && (QueryUtility.isAttributeGroupDefinition(owner)
				|| !QueryUtility.isEnumerationType(owner) && new HasSimpleBaseClassCondition().isSatisfied(owner)));
			success = !isXsdAttribute || isValid(p);
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}

	/**
	 * Passes only properties that QueryUtility treats as XSD attributes, so any element-style
	 * property on a validated target fails.
	 */
	public static boolean isValid(Property p)
	{
		return QueryUtility.isPropertyXsdAttribute(p);
	}
}
