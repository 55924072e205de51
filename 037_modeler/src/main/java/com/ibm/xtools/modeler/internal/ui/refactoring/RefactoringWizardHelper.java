package com.ibm.xtools.modeler.internal.ui.refactoring;

import com.ibm.xtools.common.ui.internal.dialogs.SaveAllDirtyEditorsDialog;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.ui.refactoring.wizards.MoveElementWizard;
import com.ibm.xtools.modeler.internal.ui.refactoring.wizards.MoveResourceWizard;
import com.ibm.xtools.modeler.internal.ui.refactoring.wizards.RenameElementWizard;
import com.ibm.xtools.modeler.internal.ui.refactoring.wizards.RenameResourceWizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * The helper for launching model refactoring wizards.
 */
public class RefactoringWizardHelper {

    /**
     * Private constructor.
     */
    private RefactoringWizardHelper() {
        // Do nothing
    }

    /**
     * Opens the rename element wizard for the given model element.
     * 
     * @param shell
     *            the given shell
     * @param eObject
     *            the given model element
     * @return the rename element wizard open operation status code.
     */
    public static int openRenameElementWizard(Shell shell, EObject eObject) {
        // A null new name leaves the wizard to collect the name from the user.
        RefactoringWizard wizard = new RenameElementWizard(eObject, null);
        return openWizard(shell, wizard);
    }

    /**
     * Opens the move element wizard for the given model elements.
     * 
     * @param shell
     *            the given shell
     * @param eObjects
     *            the given model elements
     * @return the move element wizard open operation status code.
     */
    public static int openMoveElementWizard(Shell shell, EObject[] eObjects) {
        return openMoveElementWizard(shell, eObjects, null);
    }

    /**
     * Opens the move element wizard for the given model elements to the given
     * destination.
     * 
     * @param shell
     *            the given shell
     * @param eObjects
     *            the given model elements
     * @param destinationEObject
     *            the given destination model element
     * @return the move element wizard open operation status code.
     */
    public static int openMoveElementWizard(Shell shell, EObject[] eObjects,
        EObject destinationEObject) {
        RefactoringWizard wizard = new MoveElementWizard(eObjects, destinationEObject);
        return openWizard(shell, wizard);
    }

    /**
     * Opens the move resource wizard for the given resources.
     * 
     * @param shell
     *            the given shell
     * @param resources
     *            the given resources
     * @return the move resource wizard open operation status code.
     */
    public static int openMoveResourceWizard(Shell shell, IResource[] resources) {
        return openMoveResourceWizard(shell, resources, null);
    }

    /**
     * Opens the move resource wizard for the given resources to the given
     * destination.
     * 
     * @param shell
     *            the given shell
     * @param resources
     *            the given resources
     * @param destinationContainer
     *            the given destination
     * @return the move resource wizard open operation status code.
     */
    public static int openMoveResourceWizard(Shell shell, IResource[] resources,
        IContainer destinationContainer) {
        RefactoringWizard wizard = new MoveResourceWizard(resources, destinationContainer);
        return openWizard(shell, wizard);
    }

    /**
     * Opens the rename resource wizard for the given resource.
     * 
     * @param shell
     *            the given shell
     * @param resource
     *            the given resource
     * @return the rename resource wizard open operation status code.
     */
    public static int openRenameResourceWizard(Shell shell, IResource resource) {
        // A null new name leaves the wizard to collect the name from the user.
        RefactoringWizard wizard = new RenameResourceWizard(resource, null);
        return openWizard(shell, wizard);
    }

    /**
     * Opens the given wizard.
     * 
     * @param shell
     *            the given shell
     * @param wizard
     *            the given wizard
     * @return the wizard open operation status code.
     */
    private static int openWizard(Shell shell, RefactoringWizard wizard) {
        // Check to see if there is dirty editor
        final IEditorPart[] dirtyEditors = SaveAllDirtyEditorsDialog.getDirtyEditors();

        // Prompt before save.
        if (dirtyEditors.length > 0) {
            // Every dirty editor must be saved before the refactoring starts; refusing cancels the
            // whole wizard.
            ListDialog dialog = new SaveAllDirtyEditorsDialog(shell);
            int result = dialog.open();
            if (result == Window.OK) {
                // false saves without a further confirmation, since the user has already agreed in
                // the dialog.
                ModelerPlugin.getInstance().getWorkbench().saveAllEditors(false);
            } else {
                return Window.CANCEL;
            }
        }

        // Launch the given wizard.
        RefactoringWizardOpenOperation operation = new RefactoringWizardOpenOperation(wizard);
        try {
            return operation.run(shell, wizard.getDefaultPageTitle());
        } catch (InterruptedException e) {
            // An interrupted open is reported to callers as a cancel, the same as a refused save.
            return Window.CANCEL;
        }
    }
}
