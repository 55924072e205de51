package com.ibm.xtools.viz.j2se.internal.refactoring;

/**
 * Simple class to capture the state of a WorkspaceDelta (i.e. whether the original workspace state
 * or the new workspace state
 */
class WorkspaceDeltaState {

	/**
	 * Starts in the old state
	 */
	private boolean NEW = false;

	/**
	 * Switch to the 'New' state
	 */
	void setNew() {
		this.NEW = true;
	}

	/**
	 * Switch to the 'Old' state
	 */
	void setOld() {
		this.NEW = false;
	}

	/**
	 * Determine whether the State is the 'New' state
	 */
	boolean isNew() {
		return this.NEW;
	}

	/**
	 * Determine whether the State is the 'Old' state
	 */
	boolean isOld() {
		return !isNew();
	}

}
