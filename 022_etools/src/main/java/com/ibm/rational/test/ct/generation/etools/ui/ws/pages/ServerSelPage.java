/*
 * Standalone wizard page whose whole control is an application-server composite; completeness,
 * status analysis and the chosen server are all read from that composite.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.etools.ui.ws.util.AppServerComposite;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStatusWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class ServerSelPage extends NXTStatusWizardPage
{
  /**
   * Null until createControl runs, so isPageComplete, analysePage and getApplicationServer need
   * the control to exist first.
   */
  AppServerComposite appServerComposite = null;

  public ServerSelPage( IWorkbench workbench, IStructuredSelection selection )
  {
    super( "ApplicationServer Selection Page" );
  }

  public void createControl( Composite parent )
  {
    initializeDialogUnits( parent );
    appServerComposite = new AppServerComposite( parent, this );
    // The composite itself becomes the page control, with nothing wrapped around it.
    setControl(appServerComposite);
  }

  public boolean isPageComplete()
  {
    return appServerComposite.getApplicationServer() != null;
  }

  protected IStatus[] analysePage()
  {
    // The status is always a one-element array holding the composite's validation result.
    IStatus[] status = new IStatus[1];
    status[0] = appServerComposite.validateAppServerContents();
    return status;
  }

  public IApplicationServer getApplicationServer()
  {
    return appServerComposite.getApplicationServer();
  }

}
