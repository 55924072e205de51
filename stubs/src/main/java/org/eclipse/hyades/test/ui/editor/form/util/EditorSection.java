/*
 * Stand-in for the Hyades/TPTP editor section (org.eclipse.hyades.test.ui.editor.form.util.EditorSection):
 * a titled group of widgets on an editor form.
 */
package org.eclipse.hyades.test.ui.editor.form.util;

import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;
import org.eclipse.hyades.ui.editor.IHyadesEditorPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * A titled group of widgets on an editor form; the subclass creates its client area.
 */
public abstract class EditorSection {

	private EditorForm editorForm;
	private WidgetFactory widgetFactory;
	private String headerText = "";
	private String description;
	private boolean collapsable;
	private Group group;
	private Object input;

	public EditorSection(EditorForm editorForm) {
		this.editorForm = editorForm;
		if (editorForm != null)
			widgetFactory = editorForm.getWidgetFactory();
	}

	protected EditorSection() {
	}

	public EditorForm getEditorForm() {
		return editorForm;
	}

	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	public void setWidgetFactory(WidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory;
	}

	public String getHeaderText() {
		return headerText;
	}

	public void setHeaderText(String headerText) {
		this.headerText = headerText == null ? "" : headerText;
		if (group != null && !group.isDisposed())
			group.setText(this.headerText);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Whether the user may fold the section; sections here always stay open.
	 */
	public void setCollapsable(boolean collapsable) {
		this.collapsable = collapsable;
	}

	public boolean isCollapsable() {
		return collapsable;
	}

	/**
	 * The editor part of the form of this section, or null.
	 */
	public IHyadesEditorPart getHyadesEditorPart() {
		if (editorForm == null || editorForm.getEditorExtension() == null)
			return null;
		return editorForm.getEditorExtension().getHyadesEditorPart();
	}

	public boolean isReadOnly() {
		return editorForm != null && editorForm.isReadOnly();
	}

	/**
	 * Creates the section: a group with the header, the description, then the client area.
	 */
	public Control createControl(Composite parent, WidgetFactory factory) {
		if (widgetFactory == null)
			widgetFactory = factory;
		group = new Group(parent, SWT.NONE);
		group.setText(headerText);
		group.setLayout(new GridLayout());
		if (description != null)
			factory.createLabel(group, description, SWT.WRAP).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite client = createClient(group, factory);
		if (client != null)
			client.setLayoutData(new GridData(GridData.FILL_BOTH));
		return group;
	}

	/**
	 * Creates the client area of the section.
	 */
	public abstract Composite createClient(Composite parent, FormWidgetFactory factory);

	/**
	 * Shows the given input (a model object or a selection).
	 */
	public void setInput(Object input) {
		this.input = input;
	}

	/**
	 * The input last shown.
	 */
	public Object getInput() {
		return input;
	}

	/**
	 * The input as a selection: itself when it is one, else a selection of it.
	 */
	public IStructuredSelection getStructuredSelection() {
		if (input instanceof IStructuredSelection)
			return (IStructuredSelection) input;
		return input == null ? StructuredSelection.EMPTY : new StructuredSelection(input);
	}

	public void selectReveal(ISelection selection) {
	}

	public void dispose() {
	}
}
