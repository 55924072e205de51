/*
 * Creates an enterprise bean from a diagram in two stages. doExecute picks a bean-creation wizard
 * from the requested design type and opens it with its own operation switched off. When the user
 * finishes, it adds an empty UML2 Component to the package adapted from the EJB project's source
 * folder and passes the Component and the wizard's data model to EJBCodeProvider.
 * CodeProviderPortion later runs the wizard's delayed operation, reads the created bean from the
 * data model and binds the Component to it; its undo deletes that bean again. Both stages set the
 * EJB_OPEN_IN_DIAGRAM preference to false while they run and restore the saved value before
 * returning.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.creation.model.wizard.NewCMPBeanWizard;
import com.ibm.etools.ejb.creation.model.wizard.NewEJBCreationWizard;
import com.ibm.etools.ejb.creation.model.wizard.NewEJBCreationWizardDataModel;
import com.ibm.etools.ejb.creation.model.wizard.NewEntityBeanWizard;
import com.ibm.etools.ejb.creation.model.wizard.NewMessageDrivenBean20Wizard;
import com.ibm.etools.ejb.creation.model.wizard.NewMessageDrivenBean21Wizard;
import com.ibm.etools.ejb.creation.model.wizard.NewSessionBeanWizard;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.DeleteEnterpriseBeanDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EnterpriseBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBCodeProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

/**
 * This class is responsible for creating ejb class from SD.
 */
public class CreateEnterpriseBeanCommand extends AbstractModelCommand {

	/**
	 * Design type and project chosen by the caller; doExecute reads the type first and the project
	 * again after the wizard closes.
	 */
	protected BeanCreationInfo info = null;

	public CreateEnterpriseBeanCommand(BeanCreationInfo info) {
		super(EJBResourceManager.getI18NString("Command.Create_Bean"), null); //$NON-NLS-1$
		this.info = info;
	}

	/**
	 * Carries the two inputs the wizard needs: the design type, which selects the wizard class,
	 * and the project, which is both the wizard's initial selection and the source of the package
	 * that receives the new Component.
	 */
	public static class BeanCreationInfo extends PSMElementInfo {
		private EJBDesignType kind = null;

		private IProject currentProject = null;

		public BeanCreationInfo(EJBDesignType kind, IProject currentProject) {
			this.kind = kind;
			this.currentProject = currentProject;
		}

		public EJBDesignType getEJBDesignTypeInfo() {
			return kind;
		}

