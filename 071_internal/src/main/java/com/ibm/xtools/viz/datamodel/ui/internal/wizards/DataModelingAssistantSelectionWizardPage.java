package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

/**
 * Wizard page allowing the user to browse and select a database table.
 */
public class DataModelingAssistantSelectionWizardPage extends
  WTPWizardPage
{

    /**
     * Table viewer allowing user to select a table.
     */
  protected TableViewer viewer;

  /**
     * Default height for the table of database tables.
     */
  protected final int DEFAULT_TABLE_HEIGHT_HINT = 100;

    private boolean fromSource;

  
  /**
   * Construct a new wizard page with the given name.
   * 
   * @param dataModel the model holding the database and the selection
   * @param pageName the name of this page
   * @param fromSrc if true, only tables with a primary key are listed
   */
  public DataModelingAssistantSelectionWizardPage(WTPOperationDataModel dataModel, String pageName, boolean fromSrc)
  {
    super(dataModel, pageName);
    this.fromSource = fromSrc;
    setTitle(DatamodelResourceManager.getI18NString("DataSelectionPage.Title")); //$NON-NLS-1$
    setDescription(DatamodelResourceManager.getI18NString("DataSelectionPage.Description")); //$NON-NLS-1$
  }

  /**
   * Set the data model validation fields for this page.
   * 
   * @return A string array containing DataModel IDs for those fields managed
   *          by this page.
   */
  protected String[] getValidationPropertyNames()
  {
    return new String[] {DataModelingAssistantSelectionDataModel.DATAMODEL, DataModelingAssistantSelectionDataModel.SELECTED_DATAELEMENT};
  }

  /**
   * Compose the page.
   * 
   * @param aParent parent SWT widget
   * 
   * @return SWT composite
   */
  protected Composite createTopLevelComposite(Composite aParent)
  {
    Composite composite = new Composite(aParent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    composite.setLayout(layout);
    // Set layout data for composite.
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Two empty labels fill both columns of the first grid row, which pushes the table onto the
    // next row.
    Label label = new Label(composite, SWT.NONE);
    label = new Label(composite, SWT.NONE);

    // Create the table viewer.
    GridData gdtv = new GridData(GridData.FILL_BOTH);
    // SINGLE allows only one selected table, which matches the one SELECTED_DATAELEMENT property.
    Table t = new Table(composite, SWT.SINGLE);
    gdtv.heightHint = DEFAULT_TABLE_HEIGHT_HINT;
    t.setLayoutData(gdtv);
    viewer = new TableViewer(t);
    viewer.getControl().setLayoutData(gdtv);

    RDBDatabase db = (RDBDatabase) model.getProperty(DataModelingAssistantSelectionDataModel.DATAMODEL);
    // With no database in the model the table stays empty, and nothing can be selected.
    if (db != null)
    {
      for (Iterator iterator = db.getBaseTables().iterator(); iterator.hasNext();)
      {
        RDBTable table = (RDBTable) iterator.next();
        // When fromSource is set, tables without a primary key are left out of the list.
        if (!fromSource)
        {
          viewer.add(table);
        }
        else if (table.getPrimaryKey() != null)
        {
          viewer.add(table);
        }
      }
    }
    
    viewer.addSelectionChangedListener(new ISelectionChangedListener()
    {

      public void selectionChanged(SelectionChangedEvent event)
      {
        handleSelectionChange();
      }
    });

    return composite;
  }

  /**
   * Update the model if the selection changed. Called by listener attached to
   * the table viewer.
   */
  private void handleSelectionChange()
  {
    StructuredSelection ss =
      (StructuredSelection) viewer.getSelection();
    // Deselecting leaves the previous selection in the model unchanged.
    if (ss.size() == 0)
      return;
    Object element = ss.getFirstElement();
    if (element instanceof RDBTable) {
      getModel().setProperty(DataModelingAssistantSelectionDataModel.SELECTED_DATAELEMENT, element);
    }
  }

}
