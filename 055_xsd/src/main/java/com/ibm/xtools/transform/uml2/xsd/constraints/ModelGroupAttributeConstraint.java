/*
 * Rejects a class when any of its owned attributes fails isValid. isValid forbids attributes, and
 * properties typed by an attribute group definition, inside a model group.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.uml2.Property;

public class ModelGroupAttributeConstraint
extends AbstractClassConstraint
{
	/* (non-Javadoc)
	 * @see com.ibm.xtools.transform.uml2.xsd.constraints.AbstractClassConstraint#isClassValid(org.eclipse.uml2.Class)
	 */
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass) 
	{
		boolean validClass = true;
		Iterator pIt = srcClass.getOwnedAttributes().iterator();
		// The loop stops at the first invalid property, and a class with no attributes passes.
		while(validClass && pIt.hasNext())
		{
			Property p = (Property)pIt.next();
			validClass = isValid(p);
		}
		
		return validClass;
	}
	
	public static boolean isValid(Property p)
	{		
		// Only properties owned by a model group are checked; any property owned elsewhere passes.
		if(p == null || QueryUtility.isModelGroup(p.getClass_()))
		{
			if(QueryUtility.isAttribute(p) || QueryUtility.isAttributeGroupDefinition(p.getType()))
			{
				return false;
			}						
		}

		return true;
	}
}
