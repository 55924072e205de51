/*
 * Stands in for the outside J2EE tooling API (workbench EMF helpers), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Finds the project of model objects, resources and names, and edits a project's build set-up.
 */
public class ProjectUtilities {

	/**
	 * The project of an object: a resource's project, the project of a model object's resource (by its
	 * platform URI or its resource set), or the project of that name.
	 */
	public static IProject getProject(Object object) {
		if (object instanceof IResource)
			return ((IResource) object).getProject();
		if (object instanceof String)
			return getProject((String) object);
		if (object instanceof EObject) {
			Resource resource = ((EObject) object).eResource();
			return resource == null ? null : getProject(resource);
		}
		if (object instanceof Resource)
			return getProject((Resource) object);
		return null;
	}

	private static IProject getProject(Resource resource) {
		URI uri = resource.getURI();
		if (uri != null && uri.isPlatformResource() && uri.segmentCount() > 1)
			return getProject(URI.decode(uri.segment(1)));
		ResourceSet set = resource.getResourceSet();
		return set == null ? null : WorkbenchResourceHelper.getProject(set);
	}

	/** The workspace project of that name (which may not exist). */
	public static IProject getProject(String name) {
		return name == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/** The Java project of a project with the Java nature, or <code>null</code>. */
	public static IJavaProject getJavaProject(IProject project) {
		try {
			return project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID) ? JavaCore.create(project) : null;
		} catch (CoreException e) {
			return null;
		}
	}

	/** Adds the entry to the end of the project's Java build path, unless it is there. */
	public static void appendJavaClassPath(IProject project, IClasspathEntry entry) throws JavaModelException {
		IJavaProject javaProject = getJavaProject(project);
		if (javaProject == null)
			return;
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		for (int i = 0; i < entries.length; i++)
			if (entries[i].equals(entry))
				return;
		IClasspathEntry[] newEntries = new IClasspathEntry[entries.length + 1];
		System.arraycopy(entries, 0, newEntries, 0, entries.length);
		newEntries[entries.length] = entry;
		javaProject.setRawClasspath(newEntries, null);
	}

	/** Removes the builder from the project's build specification. */
	public static void removeFromBuildSpec(String builderId, IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		List kept = new ArrayList();
		for (int i = 0; i < commands.length; i++)
			if (!commands[i].getBuilderName().equals(builderId))
				kept.add(commands[i]);
		if (kept.size() != commands.length) {
			description.setBuildSpec((ICommand[]) kept.toArray(new ICommand[kept.size()]));
			project.setDescription(description, null);
		}
	}

	/** The resolved runtime class path of the Java project, as URLs. */
	public static URL[] getClasspathAsURLArray(IJavaProject javaProject) {
		List urls = new ArrayList();
		try {
			String[] paths = JavaRuntime.computeDefaultRuntimeClassPath(javaProject);
			for (int i = 0; i < paths.length; i++)
				urls.add(new File(paths[i]).toURI().toURL());
		} catch (CoreException e) {
			// no class path
		} catch (MalformedURLException e) {
			// left out
		}
		return (URL[]) urls.toArray(new URL[urls.size()]);
	}

}
