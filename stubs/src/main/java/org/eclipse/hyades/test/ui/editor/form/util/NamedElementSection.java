/*
 * Stand-in for the Hyades/TPTP named element section
 * (org.eclipse.hyades.test.ui.editor.form.util.NamedElementSection): the name and description of the
 * selected model element, editable unless the editor is read-only.
 */
package org.eclipse.hyades.test.ui.editor.form.util;

import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the name and description of one named element.
 */
public class NamedElementSection extends EditorSection implements ModifyListener {

	private Text nameText;
	private Text descriptionText;
	private CMNNamedElement element;

	public NamedElementSection(EditorForm editorForm) {
		super(editorForm);
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		Composite composite = factory.createComposite(parent);
		composite.setLayout(new GridLayout(2, false));
		factory.createLabel(composite, "Name:");
		nameText = factory.createText(composite, "", SWT.SINGLE | SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addCenterControls(composite, (WidgetFactory) getWidgetFactory());
		factory.createLabel(composite, "Description:");
		descriptionText = factory.createText(composite, "", SWT.MULTI | SWT.WRAP | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 60;
		descriptionText.setLayoutData(data);
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		return composite;
	}

	/**
	 * Adds widgets between the name and the description; none by default.
	 */
	public void addCenterControls(Composite parent, WidgetFactory factory) {
	}

	/**
	 * Shows a named element, or the single element of a selection; clears the fields otherwise.
	 */
	public void setInput(Object input) {
		super.setInput(input);
		if (input instanceof IStructuredSelection && ((IStructuredSelection) input).size() == 1)
			input = ((IStructuredSelection) input).getFirstElement();
		element = input instanceof CMNNamedElement ? (CMNNamedElement) input : null;
		if (nameText == null || nameText.isDisposed())
			return;
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		nameText.setText(element == null || element.getName() == null ? "" : element.getName());
		descriptionText.setText(element == null || element.getDescription() == null ? "" : element.getDescription());
		boolean editable = element != null && !isReadOnly();
		nameText.setEditable(editable);
		descriptionText.setEditable(editable);
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
	}

	/**
	 * Writes the edited name or description into the element.
	 */
	public void modifyText(ModifyEvent event) {
		if (element == null || isReadOnly())
			return;
		if (event.widget == nameText)
			element.setName(nameText.getText());
		else if (event.widget == descriptionText)
			element.setDescription(descriptionText.getText());
		if (getHyadesEditorPart() != null)
			getHyadesEditorPart().markDirty();
	}
}
