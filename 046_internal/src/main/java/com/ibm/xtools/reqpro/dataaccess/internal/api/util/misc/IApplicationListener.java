package com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * Told when projects are opened and closed in the requirements tool.
 */
public interface IApplicationListener {

	/**
	 * @param project the project just opened
	 */
	void projectOpened(RpProject project);

	/**
	 * @param project the project about to be closed
	 */
	void projectClosing(RpProject project);

	/**
	 * @param project the project just closed
	 */
	void projectClosed(RpProject project);
}
