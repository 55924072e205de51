package com.ibm.xtools.reqpro.ui.internal.project;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * This class represents the ReqPro project model. To maintain the active list
 * of projects across workbench sessions, it provides for persisting the
 * project name, path and guid in the preference store and restoring them
 * again. Against this list, addition and removal of projects is supported.
 */

public class ProjectModel {
	/*
	 * This is the key to the persisted projects field.
	 */
	private final static String PERSISTED_PROJECTS_KEY = "ActiveProjects"; //$NON-NLS-1$

	/*
	 * This is the root key for a project.
	 */
	private final static String PERSISTED_PROJECT_KEY = "Project"; //$NON-NLS-1$

	/*
	 * This is the key for the name of a project.
	 */
	private final static String PERSISTED_PROJECT_NAME_KEY = "Name"; //$NON-NLS-1$

	/*
	 * This is the key for a project path.
	 */
	private final static String PERSISTED_PROJECT_PATH_KEY = "Path"; //$NON-NLS-1$

	/*
	 * This is the key for a project GUID.
	 */
	private final static String PERSISTED_PROJECT_GUID_KEY = "Guid"; //$NON-NLS-1$

	private static ProjectModel instance;

	private ArrayList projects;

	private ArrayList listeners;

	private ProjectModel() {
		projects = new ArrayList();
		listeners = new ArrayList();
	}

	/**
	 * Gets an instance of the project model.
	 * 
	 * @return a ProjectModel instance.
	 */
	public static ProjectModel getInstance() {
		// The first call also restores the persisted project list, so the preference store must
		// already be available; the null check is not synchronized.
		if (instance == null) {
			instance = new ProjectModel();

			try {
				instance.restoreState();
			}
			catch (WorkbenchException e) {
				ErrorUtil.openError(ResourceManager.getI18NString(
					"_ERROR_ReqPro.Error.CantReadProjects.text"), e); //$NON-NLS-1$
				instance.projects.clear();
			}
		}

		return instance;
	}

	/**
	 * Retrieves all projects of the model represented by proxies.
	 * 
	 * @return the project proxies.
	 */
	public ProjectProxy[] getProjects() {
		// Returns a new array, so callers may iterate it while projects are added or removed.
		return (ProjectProxy[]) projects.toArray(new ProjectProxy[0]);
	}

	/**
	 * Retrieves the proxy for a given project.
	 * 
	 * @param project that the proxy represents.
	 * @return the proxy for the requested project or null if not found.
	 */
	public ProjectProxy getProxy(RpProject project) {
		// Matches first by object identity, then by GUID, so a proxy restored from preferences,
		// which holds no project, is still found for the opened project.
		ProjectProxy prx;
		for (Iterator i = projects.iterator(); i.hasNext();) {
			prx = (ProjectProxy) i.next();
			if (prx.getProject() == project) {
				return prx;
			}

			// Look by guid...
			//
			if (prx.getGuid().equals(project.getGUID())) {
				return prx;
			}
		}

		return null;
	}

	/**
	 * Adds a project to the projects model.
	 * 
	 * @param project to add.
	 */
	public void addProject(RpProject project) {
		// A project already present, by identity or by GUID, is never added twice and raises no
		// added event.
		ProjectProxy prx;
		for (Iterator i = projects.iterator(); i.hasNext();) {
			prx = (ProjectProxy) i.next();
			if (prx.getProject() == project) {
				return;
			}

			// By GUID...
			//
			if (prx.getGuid().equals(project.getGUID())) {
				// A GUID match rebinds the existing proxy to the newly opened project without
				// notifying listeners.
				prx.setProject(project);
				return;
			}
		}

		prx = new ProjectProxy(project);
		projects.add(prx);

		// Inform listeners that the project has been added.
		//
		notifyProjectAdded(prx);
		// An already-open project raises both events, added first and then opened, so listeners
		// see it in the model before its contents.
		if (prx.isOpen()) {
			notifyProjectOpened(prx);
		}
	}

	/**
	 * Removes a project from the projects model.
	 * 
	 * @param prx project to remove.
	 */
	public void removeProject(ProjectProxy prx) {
		// Listeners are notified even when the proxy was not in the list.
		projects.remove(prx);
		notifyProjectRemoved(prx);
	}

	/**
	 * Adds Listeners for project-specific notifications.
	 * 
	 * 
	 * @param listener The listener to be added; must be non-null.
	 * @exception java.lang.IllegalArgumentException The specified listener is null.
	 */
	public void addProjectListener(IProjectListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException();
		}
		// Duplicate registrations are ignored, so each listener gets each event once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes listeners from those receiving notifications.
	 * 
	 * @param listener The listener to be removed; must be non-null.
	 */
	public void removeProjectListener(IProjectListener listener) {
		listeners.remove(listener);
	}

