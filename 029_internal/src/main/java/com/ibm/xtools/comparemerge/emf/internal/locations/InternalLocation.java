package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;

import org.eclipse.emf.ecore.EObject;

/** 
 * Internal view of a {@link Location}, exposing the object it is computed for and the IDs of the
 * location and of its feature.
 * 
 * @see Location
 * @see UniqueReferenceLocation
 */
public interface InternalLocation
	extends Location, Printable
{
	/**
	 * Returns the EObject this location is associated with.
	 * 
	 * @return The EObject.
	 */
	public EObject getObject();


	/**
	 * Sets the EObject this location is associated with.
	 * 
	 * @param object
	 *            The EObject.
	 */
	public void setObject(EObject object);


	/**
	 * Returns the ID of the feature this location represents.
	 * 
	 * @return The ID of the feature.
	 */
	public String getFeatureId();


	/**
	 * Returns the ID of this location.
	 * 
	 * @return The ID of this location.
	 */
	public String getId();
}
