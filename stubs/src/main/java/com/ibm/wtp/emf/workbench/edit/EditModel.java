/*
 * Stands in for the outside J2EE tooling API (workbench edit models), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

/**
 * Shared access to the model of a project's deployment descriptor (its primary resource, loaded in
 * the project's resource set). Clients take access, edit through the command stack, save and release
 * their access.
 */
public class EditModel {

	private final IProject project;

	private final URI primaryURI;

	private final List accessors = new ArrayList();

	private final List listeners = new ArrayList();

	private final BasicCommandStack commandStack = new BasicCommandStack();

	public EditModel(IProject project, URI primaryURI) {
		this.project = project;
		this.primaryURI = primaryURI;
	}

	public IProject getProject() {
		return project;
	}

	public ResourceSet getResourceSet() {
		return WorkbenchResourceHelper.getResourceSet(project);
	}

	/** Makes the primary resource when it is not in the resource set yet. */
	protected Resource createPrimaryResource(URI uri) {
		return new ResourceImpl(uri);
	}

	/** The primary resource, loaded from its file if there is one. */
	public Resource getPrimaryResource() {
		ResourceSet set = getResourceSet();
		Resource resource = set.getResource(primaryURI, false);
		if (resource == null) {
			resource = createPrimaryResource(primaryURI);
			set.getResources().add(resource);
			if (set.getURIConverter().exists(primaryURI, null)) {
				try {
					resource.load(null);
				} catch (Exception e) {
					// an unreadable descriptor gives an empty model
				}
			}
			// changes made to the model outside the command stack make it dirty too
			resource.setTrackingModification(true);
		}
		return resource;
	}

	/** The root of the primary resource, or <code>null</code>. */
	public EObject getPrimaryRootObject() {
		Resource resource = getPrimaryResource();
		return resource.getContents().isEmpty() ? null : (EObject) resource.getContents().get(0);
	}

	public CommandStack getCommandStack() {
		return commandStack;
	}

	/** Registers a client of this model; returns this model. */
	public EditModel access(Object accessor) {
		accessors.add(accessor);
		return this;
	}

	/** Ends a client's access; the last one leaves unsaved changes out of the model. */
	public void releaseAccess(Object accessor) {
		boolean removed = accessors.remove(accessor);
		if (accessors.isEmpty()) {
			if (removed)
				notifyListeners(EditModelEvent.PRE_DISPOSE);
			if (isDirty()) {
				Resource resource = getPrimaryResource();
				resource.unload();
				getResourceSet().getResources().remove(resource);
				commandStack.flush();
				notifyListeners(EditModelEvent.UNLOADED_RESOURCE);
			}
		}
	}

	public boolean isDirty() {
		Resource resource = getResourceSet().getResource(primaryURI, false);
		return commandStack.isSaveNeeded() || (resource != null && resource.isModified());
	}

	public void addListener(Object listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	/** Saves the primary resource. */
	public void save(IProgressMonitor monitor) {
		try {
			getPrimaryResource().save(null);
			getPrimaryResource().setModified(false);
			commandStack.saveIsDone();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		notifyListeners(EditModelEvent.SAVE);
	}

	/** Saves the primary resource for the given client. */
	public void save(Object accessor) {
		save((IProgressMonitor) null);
	}

	/** Saves if the model was changed. */
	public void saveIfNecessary(Object accessor) {
		if (isDirty())
			save(accessor);
	}

	/** Tells the listeners that are {@link EditModelListener}s of an event with the given code. */
	protected void notifyListeners(int eventCode) {
		EditModelEvent event = new EditModelEvent(eventCode, this);
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++)
			if (current[i] instanceof EditModelListener)
				((EditModelListener) current[i]).editModelChanged(event);
	}
}
