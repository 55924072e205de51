/*
 * Deletes an EJB from both the UML view and its code. The outer command resolves the component to
 * its EnterpriseBean and builds a WTP optional-operation data model for the generic delete
 * operation, using the bean as the selection and the current workbench site. It opens a
 * WTPActionDialog only when the operation tree has optional children; cancelling that dialog marks
 * the monitor cancelled and returns a cancelled result without destroying anything. Otherwise it
 * stores the data model with EJBCodeProvider under the component and then destroys the component.
 * CodeProviderPortion receives that data model and runs the composed default operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.ComposedOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.extension.ui.IOperationNode;
import com.ibm.wtp.common.operation.extension.ui.WTPActionDialog;
import com.ibm.wtp.common.operation.extension.ui.WTPOptionalOperationDataModel;
import com.ibm.wtp.common.ui.WTPCommonUIResourceHandler;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBCodeProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Component;

/**
 * Deletes an EJB.
 */
public class DeleteEnterpriseBeanCommand extends AbstractModelCommand {
	/**
	 * Default constructor.
	 * 
	 * @param component
	 *            The element to delete
	 */
	public DeleteEnterpriseBeanCommand(Component component) {
		// The label comes from a localized resource key, and the second argument to the superclass
		// is passed as null.
		super(EJBResourceManager.getI18NString("Command.Delete_Bean"), null); //$NON-NLS-1$
		beanToDelete = component;
	}

	/**
	 * Overriding the doExecute() method.
	 * 
	 * @param monitor
	 *            The progress monitor to use
	 * @return The CommandResult from the execution
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		// The component must implement IVizElement, and its VizRef resolves to the bean that is
		// being deleted.
		IVizElement element = (IVizElement) beanToDelete;
		EnterpriseBean bean = (EnterpriseBean) VizRefManager.resolveToPSMElement(element.getVizRef());

		// The data model is created for the generic delete operation id, with a selection that
		// contains only this bean.
		WTPOptionalOperationDataModel dataModel = WTPOptionalOperationDataModel.createDataModel(id, new StructuredSelection(bean));
		// The site comes from the active editor of the active workbench window, or from the
		// active part when no editor is open.
		dataModel.setProperty("IWORKBENCH_SITE", getWorkbenchSite()); //$NON-NLS-1$

		IOperationNode rootNode = (IOperationNode) dataModel.getProperty("WTPOptionalOperationDataModel.OPERATION_TREE"); //$NON-NLS-1$
		// Only optional child operations decide whether the user is asked anything; when there are
		// none (snum is 0), deletion goes ahead with no dialog.
		IOperationNode[] nodes = WTPOptionalOperationDataModel.getOptionalChildren(rootNode);

		int snum = nodes.length;
		if (snum > 0) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			Shell parent_shell = window.getShell();
			WTPActionDialog dialog = new WTPActionDialog(parent_shell, dataModel);
			dialog.setId(id);
			// Any result other than Window.OK counts as a cancel.
			int result = dialog.open();
			if (result != Window.OK) {
				Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteBeanCommand.doExecute - Exiting"); //$NON-NLS-1$
				monitor.setCanceled(true);
				return newCancelledCommandResult();
			}
		}

		// The data model, holding any choices made in the dialog, is stored with the code provider
		// under the component before the component is destroyed.
		EJBCodeProvider.storeHelper(beanToDelete, dataModel);

		// Destroy the element
		EObjectUtil.destroy(beanToDelete);

		return newOKCommandResult();
	}

	protected Component beanToDelete = null;
	/**
	 * Identifier of the generic delete operation, used both for the data model and for the dialog.
	 */
	private final String id =     "com.ibm.wtp.generic.Delete";  //$NON-NLS-1$

	/**
	 * Returns the active editor's site, falls back to the active part's site when no editor is
	 * open, and returns null if there is no active part either.
	 */
	private IWorkbenchSite getWorkbenchSite() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart editorPart = window.getActivePage().getActiveEditor();
		if (editorPart == null) {
			IWorkbenchPart part = window.getActivePage().getActivePart();
			return part != null ? part.getSite() : null;
		}

		return editorPart.getSite();
	}

	/**
	 * The outer model change reports that it can be neither redone nor undone.
	 */
	public boolean isRedoable() {
		return false;
	}
	public boolean isUndoable() {
		return false;
	}

	public static class CodeProviderPortion extends AbstractCommand {
		/**
		 * The delete data model built by the outer command, which carries the user's selections.
		 */
		protected WTPOptionalOperationDataModel operationDataModel;

		/**
		 * Constructor.
		 * 
		 * @param bean
		 *            The element that framework delete method will be called on
		 * @param om
		 *            The delete operation data model
		 */
		public CodeProviderPortion(Component bean, Object om) {
			super(EJBResourceManager.getI18NString("Command.Delete_Bean")); //$NON-NLS-1$
			// The argument arrives as Object and must be a WTPOptionalOperationDataModel, or this
			// cast throws.
			operationDataModel = (WTPOptionalOperationDataModel)om;
		}

		/**
		 * Overriding the doExecute() method.
		 * 
		 * @param monitor
		 *            The progress monitor to use
		 * @return The CommandResult from the execution
		 */
		protected CommandResult doExecute(IProgressMonitor monitor) {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, "DeleteBeanCommand.doExecute - Entering"); //$NON-NLS-1$

			// The work is done in doRedo, so executing and redoing run the same operation.
			redo();
			
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteBeanCommand.doExecute - Exiting"); //$NON-NLS-1$

			return getCommandResult();
		}
		
		protected CommandResult doRedo() {
			try {
				WTPOperation oper = operationDataModel.getDefaultOperation();
				// Validation on the data model is enabled before any runnable runs.
				operationDataModel.setOperationValidationEnabled(true);
				// The default operation must be a ComposedOperation; its runnables run in list
				// order with a null progress monitor, and null entries are skipped.
				ComposedOperation compOper = (ComposedOperation)oper;
				List runnables = compOper.getRunnables();
				IProgressMonitor pm = null; 
				for(int i = 0; i < runnables.size(); i++){
					WTPOperation wtpoper = (WTPOperation) runnables.get(i);
					
					if (wtpoper != null)
						wtpoper.run(pm);
						
				} 
				// The status is read from the composed operation after every runnable has run.
				IStatus status = oper.getStatus();
				if (!status.isOK()) {
					// A status that is not OK is shown in an error dialog and returned as an error
					// result.
					ErrorDialog.openError(EJBUIUtil.getShell(), WTPCommonUIResourceHandler.getString("WTPOperationAction_UI_0"), //$NON-NLS-1$
																		   WTPCommonUIResourceHandler.getString("WTPOperationAction_UI_1"), status);	 //$NON-NLS-1$
	
					return newErrorCommandResult(WTPCommonUIResourceHandler.getString("WTPOperationAction_UI_1")); //$NON-NLS-1$
				}

			} catch (Exception e) {
				// Any exception is logged, and execution then falls through to the OK result.
				Logger.getLogger().logError(e);
			}
			return newOKCommandResult();
		}

		
	}

}
