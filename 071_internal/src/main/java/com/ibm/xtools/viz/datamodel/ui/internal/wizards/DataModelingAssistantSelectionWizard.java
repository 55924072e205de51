/*
 * Runs a one-page wizard in which the user picks a database table. The pick is stored in the
 * shared data model, and the operation run on finish has an empty body. The fromSrc flag only
 * passes through to the page, where true limits the list to tables that have a primary key.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Wizard used to allow selection of a DataElement for data modeling operations.
 */
public class DataModelingAssistantSelectionWizard extends WTPWizard
{

  private static final String PAGE_ONE = "pageOne"; //$NON-NLS-1$

  /**
   * Passed unchanged to the single page built in addPages.
   */
  private boolean fromSrc;

  public DataModelingAssistantSelectionWizard(
    WTPOperationDataModel dataModel, boolean fromSrc)
  {
    super(dataModel);
    this.fromSrc = fromSrc;
    setWindowTitle(DatamodelResourceManager.getI18NString("DataModelingAssistantSelectionWizard.Title")); //$NON-NLS-1$
  }

  protected WTPOperationDataModel createDefaultModel()
  {
    return new DataModelingAssistantSelectionDataModel();
  }

  protected WTPOperation createOperation()
  {
    // the selection is kept in the model; there is nothing to run
    return new WTPOperation()
    {
      protected void execute(IProgressMonitor monitor) throws CoreException,
        InvocationTargetException, InterruptedException
      {
      }
    };
  }

  public void addPages()
  {
    addPage(new DataModelingAssistantSelectionWizardPage(model, PAGE_ONE, fromSrc));
  }

  protected boolean runForked()
  {
    return false;
  }

}
