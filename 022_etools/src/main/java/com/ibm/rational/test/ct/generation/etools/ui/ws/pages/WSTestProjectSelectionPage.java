/*
 * Project selection page that, when the wizard moves forward, seeds the next WSDL page's suite
 * definition with the selected test project.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

public class WSTestProjectSelectionPage extends NXTTestProjectSelectionPage
{
  public WSTestProjectSelectionPage( ImageDescriptor icon, IWorkbench workbench, IStructuredSelection selection )
  {
    super(icon, workbench, selection);
  }

  public WSTestProjectSelectionPage( IWorkbench workbench, IStructuredSelection selection )
  {
    super(workbench, selection);
  }

  public IWizardPage getNextPage()
  {
    IWizardPage nextPage = super.getNextPage();
    
    // Assumes the next page is a WSTestWsdlSelectionPage whose composite already exists; any other
    // page type fails the cast, and a missing composite leaves ts null.
    TestSuiteDefinitionComposite ts = ( ( WSTestWsdlSelectionPage ) nextPage ).getTSDefinition();
    // Runs on every getNextPage call, so the definition follows any change of project.
    ts.initialize( getSelectedTestProject() );

    return nextPage;
  }
}
