/*
 * Brings up the workbench Properties view in the active window's active page; the action is
 * enabled from construction and does not depend on any selection.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Action to show the properties sheet view.
 */
public class PropertiesAction
    extends Action
{

    public PropertiesAction()
    {
        setText( ResourceManager.getI18NString( "PropertiesAction.text" ) ); //$NON-NLS-1$
        setToolTipText( ResourceManager.getI18NString( "PropertiesAction.toolTip" ) ); //$NON-NLS-1$
        setEnabled( true );
    }

    public void run()
    {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        try
        {
            window.getActivePage().showView( IPageLayout.ID_PROP_SHEET );
        }
        catch ( PartInitException e )
        {
            // A view that fails to open is only logged through the plugin's debug option; the user
            // sees no dialog.
            ReqProIntegrationUiPlugin.OPTION_DEBUG.catching( PropertiesAction.class, "run", e ); //$NON-NLS-1$
        }
    }
}
