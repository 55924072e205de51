/*
 * Forbids a class from generalizing a model group or an attribute group definition. It checks the
 * superclasses in order and stops at the first forbidden one. The static isValid uses a shared
 * instance.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

public class ReusableGroupExtensionConstraint extends AbstractClassConstraint
{
	private static ReusableGroupExtensionConstraint eINSTANCE = new ReusableGroupExtensionConstraint();
	
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass)
	{
		boolean result = true;
		Iterator it = srcClass.getSuperClasses().iterator();
		while(result && it.hasNext())
		{			
			org.eclipse.uml2.Class superClass = (org.eclipse.uml2.Class)it.next();
			// A class with no superclasses keeps result true and passes.
			result = (!QueryUtility.isModelGroup(superClass) && !QueryUtility.isAttributeGroupDefinition(superClass) ) ;
		}
		
		return result;
	}

	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		return eINSTANCE.isClassValid(srcClass);
	}

}
