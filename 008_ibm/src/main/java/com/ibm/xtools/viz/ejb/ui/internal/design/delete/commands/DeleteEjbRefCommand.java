/*
 * Deletes an EJB reference in two portions: the outer command destroys the UML Usage in the model,
 * and CodeProviderPortion removes the matching EjbRef from the EJB artifacts through the reference
 * helper. The portion keeps only the usage's VizRef and resolves it to the EjbRef each time it
 * executes or redoes. Before deleting, doExecute records the client and supplier bean projects,
 * their names and the local or remote kind. doUndo needs those fields to rebuild a reference once
 * the original no longer exists. The outer command reports that it can be neither undone nor
 * redone, while the portion supplies its own undo and redo.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EnterpriseBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * Deletes an EJB reference.
 */
public class DeleteEjbRefCommand extends AbstractModelCommand {
	/**
	 * Default constructor.
	 * 
	 * @param usage
	 *            The element to delete
	 */
	public DeleteEjbRefCommand(Usage usage) {
		// The label comes from a localized resource key, and the second argument to the superclass
		// is passed as null.
		super(EJBResourceManager.getI18NString("Command.DeleteEjbRef"), null); //$NON-NLS-1$
		ejbReference = usage;
	}
	
	/**
	 * Overriding the doExecute() method.
	 * 
	 * @param monitor
	 *            The progress monitor to use
	 * @return The CommandResult from the execution
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		// The usage is destroyed first, and then its client and supplier lists are emptied so it
		// no longer refers to either end.
		EObjectUtil.destroy(ejbReference);
	
		ejbReference.getClients().clear();
		ejbReference.getSuppliers().clear();
		
		return newOKCommandResult();
	}
	
	/**
	 * Holds the usage passed to the constructor, which doExecute destroys.
	 */
	protected Usage ejbReference = null;
	
	public boolean isRedoable() {
		return false;
	}
	public boolean isUndoable() {
		return false;
	}
	
	/**
	 * Works on the EJB deployment side rather than the UML model, so undoing and redoing it adds
	 * or removes a real EjbRef.
	 */
	public static class CodeProviderPortion extends AbstractCommand {

		/**
		 * Constructor.
		 * 
		 * @param usage
		 *            The element that framework delete method will be called on
		 */
		public CodeProviderPortion(Usage usage) {
			super(EJBResourceManager.getI18NString("Command.DeleteEjbRef")); //$NON-NLS-1$
			// The usage must implement IVizElement or this cast fails; only its VizRef is kept,
			// not the usage itself.
			vr = ((IVizElement)usage).getVizRef();
		}

		/**
		 * Overriding the doExecute() method.
		 * 
		 * @param monitor
		 *            The progress monitor to use
		 * @return The CommandResult from the execution
		 */
		protected CommandResult doExecute(IProgressMonitor monitor) {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, "DeleteEJBReferenceCommand.doExecute - Entering"); //$NON-NLS-1$

			// Initialize the helper
			helper = EjbReferenceHelper.getInstance();

			// The two beans and the kind are kept before the delete, because undo rebuilds the
			// reference after it no longer exists.
			EjbRef ref = (EjbRef) VizRefManager.resolveToPSMElement(vr);
			// The client is the bean that contains the reference, and the supplier is the bean the
			// reference links to; the supplier may be null, which is why its name is checked.
			EnterpriseBean clientBean = (EnterpriseBean) ref.eContainer();
			EnterpriseBean supplierBean = EJBUtil.getLinkedEjb(ref);
			clientBeanProject = ProjectUtilities.getProject(clientBean);
			supplierBeanProject = ProjectUtilities.getProject(supplierBean);
			clientName = clientBean.getName();
			supplierName = supplierBean == null ? null : supplierBean.getName();
			// A local reference records EJB_LOCAL_REFERENCE and any other records
			// EJB_REMOTE_REFERENCE, so undo recreates a reference of the same kind.
			kind = ref.isLocal() ? EJBDesignType.EJB_LOCAL_REFERENCE : EJBDesignType.EJB_REMOTE_REFERENCE;
			
			// The delete itself lives in doRedo, so executing and redoing follow one path; the
			// helper and the recorded fields must be set before this call.
			redo();
			
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteEJBReferenceCommand.doExecute - Exiting"); //$NON-NLS-1$

			return getCommandResult();
		}

		/**
		 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doUndo()
		 */
		protected CommandResult doUndo() {
			// Undo rebuilds the reference from the project, bean name and kind fields that doExecute
			// kept.
			EJBEditModel clientEditModel = EJBVizEditModelManager.getInstance().getEditModelForProject(clientBeanProject);
			EJBEditModel supplierEditModel = null;
			// Projects are compared by identity; when both beans are in one project, the client's
			// edit model is reused instead of being fetched a second time.
			if (clientBeanProject != supplierBeanProject) {
				supplierEditModel = EJBVizEditModelManager.getInstance().getEditModelForProject(supplierBeanProject);
			} else {
				supplierEditModel = clientEditModel;
			}

			// The helper works against the client's edit model, because the recreated reference
			// belongs to the client bean.
			helper.setEditModel(clientEditModel);

			// Both beans are found again by name in the EJB jars of their edit models.
			EnterpriseBean clientBean = clientEditModel.getEJBJar().getEnterpriseBeanNamed(clientName);
			EnterpriseBean supplierBean = supplierEditModel.getEJBJar().getEnterpriseBeanNamed(supplierName);

			EnterpriseBeanVizAdapter clientBeanVizAdapter = EnterpriseBeanVizAdapter.getInstance(clientBean);
			EClass component = UML2Package.eINSTANCE.getComponent();
			VizRef beanRef = clientBeanVizAdapter.createVizRef(clientBean, component);
			// The client bean's UML component is looked up in the semantic cache through a VizRef
			// built for the Component EClass; if it is not cached, no reference is recreated, but
			// the result is still OK.
			IVizElement beanElement = (IVizElement)SemanticCache.getCachedElement(new VizRefSemanticKey(beanRef));
			if (beanElement != null) {
				try {
					// Synchronization on the bean element is switched off while the helper creates
					// the reference, and the finally block switches it back on even if create
					// throws.
					beanElement.enableSynchronization(false);
					helper.create(clientBean, supplierBean, kind);
				} finally {
					beanElement.enableSynchronization(true);
				}
			}

			return newOKCommandResult();
		}

		/**
		 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doRedo()
		 */
		protected CommandResult doRedo() {
			// The reference is resolved fresh from the VizRef, and the edit model comes from the
			// project that holds it.
			EjbRef ref = (EjbRef) VizRefManager.resolveToPSMElement(vr);

			IProject project = ProjectUtilities.getProject(ref);
			EJBEditModel editModel = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
			helper.setEditModel(editModel);
			helper.delete(ref);
			
			return newOKCommandResult();
		}

		/**
		 * Assigned in doExecute and then used by doUndo and doRedo, so doExecute has to run before
		 * either of them.
		 */
		protected EjbConnectorHelper helper = null;
		/**
		 * This field and the four below are filled by doExecute and read only by doUndo.
		 */
		protected IProject clientBeanProject = null;
		protected IProject supplierBeanProject = null;
		protected EJBDesignType kind = null;
		protected String clientName = null;
		protected String supplierName = null;
		private VizRef vr;
	}
}
