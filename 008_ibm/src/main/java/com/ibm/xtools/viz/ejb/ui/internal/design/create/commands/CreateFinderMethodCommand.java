/*
 * Lets the user add a finder method to an entity bean through the EJB 1.1 finder wizard, with undo
 * and redo. doExecute resolves the bean from the VizRef in FinderInfo, fills a finder data model
 * with the bean's project, EJB jar, bean and an editing domain, and opens the wizard on it. The
 * data model and project are kept in fields, so doUndo and doRedo rely on doExecute having run
 * first. doUndo removes the finder descriptor and its method in one ModelModifier run; doRedo
 * reruns the data model's default operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;
import com.ibm.ejs.models.base.extensions.ejbext.FinderDescriptor;
import com.ibm.ejs.models.base.extensions.ejbext.impl.EjbextFactoryImpl;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.operations.Ejb11FinderDataModel;
import com.ibm.etools.ejb.ui.wizard.helpers.RemoveFinderMethodCommandAST;
import com.ibm.etools.ejb.ui.wizards.Ejb11FinderWizard;
import com.ibm.etools.ejb.ui.wizards.helpers.EJBFindersWizardEditModel;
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
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

public class CreateFinderMethodCommand extends AbstractPSMElementCommand {

	/**
	 * Set by doExecute and reused later: doUndo reads the method element from it, and doRedo
	 * reruns its operation.
	 */
	protected Ejb11FinderDataModel model = null;
	protected IProject currentProject = null;

	public static class FinderInfo extends PSMElementInfo {

		/**
		 * Reference to the bean that receives the finder; doExecute resolves it to the EJB model
		 * element.
		 */
		private VizRef beanVizRef = null;

		public FinderInfo(VizRef beanVizRef) {
			this.beanVizRef = beanVizRef;
		}

		public VizRef getBeanVizRef() {
			return beanVizRef;
		}
	}

	public CreateFinderMethodCommand(FinderInfo info) {
		super(EJBResourceManager.getI18NString("Command.Create_Finder_Method"), info); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateFinderMethodCommand.doExecute - Entering"); //$NON-NLS-1$
		EnterpriseBean bean = (EnterpriseBean) VizRefManager.resolveToPSMElement(((FinderInfo) getPSMElementInfo()).getBeanVizRef());
		currentProject = ProjectUtilities.getProject(bean);
		model = new Ejb11FinderDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", currentProject.getName()); //$NON-NLS-1$
		model.setProperty("Ejb11FinderDataModel.PROJECT", currentProject); //$NON-NLS-1$
		// The editing domain is built from the project's edit model held by
		// EJBVizEditModelManager.
		model.setProperty("ModelModifierOperationDataModel.EDITING_DOMAIN", CreateEditingDomainHelper.createEditingDomain(EJBVizEditModelManager.getInstance().getEditModelForProject(currentProject))); //$NON-NLS-1$
		model.setProperty("EJBDataModel.EJB_JAR", bean.getEjbJar()); //$NON-NLS-1$
		model.setProperty("EJBDataModel.ENTERPRISE_BEAN", bean); //$NON-NLS-1$
		

		Ejb11FinderWizard wizard = new Ejb11FinderWizard(model);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		dialog.create();
		// Cancel marks the monitor cancelled and returns a cancelled result. Finishing returns OK
		// with no value.
		if (dialog.open() == Window.CANCEL) {
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"CreateBeanCommand.doExecute - Exiting"); //$NON-NLS-1$
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		}
		
		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateQueryCommand.doExecute - Exiting"); //$NON-NLS-1$
		return newOKCommandResult();

	}

	protected CommandResult doUndo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
				"CreateFinderMethodCommand.doUndo");
		// Write access is taken with this command as accessor and is saved and released in
		// finally, so the edit model is given back even if the removal throws.
		EJBEditModel ejbEditModel = EJBUtil.getEJBEditModelForWrite(currentProject, this);
		try {					
			ModifierHelper helper = new ModifierHelper();	
			// The method element sits in a FinderDescriptor, which sits in a
			// ContainerManagedEntityExtension, as the casts require. The helper unsets that
			// descriptor from the extension's finder descriptors.
			MethodElement methodElt = (MethodElement)model.getProperty("EJBDataModel.METHOD_ELEMENT");
			helper.setOwner((ContainerManagedEntityExtension)((FinderDescriptor)methodElt.eContainer()).eContainer());
			helper.setValue(methodElt.eContainer());
			helper.setFeature(EjbextFactoryImpl.getPackage().getContainerManagedEntityExtension_FinderDescriptors());
			helper.doUnsetValue();
						
			EditingDomain domain = CreateEditingDomainHelper.createEditingDomain(ejbEditModel);
			// The removal command works on a wizard edit model over a new editing domain for the
			// write edit model, with the descriptor as its only element. Added as an additional
			// command, it runs in the same execute as the unset.
			EJBFindersWizardEditModel wizardEditModel = new EJBFindersWizardEditModel(domain, (EnterpriseBean)model.getProperty("EJBDataModel.ENTERPRISE_BEAN"), Collections.singletonList(methodElt.eContainer()));
			wizardEditModel.setJ2EEEditModel(ejbEditModel);
			RemoveFinderMethodCommandAST cmd = new RemoveFinderMethodCommandAST(wizardEditModel);
			ModelModifier modifier = new ModelModifier(domain);
			modifier.addHelper(helper);
			modifier.addAdditionalCommand(cmd);
						
			modifier.execute();
		} finally {
			ejbEditModel.saveIfNecessary(this);
			ejbEditModel.releaseAccess(this);
		}
		return newOKCommandResult();
	}
	
	protected CommandResult doRedo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
				"CreateFinderMethodCommand.doRedo");
		if (model != null) {
			// Redo runs the model's default operation again in a cancellable progress dialog on
			// the UI thread. Exceptions are traced and the method still ends with an OK result, as
			// it does when there is no model or operation.
			WTPOperation operation = model.getDefaultOperation();
			if (operation != null) {
				IRunnableWithProgress runnable = WTPUIPlugin.getRunnableWithProgress(operation);
				try {
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(EJBUIUtil.getShell());
					dialog.run(false, true, runnable);
					return newOKCommandResult();
				} catch (InvocationTargetException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				} catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
		}
		return newOKCommandResult();
	}	

	/**
	 * Unlike CreateEnterpriseBeanCommand, this command reports itself as both undoable and
	 * redoable.
	 */
	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

}
