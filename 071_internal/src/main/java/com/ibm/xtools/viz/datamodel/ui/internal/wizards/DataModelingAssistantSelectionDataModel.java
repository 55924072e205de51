/*
 * Keeps two keyed properties for the selection wizard: the database to browse and the element the
 * user picks. Validation goes unchanged to the superclass, and the model offers no operation of
 * its own.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.runtime.IStatus;

/**
 * Model used by the data modeling assistant selection wizard.
 */
public class DataModelingAssistantSelectionDataModel extends
  WTPOperationDataModel
{

  public static final String DATAMODEL = "DataModelingAssistantSelectionDataModel.DATAMODEL"; //$NON-NLS-1$

   public static final String SELECTED_DATAELEMENT = "DataModelingAssistantSelectionDataModel.SELECTED_DATAELEMENT"; //$NON-NLS-1$
 
  protected IStatus doValidateProperty(String propertyName)
  {
    return super.doValidateProperty(propertyName);
  }

  protected void initValidBaseProperties()
  {
    super.initValidBaseProperties();
    addValidBaseProperty(DATAMODEL);
    addValidBaseProperty(SELECTED_DATAELEMENT);
  }

  public WTPOperation getDefaultOperation()
  {
    // Returning null leaves the operation to the wizard, which builds its own in createOperation.
    return null;
  }

}
