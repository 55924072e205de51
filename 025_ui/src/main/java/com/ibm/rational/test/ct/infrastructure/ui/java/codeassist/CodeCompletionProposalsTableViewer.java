/*
 * Table viewer for completion proposals that makes its table fill the parent's grid cell and draws
 * it in the system list colors.
 */
package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class CodeCompletionProposalsTableViewer extends TableViewer {
	public CodeCompletionProposalsTableViewer(Composite parent, int style) {
		super(parent, style);

		getTable().setLayout(new GridLayout());
		// FILL_BOTH assumes the parent composite uses a GridLayout, and it lets the table grow
		// both horizontally and vertically.
		GridData gd = new GridData(GridData.FILL_BOTH);
		getTable().setLayoutData(gd);
		getTable().setBackground(
				Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		getTable().setForeground(
		Display.getDefault().getSystemColor(SWT.COLOR_LIST_FOREGROUND));

	}
}
