package com.ibm.xtools.emf.msl;

/**
 * An operation that may modify the contents of a resource set, identified by a label.
 * 
 * @noextend This class is not intended to be subclassed by clients.
 */
public abstract class ResourceSetModifyOperation
		extends ResourceSetOperation {
	private String label = null;

	/**
	 * Constructs a ResourceSetModifyOperation with a label
	 * 
	 * @param label Label of this operation
	 */
	public ResourceSetModifyOperation(String label) {
		// Stored as given; a null label is accepted and returned unchanged by getLabel().
		this.label = label;
	}

	/**
	 * Returns the label of this operation.
	 * 
	 * @return operation label
	 */
	public final String getLabel() {
		return label;
	}
}
