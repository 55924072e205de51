package com.ibm.xtools.common.core.internal.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A boolean preference shown as a check box, whose check box the page can
 * reach.
 */
public class CheckBoxFieldEditor extends BooleanFieldEditor {

	/** The parent of the editor's controls. */
	private final Composite parent;

	/**
	 * Creates the editor.
	 *
	 * @param name the preference's name
	 * @param labelText the check box's label
	 * @param parent the parent of the editor's controls
	 */
	public CheckBoxFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
		// Kept because getChangeControl needs the parent. It makes the check box only when there
		// is none yet, so it returns the one shown.
		this.parent = parent;
	}

	/**
	 * @return the check box
	 */
	public Button getCheckbox() {
		return getChangeControl(parent);
	}
}
