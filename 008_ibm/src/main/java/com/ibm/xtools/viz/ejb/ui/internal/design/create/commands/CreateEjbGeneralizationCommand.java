/*
 * Creates a UML generalization between two visualized EJB components and, through a nested
 * command, the matching inheritance in the EJB model. The outer doExecute adds a Generalization
 * under the sub-type component and points it at the super-type. CodeProviderPortion is built from
 * that Generalization. Its doExecute resolves both ends to beans, records their names and the sub
 * bean's project, and then calls redo. doRedo looks the beans up again by name, creates the
 * EjbGeneralization through the helper, and binds the UML element to it. doUndo unbinds the
 * element and runs an inheritance operation that makes the sub bean a root bean again, restoring
 * its old primary key class.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceDataModel;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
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
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBGeneralizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbGeneralizationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

/**
 * Creates an EJB Generalization connector.
 * 
 */
public class CreateEjbGeneralizationCommand extends AbstractModelCommand {

	/**
	 * Carries the sub-type and super-type viz elements. The outer doExecute reads both fields
	 * directly and casts them to Component, so both must be components.
	 */
	public static class GeneralizationInfo extends PSMElementInfo {

		private IVizElement subType = null;

		private IVizElement superType = null;

		public GeneralizationInfo(IVizElement subType, IVizElement superType) {
			this.subType = subType;
			this.superType = superType;
		}

		public IVizElement getSubType() {
			return subType;
		}

		public IVizElement getSuperType() {
			return superType;
		}
	}

	public static class CodeProviderPortion extends AbstractCommand {

		/**
		 * The UML generalization whose container is the sub-type and whose general is the
		 * super-type. doRedo activates it and doUndo deactivates it.
		 */
		Generalization generalization = null;

		private VizRef subTypeVizRef;

		private VizRef superTypeVizRef;

		protected EjbConnectorHelper helper = null;

		/**
		 * Filled in doRedo before the generalization is created, so that doUndo can hand the key
		 * class back to the inheritance operation. It stays null when the sub bean is not an
		 * entity or has no primary key.
		 */
		private String oldKeyClassName = null; // Old primary key class name of

		// current bean

		private String oldKeyClassPackageName = null; // Old primary key class
		// package name of current
		// bean

		protected String subBeanName = null;

		/**
		 * Bean names are kept instead of bean objects, so each redo and undo looks the beans up
		 * again in the current edit model.
		 */
		protected String superBeanName = null;

		/**
		 * The sub bean's project. Every redo and undo uses it to fetch the edit model.
		 */
		protected IProject currentProject = null;

		public CodeProviderPortion(Generalization generalization) {
			super(EJBResourceManager
					.getI18NString("Command.Create_EJB_Inheritence")); //$NON-NLS-1$
			this.generalization = generalization;
			// The sub-type ref comes from the generalization's container. The generalization must
			// therefore already be owned by the sub-type component, as the outer doExecute
			// arranges.
			subTypeVizRef = ((IVizElement)generalization.eContainer())
					.getVizRef();
			superTypeVizRef = ((IVizElement)generalization.getGeneral())
					.getVizRef();
		}

		protected CommandResult doExecute(IProgressMonitor monitor) {
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_ENTERING,
					"CreateEJBGeneralizationCommand.doExecute - Entering"); //$NON-NLS-1$

			// The helper is assigned only here, so doExecute must run before doRedo or doUndo can
			// use it.
			helper = EjbGeneralizationHelper.getInstance();

			EnterpriseBean subBean = (EnterpriseBean)VizRefManager
					.resolveToPSMElement(subTypeVizRef);
			EnterpriseBean superBean = (EnterpriseBean)VizRefManager
					.resolveToPSMElement(superTypeVizRef);

			this.subBeanName = subBean.getName();
			this.superBeanName = superBean.getName();

			currentProject = ProjectUtilities.getProject(subBean);

			// First execution goes through doRedo, so it follows exactly the same path as a later
			// redo.
			redo();

			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"CreateEJBGeneralizationCommand.doExecute - Exiting"); //$NON-NLS-1$

