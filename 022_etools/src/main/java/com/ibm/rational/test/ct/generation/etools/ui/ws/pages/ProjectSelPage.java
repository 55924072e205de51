/*
 * Test-project selection page that adds an application-server chooser below the base contents and
 * needs both choices before it counts as complete. Validation and the server lookup are delegated
 * to that composite.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.AppServerComposite;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class ProjectSelPage extends NXTTestProjectSelectionPage
{
  /**
   * Created in addCustomContents and null until the base class builds the custom contents, so the
   * delegating methods below need that step to have run first.
   */
  protected AppServerComposite appServerComposite;

  public ProjectSelPage( IWorkbench workbench, IStructuredSelection selection )
  {
    super( workbench, selection );
    // Title and description are read from the plugin's string table by key, the same way in both
    // constructors.
    setTitle( NXTGenerationEtoolsPlugin.getString( "ProjectSelPage.title" ) );
    setDescription( NXTGenerationEtoolsPlugin.getString( "ProjectSelPage.description" ) );
  }

  public ProjectSelPage( ImageDescriptor icon, IWorkbench workbench, IStructuredSelection selection )
  {
    super( icon, workbench, selection );
    setTitle( NXTGenerationEtoolsPlugin.getString( "ProjectSelPage.title" ) );
    setDescription( NXTGenerationEtoolsPlugin.getString( "ProjectSelPage.description" ) );
  }

  protected void addCustomContents( Composite composite )
  {
    appServerComposite = new AppServerComposite( composite, this );
  }

  protected IStatus validateCustomContents()
  {
    return appServerComposite.validateAppServerContents();
  }

  public IApplicationServer getApplicationServer()
  {
    return appServerComposite.getApplicationServer();
  }

  public boolean isPageComplete()
  {
    // Complete only when the base checks pass, a test project is selected and the composite
    // reports a server; a null server keeps the page incomplete.
    return super.isPageComplete() && getSelectedTestProject() != null && appServerComposite.getApplicationServer() != null;
  }
}
