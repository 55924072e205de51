package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Location of an element held in a structural feature of an object. The feature ID combines the
 * object's matching ID with the derived ID of the feature.
 * 
 * @see UniqueReferenceLocation
 */

public class NonRootLocation
	extends LocationImpl
{
	protected EStructuralFeature feature;
	protected EObject object;
	protected String objectMatchingId;
	protected String featureId;


	public NonRootLocation(
		EObject object,
		EStructuralFeature feature,
		int index,
		String objectMatchingId)
	{
		super(LocationType.NONROOT_LOCATION_LITERAL, index);
		Assert.isNotNull(feature, "Null feature"); //$NON-NLS-1$

		this.object = object;
		this.feature = feature;

		this.objectMatchingId = objectMatchingId;
		// For object ID "o1" and derived feature ID 3, featureId is "o1:3" and id is "o1:3:2" at
		// index 2. A null objectMatchingId appears as "null".
		this.featureId = objectMatchingId + LOCATION_SEPARATOR + getDerivedStructuralFeatureID();
		this.id = featureId + LOCATION_SEPARATOR + index;

	}


	/**
	 * Translates the feature ID into the numbering of the object's own class. This keeps features
	 * inherited from a supertype consistent with the object's actual class.
	 */
	private int getDerivedStructuralFeatureID()
	{
		Assert
			.isNotNull(
				feature,
				"null feature in none root location are not allowed"); //$NON-NLS-1$
		int fID = feature.getFeatureID();
		if (object == null)
			// no object to derive the feature ID from
			return fID;
		// A non-null object must be an InternalEObject, or this cast fails.
		InternalEObject iEObject = (InternalEObject) object;
		return iEObject.eDerivedStructuralFeatureID(fID, feature.getContainerClass());

	}


	public EStructuralFeature getFeature()
	{
		return feature;
	}


	public String getFeatureId()
	{
		return this.featureId;
	}


	public EObject getObject()
	{
		return object;
	}


	public String getObjectMatchingId()
	{
		return objectMatchingId;
	}


	public void setObject(EObject object)
	{
		this.object = object;
	}
}
