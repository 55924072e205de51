package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.etools.ejbrdbmapping.presentation.MappingWizardPage;

/**
 * Does not support bottom-up and meet in the middle mapping options.
 */
public class VizMappingWizardPage
		extends MappingWizardPage
{
	/**
	 * Set the availability of the map options. Bottom up and meet in the middle options are always disabled.
	 * 
	 * @see com.ibm.etools.ejbrdbmapping.presentation.MappingWizardPage#setAvailableOptions(boolean, boolean, boolean)
	 */
	protected void setAvailableOptions(boolean topDown, boolean bottomUp, boolean meetInMiddle) {
		// The superclass may enable the options from its arguments, so they are disabled after the
		// call to override that.
		super.setAvailableOptions(topDown, bottomUp, meetInMiddle);
		getBottomsUpButton().setEnabled(false);
		getMeetInTheMiddleButton().setEnabled(false);
	}

	/**
	 * Sets the default selection and keeps the bottom up and meet in the middle options disabled.
	 * 
	 * @see com.ibm.etools.ejbrdbmapping.presentation.MappingWizardPage#setDefaultSelection()
	 */
	public void setDefaultSelection() {
		// The default selection logic may re-enable buttons, so they are disabled again
		// afterwards.
		super.setDefaultSelection();
		getBottomsUpButton().setEnabled(false);
		getMeetInTheMiddleButton().setEnabled(false);
	}
}
