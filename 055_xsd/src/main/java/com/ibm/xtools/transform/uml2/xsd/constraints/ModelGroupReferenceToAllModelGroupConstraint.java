/*
 * Forbids a model group from holding a property whose type is an all model group. validate sends
 * Class targets to isValid(Class), which scans the owned attributes of a model group.
 * isValid(Property) applies the same rule to one property, judging the owner through
 * QueryUtility.isModelGroup. Targets that are not classes fail with the target's name.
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

public class ModelGroupReferenceToAllModelGroupConstraint extends AbstractModelConstraint
{

	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;

		EObject target = ctx.getTarget();

		if (target instanceof org.eclipse.uml2.Class) {
			success = isValid((org.eclipse.uml2.Class)target);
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
	
	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		// Either the XSDProfile::modelGroup stereotype or the modelGroup keyword marks the class
		// as a model group. Any other class passes at once.
		if(srcClass.getAppliedStereotype("XSDProfile::modelGroup") != null ||
				srcClass.hasKeyword("modelGroup"))
		{		
			Iterator pIt = srcClass.getOwnedAttributes().iterator();
			boolean result = true;
			while (pIt.hasNext() && result)
			{
				Property p = (Property)pIt.next();
				
				Type t = p.getType();
				// The first property typed by an all model group fails the whole class right away.
				if(QueryUtility.isAllModelGroup(t))
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	public static boolean isValid(Property p)
	{
		org.eclipse.uml2.Class owner = p.getClass_();
		Type type = p.getType();
		// The property passes unless both hold: its owner is a model group and its type is an all
		// model group.
		if(!QueryUtility.isModelGroup(owner) ||
				!QueryUtility.isAllModelGroup(type))
		{
			return true;
		}
		
		return false;
	}

}
