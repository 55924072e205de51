package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.conditions.EObjectDescendantOf;
import com.ibm.xtools.comparemerge.emf.internal.conditions.EObjectExists;
import com.ibm.xtools.comparemerge.emf.internal.conditions.SingleFeatureUnset;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.io.PrintStream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Move delta: records an object moving from a source location to a destination location, and
 * derives the pre- and postconditions the sequencer uses to order it against other deltas.
 */
public class MoveDeltaImpl extends DeltaImpl
	implements MoveDelta
{
	// The source location of object being moved
	private Location sourceLocation;

	// The destination location of object being moved
	private Location destinationLocation;

	// The object being moved
	private Object movedObject;

	// The matching id of the object being moved
	// This is kept since movedObject can be detached
	// from the resource set
	private String movedObjectMatchingId;

	/**
	 * Constructor
	 * @param base Resource where the object is located
	 * @param contributor Contributor that performed the move and change
	 * @param matcher Matcher used to find objects and their matching ids
	 * @param movedObject Object to be moved
	 * @param sourceLocation Source location of the object to be moved
	 * @param destinationLocation Destination location of the object to be moved
	 */
	public MoveDeltaImpl(
		Resource base,
		Resource contributor,
		Matcher matcher,
		Object movedObject,
		Location sourceLocation,
		Location destinationLocation)
	{
		this(base, contributor, matcher, movedObject, sourceLocation, destinationLocation, null);
	}

	/**
	 * Constructor
	 * @param base Resource where the object is located
	 * @param contributor Contributor that performed the move and change
	 * @param matcher Matcher used to find objects and their matching ids
	 * @param movedObject Object to be moved
	 * @param sourceLocation Source location of the object to be moved
	 * @param destinationLocation Destination location of the object to be moved
	 * @param movedObjectId Matching id of the object to be moved
	 */
	public MoveDeltaImpl(
		Resource base,
		Resource contributor,
		Matcher matcher,
		Object movedObject,
		Location sourceLocation,
		Location destinationLocation,
		String movedObjectId)
	{
		// The asserts run after super, so the base class is built before the locations are
		// checked; the moved object's matching id may still be null.
		super(DeltaType.MOVE_DELTA_LITERAL, base, contributor, matcher);

		Assert.isNotNull(sourceLocation, "Null source location");
		Assert.isNotNull(destinationLocation, "Null destination location");
		Assert.isNotNull(movedObject, "Null moved object");

		this.sourceLocation = sourceLocation;
		this.destinationLocation = destinationLocation;
		this.movedObject = movedObject;
		this.movedObjectMatchingId = movedObjectId;

		// Preconditions go first and postconditions second, and both read the fields set above, so
		// these calls must stay after the assignments.
		populatePreconditions();
		populatePostconditions();
	}

	/**
	 * Builds the preconditions for the move. Reorders skip the container checks because the object
	 * stays inside the same container.
	 */
	protected void populatePreconditions()
	{
		super.populatePreconditions();

		// If the moved objected is unset on a reference on the destination side
		// then it must not be another object there
		if (!LocationUtil.isRoot(destinationLocation) && LocationUtil.isReference(destinationLocation) && !LocationUtil.isMany(destinationLocation)) {
			preConditions.add(new SingleFeatureUnset(destinationLocation.getObjectMatchingId(), destinationLocation.getFeature()));
		}

		// The source object container hierarchy must be descendants of the object being moved
		if (!LocationUtil.isRoot(sourceLocation) && !DeltaUtil.isReorder(this)) {
			// Climbs from the source container to the root of base. One descendant condition is
			// added per level, the root included. Example: a source container C inside P inside
			// root R gives three conditions, for C, P and R.
			EObject childObject = matcher.find(base, sourceLocation.getObjectMatchingId());
			EObject container = null;
			do {
				// First get the child position
				String childPosition = matcher.getMatchingId(base, childObject);

				// Now the parent object
				container = childObject.eContainer();

				// Descendant condition between the moved object and this position
				EObjectDescendantOf objectchildOf = new EObjectDescendantOf(movedObjectMatchingId, childPosition);

				// The loop stops once the object just handled has no container. A null result from
				// find would fail here on the first pass.
				childObject = container;
				preConditions.add(objectchildOf);
			} while (container != null);

			// The source object must exist
			preConditions.add(new EObjectExists(sourceLocation.getObjectMatchingId()));
		}

		// The destination object must exist
		if (!LocationUtil.isRoot(destinationLocation) && !DeltaUtil.isReorder(this)) {
			preConditions.add(new EObjectExists(destinationLocation.getObjectMatchingId()));
		}
	}

	/**
	 * Mirrors the preconditions. The source single reference becomes unset, and the destination
	 * ancestry is checked in the contributor resource rather than in base.
	 */
	protected void populatePostconditions()
	{
		super.populatePostconditions();

		// If the moved objected is unset on a reference on the source side
		// then it must not be another object there
		if (!LocationUtil.isRoot(sourceLocation) && LocationUtil.isReference(sourceLocation) && !LocationUtil.isMany(sourceLocation)) {
			postConditions.add(new SingleFeatureUnset(sourceLocation.getObjectMatchingId(), sourceLocation.getFeature()));
		}

		// The destination object container hierarchy must be descendants of the object being moved
		if (!LocationUtil.isRoot(destinationLocation) && !DeltaUtil.isReorder(this)) {
			// This looks up the contributor resource, because the destination container exists
			// there.
			EObject childObject = matcher.find(contributor, destinationLocation.getObjectMatchingId());
			EObject container = null;
			do {
				// First get the child id
				String childId = matcher.getMatchingId(contributor, childObject);

				// Now the parent object
				container = childObject.eContainer();

				// Containers should be descendants of the moved object in the contributor resource
				EObjectDescendantOf objectchildOf = new EObjectDescendantOf(movedObjectMatchingId, childId);

				childObject = container;
				postConditions.add(objectchildOf);
			} while (container != null);
		}
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.MoveDelta#getSourceLocation()
	 */
	public Location getSourceLocation()
	{
		return sourceLocation;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.MoveDelta#getSourceLocationId()
	 */
	public String getSourceLocationId()
	{
		// Expects the location to be an InternalLocation. Any other implementation throws
		// ClassCastException.
		return ((InternalLocation) sourceLocation).getId();
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.MoveDelta#getDestinationLocation()
	 */
	public Location getDestinationLocation()
	{
		return destinationLocation;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.MoveDelta#getDestinationLocationId()
	 */
	public String getDestinationLocationId()
	{
		return ((InternalLocation) destinationLocation).getId();
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.MoveDelta#getMovedObject()
	 */
	public Object getMovedObject()
	{
		return movedObject;
	}

	/**
	 * Sets the object being moved.
	 */
	public void setMovedObject(Object object)
	{
		this.movedObject = object;

	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.MoveDelta#getMovedObjectMatchingId()
	 */
	public String getMovedObjectMatchingId()
	{
		return movedObjectMatchingId;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getAffectedObject()
	 */
	public Object getAffectedObject()
	{
		return getMovedObject();
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getAffectedObjectMatchingId()
	 */
	public String getAffectedObjectMatchingId()
	{
		return getMovedObjectMatchingId();
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta#getId()
	 */
	public String getId()
	{
		// Root moves and containment moves are keyed by the moved object. Non-containment and
		// attribute moves are keyed by the source location, so two moves of one object through
		// different references stay distinct.
		if (LocationUtil.isRoot(sourceLocation)) {
			return getMovedObjectMatchingId();
		} else if (LocationUtil.isReference(sourceLocation)) {
			if (LocationUtil.isContainment(sourceLocation)) {
				return getMovedObjectMatchingId();
			} else {
				return getSourceLocationId();
			}
		} else {
			return getSourceLocationId();
		}
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta#isSameDelta(com.ibm.xtools.comparemerge.emf.internal.Delta)
	 */
	public boolean isSameDelta(Delta d)
	{
		// The other delta must also be a move
		if (!(d instanceof MoveDeltaImpl)) {
			return false;
		}

		MoveDeltaImpl md = (MoveDeltaImpl) d;

		// This reads the other delta's fields directly. That is safe because the instanceof check
		// above ensures md is a MoveDeltaImpl.
		Location othersourceloc = md.sourceLocation;
		Location otherdestloc = md.destinationLocation;

		//---------------------------------------------------
		// First check if we have reorder between the two items
		//---------------------------------------------------

		// In the case we have ordered or unordered set, then the 
		// source and destination index has to be verified
		boolean reorder = DeltaUtil.isReorder(this);

		// A reorder never matches a plain move, even when the ids are equal.
		if (reorder != DeltaUtil.isReorder(d)) {
			return false;
		}

		//---------------------------------------------------
		// Compare the objects direction
		//---------------------------------------------------
		// First check the source id
		if (sourceLocation.getObjectMatchingId().equals(othersourceloc.getObjectMatchingId())
			// The destination object id
			&& destinationLocation.getObjectMatchingId().equals(otherdestloc.getObjectMatchingId())
			// The id of the delta
			&& md.getId().equals(this.getId())
			// If reorder then compare the indexes
			&& (!reorder || ((sourceLocation.getIndex() == othersourceloc.getIndex()) && (destinationLocation.getIndex() == otherdestloc.getIndex())))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta#toStringImpl(java.lang.StringBuffer)
	 */
	public void toStringImpl(StringBuffer sb)
	{
		sb.append(getId());
	}

	/**
	 * Prints the contents of the delta in a human-readable fashion.
	 * @param out The output stream on which to print.
	 */
	public void print(PrintStream out)
	{
		// Root and reference moves cast the moved object to EObject and print its class name.
		// Other moved values are printed through toString.
		if (DeltaUtil.isRoot(this) || DeltaUtil.isReference(this)) {
			out.print(((EObject) movedObject).eClass().getName());
		} else {
			out.print(movedObject.toString());
		}

		out.print("(");
		out.print(movedObjectMatchingId);
		out.print(")");
		out.print(" has been moved by ");
		// Only the last URI segment of the contributor resource is printed.
		out.print(contributor.getURI().lastSegment());
		out.print(" from ");
		((InternalLocation) sourceLocation).print(out);
		out.print(" to ");
		((InternalLocation) destinationLocation).print(out);
		out.println();
	}
}
