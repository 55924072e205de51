/*
 * Shows a diagram's name in one text field and writes edits back to the model as a command.
 * createControls lays out the field and its label; refresh reads the name inside a read action and
 * decides whether the field is editable; pressing Enter and leaving the field both call setName,
 * which returns early when the text is unchanged.
 */
package com.ibm.xtools.presentation.internal.properties.ui.sections;

import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;

/**
 * The general properties of a diagram: its name, which can be changed.
 */
public class DiagramGeneralSection
	extends AbstractModelerPropertySection {

	/**
	 * The labels of the section; sections shown beside it line their fields
	 * up with these.
	 */
	public static final String[] GENERAL_DIAGRAM_LABELS = {"Name:"}; //$NON-NLS-1$

	/** The name field. */
	private Text nameText;

	/**
	 * Creates the name label and field.
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(
			parent);
		// The field's left edge is offset by a label width computed from GENERAL_DIAGRAM_LABELS,
		// leaving room for the label placed to its left.
		int left = getStandardLabelWidth(composite, GENERAL_DIAGRAM_LABELS);
		nameText = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		FormData data = new FormData();
		data.left = new FormAttachment(0, left);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		nameText.setLayoutData(data);
		CLabel label = getWidgetFactory().createCLabel(composite,
			GENERAL_DIAGRAM_LABELS[0]);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// The label ends 5 pixels before the field and is centred vertically on it.
		data.right = new FormAttachment(nameText, -5);
		data.top = new FormAttachment(nameText, 0, SWT.CENTER);
		label.setLayoutData(data);
		nameText.addSelectionListener(new SelectionAdapter() {

			// In a single-line Text, default selection is the Enter key.
			public void widgetDefaultSelected(SelectionEvent e) {
				setName();
			}
		});
		nameText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				setName();
			}
		});
	}

	/**
	 * Shows the name of the diagram.
	 */
	public void refresh() {
		executeAsReadAction(new Runnable() {

			public void run() {
				Object diagram = getEObject();
				String name = diagram instanceof Diagram ? ((Diagram) diagram)
					.getName() : null;
				// An unnamed diagram, or a selection that is not a diagram, shows as empty text,
				// since SWT's setText rejects null.
				nameText.setText(name == null ? "" : name); //$NON-NLS-1$
				nameText.setEditable(diagram instanceof Diagram
					&& !isReadOnly());
			}
		});
	}

	/**
	 * Renames the diagram to the text of the field, if it differs.
	 */
	private void setName() {
		// Repeats the checks refresh uses for editability, so a focus loss on a non-editable field
		// changes nothing.
		if (!(getEObject() instanceof Diagram) || isReadOnly())
			return;
		final Diagram diagram = (Diagram) getEObject();
		final String name = nameText.getText();
		// If the diagram has no name, equals returns false, so even an empty field sets the name
		// to the empty string.
		if (name.equals(diagram.getName()))
			return;
		executeAsCompositeCommand(VALUE_CHANGED_STRING, Collections
			.singletonList(createCommand(VALUE_CHANGED_STRING, diagram,
				new Runnable() {

					public void run() {
						diagram.setName(name);
					}
				})));
	}
}
