/*
 * Location of a top-level object, identified only by its index: it has no object, feature or
 * object matching ID, so those getters return null and setObject fails its assertion. The feature
 * ID is one constant shared by all root locations, and the ID appends the index to it.
 */
package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Location of a root object, identified only by its index; it has no containing object or feature.
 * 
 * @see Location
 * @see NonRootLocation
 */
public class RootLocation
	extends LocationImpl
{
	private static String OBJECT_MATCHING_ID = "ROOT_CONTAINER";
	private static String FEATURE_ID = OBJECT_MATCHING_ID + LOCATION_SEPARATOR + "ROOT_FEATURE"; //$NON-NLS-1$


	public RootLocation(
		int index)
	{
		super(LocationType.ROOT_LOCATION_LITERAL, index);

		Assert.isTrue(index >= 0, "Invalid index " + index); //$NON-NLS-1$

		this.index = index;
		// For index 2 the ID is ROOT_CONTAINER:ROOT_FEATURE:2, so root locations differ only by
		// their index.
		this.id = FEATURE_ID + LOCATION_SEPARATOR + index;
	}


	public EObject getObject()
	{
		return null;
	}


	public void setObject(EObject object)
	{
		Assert.isTrue(false, "Not Allowed");
	}


	public String getObjectMatchingId()
	{
		return null;
	}


	public EStructuralFeature getFeature()
	{
		return null;
	}


	public int getIndex()
	{
		return index;
	}


	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("Location"); //$NON-NLS-1$
		sb.append("("); //$NON-NLS-1$
		toStringImpl(sb);
		sb.append(")"); //$NON-NLS-1$

		return sb.toString();
	}

	public String getFeatureId()
	{
		return FEATURE_ID;
	}


	public void toStringImpl(
		StringBuffer sb)
	{
		// Unlike the ID, this lists the parts with commas, e.g. ROOT_CONTAINER,
		// ROOT_CONTAINER:ROOT_FEATURE, 0.
		sb.append(OBJECT_MATCHING_ID);
		sb.append(", ");

		sb.append(FEATURE_ID);
		sb.append(", ");

		sb.append(index);
	}
}
