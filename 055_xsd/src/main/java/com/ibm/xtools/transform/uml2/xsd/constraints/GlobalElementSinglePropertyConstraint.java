/*
 * Requires each class that QueryUtility.isGlobal reports as global to own exactly one attribute.
 * Other classes pass, and the static isValid uses a shared instance.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

public class GlobalElementSinglePropertyConstraint extends AbstractClassConstraint
{
	private static GlobalElementSinglePropertyConstraint eINSTANCE = new GlobalElementSinglePropertyConstraint();
	
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass)
	{
		if(!QueryUtility.isGlobal(srcClass))
			return true;
		
		// A global class with no attributes, or with two or more, fails.
		if(srcClass.getOwnedAttributes().size() == 1)
		{
			return true;
		}
		
		return false;
	}

	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		return eINSTANCE.isClassValid(srcClass);
	}

}
