package com.ibm.xtools.comparemerge.core.internal.controller;

/**
 * What a compare or merge session hands to the viewers that show it.
 */
public interface IMergeManagerCompareInput {

	/**
	 * @return the merge manager that ran the session
	 */
	AbstractMergeManager getMergeManager();
}
