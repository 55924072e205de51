package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpTypeLibNotRegisteredException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener;
import com.ibm.xtools.reqpro.dataaccess.internal.tool.IRequirementsTool;
import com.ibm.xtools.reqpro.dataaccess.internal.tool.LocalRequirementsTool;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * The requirements tool as a whole: logging in to projects, opening, saving and closing them, and
 * finding requirements in the open projects. Listeners hear of projects opened and closed.
 */
public class RpApplicationUtil {

	/** The user name used when none is known. */
	public static final String UNKNOWN_USER = "Unknown"; //$NON-NLS-1$

	/**
	 * One tool and one application model serve the whole process; an opened project stays in the
	 * application's list until it is closed.
	 */
	private static final IRequirementsTool tool = new LocalRequirementsTool();

	private static final RpApplication application = RpFactory.createApplication();

	/**
	 * Guarded by its own lock. Notifications loop over a copy taken by listeners(), so a listener
	 * may add or remove listeners while it is being told.
	 */
	private static final List listeners = new ArrayList();

	private RpApplicationUtil() {
		// not instantiated
	}

	/**
	 * @return the tool with the open projects
	 * @throws RpException when the tool cannot be reached
	 */
	public static RpApplication getRpApplication() throws RpException {
		if (!isReqProAvailable()) {
			throw new RpTypeLibNotRegisteredException("The requirements tool is not available"); //$NON-NLS-1$
		}
		return application;
	}

	/**
	 * @return whether the requirements tool can be reached
	 */
	public static boolean isReqProAvailable() {
		return tool != null;
	}

	/**
	 * @param listener told of projects opened and closed from now on
	 */
	public static void addApplicationListener(IApplicationListener listener) {
		synchronized (listeners) {
			// A listener added twice is still told only once.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * @param listener no longer told of projects opened and closed
	 */
	public static void removeApplicationListener(IApplicationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Logs in to a project file.
	 *
	 * @param fileName the path of the project file
	 * @param password the password, may be empty
	 * @param userName the user
	 * @param firstTry whether this is the first attempt, made with remembered credentials
	 * @return the id to open the project with
	 * @throws RpException a RpLoginRequiredException when the user has to log in
	 */
	public static String loginProject(String fileName, String password, String userName, boolean firstTry)
		throws RpException {
		return tool.login(fileName, userName, password);
	}

	/**
	 * Opens a project that a login accepted, and tells the listeners.
	 *
	 * @param projectId the id returned by the login
	 * @param monitor the progress monitor, may be null
	 * @return the open project
	 * @throws RpException when the project cannot be opened
	 */
	public static RpProject openProjectByID(String projectId, IProgressMonitor monitor) throws RpException {
		// The project joins the application's list before any listener is told, so listeners can
		// already find it among the open projects.
		RpProject project = tool.open(projectId);
		application.getProjects().add(project);
		Object[] all = listeners();
		for (int i = 0; i < all.length; i++) {
			((IApplicationListener) all[i]).projectOpened(project);
		}
		return project;
	}

	/**
	 * Drops a login whose opening failed or was cancelled, closing the project if it got opened.
	 *
	 * @param projectId the id returned by the login
	 * @throws RpException when closing the project fails
	 */
	public static void closeProjectByCancellation(String projectId) throws RpException {
		for (Iterator i = application.getProjects().iterator(); i.hasNext();) {
			RpProject project = (RpProject) i.next();
			// An opened project is found by comparing its GUID with the login id, and it is closed
			// without saving.
			if (project.getGUID() != null && project.getGUID().equals(projectId)) {
				closeProject(project, false);
				// Returns on the first match, so the tool's cancel is reached only when no opened
				// project matched.
				return;
			}
		}
		tool.cancel(projectId);
	}

	/**
	 * @param fileName the path of a project file
	 * @return the names (Strings) of the users that may log in to it
	 * @throws RpException when the file cannot be read
	 */
	public static List getProjectUsers(String fileName) throws RpException {
		return tool.getUsers(fileName);
	}

	/**
	 * @param projectPath the path of a project file
	 * @return the open project of that file, or null
	 * @throws RpException when the tool cannot be reached
	 */
	public static RpProject lookupOpenProjects(String projectPath) throws RpException {
		for (Iterator i = getRpApplication().getProjects().iterator(); i.hasNext();) {
			RpProject project = (RpProject) i.next();
			// Only the given path is made absolute; the project's path is compared as stored, and
			// a null path matches nothing.
			if (projectPath != null && new File(projectPath).getAbsolutePath().equals(project.getPath())) {
				return project;
			}
		}
		return null;
	}

	/**
	 * Commits a project's state to the tool; a new project is written to its path.
	 *
	 * @param project the project
	 * @throws RpException when the project cannot be written
	 */
	public static void saveProject(RpProject project) throws RpException {
		tool.save(project);
	}

	/**
	 * Closes an open project, telling the listeners before and after.
	 *
	 * @param project the project
	 * @param save whether to commit its state first
	 * @throws RpException when saving fails; the project then stays open
	 */
	public static void closeProject(RpProject project, boolean save) throws RpException {
		// Saving comes first, so a failed save throws before any listener hears of the closing,
		// and the project stays open.
		if (save) {
			tool.save(project);
		}
		// One snapshot serves both rounds, so a listener added or removed during closing does not
		// change who hears projectClosed.
		Object[] all = listeners();
		for (int i = 0; i < all.length; i++) {
			((IApplicationListener) all[i]).projectClosing(project);
		}
		// Listeners hear projectClosing while the project is still listed and open in the tool,
		// and projectClosed only after both are gone.
		application.getProjects().remove(project);
		tool.close(project);
		for (int i = 0; i < all.length; i++) {
			((IApplicationListener) all[i]).projectClosed(project);
		}
	}

	/**
	 * @param uri the URL of a model element
	 * @return the requirements (RpRequirement) of the open projects linked to the element
	 * @throws RpException when the tool cannot be reached
	 */
	public static List findRequirements(String uri) throws RpException {
		List found = new ArrayList();
		for (Iterator i = getRpApplication().getProjects().iterator(); i.hasNext();) {
			RpProject project = (RpProject) i.next();
			for (Iterator j = project.getRequirementMap().values().iterator(); j.hasNext();) {
				RpRequirement requirement = (RpRequirement) j.next();
				// Every requirement of every open project is scanned; a null uri finds nothing.
				if (uri != null && uri.equals(requirement.getAssociatedElementURL())) {
					found.add(requirement);
				}
			}
		}
		return found;
	}

	/**
	 * @param uri the URL of a model element
	 * @return the first requirement of the open projects linked to the element, or null
	 * @throws RpException when the tool cannot be reached
	 */
	public static RpRequirement findRequirement(String uri) throws RpException {
		List found = findRequirements(uri);
		return found.isEmpty() ? null : (RpRequirement) found.get(0);
	}

	/**
	 * @return the tool behind the layer
	 */
	static IRequirementsTool getTool() {
		return tool;
	}

	private static Object[] listeners() {
		synchronized (listeners) {
			return listeners.toArray();
		}
	}
}
