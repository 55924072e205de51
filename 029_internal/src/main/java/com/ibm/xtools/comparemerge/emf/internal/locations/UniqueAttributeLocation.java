package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Location of a value in a unique attribute, identified by the serialized value rather than by
 * its index.
 * 
 * @see Location
 */
public class UniqueAttributeLocation
	extends NonRootLocation
{


	public UniqueAttributeLocation(
		EObject object,
		String objectId,
		EAttribute attribute,
		int index,
		String serializedLocatedObject)
	{
		super(object, attribute, index, objectId);
		Assert.isTrue(attribute.isUnique(), "Nonunique attribute"); //$NON-NLS-1$

		this.type = LocationType.UNIQUE_ATTRIBUTE_LOCATION_LITERAL;

		// Replaces the index-based ID from the superclass, so the same value gives the same ID
		// wherever it sits in the list. Duplicate values are excluded by the uniqueness check.
		this.id = this.featureId + LOCATION_SEPARATOR + serializedLocatedObject;
	}
}
