package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard for creating sequence diagrams.
 */
public class InteractionCreationWizard
    extends CreationWizard {
    /**
     * The diagram specific wizard page for sequence diagrams.
     */
    protected SequenceDiagramWizardPage page;

    /**
     * Adds the sequence diagram page, creating it if needed.
     */
    public void addPages() {
        super.addPages();
        if (page == null) {
            page = new SequenceDiagramWizardPage(getWorkbench(), getSelection(), false);
        }
        addPage(page);
    }

    /**
     * Lets the page create the diagram.
     */
    public boolean performFinish() {
    	return page.finish();
    }

    /**
     * Initializes the wizard from the specified workbench and selection.
     * The newly created diagram is always opened in an editor.
     * 
     * @param workbench The current workbench.
     * @param sel The current workbench selection.
     * @param addElements Indicates whether elements in the current selection should be added to the new sequence diagram.
     */
    public void init(IWorkbench workbench, IStructuredSelection sel, boolean addElements) {
    	super.init(workbench, sel);
    	// Set after super.init so it replaces the class diagram title that the base class sets.
    	setWindowTitle(VisualizerResourceManager.getI18NString("CreationWizard.New_Sequence_Diagram")); //$NON-NLS-1$

    	if (page == null) {
            // Uses the raw sel argument rather than getSelection(); addElements is fixed when the
            // page is built, so only the first init call decides it.
            page = new SequenceDiagramWizardPage(getWorkbench(), sel, addElements);
        }
        // The editor is always opened for sequence diagrams, whatever the caller wants.
        page.setOpenNewlyCreatedDiagramEditor(true);
    }
}
