package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Base wizard for creating diagrams.
 */
public abstract class CreationWizard
    extends BasicNewResourceWizard {

    /**
     * Concrete method of setting the defaultPageImage of the wizard.
     */
    protected void initializeDefaultPageImageDescriptor() {
        // The image is looked up by file name in the plugin resources.
        setDefaultPageImageDescriptor(VisualizerResourceManager
            .getInstance()
            .getImageDescriptor(
                "new_diagram_wizard.gif")); //$NON-NLS-1$
    }
    
    /**
     * Initializes the wizard from the specified workbench and selection.
     * 
     * @param workbench The current workbench.
     * @param sel The current workbench selection.
     */
    public void init(IWorkbench workbench, IStructuredSelection sel) {
        super.init(workbench, sel);
        // Every subclass gets the class diagram title by default; a subclass that needs another
        // title must set it after calling this.
        setWindowTitle(VisualizerResourceManager.getI18NString("CreationWizard.New_Class_Diagram")); //$NON-NLS-1$
        // A progress monitor is needed because finishing the wizard creates files.
        setNeedsProgressMonitor(true);
    }
}
