/*
 * Radio-button toolbar action that switches the inheritance explorer between its view types. The
 * constructor takes an integer type and picks the matching text, tooltip and three icon variants;
 * the same number is handed to the explorer's setViewerType when the action runs. Callers can read
 * the type back through getType to find which action corresponds to the explorer's current view.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

public class ViewTypeAction
    extends Action
{

    private final static String MAIN_VIEW_TYPE_TEXT =
        ResourceManager.getI18NString("InheritanceExplorer.MainViewType.Text"); //$NON-NLS-1$

    private final static String MAIN_VIEW_TYPE_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.MainViewType.ToolTip"); //$NON-NLS-1$

    private final static String SUPERTYPE_VIEW_TYPE_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.SupertypeViewType.Text"); //$NON-NLS-1$

    private final static String SUPERTYPE_VIEW_TYPE_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.SupertypeViewType.ToolTip"); //$NON-NLS-1$

    private final static String SUBTYPE_VIEW_TYPE_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.SubtypeViewType.Text"); //$NON-NLS-1$

    private final static String SUBTYPE_VIEW_TYPE_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.SubtypeViewType.ToolTip"); //$NON-NLS-1$

    private final static String MAIN_VIEW_TYPE_ICON = "hierarchy_co.gif"; //$NON-NLS-1$

    private final static String SUPERTYPE_VIEW_TYPE_ICON =
        "super_co.gif"; //$NON-NLS-1$

    private final static String SUBTYPE_VIEW_TYPE_ICON =
        "sub_co.gif"; //$NON-NLS-1$

    /**
     * Kept as given to the constructor; passed unchanged to setViewerType.
     */
    private int viewType;

    private IInheritanceExplorer explorer;

    public ViewTypeAction(int type, IInheritanceExplorer explorer)
    {
        // The radio style lets several ViewTypeAction instances act as one exclusive group in a
        // toolbar or menu.
        super("", Action.AS_RADIO_BUTTON); //$NON-NLS-1$
        viewType = type;
        this.explorer = explorer;
        // Only 0, 1 and 2 get text and images; any other number leaves the action with empty text
        // and no icon, though run still passes that number on.
        switch (viewType)
        {
            // Type 0 is labelled as the main hierarchy view.
            case 0: // main view
                setText(MAIN_VIEW_TYPE_TEXT);
                setToolTipText(MAIN_VIEW_TYPE_TOOLTIP);
                setImageDescriptor(InheritanceExplorerUtil
                    .getImageDescriptor(MAIN_VIEW_TYPE_ICON));
                setDisabledImageDescriptor(InheritanceExplorerUtil
                    .getDisabledImageDescriptor(MAIN_VIEW_TYPE_ICON));
                setHoverImageDescriptor(InheritanceExplorerUtil
                    .getHoverImageDescriptor(MAIN_VIEW_TYPE_ICON));
                break;
            // Type 1 is labelled as the supertype view.
            case 1: // supertype view
                setText(SUPERTYPE_VIEW_TYPE_TEXT);
                setToolTipText(SUPERTYPE_VIEW_TYPE_TOOLTIP);
                setImageDescriptor(InheritanceExplorerUtil
                    .getImageDescriptor(SUPERTYPE_VIEW_TYPE_ICON));
                setDisabledImageDescriptor(InheritanceExplorerUtil
                    .getDisabledImageDescriptor(SUPERTYPE_VIEW_TYPE_ICON));
                setHoverImageDescriptor(InheritanceExplorerUtil
                    .getHoverImageDescriptor(SUPERTYPE_VIEW_TYPE_ICON));
                break;
            // Type 2 is labelled as the subtype view.
            case 2: // subtype view
                setText(SUBTYPE_VIEW_TYPE_TEXT);
                setToolTipText(SUBTYPE_VIEW_TYPE_TOOLTIP);
                setImageDescriptor(InheritanceExplorerUtil
                    .getImageDescriptor(SUBTYPE_VIEW_TYPE_ICON));
                setDisabledImageDescriptor(InheritanceExplorerUtil
                    .getDisabledImageDescriptor(SUBTYPE_VIEW_TYPE_ICON));
                setHoverImageDescriptor(InheritanceExplorerUtil
                    .getHoverImageDescriptor(SUBTYPE_VIEW_TYPE_ICON));
                break;
        }
    }

    public void run()
    {
        // The explorer gets the raw type number; what each value shows is decided by the explorer.
        explorer.setViewerType(viewType);
    }

    /**
     * Lets callers match this action to a view type, for instance to check the action for the type
     * the explorer is using.
     */
    public int getType()
    {
        return viewType;
    }
}
