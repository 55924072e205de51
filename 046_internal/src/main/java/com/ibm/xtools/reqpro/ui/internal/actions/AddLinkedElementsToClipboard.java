package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.ui.internal.views.linkclipboard.LinkClipboardModel;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Action to add linked diagrams or model elements to the link clipboard.
 */
public class AddLinkedElementsToClipboard
	extends Action
{
	/**
	 * ILinkables resolved from the selected requirements.
	 */
	private ILinkable[] _linkables;

	/**
	 * Constructor. Initialize action state.
	 */
	public AddLinkedElementsToClipboard(IStructuredSelection selection) {
		// Initialize menu item state.
		boolean enabled = false;
		boolean plural = false;

		if (selection != null) {
			// The linkables are kept even when they are empty, and run passes them on unchanged.
			_linkables = RequirementUtil.resolveRequirements(selection);

			if (_linkables != null) {
				if (_linkables.length > 0) {
					enabled = true;
				}

				// The multiple-element text is used only for more than one linkable. Zero or one
				// linkable uses the singular text.
				if (_linkables.length > 1) {
					plural = true;
				}
			}
		}

		setEnabled(enabled);

		if (plural)
		{
			setText(ResourceManager
				.getI18NString("AddLinkedElementToClipboard.Multiple.text")); //$NON-NLS-1$
		} else
		{
			setText(ResourceManager
				.getI18NString("AddLinkedElementToClipboard.text")); //$NON-NLS-1$
		}
	}

	/**
	 * Set contents of link clipboard.
	 */
	public void run() {
		LinkClipboardModel.getInstance().setContents(_linkables);
	}
}
