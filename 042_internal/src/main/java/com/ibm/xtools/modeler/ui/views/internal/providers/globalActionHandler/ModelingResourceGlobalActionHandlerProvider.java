package com.ibm.xtools.modeler.ui.views.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.GlobalActionHandlerService;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.FileViewerElement;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Hands out the global action handler of the model files listed in a view
 * (open, close and save of the selected model files). It answers only while
 * every object selected in the part is a model file entry, so that the
 * actions on model elements reach their own handlers.
 */
public class ModelingResourceGlobalActionHandlerProvider
	extends AbstractGlobalActionHandlerProvider {

	/** The handler, which keeps no state of its own. */
	private final IGlobalActionHandler handler = new ModelingResourceGlobalActionHandler();

	/**
	 * Provides the handler of open, close and save while model files are
	 * selected.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		if (!super.provides(operation)) {
			return false;
		}
		// The cast assumes the operation is a GetGlobalActionHandlerOperation; any other operation
		// that gets past super.provides throws ClassCastException here.
		IGlobalActionHandlerContext context = ((GlobalActionHandlerService.GetGlobalActionHandlerOperation) operation)
			.getContext();
		String actionId = context.getActionId();
		// "open" is matched as a literal, while close and save use GlobalActionId. Any other
		// action id is refused, whatever the selection.
		if (!"open".equals(actionId) && !GlobalActionId.CLOSE.equals(actionId) //$NON-NLS-1$
			&& !GlobalActionId.SAVE.equals(actionId)) {
			return false;
		}
		IWorkbenchPart part = context.getActivePart();
		// A missing part or a missing selection provider ends in a null selection, which the next
		// check refuses.
		ISelectionProvider selectionProvider = part == null ? null : part.getSite().getSelectionProvider();
		ISelection selection = selectionProvider == null ? null : selectionProvider.getSelection();
		// An empty selection is refused here, since the loop below would accept it with no entries
		// to check.
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return false;
		}
		for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
			// A single entry that is not a FileViewerElement refuses the whole request, even if
			// the others are model files.
			if (!(i.next() instanceof FileViewerElement)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerProvider#getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		// The same stateless handler is returned for every context.
		return handler;
	}
}
