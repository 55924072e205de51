/*
 * Supplies the text for each cell of the requirement creation policy table from a CreationPolicy,
 * with no images. Column 0 shows the localized name and domain, column 1 the requirement type, or
 * the localized "use element kind" text in that mode, and column 2 a localized Yes or No for the
 * link flag. Any other column index gets an empty string.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class RequirementCreationPolicyLabelProvider extends LabelProvider
    implements ITableLabelProvider
{
    /**
     * No image for this table
     */
    public Image getColumnImage(Object element, int columnIndex)
    {
        return null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
        CreationPolicy policy = (CreationPolicy)element;
        switch (columnIndex){
            case 0 :
                // The name and domain text comes from DialogUtil, so it is formatted the same way
                // wherever that helper is used.
                return DialogUtil.getLocalizedNameAndDomain(policy);
            case 1 :
                // These texts use the same resource keys as the cell modifier, so the displayed
                // value matches the entry the combo editor selects.
                if (policy.isRequirementTypeAsElementKind()) {
                    return ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.Type.UseElementKind.text");//$NON-NLS-1$
                }
                return policy.getRequirementType();
            case 2:
                if (policy.isLinkAfterCreate()) {
                    return ResourceManager.getI18NString("PropertiesDialog.Yes.text"); //$NON-NLS-1$
                }
                return ResourceManager.getI18NString("PropertiesDialog.No.text"); //$NON-NLS-1$
            default :
                return ""; //$NON-NLS-1$
        }
    }
}
