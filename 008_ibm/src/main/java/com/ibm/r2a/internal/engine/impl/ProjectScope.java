package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Implementing class for {@link IAnalysisScope}.
 */
public class ProjectScope extends IAnalysisScopeImpl implements IAnalysisScope {

	private IProject project;

	/**
	 * Constructs a new instance, cannot be null
	 */
	public ProjectScope(final IProject project) {
		// The project must be set before the superclass setters run, because getResources and
		// getName both read it.
		this.project = project;
		super.setResources(getResources());
		super.setName(getName());
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope#getName()
	 */
	public String getName() {
		// The display name is the localized NAME message with the project name as its only
		// argument.
		return R2ARuleEnginePlugin.getDefault().getString(getClass(), "NAME", new Object[] {project.getName()}); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope#getResources()
	 */
	public IResource[] getResources() {
		return new IResource[] {project};
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return project.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o) {
		// Two scopes are equal only when both are project scopes over equal projects, which
		// matches hashCode using the project.
		return o instanceof ProjectScope ? project.equals(((ProjectScope) o).project) : false;
	}

}
