/*
 * Stands in for the outside J2EE tooling's editor section widgets, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * A section showing a table of elements, with a button beside it
 * ({@link #drawDetailButton(Composite)}); an empty table says so.
 */
public abstract class SectionDynamicTable extends CommonFormSection implements PaintListener {

	protected StructuredViewer viewer;

	protected Button hyperButton;

	public SectionDynamicTable(Composite parent, int style, String title, String description, SectionControlInitializer sci) {
		super(parent, style, title, description, sci);
	}

	public SectionDynamicTable(Composite parent, int style, SectionControlInitializer sci) {
		super(parent, style, sci);
	}

	protected Composite createCollapsableClient(Composite parent) {
		Composite client = getWf().createComposite(parent);
		client.setLayout(new GridLayout(2, false));
		createViewer(client);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		drawDetailButton(client);
		return client;
	}

	protected StructuredViewer createViewer(Composite parent) {
		viewer = new TableViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		return viewer;
	}

	/** Makes the button beside the table; none here. */
	protected void drawDetailButton(Composite parent) {
	}

	public TableViewer getTableViewer() {
		return (TableViewer) viewer;
	}

	public StructuredViewer getStructuredViewer() {
		return viewer;
	}

	public void setContentProvider(IStructuredContentProvider provider) {
		viewer.setContentProvider(provider);
	}

	public void setLabelProvider(IBaseLabelProvider provider) {
		viewer.setLabelProvider(provider);
	}

	public void setInput(Object input) {
		viewer.setInput(input);
	}

	public void refresh() {
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.refresh();
	}

	protected void addSelectionChangedListenerToTree(ISelectionChangedListener listener) {
		viewer.addSelectionChangedListener(listener);
	}

	/** An empty table shows that it has nothing. */
	public void paintControl(PaintEvent e) {
		if (e.widget instanceof Table && ((Table) e.widget).getItemCount() == 0)
			e.gc.drawText("(none)", 4, 4, true); //$NON-NLS-1$
	}
}
