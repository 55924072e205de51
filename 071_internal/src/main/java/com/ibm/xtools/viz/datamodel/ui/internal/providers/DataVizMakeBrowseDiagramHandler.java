/*
 * Builds the tree of element kinds offered when a browse diagram is made from data-model elements.
 * getInstance lazily creates one shared handler. Each call to getSelectableElements returns a new
 * root with four children. Each child takes its label from a DatamodelResourceManager string and
 * uses one DataElementTypeInfo both for its icon and as its type.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;

public class DataVizMakeBrowseDiagramHandler
    implements IVizMakeBrowseDiagramHandler
{

    /**
     * Created on the first getInstance call and reused afterwards; nothing synchronizes the
     * creation.
     */
    private static DataVizMakeBrowseDiagramHandler instance;

    public static DataVizMakeBrowseDiagramHandler getInstance()
    {
        if (instance == null)
        {
            instance = new DataVizMakeBrowseDiagramHandler();
        }
        return instance;
    }

    public SelectableElement getSelectableElements()
    {

        // The root has an empty label and no icon or type; only its children carry element kinds.
        SelectableElement dataModelElement = new SelectableElement("", null, null); //$NON-NLS-1$

        SelectableElement data_table = new SelectableElement(
            DatamodelResourceManager.getInstance().getString(
                "SelectableElementDataHelper.Table"), //$NON-NLS-1$
            new ElementTypeImageDescriptor(DataElementTypeInfo.TABLE),
            DataElementTypeInfo.TABLE);
        // Tables start selected, while the other three kinds start unselected.
        data_table.setSelectedType(SelectedType.SELECTED);

        SelectableElement data_fk = new SelectableElement(
            DatamodelResourceManager.getInstance().getString(
                "SelectableElementDataHelper.ForeignKeyTable"), //$NON-NLS-1$
            new ElementTypeImageDescriptor(DataElementTypeInfo.FR_KEY),
            DataElementTypeInfo.FR_KEY);
        data_fk.setSelectedType(SelectedType.UNSELECTED);

        SelectableElement data_db = new SelectableElement(
            DatamodelResourceManager.getInstance().getString(
                "SelectableElementDataHelper.Database"), //$NON-NLS-1$
            new ElementTypeImageDescriptor(DataElementTypeInfo.DATABASE),
            DataElementTypeInfo.DATABASE);
        data_db.setSelectedType(SelectedType.UNSELECTED);

        SelectableElement data_schema = new SelectableElement(
            DatamodelResourceManager.getInstance().getString(
                "SelectableElementDataHelper.EJB"), //$NON-NLS-1$
            new ElementTypeImageDescriptor(DataElementTypeInfo.MAP),
            DataElementTypeInfo.MAP);
        data_schema.setSelectedType(SelectedType.UNSELECTED);

        // Tree item
        dataModelElement.addChild(data_table);
        dataModelElement.addChild(data_fk);
        dataModelElement.addChild(data_db);
        dataModelElement.addChild(data_schema);
        // The root itself is also marked selected.
        dataModelElement.setSelectedType(SelectedType.SELECTED);
        return dataModelElement;
    }
}