	/*
	 * Notifies listeners that a project has been added.
	 */
	private void notifyProjectAdded(ProjectProxy project) {
		// Iterates over a snapshot, so a listener may add or remove listeners during the callback
		// without a ConcurrentModificationException.
		Object[] clone = listeners.toArray(new IProjectListener[0]);

		for (int i = 0; i < clone.length; i++) {
			((IProjectListener) clone[i]).projectAdded(project);
		}
	}

	/*
	 * Notifies listeners that a project has been removed.
	 */
	private void notifyProjectRemoved(ProjectProxy project) {
		Object[] clone = listeners.toArray(new IProjectListener[0]);

		for (int i = 0; i < clone.length; i++) {
			((IProjectListener) clone[i]).projectRemoved(project);
		}
	}

	/*
	 * Notifies listeners that a project's contents has been loaded.
	 */
	void notifyProjectOpened(ProjectProxy project) {
		Object[] clone = listeners.toArray(new IProjectListener[0]);

		for (int i = 0; i < clone.length; i++) {
			((IProjectListener) clone[i]).projectOpened(project);
		}
	}

	/*
	 * Notifies listeners that a project's contents has been unloaded.
	 */
	void notifyProjectClosed(ProjectProxy project) {
		Object[] clone = listeners.toArray(new IProjectListener[0]);

		for (int i = 0; i < clone.length; i++) {
			((IProjectListener) clone[i]).projectClosed(project);
		}
	}

	/*
	 * Reads the memento in the preference store and restores the projects that
	 * were persisted there.
	 */
	private void restoreState()
			throws WorkbenchException {
		IPreferenceStore store = ReqProIntegrationUiPlugin.getDefault()
			.getPreferenceStore();

		String mementoStr = store.getString(PERSISTED_PROJECTS_KEY);

		// An empty or missing value means nothing was saved, and the model stays empty.
		if (mementoStr != null && !mementoStr.equals("")) { //$NON-NLS-1$
			// Read the memento from the persisted string.
			StringReader reader = new StringReader(mementoStr);
			XMLMemento memento = XMLMemento.createReadRoot(reader);

			IMemento[] projects = memento.getChildren(PERSISTED_PROJECT_KEY);

			if (projects != null) {
				String name;
				String path;
				String guid;

				for (int i = 0; i < projects.length; i++) {
					name = projects[i].getString(PERSISTED_PROJECT_NAME_KEY);
					path = projects[i].getString(PERSISTED_PROJECT_PATH_KEY);
					guid = projects[i].getString(PERSISTED_PROJECT_GUID_KEY);

					// An entry with a missing or empty name, path or GUID is skipped silently
					// instead of failing the whole restore.
					if (isValidProjectInfo(name, path, guid)) {
						this.projects.add(new ProjectProxy(name, path, guid));
					}
				}
			}
		}
	}

	/*
	 * Determines whether a project's info is good.
	 * 
	 * @param name ReqPro project's name.
	 * 
	 * @param path ReqPro project's path.
	 * 
	 * @param guid ReqPro project's GUID.
	 * 
	 * @return true if project info is valid, otherwise false.
	 */
	private boolean isValidProjectInfo(String name, String path, String guid) {
		if (name == null)
			return false;

		if (path == null)
			return false;

		if (guid == null)
			return false;

		if (name.equals("")) //$NON-NLS-1$
			return false;

		if (path.equals("")) //$NON-NLS-1$
			return false;

		if (guid.equals("")) //$NON-NLS-1$
			return false;

		return true;
	}

	/**
	 * Stores the state of the projects model in the preference store.
	 */
	public void saveState()
			throws IOException {
		// Only updates the in-memory store; persisting it to disk is left to the preference
		// store's owner.
		IPreferenceStore store = ReqProIntegrationUiPlugin.getDefault()
			.getPreferenceStore();

		String mementoStr = createPersistedString();

		store.setValue(PERSISTED_PROJECTS_KEY, mementoStr);
	}

	/*
	 * Creates a persisted string from the active projects.
	 * 
	 * @return a persisted string.
	 * 
	 * @exception IOException thrown if error creating the persisted string.
	 */
	public String createPersistedString()
			throws IOException {
		// The root element name is the same as the preference key, and each project becomes one
		// Project child with Name, Path and Guid attributes read back by restoreState.
		XMLMemento memento = XMLMemento.createWriteRoot(PERSISTED_PROJECTS_KEY);

		IMemento projectMemento;
		ProjectProxy prx;

		Iterator i = projects.iterator();
		while (i.hasNext()) {
			prx = (ProjectProxy) i.next();

			// Store project info.
			//
			projectMemento = memento.createChild(PERSISTED_PROJECT_KEY);
			projectMemento.putString(PERSISTED_PROJECT_NAME_KEY, prx.getName());
			projectMemento.putString(PERSISTED_PROJECT_PATH_KEY, prx.getPath());
			projectMemento.putString(PERSISTED_PROJECT_GUID_KEY, prx.getGuid());
		}

		// Save the model.
		//
		StringWriter writer = new StringWriter();
		memento.save(writer);

		return writer.toString();
	}
}
