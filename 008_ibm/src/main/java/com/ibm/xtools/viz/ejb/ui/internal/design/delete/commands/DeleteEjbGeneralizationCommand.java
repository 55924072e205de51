/*
 * Deletes an EJB inheritance link by making the subtype bean a root bean. The outer command
 * resolves the UML Generalization to the EJB EjbGeneralization and fills an
 * EjbInheritanceDataModel for the subtype with MAKE_ROOT set. For entity beans it also shows a
 * wizard page, and cancelling that wizard cancels the delete. It then stores the data model
 * through EJBCodeProvider.storeHelper under the generalization and destroys the UML element. The
 * nested CodeProviderPortion receives that data model, runs the inheritance operation on the EJB
 * side, and undoes by re-creating the generalization from the saved bean names.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceDataModel;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceOperation;
import com.ibm.etools.ejb.ui.wizards.EJBInheritanceWizardAST;
import com.ibm.wtp.common.operation.IHeadlessRunnableWithProgress;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbGeneralizationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBCodeProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ejb.ui.internal.wizard.DeleteEJBInheritanceWizardPageAST;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.uml2.Generalization;

/**
 * Delete Generalization command
 */
public class DeleteEjbGeneralizationCommand extends AbstractModelCommand {
	
	protected Generalization generalization = null;

	/**
	 * Constructor
	 * 
	 * @param gen
	 */
	public DeleteEjbGeneralizationCommand(Generalization gen) {
		super(EJBResourceManager.getI18NString("Command.Delete_EjbGeneralization"), null); //$NON-NLS-1$
		generalization = gen;

	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) 
	{
		/*
		 * Delete the generalization
		 */		
		EjbGeneralization aGeneralization = (EjbGeneralization)VizRefManager.resolveToPSMElement(((IVizElement)generalization).getVizRef());
		
		EnterpriseBean subBean = aGeneralization.getSubtype();
		
		// The data model is filled under fixed property keys: the subtype as the current bean, the
		// name of its project, and MAKE_ROOT set to true.
		IProject currentProject = ProjectUtilities.getProject(aGeneralization);
		EjbInheritanceDataModel dataModel = new EjbInheritanceDataModel();
		dataModel.setProperty("EJBInheritanceOperationDataModel.CURRENT_BEAN", subBean); //$NON-NLS-1$
		dataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", currentProject.getName()); //$NON-NLS-1$
		dataModel.setBooleanProperty("EJBInheritanceOperationDataModel.MAKE_ROOT", true); //$NON-NLS-1$
		
		if (subBean.isEntity()) {
			/*
			 * Entity beans go through the inheritance wizard; the operation is not run
			 * directly, and cancelling the wizard cancels the delete.
			 */
			
			dataModel.setBooleanProperty("WTPOperationDataModel.RUN_OPERATION", false); //$NON-NLS-1$

			// The anonymous subclass replaces the wizard's pages with the single delete page,
			// which works on the same data model.
			EJBInheritanceWizardAST wizard = new EJBInheritanceWizardAST(dataModel) {
				public void addPages() 
				{
					addPage(new DeleteEJBInheritanceWizardPageAST(
							(EjbInheritanceDataModel) model, "pageOne")); //$NON-NLS-1$
				}
			};

			WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
			dialog.create();
			int result = dialog.open();
			// On cancel, the monitor is marked cancelled and a cancelled result is returned before
			// storeHelper and destroy run, so the data model is never handed on and the UML
			// generalization remains.
			if ( result == Window.CANCEL ) {
				Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteEjbGeneralizationCommand.doExecute - Exiting");
				progressMonitor.setCanceled(true);
				return newCancelledCommandResult();
			}
		}
		/*
		 * Hand the data model to the code provider portion of this command.
		 */
		EJBCodeProvider.storeHelper(generalization, dataModel);
		// The data model is stored before the element is destroyed, keyed by the generalization
		// that the portion later receives together with it.
		EObjectUtil.destroy(generalization);

		return newOKCommandResult();
	}
	
