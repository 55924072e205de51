/*
 * Supplies a Refactor menu whose items come from a RefactorActionGroup. The group is created in
 * init for the active editor's site and fills this menu with its entries. dispose releases the
 * group before the base menu manager.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import org.eclipse.jface.action.Action;

public class RefactorMenuManager
        extends ActionMenuManager
{

    /**
     * Created in init and used in dispose, so dispose depends on init having run first.
     */
    private RefactorActionGroup refactorActionGroup;

    /**
     * Simple action subclass for the refactor menu
     * 
     */
    private static class RefactorMenu
            extends Action
    {

        /**
         * Default constructor.
         * 
         */
        public RefactorMenu()
        {
            super();
            setText(J2SEResourceManager.getI18NString("Refactor.Text")); //$NON-NLS-1$
            setToolTipText(J2SEResourceManager
                    .getI18NString("Refactor.Tooltip")); //$NON-NLS-1$
        }
    }

    /**
     * Default constructor.
     * 
     */
    public RefactorMenuManager()
    {
        super(
            "J2SE_ACTION_MENU_REFACTOR", new RefactorMenu(), true); //$NON-NLS-1$
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.ActionMenuManager#init(com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor)
     */
    public void init(IWorkbenchPartDescriptor partDescriptor)
    {
        // Requires an active editor on the part's page; its site is what the refactoring actions
        // work against.
        refactorActionGroup = new RefactorActionGroup(partDescriptor
                .getPartPage().getActiveEditor().getSite());
        refactorActionGroup.populateWithMenuItems(this);
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.ActionMenuManager#dispose()
     */
    public void dispose()
    {
        // The group is released first, while the menu it populated still exists.
        refactorActionGroup.dispose();
        super.dispose();
    }
}
