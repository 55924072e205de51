/*
 * Abstract base for locations: the constructor checks and stores the type and a non-negative
 * index, while each subclass builds the ID by joining its parts with LOCATION_SEPARATOR and
 * supplies the object, matching ID and feature ID; toString and print both render that ID.
 */
package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.io.PrintStream;

import org.eclipse.emf.ecore.EObject;

/**
 * Base implementation of a location, holding its type, its index and its ID.
 * 
 * @see Location
 */
public abstract class LocationImpl
	implements InternalLocation
{
	protected LocationType type;
	protected int index;
	/**
	 * Not assigned here, so a subclass constructor must set it, or getId, toString and print will
	 * see null.
	 */
	protected String id;


	public LocationImpl(
		LocationType type,
		int index)
	{
		Assert.isNotNull(type, "Null type"); //$NON-NLS-1$
		Assert.isTrue(index >= 0, "Invalid index " + index); //$NON-NLS-1$

		this.type = type;
		this.index = index;
	}


	public LocationType getType()
	{
		return type;
	}


	public abstract EObject getObject();


	public abstract void setObject(EObject object);


	public abstract String getObjectMatchingId();


	public int getIndex()
	{
		return index;
	}


	public String getId()
	{
		return id;
	}


	public abstract String getFeatureId();


	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("Location"); //$NON-NLS-1$
		sb.append("("); //$NON-NLS-1$
		sb.append(id);
		sb.append(")"); //$NON-NLS-1$

		return sb.toString();
	}


	public void print(PrintStream out)
	{
		out.print(id);
	}

	/**
	 * Joins the parts of each location ID and feature ID.
	 */
	protected static final String LOCATION_SEPARATOR = ":";
}
