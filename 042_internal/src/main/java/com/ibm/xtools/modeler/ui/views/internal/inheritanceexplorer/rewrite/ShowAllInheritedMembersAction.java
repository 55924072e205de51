/*
 * Check-box toolbar action that tells a MembersViewer whether to show all inherited members,
 * passing the current checked state on each run.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

public class ShowAllInheritedMembersAction
    extends Action
{

    private final static String SHOW_ALL_MEMBERS_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.ShowAllInheritedMembers.Text"); //$NON-NLS-1$

    private final static String SHOW_ALL_MEMBERS_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.ShowAllInheritedMembers.ToolTip"); //$NON-NLS-1$

    private final static String SHOW_ALL_MEMBERS_ICON = "inher_co.gif"; //$NON-NLS-1$

    private MembersViewer viewer;

    public ShowAllInheritedMembersAction(MembersViewer viewer)
    {
        // Empty text only fixes the check-box style; the real text is set on the following line.
        super("", Action.AS_CHECK_BOX); //$NON-NLS-1$
        this.viewer = viewer;
        setText(SHOW_ALL_MEMBERS_TEXT);
        setToolTipText(SHOW_ALL_MEMBERS_TOOLTIP);
        setImageDescriptor(InheritanceExplorerUtil
            .getImageDescriptor(SHOW_ALL_MEMBERS_ICON));
        setDisabledImageDescriptor(InheritanceExplorerUtil
            .getDisabledImageDescriptor(SHOW_ALL_MEMBERS_ICON));
        setHoverImageDescriptor(InheritanceExplorerUtil
            .getHoverImageDescriptor(SHOW_ALL_MEMBERS_ICON));
        setChecked(false);
        // Pushes the initial unchecked state to the viewer at once, so the viewer and the check
        // mark start out agreeing.
        viewer.showAllInheritedMembers(isChecked());
    }

    public void run()
    {
        // JFace toggles the check state before run, so isChecked already holds the new value.
        viewer.showAllInheritedMembers(isChecked());
    }
}
