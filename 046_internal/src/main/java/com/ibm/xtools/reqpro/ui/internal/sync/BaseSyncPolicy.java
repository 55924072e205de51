package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementNameCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementTextCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A base policy class for synchronizing a requirement with a linked element.
 */
public abstract class BaseSyncPolicy
	implements ISynchronizationPolicy {
	/**
	 * Read once per policy instance, so changing the trace option affects only policies created
	 * afterwards.
	 */
	private boolean trace = ReqProIntegrationUiPlugin.OPTION_SYNC.isEnabled();

	/*
	 * @see com.ibm.xtools.reqpro.ui.internal.sync.ISynchronizationPolicy#synchronize(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement,
	 *      com.ibm.xtools.linkage.core.internal.service.ILinkable)
	 */
	public void synchronize( RpRequirement req, ILinkable link ) {
	}

	/**
	 * Handles the updating of a requirement name.
	 * 
	 * @param req requirement to update
	 * @param name new requirement name
	 */
	protected void updateRequirementName( RpRequirement req, String name ) {
		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.trace(
				"updateRequirementName: old=" + req.getName() + ", new=" + name );
		// Executed directly with a null monitor rather than through an undoable command stack.
		SetRequirementNameCommand cmd = new SetRequirementNameCommand( req, name );
		cmd.execute( new NullProgressMonitor() );
		IStatus status = cmd.getCommandResult().getStatus();
		// A failed status is reported in an error dialog and not thrown, so the caller carries on
		// with its other updates.
		if( status.isOK() == false ) {
			String msg = ResourceManager.getMessage(
				"_ERROR_Synchronization.Error.FailSetRequirementName.text",
				NamedElementUtil.getDisplayText( req ) );
			ErrorUtil.openError( msg, status.getException() );
		}
		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.exiting( getClass(), "updateRequirementName" );
	}

	/**
	 * Handles updating a requirement text.
	 * 
	 * @param req requirement to update
	 * @param text new requirement text
	 */
	protected void updateRequirementText( RpRequirement req, String text ) {
		// Both the old and the new text go to the trace, which can make trace output long for
		// large texts.
		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.trace( "updateRequirementText: req=" + req.getName()
				+ ", old=" + req.getText() + ", new=" + text );
		SetRequirementTextCommand cmd = new SetRequirementTextCommand( req, text );
		cmd.execute( new NullProgressMonitor() );
		IStatus status = cmd.getCommandResult().getStatus();
		if( status.isOK() == false ) {
			String msg = ResourceManager.getMessage(
				"_ERROR_Synchronization.Error.FailSetRequirementText.text",
				NamedElementUtil.getDisplayText( req ) );
			ErrorUtil.openError( msg, status.getException() );
		}

		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.exiting( getClass(), "updateRequirementText" );
	}

	/**
	 * Handles updating the element's name.
	 * 
	 * @param link element to update
	 * @param req requirement containing the new name
	 * @param name new name
	 */
	protected void updateElementName( ILinkable link, RpRequirement req, String name ) {
		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.trace( "updateElementName: old="
				+ link.getName() + ", new=" + name );
		// set the new name
		try {
			// A linkable may return no rename command; in that case the element is left unchanged
			// and no error is shown.
			ICommand cmd = link.getSetNameCommand( name );
			if( cmd != null )
				cmd.execute( new NullProgressMonitor() );
		}
		catch( Exception e ) {
			// Any exception from the command is shown to the user and swallowed, so
			// synchronization never stops here.
			String msg = ResourceManager.getMessage(
				"_ERROR_Synchronization.Error.FailSetElementName.text", link.getName() );
			ErrorUtil.openError( msg, e );
		}

		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.exiting( getClass(), "updateElementName" );
	}

	/**
	 * Handles updating the element's text.
	 * 
	 * @param link element to update
	 * @param text new element text
	 */
	protected void updateElementText( ILinkable link, String text ) {
		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.trace( "updateElementText enter: linkage="
				+ link.getName() + ", new=" + text );
		// set the new description
		try {
			// A null description command means the element has no settable text, and it is skipped
			// without any error.
			ICommand cmd = link.getSetDescriptionCommand( text );
			if( cmd != null )
				cmd.execute( new NullProgressMonitor() );
		}
		catch( Exception e ) {
			String msg = ResourceManager.getMessage(
				"_ERROR_Synchronization.Error.FailSetElementText.text", link.getName() );
			ErrorUtil.openError( msg, e );
		}

		if( trace )
			ReqProIntegrationUiPlugin.OPTION_SYNC.exiting( getClass(), "updateElementText" );
	}
}
