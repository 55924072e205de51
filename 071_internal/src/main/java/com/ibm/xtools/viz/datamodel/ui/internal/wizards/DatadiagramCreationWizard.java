/*
 * Wizard for a new data diagram. On init it sets its title, turns on the progress monitor and
 * supplies its page image, all on top of the shared creation wizard.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.ui.internal.wizards.CreationWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatadiagramCreationWizard
    extends CreationWizard
{
    /**
     * Looked up once per instance, when the field initializer runs before the constructor body.
     */
    private String WIZARD_TITLE =
        DatamodelResourceManager.getInstance().getString(
            "DatadiagramCreationWizard.New_Data_Diagram");//$NON-NLS-1$

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        super.init(workbench, selection);
        setWindowTitle(WIZARD_TITLE);
        setNeedsProgressMonitor(true);

    }

    public DatadiagramCreationWizard()
    {
    }

    /**
     * Reports success without doing any work of its own, so the wizard can close.
     */
    public boolean performFinish()
    {
        return true;
    }
    
    protected void initializeDefaultPageImageDescriptor()
    {
        setDefaultPageImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("new_diagram_wizard.gif"));//$NON-NLS-1$
    }
 
}
