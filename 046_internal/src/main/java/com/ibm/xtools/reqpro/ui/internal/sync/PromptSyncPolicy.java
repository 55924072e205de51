package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.dialogs.sync.SynchronizationDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * A policy for prompting the user which changes to make during name and text
 * syncing.
 */
public class PromptSyncPolicy
	extends BaseSyncPolicy {
	/**
	 * Defaults to the requirement side; set through setRequirementDefault or setElementDefault
	 * before synchronize runs.
	 */
	private boolean isRequirementDefault = true;

	/*
	 * @see com.ibm.xtools.reqpro.ui.internal.sync.ISynchronizationPolicy#synchronize(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement,
	 *      com.ibm.xtools.linkage.core.internal.service.ILinkable)
	 */
	public void synchronize( RpRequirement req, ILinkable elem ) {
		// The dialog opens only when the name or the description differs; when both match, nothing
		// happens.
		if( !(elem.isNameInSyncWith( req.getName() ) && elem.isDescriptionInSyncWith( req.getText() )) ) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			SynchronizationDialog dlg = new SynchronizationDialog( shell, req, elem,
				isRequirementDefault );
			// Cancelling the dialog leaves both sides unchanged.
			if( dlg.open() == Dialog.OK ) {
				update( req, elem, dlg.getSelectedName(), dlg.getSelectedText() );
			}
		}
	}

	/**
	 * Selects the requirement as default.
	 */
	public void setRequirementDefault() {
		isRequirementDefault = true;
	}

	/**
	 * Selects the element as default.
	 */
	public void setElementDefault() {
		isRequirementDefault = false;
	}

	/**
	 * Updates both the requirement and the element with the specified name and
	 * text depending on if they have changed or not.
	 * 
	 * @param req original requirement
	 * @param elem element associated with it
	 * @param name new name
	 * @param text new text
	 */
	private void update( RpRequirement req, ILinkable elem, String name, String text ) {
		// Each side is written only where it differs from the chosen value, so choosing the
		// requirement's values updates only the element. This assumes the requirement's name and
		// text are not null.
		if( !req.getName().equals( name ) )
			updateRequirementName( req, name );
		if( !req.getText().equals( text ) )
			updateRequirementText( req, text );
		if( !elem.isNameInSyncWith( name ) )
			updateElementName( elem, req, name );
		if( !elem.isDescriptionInSyncWith( text ) )
			updateElementText( elem, text );
	}
}
