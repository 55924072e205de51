/*
 * Checks that a class does not own both a property typed by an "all" model group and a property
 * that would become an element. validate applies this only to class targets; any other target
 * fails. isValid scans the owned attributes once, setting two flags, and stops as soon as both are
 * set.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Model constraint which prevents a class from owning both a reference to an "all" model group
 * and an element.
 */
public class ComplexTypeReferenceToAllModelGroupConstraint extends AbstractModelConstraint
{
	public ComplexTypeReferenceToAllModelGroupConstraint()
	{
		super();
	}

	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Class )
		{
			success = isValid((Class) target);
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}

	protected IStatus createFailure(IValidationContext ctx)
	{
		String name = ((NamedElement) ctx.getTarget()).getName();
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}

	public static boolean isValid(Class srcClass)
	{
		Iterator properties = srcClass.getOwnedAttributes().iterator();
		boolean result = true;
		boolean hasReferenceToAll = false;
		boolean hasElement = false;
		while (properties.hasNext() && result)
		{
			Property p = (Property) properties.next();
			Type t = p.getType();

			// Because of the else, a property typed by an all model group counts only as the
			// reference, never also as an element.
			if (QueryUtility.isAllModelGroup( t))
			{
				hasReferenceToAll = true;
			}
			else if (!p.hasKeyword("attribute") &&  p.getAppliedStereotype("XSDProfile::attribute") == null)
		    {
		        // This is an element
		        hasElement = true;
			}

			// The flags are tested after each property, so order does not matter: attributes [a:
			// element, g: all group] fail on g, and the reverse order fails on a.
			if (hasReferenceToAll && hasElement)
			{
				result =  false;
			}
		}

		return result;
	}
}
