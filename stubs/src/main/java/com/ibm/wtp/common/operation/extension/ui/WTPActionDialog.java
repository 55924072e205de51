/*
 * Stands in for the outside J2EE tooling API (the dialog that asks which optional operations of
 * an action run), which no registry serves: written from its callers.
 */
package com.ibm.wtp.common.operation.extension.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A check box per optional operation of the model's tree.
 */
public class WTPActionDialog extends Dialog {

	private final WTPOptionalOperationDataModel model;

	private String id;

	public WTPActionDialog(Shell parentShell, WTPOptionalOperationDataModel model) {
		super(parentShell);
		this.model = model;
	}

	/** The id of the action. */
	public void setId(String id) {
		this.id = id;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (id != null)
			shell.setText(id);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		IOperationNode[] nodes = WTPOptionalOperationDataModel.getOptionalChildren(
			(IOperationNode) model.getProperty(WTPOptionalOperationDataModel.OPERATION_TREE));
		for (int i = 0; i < nodes.length; i++) {
			final IOperationNode node = nodes[i];
			final Button check = new Button(area, SWT.CHECK);
			check.setText(node.getDescription());
			check.setSelection(node.isChecked());
			check.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					node.setChecked(check.getSelection());
				}
			});
		}
		return area;
	}
}
