/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Keeps controls and the model's properties in step: a control starts with its property's value and
 * each edit sets the property.
 */
public class WTPDataModelSynchHelper {

	private final WTPOperationDataModel model;

	public WTPDataModelSynchHelper(WTPOperationDataModel model) {
		this.model = model;
	}

	/** The text field edits the string property (the other controls are its labels). */
	public void synchText(final Text text, final String property, Control[] dependentControls) {
		// Edits reach the model, but later property changes never reach the control in this stub,
		// unlike the tooling's helper, which listens to the model and updates its controls.
		text.setText(model.getStringProperty(property));
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				model.setProperty(property, text.getText());
			}
		});
	}

	/** The combo edits the string property. */
	public void synchCombo(final Combo combo, final String property, Control[] dependentControls) {
		combo.setText(model.getStringProperty(property));
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				model.setProperty(property, combo.getText());
			}
		});
	}

	/**
	 * The combo edits the string property; a non-null initial text is first set as the
	 * property's value.
	 */
	public void synchCombo(Combo combo, String property, String initialText, Control[] dependentControls) {
		if (initialText != null)
			model.setProperty(property, initialText);
		synchCombo(combo, property, dependentControls);
	}

	/** The check box edits the boolean property. */
	public void synchCheckbox(final Button checkbox, final String property, Control[] dependentControls) {
		checkbox.setSelection(model.getBooleanProperty(property));
		checkbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				model.setBooleanProperty(property, checkbox.getSelection());
			}
		});
	}
}
