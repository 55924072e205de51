/*
 * Stands in for the outside J2EE tooling's dialog that picks one element of a list, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.common.ui.sections;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lists the elements the content provider gives of the input; OK keeps the one selected.
 */
public class SelectFromTableDialog extends Dialog {

	private final String title;

	private final Object input;

	private final IStructuredContentProvider contentProvider;

	private final ILabelProvider labelProvider;

	private TableViewer viewer;

	private Object selected;

	public SelectFromTableDialog(Shell parentShell, String title, Object input, IStructuredContentProvider contentProvider, ILabelProvider labelProvider) {
		super(parentShell);
		this.title = title;
		this.input = input;
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		viewer = new TableViewer(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(input);
		return area;
	}

	protected void okPressed() {
		selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		super.okPressed();
	}

	/** The element selected when OK was pressed, or <code>null</code>. */
	public Object getSelectedObject() {
		return selected;
	}
}