		public IProject getCurrentProject() {
			return currentProject;
		}
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {

		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateBeanCommand.doExecute - Entering"); //$NON-NLS-1$

		EJBDesignType ejbDesignTypeInfo = info.getEJBDesignTypeInfo();
		IPreferenceStore preferenceStore = UMLEjbUIPlugin.getDefault()
				.getPreferenceStore();
		// The current value is saved so the finally block can put it back; the preference stays
		// false only while this method runs.
		boolean origOpenInDesigner = preferenceStore
				.getBoolean("EJB_OPEN_IN_DIAGRAM"); //$NON-NLS-1$
		preferenceStore.setValue(
				"EJB_OPEN_IN_DIAGRAM", false); //$NON-NLS-1$
		WTPWizard wizard = null;
		try {
			// Each design type maps to one wizard. EJB_CMP_11 and EJB_CMP both give a CMP wizard
			// set to version 1.x, while EJB_CMP_20 gives 2.x.
			if (ejbDesignTypeInfo == EJBDesignType.EJB) {
				//1. pop up creation wizard
				wizard = new NewEJBCreationWizard();				
			} else if (ejbDesignTypeInfo == EJBDesignType.EJB_SESSION) {				
				wizard = new NewSessionBeanWizard();
			} else if (ejbDesignTypeInfo == EJBDesignType.EJB_MESSAGE) {
				// Message-driven beans use the 2.1 wizard when the project is an EJB 2.1 project
				// and the 2.0 wizard otherwise.
				if(EJBUtil.isEJB21Project(info.getCurrentProject()))
					wizard = new NewMessageDrivenBean21Wizard();
				else
					wizard = new NewMessageDrivenBean20Wizard();				
			} else if (ejbDesignTypeInfo == EJBDesignType.EJB_BMP){
				wizard = new NewEntityBeanWizard();					
			} else if (ejbDesignTypeInfo == EJBDesignType.EJB_CMP_11 || ejbDesignTypeInfo == EJBDesignType.EJB_CMP) {				
				wizard = new NewCMPBeanWizard();
				wizard.getModel().setProperty("CreateCMPBeanDataModel.CMP_VERSION", "1.x");
			} else if (ejbDesignTypeInfo == EJBDesignType.EJB_CMP_20) {
				wizard = new NewCMPBeanWizard();
				wizard.getModel().setProperty("CreateCMPBeanDataModel.CMP_VERSION", "2.x");
			}
			// With RUN_OPERATION off, finishing the wizard does not run the creation operation
			// here. The model is kept with the Component through EJBCodeProvider.storeHelper, and
			// CodeProviderPortion.doRedo runs the operation it finds under
			// CACHED_DELAYED_OPERATION in its model. allowProjectChange is off so the bean stays
			// in the project given by info.
			wizard.getModel().setBooleanProperty("WTPOperationDataModel.RUN_OPERATION", false); //$NON-NLS-1$
			wizard.getModel().setBooleanProperty("CreateEnterpriseBeanDataModel.allowProjectChange",false); //$NON-NLS-1$
			
			((IWorkbenchWizard) wizard).init(PlatformUI.getWorkbench(),
					new StructuredSelection(info.getCurrentProject()));
			WizardDialog fWizardDialog = new WizardDialog(EJBUIUtil.getShell(),
					wizard);
			fWizardDialog.create();

			// Cancel marks the monitor cancelled and returns a cancelled result before any UML
			// element exists, so there is nothing to roll back.
			if (fWizardDialog.open() == Window.CANCEL) {
				Trace.trace(UMLEjbUIPlugin.getDefault(),
						UMLEjbUIDebugOptions.METHODS_EXITING,
						"CreateBeanCommand.doExecute - Exiting"); //$NON-NLS-1$
				monitor.setCanceled(true);
				return newCancelledCommandResult();
			}

			IProject currentProject = info.getCurrentProject();

			//2. create a new Component in the uml2 model
			org.eclipse.uml2.Package currentContainer = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(
							EJBNatureRuntime.getRuntime(currentProject)
									.getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			// The package comes from adapting the EJB project's source folder to a UML2 Package. A
			// null result fails this assertion, and the catch below turns that into an error
			// result.
			Assert.isNotNull(currentContainer, "Package cannot be null"); //$NON-NLS-1$
			// The Component is created empty as an owned member of that package. It is bound to a
			// real bean only later, in CodeProviderPortion.doRedo.
			Component currentBean = (Component) EObjectUtil
					.create(
							currentContainer, UML2Package.eINSTANCE.getPackage_OwnedMember(), UML2Package.eINSTANCE.getComponent());

			//we have to store the bean for later reference 
			//since the actual creation is done in the CodeProviderPortion
			EJBCodeProvider.storeHelper(currentBean, wizard.getModel());

			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"CreateBeanCommand.doExecute - Exiting"); //$NON-NLS-1$
			// The OK result carries the new Component.
			return newOKCommandResult(currentBean);

		} catch (Exception e) {
			// Any exception in the try, including one from wizard setup, gives this generic error
			// result. The finally block still restores the preference.
			return newErrorCommandResult("An Error has occured while creating Enterprise Bean");
		} finally {
			preferenceStore.setValue("EJB_OPEN_IN_DIAGRAM", origOpenInDesigner); //$NON-NLS-1$
		}
		
	}

	/**
	 * The outer command reports neither undo nor redo. Reversing the bean creation is handled by
	 * CodeProviderPortion.doUndo.
	 */
	public boolean isRedoable() {
		return false;
	}

	public boolean isUndoable() {
		return false;
	}

	/**
	 * Second stage of bean creation. It holds the Component made by doExecute and the wizard's
	 * data model, and it creates, binds and deletes the actual enterprise bean.
	 */
	public static class CodeProviderPortion extends AbstractCommand {

		protected WTPOperationDataModel dataModel = null;
		
		Component umlBean;

		public CodeProviderPortion(Component currentBean, Object model) {
			super("");
			umlBean = currentBean;
			// The cast happens at construction, so a model of any other type fails here. A null
			// model is accepted and makes doRedo create nothing.
			dataModel = (WTPOperationDataModel) model;
		}

		protected CommandResult doExecute(IProgressMonitor monitor) {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
					"CreateCMPFieldCommand.CodeProviderPortion.doExecute");
			// Execution delegates to redo() so the first run and later redos share the code in
			// doRedo.
			redo();
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"CreateCMPFieldCommand.CodeProviderPortion.doExecute - Exiting");
			return getCommandResult();
		}

