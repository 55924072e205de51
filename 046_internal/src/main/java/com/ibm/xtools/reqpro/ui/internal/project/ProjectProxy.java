package com.ibm.xtools.reqpro.ui.internal.project;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.dialogs.project.OpenProjectDialog;
import com.ibm.xtools.reqpro.ui.internal.events.EventBroker;
import com.ibm.xtools.reqpro.ui.internal.events.IEventListener;
import com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.IOpenProjectListener;
import com.ibm.xtools.reqpro.ui.internal.util.ProjectUtil;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer;

import java.io.File;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class represents a proxy to a ReqPro project. It maintains project
 * information for projects that may not be opened during a workbench session.
 */
public class ProjectProxy
		implements IAdaptable, IEventListener {
	/**
	 * Null while the project is closed; the three cached strings keep name, path and GUID so the
	 * proxy stays usable and saveable.
	 */
	private RpProject project;

	private String projectPath;

	private String projectName;

	private String projectGuid;

	/**
	 * Creates a project proxy for an open project.
	 * 
	 * @param project is the ReqPro project.
	 */
	ProjectProxy(RpProject project) {
		this.project = project;
		projectName = project.getName();
		projectPath = project.getPath();
		projectGuid = project.getGUID();

		// Every proxy registers with the event broker when created and only unregisters during
		// finalization.
		EventBroker.getInstance().addListener(this);
	}

	/**
	 * Creates an proxy for a closed project.
	 * 
	 * @param projectName is the project's name.
	 * @param projectPath is the file system path for the project.
	 * @param projectGuid is the project's GUID.
	 */
	ProjectProxy(String projectName, String projectPath, String projectGuid) {
		this.projectName = projectName;
		this.projectPath = projectPath;
		this.projectGuid = projectGuid;

		EventBroker.getInstance().addListener(this);
	}

	/**
	 * Checks if the project associated with this proxy has been opened.
	 * 
	 * @return true is project has been opened, otherwise false.
	 */
	public boolean isOpen() {
		// Open means a live project is attached; it is cleared only by close.
		if (project != null) {
			return true;
		}

		return false;
	}

	/**
	 * Provides method to get the project.
	 * 
	 * @return ReqPro project or null if project is closed.
	 */
	public RpProject getProject() {
		return project;
	}

	/**
	 * Gets the project name.
	 * 
	 * @return project name.
	 */
	public String getName() {
		// Reads the live project while open so that renames show immediately; the cached fields
		// are used only when closed.
		if (project != null) {
			return project.getName();
		}

		return projectName;
	}

	/**
	 * Gets the project file system path.
	 * 
	 * @return project file system path.
	 */
	public String getPath() {
		if (project != null) {
			return project.getPath();
		}

		return projectPath;
	}

	/**
	 * Gets the project GUID.
	 * 
	 * @return project GUID.
	 */
	public String getGuid() {
		if (project != null) {
			return project.getGUID();
		}

		return projectGuid;
	}

	/**
	 * Used to set the project's contents and ID information.
	 * 
	 * @param project that has been opened for access.
	 */
	public void setProject(RpProject project) {
		// A null project throws here, because the cache is refreshed from it straight away.
		this.project = project;

		projectName = project.getName();
		projectPath = project.getPath();
		projectGuid = project.getGUID();
	}

	/**
	 * Sets the project name.
	 * 
	 * @param name is the project name.
	 */
	public void setName(String name) {
		projectName = name;
	}

	/**
	 * Sets the project file system path.
	 * 
	 * @param path is the project file system path.
	 */
	public void setPath(String path) {
		projectPath = path;
	}

	/**
	 * Sets the project GUID.
	 * 
	 * @param guid is the project GUID.
	 */
	public void setGuid(String guid) {
		projectGuid = guid;
	}

	/*
	 * Handles opening a project for use by the plug-in. This will refresh the
	 * requirement explorer if it exists.
	 * 
	 * @param project opened by the project operator.
	 */
	private void handleProjectOpened(RpProject project) {
		// A null result means the open failed, and the proxy is left unchanged.
		if (project != null) {
			this.setProject(project);

			// Notify listeners that the project has been opened.
			//
			ProjectModel.getInstance().notifyProjectOpened(this);

			RequirementExplorer explorer = RequirementExplorer
				.getCurrentExplorer();

			if (explorer != null) {
				explorer.refresh();
			}
		}
	}

	/**
	 * Forwards each result to both listeners, always the proxy's own listener first, so the proxy
	 * is updated before the caller hears of the result.
	 */
	private static class OpenProjectListenerDuplex
			implements IOpenProjectListener {
		private IOpenProjectListener listener1;

		private IOpenProjectListener listener2;

		public OpenProjectListenerDuplex(IOpenProjectListener listener1,
				IOpenProjectListener listener2) {
			this.listener1 = listener1;
			this.listener2 = listener2;
		}

		/**
		 * @see com.ibm.xtools.reqpro.ui.internal.util.IOpenProjectListener#projectOpened(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject)
		 */
		public void projectOpened(RpProject project) {
			listener1.projectOpened(project);
			listener2.projectOpened(project);
		}

		/**
		 * @see com.ibm.xtools.reqpro.ui.internal.util.IOpenProjectListener#projectNotOpened(java.lang.String)
		 */
		public void projectNotOpened(String projectId) {
			listener1.projectNotOpened(projectId);
			listener2.projectNotOpened(projectId);
		}

	}

	/**
	 * Opens the project represented by this proxy. If the project's data does
	 * not exist, then a dialog is opened to locate a new project on the file
	 * system.
	 * 
	 * @param callerListener additionally notified of the result, may be null.
	 */
	public void open(IOpenProjectListener callerListener) {
		// Calling this on an open project does nothing, and the caller's listener is never
		// notified.
		if (!isOpen()) {
			IOpenProjectListener thisOpenProjectListener = new IOpenProjectListener() {
				/**
				 * Handles the result of opening a project.
				 * 
				 * @param rpProject is the opened project or null if the project
				 * could not be opened.
				 * @see com.ibm.xtools.reqpro.ui.internal.util.IOpenProjectListener#projectOpened(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject)
				 */
				public void projectOpened(RpProject rpProject) {
					// This is the method to notify me that the project has been
					// opened successfully. It is my responsibility to ensure
					// other listeners are notified.
					
					handleProjectOpened(rpProject);
				}

				/**
				 * @see com.ibm.xtools.reqpro.ui.internal.util.IOpenProjectListener#projectNotOpened(java.lang.String)
				 */
				public void projectNotOpened(String projectId) {
				}
			};
			
			IOpenProjectListener openProjectListener;
			if (callerListener != null) {
				openProjectListener = new OpenProjectListenerDuplex(thisOpenProjectListener, callerListener);
			}
			else {
				openProjectListener = thisOpenProjectListener;
			}

			// When the stored path no longer exists, the user picks a replacement; cancelling or
			// choosing an empty path ends the open with no listener notified.
			if (exists()) {
				ProjectUtil.openProject(projectPath, openProjectListener);
			}
			else {
				ErrorUtil.openInformation(ResourceManager.getMessage(
						"OpenProjectProxyAction.NonExisting.text", new String[] //$NON-NLS-1$
				{ projectName, projectPath }));

				Shell parent = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow()
					.getShell();
				OpenProjectDialog dialog = new OpenProjectDialog(parent);
				String path = dialog.open();
				if (path != null && path.length() > 0) {
					ProjectUtil.openProject(path, openProjectListener);
				}
			}
		}
	}

	public void open() {
		open(null);
	}

	/**
	 * Closes the project represented by this proxy.
	 */
	public void close() {
		if (isOpen()) {
			try {
				// If closing throws, the project stays attached and no closed event is sent.
				RpApplicationUtil.closeProject(project, false);
				project = null; // Cleared only after the project has been
								// closed.
				ProjectModel.getInstance().notifyProjectClosed(this);
			}
			catch (RpException e) {
				ErrorUtil.openError(ResourceManager.getI18NString(
					"_ERROR_ReqPro.Error.text"), e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Checks if the project's data exists.
	 * 
	 * @return true if the project's data exists; otherwise false.
	 */
	public boolean exists() {
		// Uses the cached path, so this relies on projectPath being non-null.
		File file = new File(projectPath);
		return file.exists();
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/**
	 * @param event the event describing the changed element.
	 */
	public void elementChanged(NamedElementEvent event) {
		// Update proxy with new name and path of the project in case it was
		// renamed.
		//
		if (project != null && event.getElement() == project) {
			projectName = project.getName();
			projectPath = project.getPath();
			projectGuid = project.getGUID();
		}
	}

	protected void finalize()
			throws Throwable {
		// Unregistering happens only in finalize, and the broker's reference may keep the proxy
		// reachable so that this never runs.
		EventBroker.getInstance().removeListener(this);
		super.finalize();
	}
}
