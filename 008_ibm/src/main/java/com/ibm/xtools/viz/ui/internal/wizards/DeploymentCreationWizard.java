package com.ibm.xtools.viz.ui.internal.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard for creating deployment diagrams.
 */
public class DeploymentCreationWizard
    extends CreationWizard {
	/**
     * The diagram specific wizard page for deployment diagrams.
     */
	protected DeploymentDiagramWizardPage page = null;
	
    /**
     * Adds the deployment diagram page, creating it if needed.
     */
    public void addPages() {
        super.addPages();
        if (page == null) {
            // The page may already exist from init; reusing it keeps the open-editor flag.
            page = new DeploymentDiagramWizardPage(getWorkbench(), getSelection());
        }
        addPage(page);
    }

    /**
     * Lets the page create the diagram.
     */
    public boolean performFinish() {
    	// Unlike the class wizard, the resulting file is not kept here.
    	return page.finish();
    }

    /**
     * Initializes the wizard from the specified workbench and selection,
     * and sets the "open editor" flag to the specified value (if {@code true}, 
     * then the workbench will open the newly created diagram in an editor).
     * 
     * @param workbench The current workbench.
     * @param sel The current workbench selection.
     * @param openEditor Indicates whether to open the resulting diagram editor.
     */
    public void init(IWorkbench workbench, IStructuredSelection sel, boolean openEditor) {
    	super.init(workbench, sel);
    	// Creating the page here lets the flag be set before addPages runs.
    	if (page == null) {
            page = new DeploymentDiagramWizardPage(getWorkbench(), getSelection());
        }
    	page.setOpenNewlyCreatedDiagramEditor(openEditor);
    }
}
