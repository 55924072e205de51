/*
 * Stands in for the outside web-services tooling's workspace resource browser,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.ui.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A dialog that shows the resources below a container, through a filter, and lets the user pick
 * one or more of them.
 */
public class DialogResourceBrowser {

	private final Shell shell;

	private final IContainer root;

	private final ViewerFilter filter;

	private boolean multipleSelection = true;

	private IResource[] selection;

	/**
	 * @param shell the parent shell
	 * @param root the container whose resources are shown
	 * @param filter the filter of the resources shown, or <code>null</code>
	 */
	public DialogResourceBrowser(Shell shell, IContainer root, ViewerFilter filter) {
		this.shell = shell;
		this.root = root;
		this.filter = filter;
	}

	/**
	 * @param enabled whether more than one resource may be picked
	 */
	public void setMultipleSelectionEnabled(boolean enabled) {
		multipleSelection = enabled;
	}

	/**
	 * Shows the dialog; the resources picked are then {@link #getSelection()}.
	 *
	 * @return the window's return code
	 */
	public int open() {
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setInput(root);
		dialog.setAllowMultiple(multipleSelection);
		if (filter != null)
			dialog.addFilter(filter);
		int code = dialog.open();
		Object[] result = dialog.getResult();
		if (code != ElementTreeSelectionDialog.OK || result == null) {
			selection = null;
		} else {
			selection = new IResource[result.length];
			System.arraycopy(result, 0, selection, 0, result.length);
		}
		return code;
	}

	/**
	 * @return the resources picked, or <code>null</code> when the dialog was cancelled
	 */
	public IResource[] getSelection() {
		return selection;
	}
}
