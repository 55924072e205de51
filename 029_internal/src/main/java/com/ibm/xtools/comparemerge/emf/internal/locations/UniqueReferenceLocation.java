package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Location of an object in a unique reference, identified by the located object's ID rather than
 * by its index.
 * 
 * @see Location
 */

public class UniqueReferenceLocation
	extends NonRootLocation
{


	public UniqueReferenceLocation(
		EObject object,
		String objectId,
		EReference reference,
		int index,
		String locatedObjectId)
	{
		super(object, reference, index, objectId);
		Assert.isTrue(reference.isUnique(), "Nonunique reference"); //$NON-NLS-1$

		this.type = LocationType.UNIQUE_REFERENCE_LOCATION_LITERAL;

		// Replaces the index-based ID, so the location stays stable when the object moves within
		// the unique reference.
		this.id = this.featureId + LOCATION_SEPARATOR + locatedObjectId;
	}

}
