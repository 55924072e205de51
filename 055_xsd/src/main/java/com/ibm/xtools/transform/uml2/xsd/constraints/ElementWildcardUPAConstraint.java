package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.uml2.Class;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * Model constraint which prevents choices from having more than one element wildcard.
 * The constraint does not apply to wildcards whose namespace is other than ##any or ##local.
 */
public class ElementWildcardUPAConstraint extends AbstractPropertyConstraint
{
	private static ElementWildcardUPAConstraint eINSTANCE = new ElementWildcardUPAConstraint();
	
	protected boolean isPropertyValid(Property p)
	{
		if( !QueryUtility.isElementWildcard(p) )
		{
			return true;
		}
		
		// This rule does not apply to wildcards with bounded NS
		Stereotype st = p.getAppliedStereotype("XSDProfile::wildcard");
		if( st != null )
		{
			// Assumes the stereotype always returns a namespace string; a null value would throw
			// here.
			String ns = (String) p.getValue( st, "namespace");
			if( !ns.equals("##any") && !ns.equals("##local") ) return true;
		}

		Class owner = p.getClass_();
		// The count only runs for complex types with a choice content model; other owners always
		// pass.
		if( QueryUtility.isComplexType(owner) && QueryUtility.hasChoiceContentModel(owner))
		{
			// Check every sibling property
			Iterator i = owner.getAttributes().iterator();
			Property sibling;
			int count = 0;
			while( i.hasNext() )
			{
				sibling = (Property) i.next();
				if( QueryUtility.isElementWildcard(sibling) )
				{
					count++;
					if( count > 1 ) return false;
				}
			}
		}
		
		return true;
	}
	
	public static boolean isValid(Property p)
	{
		return eINSTANCE.isPropertyValid(p);
	}
	
}
