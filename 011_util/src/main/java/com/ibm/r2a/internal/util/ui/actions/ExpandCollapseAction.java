/*
 * Toggles a tree between fully expanded and fully collapsed, tracking state in bExpanded rather
 * than reading the tree; it starts false, so the first run expands.
 */
package com.ibm.r2a.internal.util.ui.actions;

import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.R2AGraphPlugin;

import org.eclipse.jface.viewers.TreeViewer;

public class ExpandCollapseAction extends AbstractToggleAction{
	/**
	 * @param viewer This will have expandAll and collapseAll called on it.
	 */
	public
	ExpandCollapseAction(TreeViewer viewer){
		super(null);
		this.viewer = viewer;
		// Shows the off-state text and icon before the first run.
		toggleAttributes();
	}

	public boolean
	isOn(){
		return bExpanded;
	}

	protected void
	doOn(){
		viewer.expandAll();
		bExpanded = true;
	}

	protected void
	doOff(){
		viewer.collapseAll();
		bExpanded = false;
	}

	protected AbstractR2APlugin
	getPlugin(){
		return R2AGraphPlugin.getDefault();
	}

	// private ---------------------------------------------------------------------------

	private TreeViewer viewer;
	private boolean    bExpanded = false;
}
