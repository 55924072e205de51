/*
 * Stands in for the outside J2EE tooling API (workbench EMF helpers), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/**
 * The URI converter of a project's resource set: it also finds the workspace file of a URI, a
 * relative one being looked up in the set's input containers (the project, and a module's
 * folder).
 */
public class WorkbenchURIConverter extends ExtensibleURIConverterImpl {

	private final List inputContainers = new ArrayList();

	/**
	 * @param container the first container relative URIs are looked up in
	 */
	public WorkbenchURIConverter(IContainer container) {
		inputContainers.add(container);
	}

	/**
	 * @param container one more container relative URIs are looked up in (before the others)
	 */
	public void addInputContainer(IContainer container) {
		if (!inputContainers.contains(container))
			inputContainers.add(0, container);
	}

	/**
	 * @param uri a platform URI, or a path relative to an input container
	 * @return the file of the first input container that has it, else that of the first container
	 */
	public IFile getFile(String uri) {
		if (uri == null)
			return null;
		URI parsed = URI.createURI(uri);
		if (parsed.isPlatformResource())
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(parsed.toPlatformString(true)));
		IFile first = null;
		for (int i = 0; i < inputContainers.size(); i++) {
			IFile file = ((IContainer) inputContainers.get(i)).getFile(new Path(uri));
			if (file.exists())
				return file;
			if (first == null)
				first = file;
		}
		return first;
	}
}
