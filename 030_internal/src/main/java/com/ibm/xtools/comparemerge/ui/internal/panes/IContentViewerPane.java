package com.ibm.xtools.comparemerge.ui.internal.panes;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.ui.internal.controller.ICompareMergeController;
import com.ibm.xtools.comparemerge.ui.internal.listeners.IContentViewerListener;

import org.eclipse.jface.action.IToolBarManager;

/**
 * A pane of the merge editor that shows one contributor (left, right, ancestor or merged)
 * through content viewers, one per view mode.
 */
public interface IContentViewerPane {

	/**
	 * @return the controller of the session
	 */
	ICompareMergeController getCompareMergeController();

	/**
	 * @return the contributor this pane shows
	 */
	ContributorType getPrimaryContributor();

	/**
	 * @return the contributor this pane is compared with
	 */
	ContributorType getAssociatedContributor();

	/**
	 * @return <code>true</code> while the user browses the contributor rather than following the
	 *         structure viewer's selection
	 */
	boolean isBrowseEnabled();

	/**
	 * @return the tool bar of the pane, or <code>null</code>
	 */
	IToolBarManager getToolbarManager();

	/**
	 * Adds a listener told when content viewers of this pane are created and activated.
	 * 
	 * @param listener the listener
	 */
	void addContentViewerListener(IContentViewerListener listener);
}
