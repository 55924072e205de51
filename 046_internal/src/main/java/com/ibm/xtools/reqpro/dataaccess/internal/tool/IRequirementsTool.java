package com.ibm.xtools.reqpro.dataaccess.internal.tool;

import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * The requirements management tool that keeps the projects: the data-access layer logs in to
 * projects, opens them, commits changes to them and closes them through this interface.
 */
public interface IRequirementsTool {

	/**
	 * Checks the login to a project file.
	 *
	 * @param fileName the path of the project file
	 * @param userName the user
	 * @param password the user's password, may be empty
	 * @return the id under which {@link #open(String)} opens the project
	 * @throws RpException a RpLoginRequiredException when the user may not log in as given, or
	 *             another when the file cannot be read
	 */
	String login(String fileName, String userName, String password) throws RpException;

	/**
	 * Opens a project that a login accepted.
	 *
	 * @param projectId the id returned by {@link #login(String, String, String)}
	 * @return the project, with its path and user set
	 * @throws RpException when no login is pending under the id
	 */
	RpProject open(String projectId) throws RpException;

	/**
	 * Drops a login that will not be opened.
	 *
	 * @param projectId the id returned by {@link #login(String, String, String)}
	 */
	void cancel(String projectId);

	/**
	 * @param fileName the path of a project file
	 * @return the names (Strings) of the users that may log in to the project
	 * @throws RpException when the file cannot be read
	 */
	List getUsers(String fileName) throws RpException;

	/**
	 * Commits the project's state. A project without a file yet is written to its path.
	 *
	 * @param project the project
	 * @throws RpException when the project cannot be written
	 */
	void save(RpProject project) throws RpException;

	/**
	 * Releases an open project.
	 *
	 * @param project the project
	 */
	void close(RpProject project);

	/**
	 * Shows an element in the tool's own user interface, or in the document holding it.
	 *
	 * @param element the element
	 * @param inDocument whether to show it in its document
	 * @throws RpException when the tool cannot show it
	 */
	void show(RpNamedElement element, boolean inDocument) throws RpException;
}
