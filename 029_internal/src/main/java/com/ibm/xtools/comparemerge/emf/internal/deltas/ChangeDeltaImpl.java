package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.io.PrintStream;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Implementation class for the ChangeDelta interface.
 *
 */
public class ChangeDeltaImpl
		extends DeltaImpl
		implements ChangeDelta {

	/**
	 * The location corresponding to this delta.
	 */
	private Location changeLocation;
	/**
	 * The old value of the change in the model.
	 */
	private Object oldValue;
	/**
	 * The new value of the change in the model.
	 */
	private Object newValue;

	/**
	 * Creates a new ChangeDelta.
	 * @param base The ancestor model to diff against
	 * @param contributor The contributor model from which the differences
	 * 		have been computed.
	 * @param matcher The matcher used to compute the diff.
	 * @param changeLocation The location corresponding to this change.
	 * @param oldValue The old value that will be changed by this delta.
	 * @param newValue The new value that will be set by this delta.
	 */
	public ChangeDeltaImpl(
			Resource base,
			Resource contributor,
			Matcher matcher,
			Location changeLocation,
			Object oldValue,
			Object newValue){
		super(DeltaType.CHANGE_DELTA_LITERAL, base, contributor, matcher);
		Assert.isNotNull(changeLocation, "Null change location"); //$NON-NLS-1$
		this.changeLocation = changeLocation;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/**
	 * Gets the change location corresponding to this delta.
	 * @return The change location.
	 */
	public Location getChangeLocation() {		
		return changeLocation;
	}
	
	/**
	 * Computes the string ID of the change location.
	 * @return The change location ID.
	 */
	public String getChangeLocationId(){
		return ((InternalLocation)changeLocation).getId();
	}

	/**
	 * Gets the source location corresponding to this delta.
	 * @return The source location.
	 */
	public Location getSourceLocation() {
		return changeLocation;
	}

	/**
	 * No destination location for a change delta.
	 * @return This method always returns null.
	 */
	public Location getDestinationLocation() {
		return null;
	}

	/**
	 * Gets the old value of the change.
	 * @return The old value.
	 */
	public Object getOldValue() {
		return oldValue;
	}

	/**
	 * Gets the object being changed.
	 * @return The changed object.
	 */
	public Object getChangedObject() {
		return ((InternalLocation)changeLocation).getObject();
	}
	
	/**
	 * Gets the matching id of the changed object.
	 * @return The changed object's matching id.
	 */
	public String getChangedObjectMatchingId() {
		return changeLocation.getObjectMatchingId();
	}	

	/**
	 * Gets the object being changed.
	 * It is equivalent to getChangedObject.
	 * @return The changed object.
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getAffectedObject()
	 */
	public Object getAffectedObject() {
		return getChangedObject();
	}
	
	/**
	 * Gets the matching id of the affected object.
	 * @return The changed object's matching id.
	 */
	public String getAffectedObjectMatchingId() {
		return getChangedObjectMatchingId();
	}	

	/**
	 * Gets the new value of the change in the model.
	 * @return The new value of the change.
	 */
	public Object getNewValue() {
		return newValue;	
	}

	/**
	 * Gets the ID for this change delta. We use the change location ID.
	 * @return The delta ID.
	 */
	public String getId() {
		return getChangeLocationId();
	}

	/**
	 * To String the delta.
	 * @param sb The string buffer used for the string conversion.
	 */
	public void toStringImpl(StringBuffer sb) {
		sb.append(getChangeLocationId());
	}

	/**
	 * We consider two change deltas to be equivalent if they have the same
	 * changed object matching id and they set the same new value.
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#isSameDelta(com.ibm.xtools.comparemerge.emf.internal.Delta)
	 * @param d The delta to examine.
	 */
	public boolean isSameDelta(Delta d) {
		if(!(d instanceof ChangeDeltaImpl)) {
			return false;
		}
		ChangeDeltaImpl cd=(ChangeDeltaImpl)d;
		Location otherloc=cd.changeLocation;
		// Assumes the changed feature is an attribute whose type is an EDataType; a reference
		// feature here throws ClassCastException. Values are compared in their string form, so two
		// different instances with equal serialized values count as the same.
		String myval=EcoreUtil.convertToString((EDataType)changeLocation.getFeature().getEType(), newValue);
		String otherval=EcoreUtil.convertToString((EDataType)otherloc.getFeature().getEType(), cd.newValue);
		// Deltas whose features differ but whose object matching ids are the same still count as
		// the same when their serialized new values are equal. The feature is not compared.
		if(changeLocation.getObjectMatchingId().toString().equals(otherloc.getObjectMatchingId().toString()) &&
			(myval == null ? otherval == null : myval.equals(otherval))) {
			return true;
		}
		return false;
	}

	/**
	 * Prints a description of this change delta.
	 * @param out The output stream where we will print.
	 */
	public void print(PrintStream out) {
		((InternalLocation)changeLocation).print(out);
		out.print(" has been changed by "); //$NON-NLS-1$
		out.print(contributor.getURI().lastSegment());
		out.print(" from "); //$NON-NLS-1$
		// Uses the same EDataType cast as isSameDelta, so it has the same assumption that the
		// feature is an attribute.
		out.print(EcoreUtil.convertToString((EDataType)changeLocation.getFeature().getEType(), oldValue));
		out.print(" to "); //$NON-NLS-1$
		out.println(EcoreUtil.convertToString((EDataType)changeLocation.getFeature().getEType(), newValue));
	}
	
}
