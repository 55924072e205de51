/*
 * Opens the share wizard in a dialog on the active shell when run; text and tooltip are fixed at
 * construction.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.share.ShareWizard;
import com.ibm.r2a.internal.util.ui.ControlUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class ShareCodeReviewAction extends Action {

	public ShareCodeReviewAction() {
		setText( R2ARuleEnginePlugin.getDefault().getString( ShareCodeReviewAction.class, "TEXT" ) );
		setToolTipText( R2ARuleEnginePlugin.getDefault().getString( ShareCodeReviewAction.class, "TOOLTIP_TEXT" ) );
	}
	
	public void run() {
		ShareWizard wizard = new ShareWizard();
		WizardDialog dialog = ControlUtils.createWizardDialog( PlatformUI.getWorkbench().getDisplay().getActiveShell(), wizard );
		// create() builds the dialog's controls before open() shows it.
		dialog.create();
		dialog.open();
	}
	
}
