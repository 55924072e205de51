/*
 * Validates dependencies marked listOf or unionOf, by stereotype or keyword, and requires at least
 * one client that is a simpleType or an enumeration, again by stereotype or keyword. Unmarked
 * dependencies pass, and targets that are not dependencies fail. On failure, the message argument
 * is the dependency's name or, when that name is empty, a label built from its first client and
 * first supplier.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.NamedElement;

/**
 * Constraints which forces unionOf and listOf dependencies to have a simpleType or enumeration client
 */
public class DependencyClientConstraint extends AbstractModelConstraint
{
	public DependencyClientConstraint()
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
	
	public static boolean isValid( Dependency d)
	{
		boolean isMarked = d.getAppliedStereotype("XSDProfile::listOf") != null || d.hasKeyword("listOf") ||
						   d.getAppliedStereotype("XSDProfile::unionOf") != null || d.hasKeyword("unionOf") ;
		// Only listOf and unionOf dependencies are constrained here; every other dependency passes
		// at once.
		if( !isMarked)
		{
			return true;
		}
		
		boolean isValidClient = false;
		NamedElement client;
		Iterator clients = d.getClients().iterator();
		boolean isSimpleType;
		boolean isEnumeration;
		// Stops at the first acceptable client; a dependency with no clients leaves isValidClient
		// false and fails.
		while( !isValidClient && clients.hasNext() )
		{
			client = (NamedElement) clients.next();			
			isSimpleType = client.getAppliedStereotype("XSDProfile::simpleType") != null || client.hasKeyword("simpleType");
			isEnumeration = client.getAppliedStereotype("XSDProfile::enumeration") != null || client.hasKeyword("enumeration");
			
			isValidClient = isSimpleType || isEnumeration;
		}

		return isValidClient;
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
			// Example: an unnamed dependency from client Sizes to supplier integer is labelled
			// "(Sizes:integer)". This branch reads index 0 of both lists, so it needs at least one
			// client and one supplier.
			if( name.length() == 0 )
			{
				StringBuffer nameBuffer = new StringBuffer("(");
				nameBuffer.append( ((NamedElement) d.getClients().get(0)).getName()).append(":");
				nameBuffer.append( ((NamedElement) d.getSuppliers().get(0)).getName()).append(")");	
				name = nameBuffer.toString();
			}
		}
		return name;
		
	}	
}
