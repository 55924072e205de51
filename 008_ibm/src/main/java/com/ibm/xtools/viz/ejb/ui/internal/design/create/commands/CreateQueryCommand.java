package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Query;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.ui.wizards.QueryWizard;
import com.ibm.etools.ejb.ui.wizards.helpers.EJBFindersWizardEditModel;
import com.ibm.etools.ejb.ui.wizards.helpers.RemoveFinderMethodCommand;
import com.ibm.etools.ejb.ui.wizards.operations.QueryDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.edit.ModelModifier;
import com.ibm.wtp.emf.workbench.edit.ModifierHelper;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.CreateEditingDomainHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Command that opens the query wizard on an existing bean; undo removes the query whose method
 * name matches the one the wizard recorded.
 */
public class CreateQueryCommand extends AbstractPSMElementCommand {

	/**
	 * Carries only the reference to the bean that will own the new query; the bean is resolved
	 * again each time it is needed.
	 */
	public static class QueryInfo extends PSMElementInfo {

		private VizRef beanVizRef = null;

		public QueryInfo(VizRef beanVizRef) {
			this.beanVizRef = beanVizRef;
		}

		public VizRef getBeanVizRef() {
			return beanVizRef;
		}
	}

	/**
	 * Creates a <code>CreateQueryCommand</code>.
	 * 
	 * @param inPSMElementInfo
	 *            an info object containing information necessary to create a
	 *            query.
	 */
	public CreateQueryCommand(QueryInfo inPSMElementInfo) {
		super(EJBResourceManager.getI18NString("Command.Create_Query"), inPSMElementInfo); //$NON-NLS-1$
	}

	/**
	 * The model object for the Query creation wizard
	 */
	protected QueryDataModel model = null;

	/**
	 * The project in which the model object will be created.
	 */
	protected IProject currentProject = null;


