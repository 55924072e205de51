package com.ibm.xtools.comparemerge.ui.internal.controller;

import org.eclipse.core.runtime.IAdaptable;

/**
 * What the structure viewer hands to the content viewer panes: a selected delta, conflict or
 * category. The panes reach the model object through {@link #getAdapter(Class)}.
 */
public interface IContentViewerInput
	extends IAdaptable {

	/**
	 * @return <code>true</code> if the panes should show the whole contributor
	 */
	boolean isShowAll();

	/**
	 * @return <code>true</code> if the panes should show nothing for this input
	 */
	boolean isShowNothing();
}
