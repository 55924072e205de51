/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.strategy;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The entries of a workspace project's module: the compiled classes and the non-Java files of its
 * source folders, under a root path in the archive.
 */
public class ProjectLoadStrategyImpl implements LoadStrategy {

	protected final IProject project;

	private ResourceSet resourceSet;

	public ProjectLoadStrategyImpl(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/** The resource set the module's models are read in. */
	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public void collectEntries(Map entries) throws IOException {
		addJavaEntries(project, "", entries); //$NON-NLS-1$
	}

	/** The file system location of a workspace path. */
	protected static File location(IPath fullPath) {
		IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(fullPath);
		return location.toFile();
	}

	/** Adds the project's class files and its source folders' other files, under the prefix. */
	protected static void addJavaEntries(IProject project, String prefix, Map entries) throws IOException {
		try {
			if (!project.hasNature(JavaCore.NATURE_ID))
				return;
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] classpath = javaProject.getRawClasspath();
			for (int i = 0; i < classpath.length; i++) {
				if (classpath[i].getEntryKind() != IClasspathEntry.CPE_SOURCE)
					continue;
				Map sources = new java.util.HashMap();
				DirectoryArchiveLoadStrategyImpl.addFiles(location(classpath[i].getPath()), prefix, sources);
				for (java.util.Iterator it = sources.keySet().iterator(); it.hasNext();) {
					String path = (String) it.next();
					if (!path.endsWith(".java")) //$NON-NLS-1$
						entries.put(path, sources.get(path));
				}
				IPath output = classpath[i].getOutputLocation() != null ? classpath[i].getOutputLocation() : javaProject.getOutputLocation();
				DirectoryArchiveLoadStrategyImpl.addFiles(location(output), prefix, entries);
			}
		} catch (CoreException e) {
			throw new IOException(e.getMessage());
		}
	}

	/** Adds the files of a folder of the project, under the prefix. */
	protected static void addFolder(IContainer folder, String prefix, Map entries) {
		if (folder.exists())
			DirectoryArchiveLoadStrategyImpl.addFiles(location(folder.getFullPath()), prefix, entries);
	}
}
