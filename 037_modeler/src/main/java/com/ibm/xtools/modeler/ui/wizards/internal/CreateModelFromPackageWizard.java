package com.ibm.xtools.modeler.ui.wizards.internal;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.uml2.Model;

import com.ibm.xtools.modeler.UMLModeler;

/**
 * Creates the model file that a package is moved into: the user chooses the
 * file and whether the package keeps its own containment in the new model.
 */
public class CreateModelFromPackageWizard
	extends Wizard
	implements INewWizard {

	/** The extension of model files. */
	private static final String MODEL_EXTENSION = "emx"; //$NON-NLS-1$

	private IStructuredSelection selection;

	private WizardNewFileCreationPage page;

	private Button preserveButton;

	/**
	 * This stays true when the checkbox was never created.
	 */
	private boolean containmentPreserved = true;

	private IFile modelFile;

	/**
	 * Constructs the wizard.
	 */
	public CreateModelFromPackageWizard() {
		super();
		setWindowTitle("Create Model From Package"); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.selection = currentSelection;
	}

	public void addPages() {
		// The advanced section holds only the checkbox. Linked-resource checks always pass, so
		// they never block the page.
		page = new WizardNewFileCreationPage("modelFile", selection) { //$NON-NLS-1$

			protected void createAdvancedControls(Composite parent) {
				preserveButton = new Button(parent, SWT.CHECK);
				preserveButton.setText("Keep the package as the root's only element"); //$NON-NLS-1$
				preserveButton.setSelection(containmentPreserved);
			}

			protected void createLinkTarget() {
				// no linked files
			}

			protected org.eclipse.core.runtime.IStatus validateLinkedResource() {
				return org.eclipse.core.runtime.Status.OK_STATUS;
			}
		};
		page.setTitle("Model File"); //$NON-NLS-1$
		page.setDescription("Choose the file of the new model."); //$NON-NLS-1$
		page.setFileExtension(MODEL_EXTENSION);
		// The selection may be null. A selected package only prefills the file name.
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof org.eclipse.uml2.Package) {
			page.setFileName(((org.eclipse.uml2.Package) first).getName());
		}
		addPage(page);
	}

	/**
	 * Creates and saves the (empty) model in the chosen file.
	 */
	public boolean performFinish() {
		// Read at finish, because the checkbox is disposed once the wizard closes. A missing
		// checkbox means the package keeps its containment.
		containmentPreserved = preserveButton == null || preserveButton.getSelection();
		// On null the file was not created, so the wizard stays open.
		IFile file = page.createNewFile();
		if (file == null) {
			return false;
		}
		try {
			// The model is written at the file's file-system location, replacing the empty file
			// that was just created.
			Model model = UMLModeler.createModel(file.getLocation().toOSString());
			UMLModeler.saveModel(model);
			// Without this refresh the workspace would not see content written outside it. Only
			// the file itself is refreshed.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (IOException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), e.getLocalizedMessage());
			return false;
		} catch (CoreException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), e.getLocalizedMessage());
			return false;
		}
		// This is set only on success, so getModelFile stays null after any failure.
		modelFile = file;
		return true;
	}

	/**
	 * @return the file of the created model, or <code>null</code> when none was
	 *         created
	 */
	public IFile getModelFile() {
		return modelFile;
	}

	/**
	 * @return whether the package keeps its containment in the new model
	 */
	public boolean isContainmentPreserved() {
		return containmentPreserved;
	}
}
