/*
 * Base wizard page that attaches help to its control. setControl stores the control, then, when
 * the page belongs to an NXTWizard whose context id is neither null nor empty, links that id to
 * the control through the workbench help system via setHelp. Pages used in other wizards get no
 * help link.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public abstract class NXTWizardPage
	extends WizardPage
		implements IHelpContextProvider 
{
  public NXTWizardPage(String pageName){
    super(pageName);
  }

  public NXTWizardPage(String name, String p1, ImageDescriptor p2)
  {
	super(name, p1, p2);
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
  
  public void setHelp(Control control, String contextId){
	// Public so a page can also link help to inner controls of its own.
	PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
  }
}