			return getCommandResult();

		}

		protected CommandResult doRedo() {

			// The edit model is fetched by project on every redo, and the helper is pointed at it
			// before it creates anything.
			EJBEditModel currentEditModel = EJBVizEditModelManager.getInstance()
					.getEditModelForProject(currentProject);
			helper.setEditModel(currentEditModel);

			EnterpriseBean superBean = currentEditModel.getEJBJar()
					.getEnterpriseBeanNamed(superBeanName);

			// Create an Ejb Generalization Object
			EnterpriseBean currentBean = currentEditModel.getEJBJar()
					.getEnterpriseBeanNamed(subBeanName);
			// For an entity with a primary key, the key's class name and package name are saved
			// before the inheritance replaces them.
			if (currentBean.isEntity()) {
				JavaClass primaryKey = ((Entity)currentBean).getPrimaryKey();
				if (primaryKey != null) {
					oldKeyClassName = primaryKey.getName();
					oldKeyClassPackageName = primaryKey.getJavaPackage()
							.getName();
				}
			}
			// A one-element final array lets the anonymous MRunnable below read the created
			// object.
			final EjbGeneralization[] generalizations = { null };
			generalizations[0] = (EjbGeneralization)helper.create(currentBean,
					superBean, EJBDesignType.EJB_GENERALIZATION);

			// If the helper returns null, the assertion fails here, before any viz ref is built or
			// any element is activated.
			Assert.isNotNull(generalizations[0],
					"Failed to create EjbGeneralization EObject"); //$NON-NLS-1$

			// The viz ref ties the new EjbGeneralization to the UML Generalization meta-class
			// within the project. Activating the UML element with this ref binds it to the EJB
			// visualization provider.
			VizRef ref = EJBGeneralizationVizAdapter.getInstance()
					.createVizRef(generalizations[0],
							UML2Package.eINSTANCE.getGeneralization(),
							currentProject);

			((IVizElement)generalization).activate(UMLEJBVisualizationProvider
					.getInstance(), ref);
			SemanticCache.cache(generalization);

			// The UML generalization is initialized from the EJB object inside
			// OperationUtil.runWithOptions, using the fixed options value passed as the second
			// argument.
			OperationUtil.runWithOptions(new MRunnable() {

				public Object run() {
					EJBGeneralizationVizAdapter.getInstance()
							.initUML2Generalization(generalization,
									generalizations[0]);
					return null;
				}

			}, 14);

			return newOKCommandResult();

		}

		/**
		 * The UML element is deactivated first, so it is detached from the EJB model before the
		 * inheritance is reverted.
		 */
		protected CommandResult doUndo() {
			((IVizElement)generalization).deactivate();

			EJBEditModel currentEditModel = EJBVizEditModelManager.getInstance()
					.getEditModelForProject(currentProject);

			// Run the Revert command.
			EjbInheritanceDataModel dm = new EjbInheritanceDataModel();
			// CURRENT_BEAN is the sub bean, looked up again by name. MAKE_ROOT set to true turns
			// it back into a root bean. The key class and package restore the values saved in
			// doRedo, and these may be null.
			dm.setProperty("EJBInheritanceOperationDataModel.CURRENT_BEAN", //$NON-NLS-1$
					currentEditModel.getEJBJar().getEnterpriseBeanNamed(
							subBeanName));
			dm.setProperty("EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
					currentProject.getName());
			dm.setBooleanProperty("EJBInheritanceOperationDataModel.MAKE_ROOT", //$NON-NLS-1$
					true);
			dm
					.setProperty(
							"EJBInheritanceOperationDataModel.KEY_CLASS_NAME", //$NON-NLS-1$
							oldKeyClassName);
			dm.setProperty("EJBInheritanceOperationDataModel.PACKAGE_NAME", //$NON-NLS-1$
					oldKeyClassPackageName);

			EjbInheritanceOperation op = new EjbInheritanceOperation(dm);

			IRunnableWithProgress runOp = WTPUIPlugin
					.getRunnableWithProgress(op);
			ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(
					EJBUIUtil.getShell());
			try {
				// With fork and cancelable both false, the operation runs in the UI thread and
				// cannot be cancelled from the dialog.
				progressMonitorDialog.run(false, false, runOp);
			} catch (InvocationTargetException exc) {
				// Exceptions are only traced. Undo still reports OK.
				Trace.trace(UMLEjbUIPlugin.getDefault(),
						"Caught InvocationTargetException"); //$NON-NLS-1$
			} catch (InterruptedException iExc) {
				Trace.trace(UMLEjbUIPlugin.getDefault(),
						"Caught InterruptedException"); //$NON-NLS-1$
			}
			return newOKCommandResult();
		}

		public boolean isRedoable() {
			return true;
		}

		public boolean isUndoable() {
			return true;
		}
	}

	/**
	 * Supplies the two components that the outer doExecute connects.
	 */
	protected GeneralizationInfo info = null;

	public CreateEjbGeneralizationCommand(GeneralizationInfo info) {
		super(EJBResourceManager.getI18NString("Command.Create_EJB_Inheritence"), null); //$NON-NLS-1$
		this.info = info;
	}

	/**
	 * Synchronization is turned off on the sub-type component while the generalization is created,
	 * and the finally block turns it back on even if creation throws.
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Component newGeneralization = (Component)info.subType;
		((IVizElement)newGeneralization).enableSynchronization(false);
		try {
			// Create the sub-type connector in the sub-type component.
			Generalization subTypeConn = (Generalization)EObjectUtil.create(
					newGeneralization, UML2Package.eINSTANCE
							.getClassifier_Generalization(),
					UML2Package.eINSTANCE.getGeneralization());
			subTypeConn.setGeneral((Component)info.superType);
			// The new Generalization is returned as the value of the command result.
			return newOKCommandResult(subTypeConn);
		}
		finally {
			((IVizElement)newGeneralization).enableSynchronization(true);
		}
	}

}
