package com.ibm.xtools.comparemerge.emf.internal;

import java.util.List;

/**
 * Represents a warning.
 */
public interface Warning {
	/**
	 * Gets the warning type.
	 * 
	 * @return The warning type
	 */
	public WarningType getType();
	
	/**
	 * Gets the deltas for this warning.
	 * 
	 * @return The warning deltas
	 */
	public List getDeltas();
}
