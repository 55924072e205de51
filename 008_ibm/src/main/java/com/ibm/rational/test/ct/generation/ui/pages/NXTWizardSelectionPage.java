/*
 * Base wizard selection page with help support. setControl stores the control and then, for an
 * enclosing NXTWizard with a non-empty context id, registers that id with the workbench help
 * system.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public abstract class NXTWizardSelectionPage
	extends WizardSelectionPage
		implements IHelpContextProvider 
{
  public NXTWizardSelectionPage(String pageName){
    super(pageName);
  }

  protected void setControl(Control control) { 
    super.setControl(control); 
    IWizard wizard = getWizard();
    if(wizard instanceof NXTWizard)
    {
      String contextId = ((NXTWizard) wizard).getContextId();
      if(contextId != null && contextId.length() != 0)
        setHelp(control, contextId);
    }
  }
  
  /**
   * Public, so other controls on the page can be linked to a help context as well.
   */
  public void setHelp(Control control, String contextId){
	PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
  }
}
