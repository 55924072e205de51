/*
 * Lets a table edit a CreationPolicy through read-only combo boxes by turning a policy's
 * requirement type and link-after-creation flag into combo indices and back. Columns are matched
 * by their localized header texts, and only the requirement type and link columns can be edited.
 * requirementTypes is the list of combo items, in order; an entry equal to the localized "use
 * element kind" text stands for the policy mode in which the element kind serves as the
 * requirement type. After each change the viewer is refreshed so the labels show the new values.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.TableItem;

public class RequirementCreationPolicyCellModifier implements ICellModifier
{

    private StructuredViewer viewer;
    /**
     * Indexes must match the items of the requirement type combo editor, since getValue and modify
     * convert between positions in this list and combo indices.
     */
    private ArrayList        requirementTypes;

    public RequirementCreationPolicyCellModifier(StructuredViewer viewer, ArrayList requirementTypes)
    {
        this.viewer = viewer;
        this.requirementTypes = requirementTypes;
    }

    /*
     * @see ICellModifier#canModify(Object, String)
     */
    public boolean canModify(Object element, String property)
    {
        // Any other column, such as the source column, can't be edited.
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.RequirementTypeColumn.text"))) { //$NON-NLS-1$
            return true;
        }
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text"))) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    /**
     * Returns the combo box index for the given property of the element
     * 
     * @see ICellModifier#getValue(Object, String)
     */
    public Object getValue(Object element, String property)
    {
        CreationPolicy policy = (CreationPolicy) element;
        if (property.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.RequirementTypeColumn.text"))) { //$NON-NLS-1$
            String requirementType = null;
            // In the "use element kind" mode the localized text is looked up instead of a type
            // name; if the text or type is not in requirementTypes, indexOf yields -1 and the
            // combo shows no selection.
            if (policy.isRequirementTypeAsElementKind()) {
                requirementType = ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.Type.UseElementKind.text"); //$NON-NLS-1$
            } else {
                requirementType = policy.getRequirementType();
            }
            return new Integer(requirementTypes.indexOf(requirementType));
        }
        else if (property.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text"))) { //$NON-NLS-1$
            // Index 0 is Yes and index 1 is No, matching the order of the combo items.
            if (policy.isLinkAfterCreate()) {
                return new Integer(0);
            } else {
                return new Integer(1);
            }
        }
        return ""; //$NON-NLS-1$
    }

    /*
     * @see ICellModifier#modify(Object, String, Object)
     */
    public void modify(Object element, String property, Object value)
    {
        // Unlike getValue, the element here is the TableItem, so the policy comes from its data.
        TableItem item = (TableItem) element;
        CreationPolicy policy = (CreationPolicy) item.getData();
        // Assumes value is an Integer combo index; an index of -1, which means no choice was
        // made, leaves the policy unchanged.
        int value_index = ((Integer) value).intValue();
        if (value_index >= 0 && property.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.RequirementTypeColumn.text"))) { //$NON-NLS-1$
            String requirementType = (String) requirementTypes.get(value_index);
            // Picking the entry whose text is the localized "use element kind" label switches the
            // policy to that mode instead of storing the text as a type name.
            if (requirementType.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.Type.UseElementKind.text"))) { //$NON-NLS-1$
                policy.setRequirementTypeAsElementKind();
            } else {
                policy.setSourceRequirementType(requirementType);
            }
        } else if (property.equals(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text"))) { //$NON-NLS-1$
            if (value_index == 0) {
                policy.setLinkAfterCreate(true);
            } else {
                policy.setLinkAfterCreate(false);
            }
        }
        // Refreshes labels for all elements, not only the edited row.
        viewer.refresh(true);
    }

}
