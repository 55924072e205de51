package com.ibm.r2a.internal.refactoring.wizards.utils;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;

/** This class defines an observer to enable/disable a list of controls. */
public class EnableDisableControlsObserver extends SelectionAdapter 
{
	/**
	 * Held as given, not copied, so later changes to the caller's array are seen here.
	 */
	private Control[] controls;

	/**
	 * Constructor
	 * 
	 * @param controls  The controls to be enabled/disabled when the observer is fired
	 */
	public EnableDisableControlsObserver(Control[] controls) {
		super();
		
		this.controls = controls;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public final void widgetSelected(SelectionEvent event) {
	    
	    // Enable/disabled controls
		boolean enabled = (controls[0].isEnabled() ? false : true);
		// Every control gets the state opposite to the first one's, so controls that start out
		// mixed become uniform after one click. An empty array throws before this loop, on
		// controls[0].
		for (int i = 0; i < controls.length; i++)
			controls[i].setEnabled(enabled);

		// Runs only after all controls are toggled, so subclasses see the new enabled state.
		postProcessing();
	}

	/**
	 * Allow sub-classes to do some post-processing
	 */
	protected void postProcessing() {
		// Empty. To be implemented in sub-classes
	}

}
