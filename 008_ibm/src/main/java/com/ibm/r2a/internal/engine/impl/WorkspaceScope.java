/*
 * Describes an analysis scope covering the whole workspace, represented by its single root
 * resource. It is exposed as one shared instance, and its name is looked up under the key NAME
 * with no arguments.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Implementing class for {@link IAnalysisScope}.
 */
public class WorkspaceScope extends IAnalysisScopeImpl implements IAnalysisScope {

	/**
	 * Built during class initialization, so the constructor's getResources and getName calls need
	 * the workspace and the plugin to be available at that moment.
	 */
	public static final IAnalysisScope INSTANCE = new WorkspaceScope();

	private IProject project;

	/**
	 * Private; use {@link #INSTANCE}.
	 */
	private WorkspaceScope() {
		super.setResources(getResources());
		super.setName(getName());
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope#getName()
	 */
	public String getName() {
		return R2ARuleEnginePlugin.getDefault().getString(getClass(), "NAME"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope#getResources()
	 */
	public IResource[] getResources() {
		return new IResource[] {ResourcesPlugin.getWorkspace().getRoot()};
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return ResourcesPlugin.getWorkspace().getRoot().hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(final Object o) {
		// Uses an identity check because the private constructor leaves INSTANCE as the only
		// object. This stays consistent with hashCode, which hashes the workspace root.
		return o == INSTANCE;
	}

}
