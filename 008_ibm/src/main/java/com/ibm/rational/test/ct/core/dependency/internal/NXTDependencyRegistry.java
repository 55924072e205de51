/*
 * Keeps one TestProjectDependencyRegistry per test project, made on first request and cached in a
 * map, and sends dependency queries and workspace save events to them. Single-element queries go
 * to the registry of that element's project, while getDependentElements scans every open test
 * project and joins the results. The constructor registers the instance as a save participant, and
 * the saved-state wrapper it holds is given to each new registry so it can find files an earlier
 * save wrote.
 */
package com.ibm.rational.test.ct.core.dependency.internal;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.IDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class NXTDependencyRegistry implements ISaveParticipant,
		IDependencyRegistry {

	/**
	 * Wraps the saved state returned at registration, which resolves paths written by the last
	 * save before this session.
	 */
	private class SavedState implements ITestProjectDependencyRegistrySavedState {
		
		private ISavedState savedState;

		public SavedState(ISavedState savedState) {
			super();
			this.savedState = savedState;
		}
		
		public IPath lookup(IPath savePath) {
			return savedState.lookup(savePath);
		}
	}

	/**
	 * Wraps a save context so lookups resolve paths recorded during the latest save in this
	 * session.
	 */
	private class ContextState implements ITestProjectDependencyRegistrySavedState {
		
		private ISaveContext saveContext;

		public ContextState(ISaveContext saveContext) {
			super();
			this.saveContext = saveContext;
		}
		
		public IPath lookup(IPath savePath) {
			return saveContext.lookup(savePath);
		}
	}

	/**
	 * Keys are IProject handles and values are TestProjectDependencyRegistry instances; an entry
	 * exists only for a test project requested since construction and not discarded.
	 */
	private Map testProjectDependencyRegistryMap = new HashMap();

	/**
	 * Null when no earlier save exists for this participant or registration failed; registries
	 * created meanwhile receive null.
	 */
	private ITestProjectDependencyRegistrySavedState internalSavedState;
	
	public NXTDependencyRegistry() {
		try {
			ISavedState state = ResourcesPlugin.getWorkspace()
					.addSaveParticipant(NXTCore.getDefault(), this);
			// addSaveParticipant returns null when there is no previous saved state, so a wrapper
			// is made only for a real state.
			internalSavedState = state!=null ? new SavedState(state) : null;
		}
		catch (CoreException ce) {
			Log.error(
				NXTCore.getDefault(),
				-1,
				"Unable to add NXTDependencyRegistry as a save participant.", //$NON-NLS-1$
				ce); 
		}
	}

	/**
	 * Resolves the element's file to its project; a closed or missing project yields null, which
	 * callers turn into false or an empty list.
	 */
	private TestProjectDependencyRegistry getRegistry(IWorkspaceElement source) {
		TestProjectDependencyRegistry registry = null;
		IProject project = source.getUnderlyingResource().getProject();
		if (project.exists() && project.isOpen()) {
			registry = getTestProjectDependencyRegistry(project);
		}	
		return registry;
	}

	public TestProjectDependencyRegistry getTestProjectDependencyRegistry(IProject project) {
		TestProjectDependencyRegistry projectDependencyRegistry = (TestProjectDependencyRegistry)testProjectDependencyRegistryMap.get(project);
		if (projectDependencyRegistry == null) {
			// Only test projects get a registry; otherwise an error is logged, nothing is cached
			// and null is returned, so each later call logs again.
			if (ProjectUtils.isNeXTProject(project)) {
				projectDependencyRegistry = new TestProjectDependencyRegistry(project, internalSavedState);
				testProjectDependencyRegistryMap.put(project, projectDependencyRegistry);
			}
			else {
				Log.error(
					NXTCore.getDefault(),
					-1,
					"Invalid dependency registry requestfor a non-test workspace element");				 //$NON-NLS-1$
			}
		}
		return projectDependencyRegistry;
	}

	/**
	 * A later request for the same project builds a fresh registry holding the current saved-state
	 * wrapper.
	 */
	public void discardTestProjectDependencyRegistry(IProject project) {
		testProjectDependencyRegistryMap.remove(project);
	}

	public boolean hasDependency(IWorkspaceElement source, IWorkspaceElement element, String dependencyType) {
		TestProjectDependencyRegistry registry = getRegistry(source);
		return registry != null ? registry.hasDependency(source, element, dependencyType) : false;
	}

	public List getDependentElements(IWorkspaceElement element, String dependencyType) {
		ArrayList dependentElements = new ArrayList();
		IProject[] workspaceProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < workspaceProjects.length; i++) {
			// This test-project check means getTestProjectDependencyRegistry cannot return null
			// inside the loop; as a side effect a registry is cached for every open test project.
			if (workspaceProjects[i].isOpen() && ProjectUtils.isNeXTProject(workspaceProjects[i])) {
				TestProjectDependencyRegistry projectRegistry = getTestProjectDependencyRegistry(workspaceProjects[i]);
				dependentElements.addAll(projectRegistry.getDependentElements(element, dependencyType));
			}
		}
		return dependentElements;
	}

	/**
	 * Same project scan and caching as the overload above, but calls each registry's
	 * getDependentElements without a dependency type.
	 */
	public List getDependentElements(IWorkspaceElement element) {
		ArrayList dependentElements = new ArrayList();
		IProject[] workspaceProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < workspaceProjects.length; i++) {
			if (workspaceProjects[i].isOpen() && ProjectUtils.isNeXTProject(workspaceProjects[i])) {
				TestProjectDependencyRegistry projectRegistry = getTestProjectDependencyRegistry(workspaceProjects[i]);
				dependentElements.addAll(projectRegistry.getDependentElements(element));
			}
		}
		return dependentElements;
	}

	/**
	 * Returns an empty list if the element's project is closed, missing, or not a test
	 * project, since getRegistry then returns null.
	 */
	public List getDependentElementsInSameProject(IWorkspaceElement element, String dependencyType) {
		TestProjectDependencyRegistry registry = getRegistry(element);
		return registry != null ? registry.getDependentElements(element, dependencyType) : new ArrayList();
	}	

	/**
	 * A project save reaches only that project's registry, and only if one is cached; any other
	 * save kind reaches every cached registry.
	 */
	public void doneSaving(ISaveContext context) {
		if (context.getKind() == ISaveContext.PROJECT_SAVE) {
			IProject project = context.getProject();
			TestProjectDependencyRegistry projectRegistry = 
				(TestProjectDependencyRegistry)testProjectDependencyRegistryMap.get(project);
			if (projectRegistry != null) {
				projectRegistry.doneSaving(context);
			}
		}
		else {
			for (Iterator i = testProjectDependencyRegistryMap.values().iterator(); i.hasNext();	) {
				TestProjectDependencyRegistry nextRegistry = (TestProjectDependencyRegistry)i.next();
				nextRegistry.doneSaving(context);
			}
		}			
		// Replacing the wrapper after each save makes registries created later resolve paths
		// through this context; registries built earlier keep the wrapper they were given.
		internalSavedState = new ContextState(context);
	}

	/**
	 * Registries never see the prepare phase; their first callback in a save is saving.
	 */
	public void prepareToSave(ISaveContext context) {
		// Not used
	}

	/**
	 * Routes a failed save exactly as doneSaving does, but leaves the saved-state wrapper
	 * unchanged.
	 */
	public void rollback(ISaveContext context) {
		if (context.getKind() == ISaveContext.PROJECT_SAVE) {
			IProject project = context.getProject();
			TestProjectDependencyRegistry projectRegistry = 
				(TestProjectDependencyRegistry)testProjectDependencyRegistryMap.get(project);
			if (projectRegistry != null) {
				projectRegistry.rollback(context);
			}
		}
		else {
			for (Iterator i = testProjectDependencyRegistryMap.values().iterator(); i.hasNext(); ) {
				TestProjectDependencyRegistry nextRegistry = (TestProjectDependencyRegistry)i.next();
				nextRegistry.rollback(context);
			}
		}			
	}

	/**
	 * Projects never requested have no cached registry, so nothing is written for them by this
	 * save.
	 */
	public void saving(ISaveContext context) throws CoreException {
		if (context.getKind() == ISaveContext.PROJECT_SAVE) {
			IProject project = context.getProject();
			TestProjectDependencyRegistry projectRegistry = 
				(TestProjectDependencyRegistry)testProjectDependencyRegistryMap.get(project);
			if (projectRegistry != null) {
				projectRegistry.saving(context);
			}
		}
		else {
			for (Iterator i = testProjectDependencyRegistryMap.values().iterator(); i.hasNext(); ) {
				TestProjectDependencyRegistry nextRegistry = (TestProjectDependencyRegistry)i.next();
				nextRegistry.saving(context);
			}
		}			
	}

	/**
	 * Like getDependentElementsInSameProject, this returns an empty list when the target's project has no
	 * registry.
	 */
	public List getSourceElements(IWorkspaceElement targetElement,
			String dependencyType) {
		// Only the target's own project is searched, unlike getDependentElements, which scans
		// every open test project.
		TestProjectDependencyRegistry registry = getRegistry(targetElement);
		return registry != null ? registry.getSourceElements(targetElement, dependencyType) : new ArrayList();
	}

}
