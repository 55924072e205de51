/*
 * Check-box toolbar action that tells the inheritance explorer whether to show the selected
 * members in the hierarchy, sending the checked state on each run.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

public class ShowSelectedMembersInHierarchyAction
    extends Action
{

    private final static String SHOW_SELECTED_MEMBERS_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.ShowSelectedMembersInHierarchy.Text"); //$NON-NLS-1$

    private final static String SHOW_SELECTED_MEMBERS_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.ShowSelectedMembersInHierarchy.ToolTip"); //$NON-NLS-1$

    private final static String SHOW_SELECTED_MEMBERS_ICON =
        "impl_co.gif"; //$NON-NLS-1$

    private IInheritanceExplorer explorer;

    public ShowSelectedMembersInHierarchyAction(IInheritanceExplorer explorer)
    {
        // Empty text only selects the check-box style; the visible text is set from the localized
        // constant.
        super("", Action.AS_CHECK_BOX); //$NON-NLS-1$
        this.explorer = explorer;
        setText(SHOW_SELECTED_MEMBERS_TEXT);
        setToolTipText(SHOW_SELECTED_MEMBERS_TOOLTIP);
        setImageDescriptor(InheritanceExplorerUtil
            .getImageDescriptor(SHOW_SELECTED_MEMBERS_ICON));
        setDisabledImageDescriptor(InheritanceExplorerUtil
            .getDisabledImageDescriptor(SHOW_SELECTED_MEMBERS_ICON));
        setHoverImageDescriptor(InheritanceExplorerUtil
            .getHoverImageDescriptor(SHOW_SELECTED_MEMBERS_ICON));
        // Starts unchecked, and the explorer is not told of this initial state; it is informed
        // only when the action runs.
        setChecked(false);
    }

    public void run()
    {
        // The check mark has already been toggled by JFace, so the explorer receives the new
        // state.
        explorer.showSelectedMembersInHierarchy(isChecked());
    }
}
