/*
 * Allows at most one attribute wildcard per class. A wildcard property fails when its owning class
 * has two or more wildcard attributes, counted over getAttributes. Non-wildcard properties always
 * pass, and the static isValid uses a shared instance.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.uml2.Property;

public class MultipleWildcardAttributeConstraint
	extends AbstractPropertyConstraint
{
	private static MultipleWildcardAttributeConstraint eINSTANCE = new MultipleWildcardAttributeConstraint();
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.transform.uml2.xsd.constraints.AbstractPropertyConstraint#isPropertyValid(org.eclipse.uml2.Property)
	 */
	protected boolean isPropertyValid(Property p)
	{
		if(!QueryUtility.isAttributeWildcard(p))
		{
			return true;
		}
		
		org.eclipse.uml2.Class owner = p.getClass_();
		Iterator attrIt = owner.getAttributes().iterator();
		
		int count = 0;
		while(attrIt.hasNext())
		{
			Property p2 = (Property)attrIt.next();
			if(QueryUtility.isAttributeWildcard(p2))
			{
				count++;
			}
			
			// Returns as soon as the second wildcard is counted. For attributes [w, a, w], the
			// count reaches 2 at the third and the property fails.
			if(count > 1)
			{
				return false;
			}				
		}
		
		return true;
	}

	public static boolean isValid(Property p)
	{
		return eINSTANCE.isPropertyValid(p);
	}
}
