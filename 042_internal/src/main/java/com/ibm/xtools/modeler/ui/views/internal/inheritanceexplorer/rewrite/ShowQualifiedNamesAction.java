/*
 * Check-box toolbar action that reports to the inheritance explorer whether qualified names should
 * be shown, passing the checked state each time it runs.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

public class ShowQualifiedNamesAction
    extends Action
{

    private final static String SHOW_QUALIFIED_NAMES_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.ShowQualifiedNames.Text"); //$NON-NLS-1$

    private final static String SHOW_QUALIFIED_NAMES_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.ShowQualifiedNames.ToolTip"); //$NON-NLS-1$

    private final static String SHOW_QUALIFIED_NAMES_ICON =
        "th_showqualified.gif"; //$NON-NLS-1$

    private IInheritanceExplorer explorer;

    public ShowQualifiedNamesAction(IInheritanceExplorer explorer)
    {
        // Empty text only sets the check-box style; text, tooltip and images come from localized
        // strings and the icon file.
        super("", Action.AS_CHECK_BOX); //$NON-NLS-1$
        setText(SHOW_QUALIFIED_NAMES_TEXT);
        setToolTipText(SHOW_QUALIFIED_NAMES_TOOLTIP);
        setImageDescriptor(InheritanceExplorerUtil
            .getImageDescriptor(SHOW_QUALIFIED_NAMES_ICON));
        setDisabledImageDescriptor(InheritanceExplorerUtil
            .getDisabledImageDescriptor(SHOW_QUALIFIED_NAMES_ICON));
        setHoverImageDescriptor(InheritanceExplorerUtil
            .getHoverImageDescriptor(SHOW_QUALIFIED_NAMES_ICON));
        this.explorer = explorer;
        // Unlike ShowAllInheritedMembersAction, this constructor does not notify the explorer; the
        // explorer first hears of the state when run is invoked.
        setChecked(false);
    }

    public void run()
    {
        // isChecked is already the toggled value when JFace calls run.
        explorer.showQualifiedNameToggled(isChecked());
    }
}
