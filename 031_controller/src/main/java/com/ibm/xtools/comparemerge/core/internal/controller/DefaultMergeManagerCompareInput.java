package com.ibm.xtools.comparemerge.core.internal.controller;

/**
 * The compare input of a session: its merge manager.
 */
public class DefaultMergeManagerCompareInput
	implements IMergeManagerCompareInput {

	private final AbstractMergeManager mergeManager;

	/**
	 * @param mergeManager the merge manager that ran the session
	 */
	public DefaultMergeManagerCompareInput(AbstractMergeManager mergeManager) {
		// The manager is kept as given, without a null check.
		this.mergeManager = mergeManager;
	}

	/**
	 * @see IMergeManagerCompareInput#getMergeManager()
	 */
	public AbstractMergeManager getMergeManager() {
		return mergeManager;
	}
}
