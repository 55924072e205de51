package com.ibm.xtools.viz.ui.internal.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard for creating class diagrams.
 */
public class ClassCreationWizard
    extends CreationWizard {
    /**
     * The diagram specific wizard page for class diagrams.
     */
    protected ClassDiagramWizardPage page;

    /** 
     * The newly created diagram file, might be null if a creation error occured.
     */
    protected IFile diagramFile;
    
    /**
     * Adds the class diagram page, creating it if needed.
     */
    public void addPages() {
        // The base pages are added first, so the class diagram page always follows them in page
        // order.
        super.addPages();
        // The page may already exist if init ran first; reusing it keeps the open-editor flag that
        // init set on it.
        if (page == null) {
            page = new ClassDiagramWizardPage(getWorkbench(), getSelection());
        }
        addPage(page);
    }

    /**
     * Lets the page create the diagram and remembers the resulting file.
     */
    public boolean performFinish() {
        // The file is read even when finish fails, so getDiagramFile returns null after a failed
        // creation.
        boolean retVal = page.finish();
        diagramFile = page.getDiagramFile(); 
    	return retVal;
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
    	// Creating the page here lets the open-editor flag be set before addPages runs; addPages
    	// then reuses this same page.
    	if (page == null) {
            page = new ClassDiagramWizardPage(getWorkbench(), getSelection());
        }
        page.setOpenNewlyCreatedDiagramEditor(openEditor);
    }

	/**
	 * Gets the newly created diagram file, might be {@code null} if an error occured during creation.
	 * @return The newly created diagram file, might be {@code null} if an error occured during creation.
	 */
	public final IFile getDiagramFile() {
		return diagramFile;
	}
}
