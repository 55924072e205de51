package com.ibm.xtools.reqpro.ui.internal.dialogs.link;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier for the editing the cell in Link policy property page
 * 
 * 
 */
public class LinkPolicyCellModifier
        implements ICellModifier {

    private StructuredViewer viewer;
    private ArrayList requirementTypes;
    private List elementKinds;
    private ArrayList proxyTypes;

    /**
     * Constructor
     * 
     * @param viewer
     *            the viewer
     * @param requirementTypes
     *            array of all the requirement types
     * @param proxyTypes
     *            array of all the proxy types
     */
    public LinkPolicyCellModifier(StructuredViewer viewer, ArrayList requirementTypes,
            ArrayList proxyTypes) {
        super();
        this.viewer = viewer;
        this.requirementTypes = requirementTypes;
        this.proxyTypes = proxyTypes;
        // The element kinds are fetched once, so their order is fixed for the lifetime of this
        // modifier and must match the order of the element kind column's combo items.
        this.elementKinds = LinkUtil.getLinkableUriTargetKinds();
    }

    /**
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    public boolean canModify(Object element,
            String property) {
        // All the columns should be modifiable
        return true;
    }

    /**
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    public Object getValue(Object element,
            String property) {
        LinkPolicy linkPolicy = (LinkPolicy) element;
        // Column properties are the localized column titles, so each branch compares against the
        // same resource string used when the columns were set up.
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.Link.TypeColumn.text"))) { //$NON-NLS-1$

            //Get the requirement type index
            return new Integer(requirementTypes.indexOf(linkPolicy.getRequirementType()));

        } else if (property.equals(ResourceManager.
                getI18NString("PropertiesDialog.Link.ElementKindColumn.text"))) { //$NON-NLS-1$

            //Get the element kind index
            return new Integer(getElementKindIndex(linkPolicy));

        } else if (property.equals(ResourceManager.
                getI18NString("PropertiesDialog.Link.ProxyTypeColumn.text"))) { //$NON-NLS-1$
            String proxyType = linkPolicy.getProxyRequirementType();
            // The special proxy settings are stored as flags, so they are turned back into their
            // display text before searching the list; otherwise indexOf would not find them.
            if (linkPolicy.isProxyRequirementTypeNone()) {
                proxyType = ResourceManager.
                    getI18NString("PropertiesDialog.Link.ProxyType.None.text"); //$NON-NLS-1$
            } else if (linkPolicy.isProxyRequirementTypeAsElementKind()) {
                proxyType = ResourceManager.
                    getI18NString("PropertiesDialog.Link.ProxyType.UseElementKind.text"); //$NON-NLS-1$
            }

            return new Integer(proxyTypes.indexOf(proxyType));
        }

        // An unknown property falls through to an empty string instead of an index.
        return ""; //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String,
     *      java.lang.Object)
     */
    public void modify(Object element,
            String property,
            Object value) {
        TableItem item = (TableItem) element;
        LinkPolicy linkPolicy = (LinkPolicy) item.getData();
        // The value is the selected combo index; -1 (no item selected) leaves the policy unchanged.
        int index = ((Integer) value).intValue();
        if (index >= 0 && property.equals(ResourceManager.getI18NString("PropertiesDialog.Link.TypeColumn.text"))) { //$NON-NLS-1$

            linkPolicy.setRequirementType((String) requirementTypes.get(index));

        } else if (property.equals(ResourceManager.
                getI18NString("PropertiesDialog.Link.ElementKindColumn.text"))) { //$NON-NLS-1$

            //Get the element kind name and domain.
            modifyLinkPolicy(linkPolicy, index);

        } else if (index >= 0 && property.equals(ResourceManager.
                getI18NString("PropertiesDialog.Link.ProxyTypeColumn.text"))) { //$NON-NLS-1$
            String proxyDisplayText = (String) proxyTypes.get(index);
            if (proxyDisplayText.equals(ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.None.text"))) { //$NON-NLS-1$
                linkPolicy.setProxyRequirementTypeNone();

            } else if (proxyDisplayText.equals(ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.UseElementKind.text"))) { //$NON-NLS-1$
                linkPolicy.setProxyRequirementTypeAsElementKind();
            } else {
                linkPolicy.setProxyRequirementType(proxyDisplayText);
            }

        }
        // Refreshing with label updates redraws the edited row from the changed policy.
        viewer.refresh(true);
    }

    /**
     * Helper method for getting the element kind index in the array of Linkable kinds
     * 
     * @param linkPolicy
     *            the link policy
     * @return the index of the element kind
     */
    private int getElementKindIndex(LinkPolicy linkPolicy) {

        // The wildcard policy maps to the position just past the real kinds, where the combo holds
        // its "*" entry.
        if (linkPolicy.getElementKind().equals("*")) { //$NON-NLS-1$
            return elementKinds.size();
        }

        for (int index = 0; index < elementKinds.size(); index++) {

            //Each element is a linkable kind carrying the element kind id and its domain
            ILinkableKind elementKindAndDomain = (ILinkableKind) elementKinds.get(index);

            if (elementKindAndDomain.getId().equals(linkPolicy.getElementKind())) {

                // And make sure we have the right domain
                if (elementKindAndDomain.getDomain().getProviderId().equals(linkPolicy
                        .getElementDomain())) {

                    return index;
                }
            }
        }

        return -1;
    }

    private void modifyLinkPolicy(LinkPolicy linkPolicy, int index) {
        // Indexes above the size, or negative, fall through both branches and leave the policy
        // unchanged.
        if (index >= 0 && index < elementKinds.size()) {
            //Get the element kind name and domain.
            ILinkableKind elementKindAndDomain = (ILinkableKind) elementKinds.get(index);

            //Replace element kind
            linkPolicy.setElementKind(elementKindAndDomain.getId());

            //And the domain
            linkPolicy.setElementDomain(elementKindAndDomain.getDomain().getProviderId());
        } else if (index == elementKinds.size()) {
            //User selected the * selection, simply set the element kind  and domain to *
            linkPolicy.setElementKind("*"); //$NON-NLS-1$

            //And the domain
            linkPolicy.setElementDomain("*"); //$NON-NLS-1$
        }
    }
}
