package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewProjectWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NewPluginProjectWizard;
import com.ibm.rational.test.ct.ui.project.TestScopeSelector;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog for plugin test project selection with scope selector.
 */
public class PluginTestProjectSelectionDialog extends TestProjectSelectionWithScopeDialog {
    
    /**
     * Creates a new modal dialog for plugin test project selection.
     * 
     * @param parent the parent shell.
     * @param projects the projects to be displayed.
     */
    public PluginTestProjectSelectionDialog(Shell parent, IJavaProject[] projects) {
        super(parent, projects);
    }

    /**
     * Creates a new modal dialog for plugin test project selection with a validator.
     * 
     * @param parent the parent shell.
     * @param projects the projects to be displayed.
     * @param validator the validator.
     */
    public PluginTestProjectSelectionDialog(Shell parent, IJavaProject[] projects, TestProjectValidator validator) {
        super(parent, projects, validator);
    }

    /**
     * @see TestProjectSelectionWithScopeDialog#createTestScopeSelector(Composite, int, String)
     */
    protected TestScopeSelector createTestScopeSelector(Composite parent, int style, String label) {
        String[] typeIds;
        // Only projects with the PDE plug-in nature are offered as test scope.
        typeIds = new String[]{"org.eclipse.pde.PluginNature"}; //$NON-NLS-1$
        return new TestScopeSelector(parent, style, label, typeIds);
    }
    
    /**
     * @see TestProjectSelectionWithScopeDialog#createNewProjectWizard()
     */
    protected NXTNewProjectWizard createNewProjectWizard() {
        // Makes the New button create a plug-in test project instead of a plain Java test project.
        return new NewPluginProjectWizard();
    }
}
