/*
 * Contributes an Open With submenu for one selected diagram element that maps to a source Java
 * member. MenuCreator rebuilds the reusable menuMgr every time the menu is shown. It clears the
 * old items, calls initializeMenuManager to add a workbench OpenWithMenu for the member's
 * resource, and syncs the default action's enablement. Both initializeMenuManager and isEnabled
 * resolve the resource through getSelectedIResource, which follows edit part, then JDT member,
 * then underlying resource. init must supply the part descriptor before any menu is built, because
 * the page and the selection come from it.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.gef.internal.ui.actions.MenuManagerEx;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.parts.JavaElementSelectionConverter;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.OpenWithMenu;

public class OpenWithMenuManager
        extends ActionMenuManager
{

    /**
     * Most recently built OpenWithMenu; it stays null until a resource has been found, and is
     * disposed with the creator.
     */
    private OpenWithMenu realOpenWithMenu;
    /**
     * Set by init; every selection lookup and each new OpenWithMenu goes through its page.
     */
    private IWorkbenchPartDescriptor partDescriptor;

    /**
     * Created in the constructor and reused; its items are replaced on every showing.
     */
    private MenuManagerEx menuMgr = null;

    /**
     * Inner class so it can rebuild the outer menuMgr and read the outer enablement each time a
     * menu is requested.
     */
    private class MenuCreator
            implements IMenuCreator
    {

        /**
         * Default constructor.
         * 
         */
        MenuCreator()
        {
            super();
        }

        /**
         * 
         * @see org.eclipse.jface.action.IMenuCreator#dispose()
         */
        public void dispose()
        {
            // Skipped when no resource was ever found, since no OpenWithMenu exists then.
            if (realOpenWithMenu != null)
                realOpenWithMenu.dispose();

            menuMgr.dispose();
        }

        /**
         * 
         * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
         */
        public Menu getMenu(Control parent)
        {
            // Old items are cleared first so entries do not pile up across repeated showings of
            // the menu.
            menuMgr.dispose();
            menuMgr.removeAll();
            // The false argument has no effect here; initializeMenuManager ignores it.
            initializeMenuManager(false);
            // Updates the default action to match the selection at the moment the menu opens.
            getDefaultAction().setEnabled(OpenWithMenuManager.this.isEnabled());
            return menuMgr.createContextMenu(parent);
        }

        /**
         * 
         * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Menu)
         */
        public Menu getMenu(Menu parent)
        {
            menuMgr.dispose();
            menuMgr.removeAll();
            initializeMenuManager(false);
            getDefaultAction().setEnabled(OpenWithMenuManager.this.isEnabled());
            // Same rebuild as the Control variant, but the items are created as a cascading
            // submenu of an existing menu.
            return menuMgr.createSubMenu(parent);
        }
    }

    /**
     * Field initializers run before the constructor body, so the creator already exists when the
     * constructor attaches it.
     */
    MenuCreator menuCreator = new MenuCreator();

    /**
     * Simple action subclass for the open with menu
     * 
     */
    private static class OpenWithMenuAction
            extends Action
    {

        /**
         * Default constructor.
         * 
         */
        public OpenWithMenuAction()
        {
            super();
            setText(J2SEResourceManager.getI18NString("OpenWith.Text")); //$NON-NLS-1$
            setToolTipText(J2SEResourceManager.getI18NString("OpenWith.Tooltip")); //$NON-NLS-1$
        }
    }

    /**
     * Default constructor.
     * 
     */
    public OpenWithMenuManager()
    {
        // Registers the menu under a fixed id with OpenWithMenuAction as its default action.
        super(
            "J2SE_ACTION_OPEN_WITH_MENU", new OpenWithMenuAction(), true); //$NON-NLS-1$
        menuMgr = new MenuManagerEx(J2SEResourceManager
                .getI18NString("OpenWith.Text")); //$NON-NLS-1$
        // From here on, the default action's menu contents come from MenuCreator instead of a
        // fixed item list.
        getDefaultAction().setMenuCreator(menuCreator);
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.ActionMenuManager#initializeMenuManager(boolean)
     */
    public void initializeMenuManager(boolean ignoreEnable)
    {
        // Without a resource the menu manager stays empty; each call to getSelectedIResource
        // repeats the full selection conversion.
        if (getSelectedIResource() != null)
        {
            // OpenWithMenu lists the editors available for the resource on the part's page.
            realOpenWithMenu = new OpenWithMenu(
                partDescriptor.getPartPage(), getSelectedIResource());
            menuMgr.add(realOpenWithMenu);
        }
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.ActionMenuManager#init(com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor)
     */
    public void init(IWorkbenchPartDescriptor wpd)
    {
        partDescriptor = wpd;
    }

    /**
     * Returns null unless exactly one edit part is selected and it maps to a source member with an
     * underlying resource.
     */
    private IResource getSelectedIResource()
    {
        IResource resource = null;
        IStructuredSelection selection = getStructuredSelection();
        if (selection.size() == 1)
        {
            Object selected = selection.getFirstElement();
            if (selected instanceof IGraphicalEditPart)
            {
                IJavaElement element = JavaElementSelectionConverter
                        .convertToJavaElement((IGraphicalEditPart) selected);
                // Binary members have no source file of their own, so only source members
                // continue.
                if ((element instanceof IMember)
                        && (!((IMember) element).isBinary()))
                {
                    try
                    {
                        // Yields the smallest workspace resource containing the member, typically
                        // its Java file.
                        resource = element.getUnderlyingResource();
                    }
                    catch (JavaModelException e)
                    {
                        // A failed lookup is only traced; the resource stays null, which empties
                        // and disables the menu.
                        Trace.catching(UMLJDTUIPlugin.getDefault(),
                            UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                            "getSelectedIResource", e); //$NON-NLS-1$
                    }
                }
            }
        }
        return resource;
    }

    // Returns the structured selection of the active part, or an empty
    // selection if there is no selection provider.
    protected IStructuredSelection getStructuredSelection()
    {
        IStructuredSelection selection = null;
        ISelectionProvider selectionProvider = partDescriptor.getPartPage()
                .getActivePart().getSite().getSelectionProvider();

        if (selectionProvider != null
                && selectionProvider.getSelection() instanceof IStructuredSelection)
        {
            selection = (IStructuredSelection) selectionProvider.getSelection();
        }

        // Returning EMPTY rather than null lets callers call size() without a null check.
        return selection != null ? selection : StructuredSelection.EMPTY;
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.ActionMenuManager#isEnabled()
     */
    public boolean isEnabled()
    {
        // Enabled exactly when a source resource can be found for the current selection.
        if (getSelectedIResource() != null)
            return true;

        return false;
    }
}
