package com.ibm.xtools.reqpro.ui.internal.dialogs.sync;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides labels for the synchronization dialog property page.
 * 
 */
public class SyncPolicyLabelProvider extends LabelProvider implements
    ITableLabelProvider
{
    private SyncPolicyPropertyPage settingDialog;

    /**
     * Constructor for the provider
     * 
     * @param settingDialog the class that grants access to the data
     */
    public SyncPolicyLabelProvider(SyncPolicyPropertyPage settingDialog)
    {
        this.settingDialog = settingDialog;
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
        return null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
        // get the prefix of the Requirement Type to use for the text in the
        // Name Column
        RpReqType requirementType = (RpReqType)element;
        // Column 0 is the requirement type prefix and column 1 is the display name of its policy.
        switch (columnIndex)
        {
            case 0:
                return requirementType.getReqPrefix();
            case 1:
                String policyKey = settingDialog.getSyncPolicy(requirementType);
                // getPolicyName returns null for a key it does not recognise.
                return settingDialog.getPolicyName(policyKey);
            default:
                return ""; //$NON-NLS-1$
        }
    }
}
