/*
 * Checks that a class marked as an attribute group owns only properties that are XSD attributes or
 * references to other attribute groups. Classes that are not attribute groups always pass. The
 * class check (isClassValid) and the per-property check (static isValid, through the owning class)
 * use the same test.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.uml2.Class;
import org.eclipse.uml2.Property;

/**
 * Model constraint prevents attribute groups from owning properties which are neither
 * XSD:attributes nor references to other attribute groups.
 */
public class AttributeGroupPropertyConstraint extends AbstractClassConstraint
{
	private static AttributeGroupPropertyConstraint eINSTANCE = new AttributeGroupPropertyConstraint();

	protected boolean isClassValid(Class srcClass)
	{
		boolean result = true;

		if( QueryUtility.isAttributeGroupDefinition(srcClass) )
		{
			Iterator properties = srcClass.getOwnedAttributes().iterator();
			Property p;
			// The loop stops at the first property that fails both tests, so result turns false on
			// the first offender; an attribute group with no owned attributes passes.
			while ( properties.hasNext() && result )
			{
				p = (Property) properties.next();
				result = QueryUtility.isPropertyXsdAttribute(p) ||
					     QueryUtility.isPropertyXsdAttributeGroupReference( p);
			}
		}

		return result;
	}

	public static boolean isValid(Class srcClass)
	{
		return eINSTANCE.isClassValid(srcClass);
	}

	public static boolean isValid(Property p)
	{
		boolean result = true;
		Class parentNode = p.getClass_();
		if( QueryUtility.isAttributeGroupDefinition(parentNode) )
		{
			result = (QueryUtility.isPropertyXsdAttribute(p) || 
					  QueryUtility.isPropertyXsdAttributeGroupReference( p) );
		}
		return result;
	}

}
