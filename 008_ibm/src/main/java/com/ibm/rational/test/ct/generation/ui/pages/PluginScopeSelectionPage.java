/*
 * Scope selection page for plugins. The selector is built with a pattern naming the PDE plugin
 * nature, nothing is pre-checked, and analysePage adds an error whenever no element is checked.
 * The inherited statuses are collapsed to their most severe one before that check is added.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;
import com.ibm.rational.test.ct.ui.project.TestScopeSelector;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class PluginScopeSelectionPage 
	extends NXTTestScopeSelectionPage
{

    public PluginScopeSelectionPage(IWorkbench workbench, IStructuredSelection selection) {
        super(workbench, selection);                
    }

    public PluginScopeSelectionPage(ImageDescriptor imageDescriptor, IWorkbench workbench, IStructuredSelection selection) {
        super(imageDescriptor, workbench, selection);
    }

    protected IStatus[] analysePage() {
        List statuses = new LinkedList();
        
        // The inherited result is reduced to a single status, so the array holds one entry, plus
        // the error when nothing is checked.
        statuses.add( StatusUtil.findMostSevere( super.analysePage() ) );
        
        if( getSelectedElements().isEmpty() ) {
            statuses.add( StatusUtil.createStatus( NXTGenerationPlugin.getString("PluginScopeSelectionPage.Message_ERROR_"), IStatus.ERROR, NXTGenerationPlugin.getPluginId())); //$NON-NLS-1$ 
        }

        IStatus [] rstatus = new IStatus[statuses.size()];
        statuses.toArray(rstatus);
        
        return rstatus;
    }

	/**
	 * Leaves the tree unchecked, so the user must check something before the empty-selection error
	 * clears.
	 */
	protected void setupInitialSelections() {
		// no default selection
	}
    
    public TestScopeSelector createTestScopeSelector(Composite parent) {
    	// The plugin-nature id is passed as the selector's fourth argument.
    	String[] patterns = {"org.eclipse.pde.PluginNature" }; //$NON-NLS-1$
    	return new TestScopeSelector(parent, 
    								 SWT.NONE, 
    								 NXTGenerationPlugin.getString("NXTTestScopeSelectionPage.TestScope"),  //$NON-NLS-1$
    								 patterns );
    }
}
