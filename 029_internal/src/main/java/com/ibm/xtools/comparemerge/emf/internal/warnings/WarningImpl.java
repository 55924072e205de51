package com.ibm.xtools.comparemerge.emf.internal.warnings;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.Warning;
import com.ibm.xtools.comparemerge.emf.internal.WarningType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a warning/information that can and will be displayed to the user during the merge
 * process
 */
public class WarningImpl implements Warning {

	/**
	 * The type of warning
	 */
	protected WarningType type;

	/**
	 * The child deltas that are involved in this warning
	 */
	private List deltas = new ArrayList();

	/**
	 * Creates a new warning
	 * 
	 * @param type
	 *            the type of the warning
	 */
	public WarningImpl(WarningType type) {
		// The type must never be null, since getType() returns it unchecked.
		Assert.isNotNull(type, "Null warning type"); //$NON-NLS-1$
		this.type = type;
	}

	/**
	 * Gets the type of this warning
	 * 
	 * @return the warning type
	 */
	public WarningType getType() {
		return type;
	}

	/**
	 * Adds the given delta to this warning
	 * 
	 * @param delta
	 *            the delta to add
	 */
	public void addDelta(Delta delta) {
		// Duplicates and null are accepted; insertion order is kept.
		deltas.add(delta);
	}

	/**
	 * Gets the list of deltas involved in this warning
	 * 
	 * @return a List of Delta instances
	 */
	public List getDeltas() {
		// The live list is returned, so callers' changes alter this warning.
		return deltas;
	}

}
