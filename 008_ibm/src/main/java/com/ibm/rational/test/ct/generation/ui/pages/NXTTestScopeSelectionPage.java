/*
 * Wizard page that shows a TestScopeSelector tree where the user checks the elements to test.
 * createControl builds the selector through an overridable factory, pre-checks the Java projects
 * found in the workbench selection, validates once, and then registers itself as container
 * listener, so each later change in the tree revalidates and updates page completion. The getters
 * and setupInitialSelections dereference testScopeSelector, so they must run only after
 * createControl. analysePage reports no statuses here, and subclasses add their own checks.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;
import com.ibm.rational.test.ct.ui.project.TestScopeSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class NXTTestScopeSelectionPage 
	extends NXTStatusWizardPage implements IContainerListener
{
	//
    // Private members
	//
	
    private IStructuredSelection selection;
	
    /**
     * Created in createControl and also set as the page control.
     */
    private TestScopeSelector testScopeSelector;
    
	//
	// Constructors
	//
	
	public NXTTestScopeSelectionPage(IWorkbench workbench, IStructuredSelection selection) {
		super("NXTTestScopeSelectionPage"); //$NON-NLS-1$
        setTitle(NXTGenerationPlugin.getString("NXTTestScopeSelectionPage.Title")); //$NON-NLS-1$
        setDescription(NXTGenerationPlugin.getString("NXTTestScopeSelectionPage.Description")); //$NON-NLS-1$
        this.selection = selection;
	}

	public NXTTestScopeSelectionPage(ImageDescriptor imageDescriptor, IWorkbench workbench, IStructuredSelection selection) {
        this(workbench, selection);
        setImageDescriptor(imageDescriptor);
	}

    /**
     * Setup initial selections in check tree. 
     */
    protected void setupInitialSelections() {
        // Collects the distinct Java projects of IJavaElement items and ignores other items. For
        // example, two classes from project P check only P, once.
        IStructuredSelection sSel = selection;
        
        List checkedElements = new ArrayList();
        for(Iterator i=sSel.iterator(); i.hasNext();) {
            Object obj = i.next();
            if( obj instanceof IJavaElement ) {
                IJavaProject jProject = ((IJavaElement) obj).getJavaProject();
                if( !checkedElements.contains(jProject) ) {
                    checkedElements.add(jProject);
                }
            }
        }
        
        testScopeSelector.getSelector().setInitialCheckedRootElements( checkedElements.toArray() );
    }
    
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        
        testScopeSelector = createTestScopeSelector(parent);

        setupInitialSelections();

        setPageComplete( validatePage(true) );
        // The listener is attached after the initial validation; from then on, each change goes
        // through containerModified.
        testScopeSelector.getSelector().addContainerListener(this);        
        setControl(testScopeSelector);
    }
    
    public List getSelectedElements() {
        return testScopeSelector.getSelector().getSelectedElements();
    }
    
    public TreeSelector getTreeSelector() {
        return testScopeSelector.getSelector();
    }

	public TestScopeSelector getTestScopeSelector() {
		return testScopeSelector;
	}

    /**
     * Empty by default; PluginScopeSelectionPage starts from this result.
     */
    protected IStatus[] analysePage() {
        return new IStatus[0];
    }

    /**
     * Public factory so subclasses can build a filtered selector.
     */
    public TestScopeSelector createTestScopeSelector(Composite parent) {
    	return new TestScopeSelector(parent,
    								 SWT.NONE,
    								 NXTGenerationPlugin.getString("NXTTestScopeSelectionPage.TestScope")); //$NON-NLS-1$
	}
    
    //
    // IContainerListener
    //
    
    public void containerModified() {
        setPageComplete( validatePage(false) );
    }
}
