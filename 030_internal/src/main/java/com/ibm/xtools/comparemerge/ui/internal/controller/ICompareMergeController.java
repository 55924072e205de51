package com.ibm.xtools.comparemerge.ui.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;

/**
 * The controller of a compare/merge session as the content viewer panes see it.
 */
public interface ICompareMergeController {

	/**
	 * @return the merge manager of the current session, or <code>null</code> if there is none
	 */
	AbstractMergeManager getMergeManager();

	/**
	 * @return the session info of the current session, or <code>null</code> if there is none
	 */
	MergeSessionInfo getSessionInfo();

	/**
	 * @return <code>true</code> if the current session is a merge (not a compare)
	 */
	boolean isMergeMode();

	/**
	 * @return <code>true</code> if the current session has an ancestor
	 */
	boolean isThreeWayMode();

	/**
	 * @return <code>true</code> if the merged contributor was changed since the session started
	 */
	boolean isDirty();
}
