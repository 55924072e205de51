/*
 * Delete-from action for visualizer models, built on AbstractDeleteFromAction. It can be created
 * from either a part or a page, and both constructors require a non-null id and display text. init
 * gives it the workbench's standard delete tooltip and icons.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.presentation.internal.ui.actions.AbstractDeleteFromAction;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Action for Deleting a VizElement from a visualizer model.
 */

public class VisualizerDeleteFromAction
		extends AbstractDeleteFromAction {

	/**
	 * Standard constructor
	 * 
	 * @param part
	 * @param actionId
	 * @param displayText
	 */
	public VisualizerDeleteFromAction(IWorkbenchPart part, String actionId, String displayText) {
		super(part);
		// The checks run after the superclass constructor, so a null argument fails only after the
		// parent has been set up.
		Assert.isNotNull(displayText);
		Assert.isNotNull(actionId);
		setText(displayText);
		setId(actionId);
	}

	public VisualizerDeleteFromAction(IWorkbenchPage workbenchPage, String actionId, String displayText) {
		super(workbenchPage);
		Assert.isNotNull(displayText);
		Assert.isNotNull(actionId);
		setText(displayText);
		setId(actionId);
	}

	public void init() {
		// The superclass initializes first, so the tooltip and images set below replace any it
		// assigned.
		super.init();
		setToolTipText(GEFMessages.DeleteAction_Tooltip);
		// Hover and normal states share one image; only the disabled state uses a separate one.
		setHoverImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_DELETE")); //$NON-NLS-1$
		setImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_DELETE")); //$NON-NLS-1$
		setDisabledImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_DELETE_DISABLED")); //$NON-NLS-1$
	}

}
