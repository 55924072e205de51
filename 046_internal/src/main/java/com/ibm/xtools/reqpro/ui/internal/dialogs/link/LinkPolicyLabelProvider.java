package com.ibm.xtools.reqpro.ui.internal.dialogs.link;

import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider for the LinkPolicy property page
 * 
 * 
 */
public class LinkPolicyLabelProvider
        extends LabelProvider
        implements ITableLabelProvider {

    /**
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element,
            int columnIndex) {
        //No image is needed
        return null;
    }

    /**
     * Assignes each column a corresponding label/text for the LinkPolicy object
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element,
            int columnIndex) {

        LinkPolicy linkPolicy = (LinkPolicy) element;
        switch (columnIndex) {
            //Column 1: Requirement Type of source in link
            case 0:
                return linkPolicy.getRequirementType();
            //Column 2: Element Kind of target in link
            case 1:
                return DialogUtil.getLocalizedNameAndDomain(linkPolicy);
                
            //Column 3: Proxy type
            case 2:
            	// Flagged proxy settings are shown with the same localized texts the cell editor
            	// compares against, so display and editing stay consistent.
            	if (linkPolicy.isProxyRequirementTypeNone()) {
            		return ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.None.text");
            	} else if (linkPolicy.isProxyRequirementTypeAsElementKind()) {
            		return ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.UseElementKind.text");
            	}
            	// Any other policy shows its stored proxy requirement type as is.
            	return linkPolicy.getProxyRequirementType();

            default:
                // Only three columns exist; any other index yields an empty label.
                return ""; // An error has occurred, the expected columns are 0,1, or 2. //$NON-NLS-1$
        }
    }
}
