/*
 * Creates a UML Usage between two visualized EJBs and, through a nested command, the matching EJB
 * reference, local or remote according to the design type. The outer doExecute adds the Usage to
 * the source element's package, sets its client and supplier, and records the design type with
 * EJBCodeProvider. CodeProviderPortion takes that Usage and design type. Its doExecute resolves
 * the first client and first supplier to beans, stores their names and projects, and calls redo.
 * doRedo creates the reference on the source bean and binds the Usage to it. doUndo unbinds the
 * Usage and deletes the reference with the recorded name.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.common.EjbRef;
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
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBReferenceVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBCodeProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class CreateEjbRefCommand extends AbstractModelCommand {

	/**
	 * Source and target viz elements plus the reference kind. The outer doExecute reads the fields
	 * directly.
	 */
	public static class EJBReferenceInfo extends PSMElementInfo {
		
		private IVizElement source = null;
		
		private IVizElement target = null;
		
		private EJBDesignType refType = null;
		
		public EJBReferenceInfo(IVizElement source, IVizElement target, 
				EJBDesignType refType) {			
			this.source = source;
			this.target = target;
			this.refType = refType;
		}
		
		public IVizElement getSourse() {
			return source;
		}
		
		public IVizElement getTarget() {
			return target;
		}
		
		public EJBDesignType getType() {
			return refType;
		}
	}
	
	public static class CodeProviderPortion extends AbstractCommand {

		/**
		 * Only the first client (the source) and the first supplier (the target) of this usage are
		 * used.
		 */
		Usage usage;
		
		private VizRef sourceVizRef;
		private VizRef targetVizRef;
		private EJBDesignType type;
		
		protected String sourceBeanName = null;
		
		protected String targetBeanName = null;		
		
		/**
		 * Set in doRedo from the created reference. doUndo finds the reference to delete by this
		 * name.
		 */
		protected String referenceName = null;
		
		protected IProject sourceBeanProject = null;
		
		protected IProject targetBeanProject = null;	
				
		protected EjbConnectorHelper helper = null;

		/**
		 * The design type is cast to EJBDesignType. It chooses both the kind of reference created
		 * and the list that doUndo searches.
		 */
		public CodeProviderPortion(Usage usage, Object designType) {
			super(EJBResourceManager.getI18NString("Command.Create_EJB_Reference")); //$NON-NLS-1$
			this.usage = usage;
			this.type = (EJBDesignType)designType;
			sourceVizRef = ((IVizElement)usage.getClients().get(0)).getVizRef();
			targetVizRef = ((IVizElement)usage.getSuppliers().get(0)).getVizRef();
		}
		
		protected CommandResult doExecute(IProgressMonitor monitor) {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
					"CreateEJBReferenceCommand.CodeProviderPortion.doExecute - Entering"); //$NON-NLS-1$

			EnterpriseBean sourceBean = (EnterpriseBean) VizRefManager
					.resolveToPSMElement(sourceVizRef);
			EnterpriseBean targetBean = (EnterpriseBean) VizRefManager
					.resolveToPSMElement(targetVizRef);
			sourceBeanName = sourceBean.getName();
			targetBeanName = targetBean.getName();
			
			sourceBeanProject = ProjectUtilities.getProject(sourceBean);
			targetBeanProject = ProjectUtilities.getProject(targetBean);

			// The helper is assigned only here, so doExecute must run before doRedo or doUndo can
			// use it.
			helper = EjbReferenceHelper.getInstance();

			redo();

			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
					"CreateEJBReferenceCommand.CodeProviderPortion.doExecute - Exiting"); //$NON-NLS-1$

			return getCommandResult();
		}		

		protected CommandResult doRedo() {
			EJBEditModel currentEditModel = EJBVizEditModelManager.getInstance()
			.getEditModelForProject(sourceBeanProject);
			EJBEditModel targetEditModel = null;
			// The projects are compared by identity. When both beans are in the same project, the
			// source edit model is reused for the target.
			if (sourceBeanProject != targetBeanProject) {
				targetEditModel = EJBVizEditModelManager.getInstance()
				.getEditModelForProject(targetBeanProject);
			} else {
				targetEditModel = currentEditModel;
			}

			// The helper works in the source bean's edit model, because the reference is created
			// on the source bean.
			helper.setEditModel(currentEditModel);

			EnterpriseBean sourceBean = currentEditModel.getEJBJar()
			.getEnterpriseBeanNamed(sourceBeanName);
			
			EnterpriseBean targetBean = targetEditModel.getEJBJar()
			.getEnterpriseBeanNamed(targetBeanName);

			final EjbRef[] refs = { null };
			//Get visual elements by using UML usage
			IVizElement sourceBeanVisual = (IVizElement)usage.getClients().get(0);
			IVizElement targetBeanVisual = (IVizElement)usage.getSuppliers().get(0);
			try {
			// Synchronization is off on both visual elements while the reference is created, and
			// the finally block turns it back on even if creation throws.
			sourceBeanVisual.enableSynchronization(false);
			targetBeanVisual.enableSynchronization(false);
			// Create EjbRef/EjbLocalRef EObject
			refs[0] = (EjbRef) helper.create(sourceBean, targetBean, type);
			}
			finally {
				sourceBeanVisual.enableSynchronization(true);
				targetBeanVisual.enableSynchronization(true);
			}
					
			// If the helper returns null, the assertion fails here, before any name is recorded or
			// any viz ref is built.
			Assert.isNotNull(refs[0], "Failed to create EjbRef EObject"); //$NON-NLS-1$
			
			referenceName = refs[0].getName();
			IProject referenceProject = ProjectUtilities
			.getProject(refs[0]);
			VizRef ref = null;
			// For a null or empty link, the viz ref is built from the reference and the target
			// bean. Otherwise it is built from the reference and the reference's own project. For
			// example, an empty link takes the first branch.
			if (refs[0].getLink() == null || refs[0].getLink().length() == 0) {
				ref = EJBReferenceVizAdapter.getInstance().createVizRef(
						refs[0], targetBean, UML2Package.eINSTANCE.getUsage());
			} else {
				ref = EJBReferenceVizAdapter.getInstance().createVizRef(
						refs[0], UML2Package.eINSTANCE.getUsage(),
						referenceProject);
			}
			
			
			((IVizElement)usage).activate(UMLEJBVisualizationProvider
					.getInstance(), ref);
			SemanticCache.cache(usage);	
			
			// The UML usage is initialized from the EJB reference inside
			// OperationUtil.runWithOptions, using the fixed options value passed as the second
			// argument.
			OperationUtil.runWithOptions(new MRunnable() {

				public Object run() {
					EJBReferenceVizAdapter.getInstance().initUML2Usage(usage,
							refs[0]);
					return null;
				}

			}, 14);
			
			return newOKCommandResult();
		}

		/**
		 * Deactivates the usage first, then deletes the reference from the source bean as found in
		 * the current edit model.
		 */
		protected CommandResult doUndo() {
			((IVizElement)usage).deactivate();

			EJBEditModel currentEditModel = EJBVizEditModelManager.getInstance()
					.getEditModelForProject(sourceBeanProject);
			helper.setEditModel(currentEditModel);

			EnterpriseBean sourceBean = currentEditModel.getEJBJar()
					.getEnterpriseBeanNamed(sourceBeanName);			
			List referenceList = null;
			// A local reference type searches the bean's local refs, and a remote reference type
			// searches its remote refs.
			if (type == EJBDesignType.EJB_LOCAL_REFERENCE) {
				referenceList = sourceBean.getEjbLocalRefs();
			} else if (type == EJBDesignType.EJB_REMOTE_REFERENCE) {
				referenceList = sourceBean.getEjbRefs();
			}			

			Iterator iter = referenceList.iterator();
			while (iter.hasNext()) {
				EjbRef ref = (EjbRef) iter.next();
				// Null entries are skipped. Only the first reference whose name matches is
				// deleted.
				if (ref != null && ref.getName().equals(referenceName)) {
					helper.delete(ref);
					break;
				}
			}
			
			// The result is OK even if no matching reference was found.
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
	 * Supplies the source, target and reference kind to the outer doExecute.
	 */
	EJBReferenceInfo info;
	
	public CreateEjbRefCommand(EJBReferenceInfo info) {
		super(EJBResourceManager.getI18NString("Command.Create_EJB_Reference"), null); //$NON-NLS-1$
		this.info = info;
	}
	
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Usage usage = null;		
		// get the owner of 'this' UML element.
		org.eclipse.uml2.Package parent = (org.eclipse.uml2.Package)((EObject)info.source).eContainer();
		//begin to create the corresponding UML element under its owner.
		try {
			((IVizElement)parent).enableSynchronization(false);
			// The usage becomes an owned member of the package that contains the source element.
			// Synchronization on that package is off during creation and is turned back on in the
			// finally block.
			usage = (Usage) EObjectUtil.create(parent, UML2Package.eINSTANCE
					.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage());
			usage.getClients().add(info.source);
			usage.getSuppliers().add(info.target);	
			// The design type is recorded with the new usage through EJBCodeProvider.storeHelper,
			// and the usage is returned as the value of the command result.
			EJBCodeProvider.storeHelper(usage, info.refType);
			return newOKCommandResult(usage);
		}
		finally {
			((IVizElement)parent).enableSynchronization(true);
		}
	}

}
