package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Command whose execute and undo make no model changes; it only traces and reports success.
 */
public class CreateWebServiceCommand extends AbstractPSMElementCommand {

	/**
	 * Creates a <code>CreateWebServiceCommand</code>.
	 * 
	 * @param inPSMElementInfo
	 *            an info object containing information necessary to create a
	 *            web service.
	 */
	public CreateWebServiceCommand(WebServiceCreationInfo inPSMElementInfo) {
		super(EJBResourceManager.getI18NString("Command.Create_Web_Service"), inPSMElementInfo); //$NON-NLS-1$
	}

	/**
	 * The model object for the bean creation wizard
	 */
	protected CreateEnterpriseBeanDataModel beanModel = null;

	/**
	 * Performs the command-specific execution and returns the command result.
	 * 
	 * @return the command result.
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_ENTERING,
			"CreateWebServiceCommand.doExecute - Entering"); //$NON-NLS-1$
		// Nothing is created between entering and exiting; the result is always OK.
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"CreateWebServiceCommand.doExecute - Exiting"); //$NON-NLS-1$
		return newOKCommandResult();
	}

	/**
	 * Does nothing on redo.
	 * 
	 * @return always <code>null</code>.
	 */
	protected CommandResult doRedo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "CreateBeanCommand.createBean"); //$NON-NLS-1$
		// Callers must handle a null result from redo.
		return null;
	}

	/**
	 * Returns a collection of affected objects of this command.
	 * 
	 * @return the collection of affected objects; may be empty if none.
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());
		// The deployment descriptor file of the project is affected
		EJBNatureRuntime ejbNature = EJBNatureRuntime
			.getRegisteredRuntime(((WebServiceCreationInfo) getPSMElementInfo())
				.getCurrentProject());
		// The descriptor path is resolved relative to the project's EJB nature.
		String deploymentDescriptorUri = "META-INF/ejb-jar.xml"; //$NON-NLS-1$
		// Assumes the project has an EJB nature; a null runtime here raises NullPointerException.
		Resource eResource = ejbNature.getResource(URI
			.createURI(deploymentDescriptorUri));
		IFile file = WorkbenchResourceHelper.getFile(eResource);
		if (file != null) {
			affectedObjects.add(file);
		}
		// Returns the shared empty list rather than the new list when nothing was added.
		return (affectedObjects.isEmpty() ? Collections.EMPTY_LIST
			: affectedObjects);
	}

	/**
	 * Processes the undo for this command. This method should only be called
	 * by an undo operation on the command stack.
	 * 
	 * @return the command result.
	 */
	protected CommandResult doUndo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "CreateBeanCommand.doUndo"); //$NON-NLS-1$
		// Nothing was created on execute, so undo has nothing to remove.
		return newOKCommandResult();
	}

	/**
	 * Returns whether this command can be redone.
	 * 
	 * @return true if the command can be redone, else false.
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * Returns whether this command can be undone.
	 * 
	 * @return true if the command can be undone, else false.
	 */
	public boolean isUndoable() {
		return true;
	}

	/**
	 * Carries only the project whose deployment descriptor is reported as affected.
	 */
	public static class WebServiceCreationInfo extends PSMElementInfo {

		private IProject currentProject = null;

		public WebServiceCreationInfo(IProject currentProject) {
			this.currentProject = currentProject;
		}

		public IProject getCurrentProject() {
			return currentProject;
		}
	}

}
