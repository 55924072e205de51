package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.NamedElement;

/**
 * Model constraint which forces listOf and unionOf dependencies to have a simple type supplier.
 */
public class DependencySupplierConstraint extends AbstractModelConstraint
{
	public DependencySupplierConstraint()
	{
		super();
	}

	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Dependency )
		{
			Dependency d = (Dependency) target;
			success = isValid( d);
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx, getTargetName(ctx) );
	}
	
	/**
	 * Dependencies that are not marked listOf or unionOf always pass.
	 */
	public static boolean isValid( Dependency d)
	{
		boolean isMarked = d.getAppliedStereotype("XSDProfile::listOf") != null || d.hasKeyword("listOf") ||
						   d.getAppliedStereotype("XSDProfile::unionOf") != null || d.hasKeyword("unionOf") ;
		if( !isMarked)
		{
			return true;
		}
		
		// Passes only when a simple type supplier is found; the clients are not examined here.
		return SimpleTypeUtility.getSimpleTypeDependencySupplier( d) != null;
	}	

	/**
	 * Creates a failure status for the given target name.
	 * @param ctx The context of the validation.
	 * @param name The name of the validated dependency.
	 * @return A constraint status indicating failure.
	 */
	protected IStatus createFailure(IValidationContext ctx, String name)
	{
		Object[] args = new Object[]{name};
		return ctx.createFailureStatus(args);
	}
	
	private String getTargetName(IValidationContext ctx)
	{
		String name = null;
		EObject target = ctx.getTarget();
		if ( target instanceof Dependency )
		{
			Dependency d = (Dependency) target;
			name = d.getName();
			// Assumes a non-null name and at least one client and supplier when the name is empty.
			if( name.length() == 0 )
			{
				StringBuffer nameBuffer = new StringBuffer("(");
				// The fallback name pairs the first client with the first supplier, for example
				// "(Size:int)".
				nameBuffer.append( ((NamedElement) d.getClients().get(0)).getName()).append(":");
				nameBuffer.append( ((NamedElement) d.getSuppliers().get(0)).getName()).append(")");	
				name = nameBuffer.toString();
			}
		}
		return name;
		
	}	
	
}
