package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class PublishErrorHandling {

	public static final int NORMAL = 0;
	public static final int IGNORE_ALL = 1;
	public static final int ABORT = 2;
	
	/**
	 * Shared by every publish run in the process; reset() must be called before each run to drop
	 * the previous answer.
	 */
	private static int _state= NORMAL;
	
	public static void handleError() {
		// If _state hasn't been set by the user yet, prompt her for a custom 
		// answer, else continue normal processing.
		boolean bFirstErrorOccurrence = false;
		// Only the first error after a reset can prompt; once set to another state later errors
		// are silently ignored.
		if ( _state == NORMAL ) {
			// This is used in case the publisher is running within a non-UI thread.
			Display display = Display.getCurrent();
			
			if ( display != null ) {
				Shell shell = display.getActiveShell();
				String dTitle = PublishResourceManager.getI18NString("PublishErrorHandling.dTitle");
				String dMessage = PublishResourceManager.getI18NString("PublishErrorHandling.dMessage");
				String dButtons[] = { 
						PublishResourceManager.getI18NString("PublishErrorHandling.dIgnore"),
						PublishResourceManager.getI18NString("PublishErrorHandling.dIgnoreAll"),
						PublishResourceManager.getI18NString("PublishErrorHandling.dAbort") };
				MessageDialog dialog = new MessageDialog( shell, dTitle, null, dMessage, MessageDialog.ERROR, dButtons, 0 ) {
				protected void createButtonsForButtonBar(Composite parent) {
					super.createButtonsForButtonBar(parent);
					
					String ttButtons[] = { 
							PublishResourceManager.getI18NString("PublishErrorHandling.ttIgnore"),
							PublishResourceManager.getI18NString("PublishErrorHandling.ttIgnoreAll"),
							PublishResourceManager.getI18NString("PublishErrorHandling.ttAbort") };
					for (int i = 0; i < ttButtons.length; i++)
						getButton(i).setToolTipText(ttButtons[i]);
				}
				};
				// The button index becomes the state: 0 Ignore maps to NORMAL, so the next error
				// prompts again; 1 to IGNORE_ALL; 2 to ABORT. Closing the dialog returns a value
				// outside these.
				_state = dialog.open();
			}
			
			// Set even when there is no display, so no dialog is shown and state stays NORMAL.
			bFirstErrorOccurrence = true;
		}
		
		// If the user decided to "abort", throw an exception to abort the publish process.
		if ( _state == ABORT && bFirstErrorOccurrence ) {
			// Thrown only on the call where abort was chosen; later calls just return, so callers
			// should check isAborted().
			PublishRuntimeException.throwWrappedException( new InterruptedException("artificial exception to interrupt the publish process on abort") );
		}
	}
	
	public static boolean isAborted() {
		if ( _state == ABORT )
			return true;
		
		return false;
	}
	
	/*
	 * Sets the error handling state programmatically.
	 * */
	public static void setState (int newState) {
		_state = newState; 
	}
	
	/*
	 * Resets the state, checking if the 'Ignore All errors' option was previously set.
	 * */
	public static void reset() {
		// Ignore any latent answers from previous runs, we want to start with the default value.
		setState(NORMAL);
		// Check the preferences store to find out if the user wants to ignore all errors.  If so, set the state accordingly.   
    	IPreferenceStore store = PublishCorePlugin.getInstance().getPreferenceStore();
    	String curValue = store.getString( PublishCorePlugin.P_RADIO_ERROR_HANDLING );
    	// Only the preference value "ignore" disables prompting; any other value leaves the state
    	// NORMAL.
    	if ( curValue.equals( PublishCorePlugin.P_RADIO_IGNORE_VALUE ) )
    		setState(IGNORE_ALL);
	}

}
