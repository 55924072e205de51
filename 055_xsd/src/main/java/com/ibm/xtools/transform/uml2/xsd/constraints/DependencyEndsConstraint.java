package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.NamedElement;

/**
 * Model constraint which forces dependencies to have a <<simpleType>> client
 * and a simple type supplier.
 */
public class DependencyEndsConstraint extends AbstractModelConstraint
{
	public DependencyEndsConstraint()
	{
		super();
	}

	/**
	 * As the client and supplier constraints, checks the dependencies marked listOf or unionOf.
	 */
	public IStatus validate(IValidationContext ctx)
	{
		boolean success = false;
		EObject target = ctx.getTarget();
		if ( target instanceof Dependency )
		{
			Dependency d = (Dependency) target;
			// the transform reads the listOf and unionOf dependencies only
			success = d.getAppliedStereotype("XSDProfile::listOf") == null && !d.hasKeyword("listOf")
				&& d.getAppliedStereotype("XSDProfile::unionOf") == null && !d.hasKeyword("unionOf");
			NamedElement client;
			Iterator clients = d.getClients().iterator();
			boolean isSimpleType;
			// The supplier check does not depend on the client, so the result only varies with
			// whether some client is a simpleType.
			while( !success && clients.hasNext() )
			{
				client = (NamedElement) clients.next();			
				isSimpleType = client.getAppliedStereotype("XSDProfile::simpleType") != null || client.hasKeyword("simpleType");
				
				// A dependency with no clients never enters the loop and fails.
				success = isSimpleType && SimpleTypeUtility.getSimpleTypeDependencySupplier( d) != null;				
			}
		}
		return success ? ctx.createSuccessStatus() : createFailure(ctx, getTargetName(ctx) );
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
			// Assumes a non-null name and at least one client and supplier; an unnamed dependency
			// with no ends throws here.
			if( name.length() == 0 )
			{
				StringBuffer nameBuffer = new StringBuffer("(");
				// The fallback name has the form "(client:supplier)", for example "(Size:int)".
				nameBuffer.append( ((NamedElement) d.getClients().get(0)).getName()).append(":");
				nameBuffer.append( ((NamedElement) d.getSuppliers().get(0)).getName()).append(")");	
				name = nameBuffer.toString();
			}
		}
		return name;
		
	}
}
