/*
 * Extends the new view wizard so the entered view name can be read back after a finish.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.viewbuilder.ViewBuilderPlugin;
import com.ibm.etools.viewbuilder.wizards.NewViewWizard;
import com.ibm.etools.viewbuilder.wizards.NewViewWizard_NameTypePage;

public class VizNewViewWizard extends NewViewWizard {

	private String vewName;

	// remember the view name entered on the name page
	public boolean performFinish() {
		// The name page is looked up by its localized title; getViewName stays null until
		// performFinish has run.
		NewViewWizard_NameTypePage wks = (NewViewWizard_NameTypePage)getPage(ViewBuilderPlugin.getVBString("NewViewWizardTitle_UI_"));//$NON-NLS-1$
		vewName = wks.getViewName();

		return super.performFinish();
	}
	
	public String getViewName() {
		return vewName;
	}
}
