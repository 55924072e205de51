/*
 * Moves a selected UML package into a new model that the user creates through a wizard. doRun
 * finds the package in the selection and opens CreateModelFromPackageWizard in the window of the
 * initiating part. When the dialog ends with OK and the wizard reports a model file, doRun loads
 * that file's resource, takes its first root as the target model and runs
 * MovePackageToModelCommand through the command manager. The wizard's containment choice is passed
 * to the command unchanged. A failed command status is shown in an error dialog, while cancelling
 * or a non-package selection leaves every model untouched.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.commands.MovePackageToModelCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.wizards.internal.CreateModelFromPackageWizard;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Moves the selected package into a new model created through a wizard.
 */
public class CreateModelFromPackageActionDelegate extends AbstractModelActionDelegate implements
                IObjectActionDelegate {

        /* command label */
        private static final String COMMAND_LABEL = ResourceManager
                        .getI18NString("CreateModelFromPackageActionDelegate.command.label"); //$NON-NLS-1$

        protected void doRun(IProgressMonitor progressMonitor) {
                org.eclipse.uml2.Package obj = getPackage();
                if (obj == null)
                        return;

                IWorkbenchWindow window = getPartWindow();
                CreateModelFromPackageWizard wizard = new CreateModelFromPackageWizard();
                // The wizard is initialised with the same selection that the package was taken
                // from.
                wizard.init(window.getWorkbench(), getStructuredSelection());
                WizardDialog dialog = new WizardDialog(window.getShell(), wizard);
                int result = dialog.open();
                if (result == IDialogConstants.OK_ID) {
                        IFile resource = wizard.getModelFile();
                        if (resource != null) {
                                boolean preserve = wizard.isContainmentPreserved();
                                // The resource is found through the new file's raw file-system
                                // location, and its first root element becomes the destination of
                                // the package.
                                Resource modelResource = ResourceUtil.findResource(resource
                                                .getRawLocation().toOSString());
                                EObject model = ResourceUtil.getFirstRoot(modelResource);
                                ICommand cmd = new MovePackageToModelCommand(COMMAND_LABEL, obj,
                                                model, preserve);
                                // Only a non-OK status is reported; a successful move gives no
                                // further feedback.
                                CommandResult cmdResult = getCommandManager().execute(cmd);
                                if (!cmdResult.getStatus().isOK()) {
                                        openErrorDialog(cmdResult.getStatus());
                                }
                        }
                }

        }

        /**
         * @return the workbench window in which the initiating part exists
         */
        protected IWorkbenchWindow getPartWindow() {
                return getWorkbenchPart().getSite().getWorkbenchWindow();
        }

        /**
         * @return the package object or <code>null</code> if the delegate was
         *                 called on another type of object.
         */
        private org.eclipse.uml2.Package getPackage() {
                // Only the first selected element is checked. It may be a package itself or an
                // adaptable whose EObject adapter is a package; anything else yields null, so
                // doRun returns before the wizard opens.
                IStructuredSelection iss = getStructuredSelection();
                Object obj = iss.getFirstElement();
                if (obj instanceof org.eclipse.uml2.Package)
                        return (org.eclipse.uml2.Package) obj;
                if (obj instanceof IAdaptable) {
                        IAdaptable ad = ((IAdaptable) obj);

                        EObject eobj = (EObject) ad.getAdapter(EObject.class);
                        if (eobj instanceof org.eclipse.uml2.Package)
                                return (org.eclipse.uml2.Package) eobj;
                }
                return null;
        }

}
