package com.ibm.xtools.common.ui.internal.services.action;

import com.ibm.xtools.common.core.service.AbstractProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The base of action filter providers: gives them the selection of the
 * active window.
 */
public abstract class AbstractActionFilterProvider extends AbstractProvider implements IActionFilterProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractActionFilterProvider() {
		super();
	}

	/**
	 * @return the selection of the active window if structured, else the empty selection
	 */
	protected IStructuredSelection getStructuredSelection() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// With no active window, or a selection that is not structured, the empty selection is
		// given, so callers never get null.
		ISelection selection = window == null ? null : window.getSelectionService().getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}
}
