/*
 * Deletes the single requirement or package selected in a viewer by running a delete command
 * through the default command manager. updateEnabledState controls when this is possible. It
 * enables the action only when exactly one element is selected and that element is either a
 * requirement not based on a document or an empty package that is not a proxy package. It also
 * swaps between the enabled and disabled icon. run acts on the first selected element: a
 * requirement needs a yes in a confirmation dialog first, while a package is deleted without one.
 * A failed command status is shown through ErrorUtil.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.reqpro.core.internal.commands.delete.DeletePackageCommand;
import com.ibm.xtools.reqpro.core.internal.commands.delete.DeleteRequirementCommand;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Shell;

/**
 * Handles the deletion of a ReqPro package or requirement
 */

public class DeleteNamedElementAction extends Action
{
    /**
     * Viewer whose selection run reads and whose control supplies the parent shell for the
     * confirmation dialog.
     */
    private StructuredViewer structuredViewer;

    public DeleteNamedElementAction(StructuredViewer viewer)
    {
        structuredViewer = viewer;
        setText(ResourceManager.getI18NString("DeleteElementAction.text")); //$NON-NLS-1$
        setToolTipText(ResourceManager.getI18NString("DeleteElementAction.toolTip")); //$NON-NLS-1$
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/delete_reqpro.gif")); //$NON-NLS-1$
        // Starts disabled until updateEnabledState sees a qualifying selection.
        setEnabled(false);
    }

    public void run()
    {
        ISelection selection = structuredViewer.getSelection();
        if (selection instanceof IStructuredSelection)
        {
            // Only the first element is used; updateEnabledState enables the action only for
            // selections of exactly one element.
            Object element = ((IStructuredSelection) selection).getFirstElement();
            Shell theShell = structuredViewer.getControl().getShell();
            if ( (element instanceof RpRequirement))
            {
                String Tag = ((RpRequirement) element).getTag();
                // The requirement tag goes into the dialog title; answering no returns before any
                // command is built, so nothing is deleted.
                if (!MessageDialog.openQuestion(theShell,
                                                ResourceManager
                                                    .getMessage("DeleteRequirementConfirmation.title", Tag), //$NON-NLS-1$
                                                ResourceManager
                                                    .getI18NString("DeleteRequirementConfirmation.text"))) { //$NON-NLS-1$
                    return;
                }
                RpRequirement rpRequirement = (RpRequirement) element;
                DeleteRequirementCommand command = new DeleteRequirementCommand(rpRequirement);
                // The result status carries the failure's exception, which is passed on to the
                // error dialog.
                CommandResult result = CommandManager.getDefault().execute(command);
                if (!result.getStatus().isOK()) {
                    ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_DeleteAction.Error.text"), //$NON-NLS-1$
                                        result.getStatus().getException());
                }
            }
            // A separate check rather than an else branch; a package is deleted at once with no
            // confirmation, unlike a requirement.
            if (element instanceof RpPackage)
            {
                RpPackage rpPackage = (RpPackage) element;
                DeletePackageCommand command = new DeletePackageCommand(rpPackage);
                CommandResult result = CommandManager.getDefault().execute(command);
                if (!result.getStatus().isOK()) {
                    ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_DeleteAction.Error.text"), //$NON-NLS-1$
                                        result.getStatus().getException());
                }
            }
        }
    }
    
    public void updateEnabledState(IStructuredSelection selection) {
        
        // Selections of zero or several elements fall through to the disabled state at the end.
        if (selection.size() == 1) {
            Object element = selection.getFirstElement(); 
            
            if (element instanceof RpRequirement ) {
                RpRequirement rpRequirement = (RpRequirement) element;
                if (!rpRequirement.isDocBased()) {
                    setEnabled(true);
                    setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/delete_reqpro.gif")); //$NON-NLS-1$
                    return;
                }
            } else if (element instanceof RpPackage) {
              RpPackage rpPackage = (RpPackage) element;
              // Only an empty package qualifies: any view, requirement, child package or document
              // in it, or its being a proxy package, leaves the action disabled.
              if ( rpPackage.getViews().isEmpty() && 
                   rpPackage.getRequirements().isEmpty() && 
                   rpPackage.getPackages().isEmpty() && 
                   rpPackage.getDocuments().isEmpty() && 
                   !ProxyUtil.isProxyPackage(rpPackage))
              {
                  setEnabled(true);
                  setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/delete_reqpro.gif")); //$NON-NLS-1$
                  return;
              }
            }
        }
        // Reached in every case that did not return early, for example a document-based
        // requirement; the dlcl16 icon is the disabled counterpart of the elcl16 one set when
        // enabling.
        setEnabled(false);
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("dlcl16/delete_reqpro.gif")); //$NON-NLS-1$      
    }
    
}