	/**
	 * Performs the command-specific execution and returns the command result.
	 * This implementation is lazy and assumes that all project validation has
	 * been performed by a wizard.
	 * 
	 * @return the command result.
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_ENTERING,
			"CreateQueryCommand.doExecute - Entering"); //$NON-NLS-1$

		// Find the bean the query will be added to.
		QueryInfo info = (QueryInfo) getPSMElementInfo();
		// The cast assumes the reference resolves to an EnterpriseBean; a null result fails at the
		// project lookup below.
		EnterpriseBean bean = (EnterpriseBean) VizRefManager
			.resolveToPSMElement(info.getBeanVizRef());

		// Kept in a field so doUndo can open the same project's edit model for writing.
		currentProject = ProjectUtilities.getProject(bean);

		// The model is kept in a field because doUndo reads the bean and method name from it and
		// doRedo runs its default operation.
		model = new QueryDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
			currentProject.getName());
		model.setProperty("QueryDataModel.PROJECT", currentProject); //$NON-NLS-1$
		// The wizard edits through a domain built on the shared edit model for this project.
		model.setProperty("ModelModifierOperationDataModel.EDITING_DOMAIN", //$NON-NLS-1$
			CreateEditingDomainHelper.createEditingDomain(
				EJBVizEditModelManager.getInstance().getEditModelForProject(
					currentProject)));
		model.setProperty("EJBDataModel.EJB_JAR", bean //$NON-NLS-1$
			.getEjbJar());
		model.setProperty("EJBDataModel.ENTERPRISE_BEAN", bean); //$NON-NLS-1$

		QueryWizard wizard = new QueryWizard(model);

		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		// Create the wizard dialog widgets...
		dialog.create();
		// The wizard itself creates the query when it finishes; this command only records the
		// model it used.
		int returnCode = dialog.open();
		if (returnCode == Window.CANCEL) {
			Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateBeanCommand.doExecute - Exiting"); //$NON-NLS-1$
			// Marks the monitor as cancelled so the caller does not treat a dismissed wizard as a
			// completed change.
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		}


		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"CreateQueryCommand.doExecute - Exiting"); //$NON-NLS-1$
		return newOKCommandResult();
	}


	/**
	 * Processes the undo for the Query command. This method should only be
	 * called by an undo operation on the command stack.
	 */
	protected CommandResult doUndo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "CreateQueryCommand.doUndo"); //$NON-NLS-1$

		// Write access is taken with this command as the holder and is released in the finally
		// block whether or not a query was found.
		EJBEditModel editModel = EJBUtil.getEJBEditModelForWrite(currentProject,
			this);

		try {
			// The cast assumes the wizard ran against a container-managed entity; other bean kinds
			// would raise ClassCastException here.
			ContainerManagedEntity bean = (ContainerManagedEntity) model
				.getProperty("EJBDataModel.ENTERPRISE_BEAN"); //$NON-NLS-1$
			Query query = null;
			List queries = bean.getQueries();
			Query nextQuery = null;
			int size = queries.size();
			for (int i = 0; i < size; ++i) {
				nextQuery = (Query) queries.get(i);
				String currentQueryMethodName = nextQuery.getQueryMethod()
					.getName();
				Object queryMethodName = model
					.getProperty("QueryDataModel.METHOD_NAME"); //$NON-NLS-1$
				// Only the first query whose method name matches is removed; if none matches,
				// nothing is changed and the result is still OK.
				if (currentQueryMethodName.equals(queryMethodName)) {
					query = nextQuery;
					break;
				}
			}

			if (query != null) {

				// Unsets the query from the bean's queries feature.
				ModifierHelper helper = new ModifierHelper();
				helper.setOwner(bean);
				helper.setValue(query);
				helper.setFeature(EjbFactoryImpl.getPackage()
					.getContainerManagedEntity_Queries());
				helper.doUnsetValue();

				EditingDomain editingDomain = CreateEditingDomainHelper
					.createEditingDomain(editModel);

				// Build up a model needed by the RemoveFinderMethodCommand that
				// will clean up the deleted Query methods in the deployment
				// descriptor
				EJBFindersWizardEditModel findersModel = new EJBFindersWizardEditModel(
					editingDomain, bean, Collections.singletonList(query));
				findersModel.setJ2EEEditModel(editModel);
				// Runs with the unset so the finder method for the query is also removed from the
				// deployment descriptor.
				RemoveFinderMethodCommand removeCommand = new RemoveFinderMethodCommand(
					findersModel);

				ModelModifier modifier = new ModelModifier(editingDomain);
				modifier.addHelper(helper);
				modifier.addAdditionalCommand(removeCommand);
				modifier.execute();
			}
		} finally {
			// Saves and releases in this order so changes are written before access by this holder
			// ends.
			editModel.saveIfNecessary(this);
			editModel.releaseAccess(this);
		}

		return newOKCommandResult();
	}

	/**
	 * Redo the query creation operation by reinvoking the operation it contains
	 * to create the Query.
	 * 
	 * @return the command result.
	 */
	protected CommandResult doRedo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "CreateQueryCommand.doRedo"); //$NON-NLS-1$
		// A null model means doExecute never ran, so there is nothing to redo and the result is
		// OK.
		if (model != null) {
			WTPOperation operation = model.getDefaultOperation();
			if (operation != null) {
				IRunnableWithProgress runnableWithProgress = WTPUIPlugin
					.getRunnableWithProgress(operation);
				try {
					IRunnableContext progressDialog = new ProgressMonitorDialog(
						EJBUIUtil.getShell());
					// Runs in the UI thread (fork false) and lets the user cancel.
					progressDialog.run(false, true, runnableWithProgress);

					return newOKCommandResult();

				} catch (InvocationTargetException e) {
					// Failures are only traced; the method still falls through to an OK result.
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				} catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
		}
		return newOKCommandResult();
	}

	/**
	 * Returns a collection of affected objects of this command.
	 * 
	 * @return the collection of affected objects; may be empty if none.
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());
		// The file of the bean the query belongs to is affected
		EnterpriseBean bean = (EnterpriseBean) VizRefManager
			.resolveToPSMElement(((QueryInfo) getPSMElementInfo()).getBeanVizRef());
		IFile file = EJBUtil.getEResourceFile(bean);
		if (file != null) {
			affectedObjects.add(file);
		}
		// Returns the shared empty list rather than the new list when nothing was added.
		return (affectedObjects.isEmpty() ? Collections.EMPTY_LIST
			: affectedObjects);
	}


	/**
	 * Returns whether this command can be redone by invoking an operation to
	 * recreate the query.
	 * 
	 * @return true if the command can be redone, else false.
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * Returns whether this command can be undone by performing a complex set of
	 * deletions to removed the Query.
	 * 
	 * @return true if the command can be undone, else false.
	 */
	public boolean isUndoable() {
		return true;
	}
}
