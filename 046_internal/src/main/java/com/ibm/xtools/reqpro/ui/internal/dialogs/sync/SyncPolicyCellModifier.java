package com.ibm.xtools.reqpro.ui.internal.dialogs.sync;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.TableItem;

public class SyncPolicyCellModifier implements ICellModifier
{
	private StructuredViewer viewer;
	private SyncPolicyPropertyPage settingDialog;
    
    // The values used in the combo box for setting the value in the Sync Policy dialog
    private String[] syncPolicies;

	/**
	 * Constructor for the Cell Modifier
	 * 
     * @param settingDialog the class that grants access to the data
	 * @param viewer The TableViewer
     * @param syncPolicies the values of the policies
	 */
	public SyncPolicyCellModifier(SyncPolicyPropertyPage settingDialog, StructuredViewer viewer, String[] syncPolicies)
	{
        this.settingDialog = settingDialog;
		this.viewer = viewer;
        this.syncPolicies = syncPolicies;
	}
	
	/**
	 * The column property is the localized column header text, so the property names in this class
	 * must match the names the viewer was given.
	 */
	public boolean canModify(Object element, String property)
	{
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.Sync.PolicyColumn.text"))) { //$NON-NLS-1$
            return true;
        }
                
		return false;
	}

	/* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    public Object getValue(Object element, String property)
    {
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.Sync.PolicyColumn.text"))) {
            // get the combo box index of the Requirement Type's current policy
            RpReqType requirementType = (RpReqType)element;
            String syncPolicyKey = settingDialog.getSyncPolicy(requirementType);
            String policyName = settingDialog.getPolicyName(syncPolicyKey);
            // The index points into syncPolicies and is what the ComboBoxCellEditor expects as its
            // value.
            return new Integer(getPolicyNameIndex(policyName));
        } else {
        	return ""; //$NON-NLS-1$
        }
    }

	public void modify(Object element, String property, Object value)
	{
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.Sync.PolicyColumn.text"))) { //$NON-NLS-1$
		    // Here the element is the TableItem, unlike in getValue, where the viewer passes the
		    // model element.
		    TableItem item = (TableItem)element;
            RpReqType requirementType = (RpReqType) item.getData();
            // The combo editor returns -1 when nothing is selected, and syncPolicies[-1] would
            // then throw.
            int i = ((Integer)value).intValue();
            String syncPolicyKey = settingDialog.getPolicyKey(syncPolicies[i]);
            settingDialog.setSyncPolicy(requirementType, syncPolicyKey);
			viewer.refresh(true);
        }
	}
    
    private int getPolicyNameIndex(String policyName)
    {
        for (int i = 0; i < syncPolicies.length; i++) {
            if (syncPolicies[i].equals(policyName)) {
                return i;
            }
        }
        
    	// A name that is not found falls back to index 0, the first policy in the list.
    	return 0;
   }
}
