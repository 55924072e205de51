/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the builder of the files of a group of resource types. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.util;

import com.ibm.wsspi.rd.classify.ResourceType;
import com.ibm.wsspi.rd.classify.ResourceTypeGroup;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A project builder that hands each added or changed file whose resource type is in its group
 * to {@link #build(IResource, IResourceDelta, IProgressMonitor)}, then calls
 * {@link #finish(IProgressMonitor)} and, in all cases, {@link #finalize(IProgressMonitor)}.
 */
public abstract class BaseProjectBuilder extends IncrementalProjectBuilder {

	private ResourceTypeGroup group;

	/** @param group the resource types built */
	protected void setResourceTypeGroup(ResourceTypeGroup group) {
		this.group = group;
	}

	/** Builds one file of the group. */
	protected abstract void build(IResource resource, IResourceDelta delta, IProgressMonitor monitor) throws CoreException;

	/** Ends a build that built files. */
	protected abstract void finish(IProgressMonitor monitor) throws CoreException;

	/** Ends every build. */
	protected abstract void finalize(IProgressMonitor monitor) throws CoreException;

	/** Cleans the project. */
	protected abstract void buildClean(IProject project, IProgressMonitor monitor) throws CoreException;

	protected void clean(IProgressMonitor monitor) throws CoreException {
		buildClean(getProject(), monitor == null ? new NullProgressMonitor() : monitor);
	}

	protected IProject[] build(int kind, Map args, final IProgressMonitor monitor) throws CoreException {
		final IProgressMonitor progress = monitor == null ? new NullProgressMonitor() : monitor;
		try {
			IResourceDelta delta = kind == FULL_BUILD ? null : getDelta(getProject());
			if (delta == null) {
				getProject().accept(new IResourceVisitor() {
					public boolean visit(IResource resource) throws CoreException {
						if (inGroup(resource))
							build(resource, null, progress);
						return true;
					}
				});
			} else {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta child) throws CoreException {
						if (child.getKind() != IResourceDelta.REMOVED && inGroup(child.getResource()))
							build(child.getResource(), child, progress);
						return true;
					}
				});
			}
			finish(progress);
		} finally {
			finalize(progress);
		}
		return null;
	}

	private boolean inGroup(IResource resource) {
		return resource instanceof IFile && group != null && group.contains(ResourceType.getType(resource));
	}
}