	/**
	 * Undo for this delete is provided on the EJB side by CodeProviderPortion.doUndo, not by this
	 * model command.
	 */
	public boolean isUndoable()  {
		return false;
	}	
	
	public boolean isRedoable()  {
		return false;
	}		
	
	/**
	 * Provides the ability to Undo for Delete.
	 */
	public static class CodeProviderPortion extends AbstractCommand {
		private VizRef vr;
		
		protected EjbConnectorHelper helper = null;
		protected IProject currentProject = null;
		/**
		 * Bean names, not bean objects, are kept so doUndo can look the beans up in the edit model
		 * current at undo time.
		 */
		protected String superBeanName = null;
		protected String subBeanName = null;
		
		/**
		 * The data model filled by the outer command; doRedo either reads the cached operation
		 * from it or builds a new operation from it.
		 */
		private EjbInheritanceDataModel dataModel;

		/**
		 * Constructor
		 * 
		 * @param generalization
		 */
		public CodeProviderPortion(Generalization generalization, Object dataModel) {
			super(EJBResourceManager.getI18NString("Command.Delete_EjbGeneralization")); //$NON-NLS-1$

			vr = ((IVizElement)generalization).getVizRef();
			// The cast requires the object stored by the outer command to be an
			// EjbInheritanceDataModel.
			this.dataModel = (EjbInheritanceDataModel)dataModel;
		}

		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_ENTERING,
							"DeleteEJBGeneralizationCommand.doExecute - Entering"); //$NON-NLS-1$
			
			helper = EjbGeneralizationHelper.getInstance();
			EjbGeneralization generalization = (EjbGeneralization)VizRefManager.resolveToPSMElement(vr);
			// Project and bean names are read before redo() removes the inheritance, because
			// doUndo needs them afterwards.
			currentProject = ProjectUtilities.getProject(generalization);
			subBeanName = generalization.getSubtype().getName();
			superBeanName = generalization.getSupertype().getName();
			redo();
			
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
							"DeleteEJBGeneralizationCommand.doExecute - Exiting");	//$NON-NLS-1$
			
			return getCommandResult();
		}

		protected CommandResult doUndo() {
			
			EJBEditModel model = EJBVizEditModelManager.getInstance().getEditModelForProject(currentProject);
			helper.setEditModel(model);
			// Undo re-creates the generalization between the beans found by name, and
			// Assert.isNotNull throws if the helper returns null.
			EnterpriseBean supBean = model.getEJBJar().getEnterpriseBeanNamed(superBeanName);
			EnterpriseBean subBean = model.getEJBJar().getEnterpriseBeanNamed(subBeanName);	
			
			EjbGeneralization generalization = (EjbGeneralization)helper.create(subBean, supBean, EJBDesignType.EJB_GENERALIZATION);
			Assert.isNotNull(generalization, "Failed to create EjbGeneralization EObject");	//$NON-NLS-1$

			return newOKCommandResult();
		}

		protected CommandResult doRedo() {
			EjbGeneralization aGeneralization = (EjbGeneralization)VizRefManager.resolveToPSMElement(vr);
			IHeadlessRunnableWithProgress wtpOperation = null;
			
			EnterpriseBean subBean = aGeneralization.getSubtype();			
			// A container-managed subtype uses the operation cached in the data model, and any
			// other bean gets a new EjbInheritanceOperation. If no operation was cached, nothing
			// runs and the result is still OK.
			if (subBean.isContainerManagedEntity()) {			
				wtpOperation = (WTPOperation) dataModel.getProperty("WTPOperationDataModel.CACHED_DELAYED_OPERATION"); //$NON-NLS-1$
			} else {
				wtpOperation = new EjbInheritanceOperation(dataModel);						
			}
			
			if (wtpOperation != null) {
				IRunnableWithProgress op = WTPUIPlugin.getRunnableWithProgress(wtpOperation);
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(EJBUIUtil.getShell());
				try {
					// The operation runs in the UI thread (fork false) and can be cancelled. Both
					// exception types are only traced, so the command still returns an OK result.
					dialog.run(false, true, op);
				} catch (InvocationTargetException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				} catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
			
			return newOKCommandResult();
		}
	}	
}
