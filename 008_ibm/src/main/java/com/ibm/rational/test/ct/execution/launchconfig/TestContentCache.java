package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Lists the launchable content of workspace, projects, folders and test suites, leaving out any
 * container that has nothing under it. Results are memoised per instance, so a new instance is
 * needed to see later changes.
 */
public class TestContentCache {
	/**
	 * Reference to NXT project
	 */
	private NXTProject currentProject = null;
	
	/**
	 * Map of containers to their children
	 */
	private Map /*<container, Object[]>*/ childrenMap = new HashMap();
	
	/**
	 * For container specified, return its children that have content
	 * @param container the container queried
	 * @return array of children (projects, folders, test suites or test cases)
	 */
	public Object[] getContent( Object container ) {
		List content = new LinkedList();
		List projects = new LinkedList();
		
		// Check if container already processed
		if ( childrenMap.containsKey(container) ) {
			// The cached array is shared; callers must not change it.
			return (Object[])childrenMap.get(container);
		}

        if ( container instanceof IWorkspaceRoot ) {
    		// Processing workspace
            projects = getTestProjects();
            Iterator it = projects.iterator();
            while (it.hasNext()) {
				Object c = it.next();
				// hasContent calls getContent recursively, so listing the workspace walks and
				// caches every level down to the test cases.
				if ( hasContent(c) )
					content.add(c);
			}

            childrenMap.put(container,content.toArray());
            
        } else if ( container instanceof NXTProject ) {
    		// Processing NXT project
        	currentProject = (NXTProject)container;
        	
        	Iterator it = getTSandFolders((NXTProject)container).iterator();        	
        	while (it.hasNext()) {
				Object C = it.next();
				if ( hasContent(C) )
					content.add(C);
			}
        	
        	childrenMap.put(container,content.toArray());
        	
        } else if ( container instanceof IFolder ) {
        	// processing folder        	
        	Iterator it = getTSandFolders(currentProject,(IFolder)container).iterator();        	
        	while (it.hasNext()) {
				Object C = it.next();
				if ( hasContent(C) )
					content.add(C);
			}
        	
        	childrenMap.put(container,content.toArray());
        } else if ( container instanceof TPFTestSuite ) {
        	// processing a test suite
        	content = getTestCases((TPFTestSuite)container);
        	childrenMap.put(container,content.toArray());
        }
        
        // Containers of any other type return an empty array and are not cached.
        return content.toArray();
	}
	
	/**
	 * Check if specified container contents anything
	 * @param container the container queried
	 * @return true if any children exist at this level
	 */
	private boolean hasContent(Object container) {
		Object[] content = getContent(container);
		if ( content != null && content.length > 0 )
			return true;
		else
			return false;
	}

	/**
	 * Get the open NXT projects of the workspace
	 * @return List of NXTProject
	 */
	private List getTestProjects() {
		List tProjects = new LinkedList();
		
		try {
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			int len = projects.length;
			for (int i = 0; i < len; i++) {
			    // If the resource is a project
			    if ( ( projects[i] instanceof IProject ) ) {
			    	IProject resource = projects[i];
			    	// verify project is open and is a NXT project
			    	if ( resource.isOpen() && ProjectUtils.isNeXTProject(resource) ) 
			    		tProjects.add(ProjectUtils.getNXTProject(resource));
			    }
			}
		} catch ( ModelException ex ) {
			Log.error(	NXTExecutionCore.getDefault(),
                    3508, 
                    "Error", ex ); //$NON-NLS-1$		
		}
		
		return tProjects;
	}

	/**
	 * For the current project, get folders and test suites
	 * @return List of TPFTestSuite and folders under content root
	 */
	public List getTSandFolders( NXTProject project ) {
		// Starts from the project's test suite folder, not from the project root.
		return getTSandFolders(project, ProjectUtils.getTestSuiteFolder( ProjectUtils.getProject(project) ) );
	}
	
	/**
	 * For the current project/container, get folders and test suites
	 * @return List of TPFTestSuite and folders under specified root
	 */
	private List getTSandFolders(NXTProject project, IFolder container) {		
		List list = new ArrayList();
		// A null project yields an empty list; this happens when a folder is listed before any
		// project on this instance.
		if (project == null) {
			return list;
		}
		
		try {
			 
			IResource[] resources = container.members();
			for (int i = 0; i < resources.length; i++) {
				
				IResource resource = resources[i];												
				if ( resource instanceof IFile ) {		
					IFile iResource = (IFile) resource;										
					String extension = iResource.getFileExtension();
					// Matched by extension with case sensitivity, so only lower-case ".testsuite"
					// files are loaded.
					if ("testsuite".equals(extension)) { //$NON-NLS-1$
						                        
						try {
							TPFTestSuite tps = TestSuiteUtils.loadNXTTestSuite(iResource);
							// Only add the test suite if it is of
							// a "launchable" type!
							if (NXTLaunchPropertyTester.isLaunchable(tps)) {
								list.add(tps);
							}
						}
						catch (Throwable t) {
							// Problem opening the Test Suite model object,
							// proceed to the next Test Suite
							Log.warning(NXTExecutionCore.getDefault(), 
		                              3522, 
		                              "Unable to read Test Suite resource", t); //$NON-NLS-1$
						}
					}						
				} else if ( resource instanceof IFolder ) {
					//remove artifacts and deployments folder from this view
					IProject iProject = ProjectUtils.getProject(project);
					// The artifacts and deployments folders are dropped only when they sit
					// directly in the folder being listed, because they are compared by identity.
					if( !ProjectUtils.getArtifactsFolder(iProject).equals(resource) && 
						!ProjectUtils.getDeploymentsFolder(iProject).equals(resource))
					{
						list.add(resource);
					}
				}
				
			}
			
		} catch (CoreException e) {
			Log.error( NXTExecutionCore.getDefault(),
                   3509, 
                   "Error", e ); //$NON-NLS-1$		
		}

		return list;
	}
	
	/**
	 * Return a list of TPFTestCase for the specified Test Suite
	 * @param suite
	 * @return List of TPFTestCase
	 */
	public List getTestCases( TPFTestSuite suite ) {
		// Returns the suite's own live list, not a copy.
		return suite.getTestCases();
	}
}
