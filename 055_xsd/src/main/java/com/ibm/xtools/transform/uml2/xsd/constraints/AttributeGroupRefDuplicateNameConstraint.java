/*
 * Rejects an attribute group that references another attribute group owning an attribute named
 * like one of its own. computeAttributeNames first collects the group's own attribute names,
 * leaving out properties typed by attribute groups. isPropertyValid then compares each referenced
 * group's owned attribute names against that set. isClassValid runs the check over every owned
 * property, while the static isValid checks a single property against its owning class.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.uml2.Class;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Model constraint which prevents an attribute group from referencing another attribute group
 * that declares an attribute with the same name as one of its own attributes.
 */
public class AttributeGroupRefDuplicateNameConstraint extends AbstractClassConstraint
{
	private static AttributeGroupRefDuplicateNameConstraint eINSTANCE = new AttributeGroupRefDuplicateNameConstraint();

	protected boolean isClassValid(Class srcClass)
	{
		if( !QueryUtility.isAttributeGroupDefinition(srcClass) )
		{
			return true;
		}
		
		// The name set is built once and shared by every property check below.
		HashSet attributeNames = computeAttributeNames( srcClass);
		
		Iterator i = srcClass.getOwnedAttributes().iterator();
		Property p;
		while( i.hasNext() )
		{
			p = (Property) i.next();
			if( !isPropertyValid( p, attributeNames) )
			{
				return false;
			}
		}
		return true;
	}
	
	protected boolean isPropertyValid(Property p, HashSet attributeNames)
	{
		Type type = p.getType();
		// A property not typed by an attribute group is not a reference, so there is nothing to
		// compare and it passes.
		if( !QueryUtility.isAttributeGroupDefinition(type) )
		{
			return true;
		}
		
		// Check the attributes
		Class attributeGroup = (Class) type;
		Iterator i = attributeGroup.getOwnedAttributes().iterator();
		Property p2;
		while( i.hasNext() )
		{
			p2 = (Property) i.next();
			// Any owned property of the referenced group whose name is in the set fails, e.g. own
			// names {id, lang} and a referenced group owning lang.
			if( attributeNames.contains(p2.getName() ) )
			{
				return false;
			}
		}
		return true;
	}
	
	public static boolean isValid(Property p)
	{
		Class srcClass = p.getClass_();
		if( !QueryUtility.isAttributeGroupDefinition(srcClass) )
		{
			return true;
		}
		
		HashSet attributeNames = computeAttributeNames( srcClass);
		
		return eINSTANCE.isPropertyValid(p, attributeNames);		
	}
	
	private static HashSet computeAttributeNames(Class srcClass)
	{
		HashSet attributeNames = new HashSet();		
		Iterator i = srcClass.getOwnedAttributes().iterator();
		Property p2;

		while( i.hasNext() )
		{
			p2 = (Property) i.next();
			// Reference properties are left out so that the name of a reference never counts as a
			// declared attribute name.
			if( !QueryUtility.isAttributeGroupDefinition(  p2.getType()) )
			{
				attributeNames.add( p2.getName());
			}
		}
		return attributeNames;
	}

}
