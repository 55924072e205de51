/*
 * Property page that lets the user choose which Java elements make up a project's test scope. When
 * the page is built, setupSelection loads the project's model and collects the Java element of
 * each stored scope resource. createSelector then builds the tree selector and pre-checks those
 * elements. On OK, the stored scope resources are replaced by the elements currently selected and
 * the model is saved; a failed save keeps the page open. The nxtProject and testScopeSelector
 * fields are set during createContents, so performOk depends on that having run first.
 */
package com.ibm.rational.test.ct.ui.project;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.ProjectFactory;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class NXTProjectPropertyPage extends PropertyPage {

    private NXTProject nxtProject = null;
    private IProject project = null;
    /**
     * Java elements to pre-check in the tree; setupSelection rebuilds this list each time the
     * contents are created.
     */
    private List selection = new LinkedList();
    private TestScopeSelector testScopeSelector = null;
    
    protected Control createContents(Composite parent) {
        // initialize must run first because it sets the project field that createSelector checks
        // for the plug-in nature, and it fills the selection used for the initial checks.
        initialize();
        // add the label to the property page
        createDescriptionLabel(parent);
        // create the selector for the java elements
        createSelector(parent);

        return testScopeSelector;
    }
    
    private void createSelector(Composite parent)
    {
        try
        {
        	// Plug-in projects get a selector whose tree only lists projects that have the plug-in
        	// nature; a null project goes straight to the plain selector.
        	if (project != null && project.hasNature("org.eclipse.pde.PluginNature"))
        	{
        		String[] ignoreExtraNatures = {"org.eclipse.pde.PluginNature"};
        		testScopeSelector = new TestScopeSelector(parent, SWT.NONE, null, ignoreExtraNatures);
        	}
        	else
        	{
        		testScopeSelector = new TestScopeSelector(parent, SWT.NONE, null);
        	}
        }
        catch (CoreException ex)
        {
			Log.error(NXTUiPlugin.getDefault(), -1,
					"Exception caught when checking the nature of project", ex);        	
        }
        testScopeSelector.getSelector().setInitialCheckedElements(selection);
    }
    
    private void initialize()
    {
        setupSelection();
        noDefaultAndApplyButton();
        setDescription(NXTUiPlugin.getString("NXTProjectPropertyPage.Description"));
    }
    
    private void setupSelection()
    {
        selection = new LinkedList();
        try
		{
			// The element the page was opened on is adapted to a project, and the project's scope
			// resources are then read from its model.
			project = (IProject) getElement().getAdapter(IProject.class);
			nxtProject = ProjectUtils.getNXTProject(project);
			Iterator it = nxtProject.getScopeResources().iterator();
			while (it.hasNext())
			{
				// Each stored scope resource is cast to the implementation class, and its Java
				// element is what the tree is pre-checked with.
				NXTScopeResourceImpl scopeResource = (NXTScopeResourceImpl) it.next();
				selection.add(scopeResource.getJavaElement());
			}		    
		}
        catch (ModelException ex)
        {
            Log.error(NXTUiPlugin.getDefault(), -1,
					  "Caught an exception when retrieving the test project", ex);
        }
    }
    
    // If the user selects ok button, store the selected java elements as the scope resources of the project.
    public boolean performOk()
    {
    	// First we need to remove all the scope resources that are already in the selection list of the nextproject model
    	EList scopeResources = nxtProject.getScopeResources();
    	// Clears the model's list in place so the same list object is refilled, which means the
    	// selected elements fully replace the previous scope instead of being merged into it.
    	scopeResources.removeAll(scopeResources);
    	
    	Iterator it = testScopeSelector.getSelector().getSelectedElements().iterator();
    	while (it.hasNext())
    	{
    		NXTScopeResource scopeResource = ProjectFactory.eINSTANCE.createNXTScopeResource();
    		scopeResource.setJavaElement((IJavaElement) it.next());
    		scopeResources.add(scopeResource);
    	}
    	
        try {
			ProjectUtils.saveNXTProject(nxtProject);
		} catch (ModelException ex) {
			Log.error(NXTUiPlugin.getDefault(), 86,
					"Caught an exception when saving project information", ex);
			// Returning false keeps the dialog open after a failed save, although the in-memory
			// scope list has already been replaced.
			return false;
		}
        
        return true;
    }
    
    // If the user selects cancel button, do nothing.
    public boolean performCancel() {
        return super.performCancel();
    }
    
	public void performHelp()
	{
		super.performHelp();
	}    
}