		protected CommandResult doRedo() {
			//create bean
			
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
					"CreateBeanCommand.createBean");
			IPreferenceStore preferenceStore = UMLEjbUIPlugin.getDefault().getPreferenceStore();
			boolean origOpenInDesigner = preferenceStore.getBoolean("EJB_OPEN_IN_DIAGRAM"); //$NON-NLS-1$
			preferenceStore.setValue("EJB_OPEN_IN_DIAGRAM", false); //$NON-NLS-1$
			// If there is no data model or no cached operation, nothing is created and the method
			// still returns OK after restoring the preference.
			if (dataModel != null) {
				WTPOperation operation = (WTPOperation) dataModel.getProperty("WTPOperationDataModel.CACHED_DELAYED_OPERATION"); //$NON-NLS-1$
				if (operation != null) {
					IRunnableWithProgress runnable = WTPUIPlugin.getRunnableWithProgress(operation);
					try {
						ProgressMonitorDialog dialog = new ProgressMonitorDialog(EJBUIUtil.getShell());
						// Runs in the UI thread (fork false) and can be cancelled; an interrupt or
						// failure is traced and reported as an error result.
						dialog.run(false, true, runnable);
						// A one-element array holds the bean because the anonymous MRunnable below
						// can capture only final locals.
						final EnterpriseBean bean[] = new EnterpriseBean[]{null};
						// A generic EJB wizard model wraps the type-specific model under
						// ejbTypeModel, so the bean is read from there. Any other model is cast
						// directly to CreateEnterpriseBeanDataModel.
						if (dataModel instanceof NewEJBCreationWizardDataModel) {
							bean[0] = ((CreateEnterpriseBeanDataModel)((NewEJBCreationWizardDataModel)dataModel).getProperty("NewEJBCreationWizardDataModel.ejbTypeModel")).getEJB();
						} else {
							bean[0] = ((CreateEnterpriseBeanDataModel)dataModel).getEJB();
						}						
						
						// A null bean means the operation produced nothing; the Component is left
						// unbound and an error is returned.
						if (bean[0] == null) {
							preferenceStore.setValue("EJB_OPEN_IN_DIAGRAM", origOpenInDesigner); //$NON-NLS-1$
							return newErrorCommandResult("Failed to create the PSM Element");
						}
						//link the uml component to the created bean
						VizRef eRootRef = EnterpriseBeanVizAdapter.getInstance(bean[0]).createVizRef(bean[0], UML2Package.eINSTANCE.getComponent());
						((IVizElement)umlBean).activate(UMLEJBVisualizationProvider.getInstance(), eRootRef);
						SemanticCache.cache(umlBean);
						OperationUtil.runWithOptions(new MRunnable(){
							public Object run(){
								EnterpriseBeanVizAdapter.getInstance(bean[0]).initUML2Component(umlBean, bean[0]);
								return null;
							}
						},14);
					} catch (InvocationTargetException e) {
						// Both failure paths trace the exception, restore the preference and
						// return an error, leaving the Component unbound.
						Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
						preferenceStore.setValue("EJB_OPEN_IN_DIAGRAM", origOpenInDesigner); //$NON-NLS-1$
						return newErrorCommandResult("Failed to create the PSM Element");
					} catch (InterruptedException e) {
						Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
						preferenceStore.setValue("EJB_OPEN_IN_DIAGRAM", origOpenInDesigner); //$NON-NLS-1$
						return newErrorCommandResult("Failed to create the PSM Element");
					}
				}
			}
			preferenceStore.setValue("EJB_OPEN_IN_DIAGRAM", origOpenInDesigner); //$NON-NLS-1$
			return newOKCommandResult();
		}
		
		protected CommandResult doUndo() {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
					"CreateEnterpriseBeanCommand.doUndo");
			// The bean is resolved from the Component's VizRef before the Component is
			// deactivated. It is then deleted through a delete data model holding the shell, that
			// single bean and its project name.
			EnterpriseBean psmBean = (EnterpriseBean) VizRefManager.resolveToPSMElement(((IVizElement)umlBean).getVizRef());
			((IVizElement)umlBean).deactivate();
			DeleteEnterpriseBeanDataModel model = new DeleteEnterpriseBeanDataModel();
			model.setProperty("DeleteEnterpriseBeanDataModel.SHELL", EJBUIUtil.getShell()); //$NON-NLS-1$
			model.setProperty("DeleteEnterpriseBeanDataModel.BEANS_TO_BE_DELETED", Collections.singletonList(psmBean)); //$NON-NLS-1$
			model.setProperty("EditModelOperationDataModel.PROJECT_NAME", ProjectUtilities.getProject(psmBean).getName());
			WTPOperation delete = model.getDefaultOperation();
			if (delete != null){
				IRunnableWithProgress runnable = WTPUIPlugin.getRunnableWithProgress(delete);
				try {
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(EJBUIUtil.getShell());
					dialog.run(false, true, runnable);
					// OK is returned only when the delete operation completes. A missing operation
					// or a traced exception falls through to the error result.
					return newOKCommandResult();
				} catch (InvocationTargetException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				} catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
			return newErrorCommandResult("An error has occurred while removing the enterprise bean");
		}
	}
	
}
