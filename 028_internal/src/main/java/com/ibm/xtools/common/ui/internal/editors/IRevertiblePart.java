package com.ibm.xtools.common.ui.internal.editors;

/**
 * A part that can go back to its saved state.
 */
public interface IRevertiblePart {

	/**
	 * Drops the changes since the last save.
	 */
	public void doRevertToSaved();
}
