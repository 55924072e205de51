package com.ibm.xtools.reqpro.ui.internal.project;

/**
 * This interface is used as a listener for project model events.
 */

public interface IProjectListener {

	/**
	 * Invoked when a project has been added to the model.
	 * 
	 * @param project proxy for added project.
	 */
	void projectAdded(ProjectProxy project);

	/**
	 * Invoked when a project has been removed from the model.
	 * 
	 * @param project proxy for removed project.
	 */
	void projectRemoved(ProjectProxy project);

	/**
	 * Invoked when a project's contents has been loaded.
	 * 
	 * @param project proxy for opened project.
	 */
	void projectOpened(ProjectProxy project);

	/**
	 * Invoked when a project's contents has been unloaded.
	 * 
	 * @param project proxy for closed project.
	 */
	void projectClosed(ProjectProxy project);
}
