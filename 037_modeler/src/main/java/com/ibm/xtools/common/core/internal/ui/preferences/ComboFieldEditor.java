package com.ibm.xtools.common.core.internal.ui.preferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * An integer preference chosen from a combo box. With {@link #autoStorage}
 * set, the editor loads and stores the preference itself: the value of the
 * item chosen (the index given in {@link #addIndexedItemToCombo}, or the
 * item's position when it was added to the combo directly); without it, the
 * page does.
 */
public class ComboFieldEditor extends FieldEditor {

	/** Whether the editor loads and stores the preference itself. */
	public boolean autoStorage = false;

	/** The combo box. */
	private Combo combo;

	/** The number of columns the editor spans. */
	private final int numColumns;

	/** Whether the combo fills the width left. */
	private final boolean fill;

	/** The width and height hints of the combo (0 for none). */
	private final int widthHint;

	private final int heightHint;

	/** Whether the combo's text cannot be typed in. */
	private final boolean readOnly;

	/** The stored values of the items, in item order. */
	private final List values = new ArrayList();

	/**
	 * Creates the editor.
	 *
	 * @param name the preference's name
	 * @param labelText the label
	 * @param parent the parent of the controls
	 * @param numColumns the number of columns the editor spans
	 * @param fill whether the combo fills the width left
	 * @param widthHint the combo's width hint, 0 (or SWT.NONE) for none
	 * @param heightHint the combo's height hint, 0 (or SWT.NONE) for none
	 * @param readOnly whether the combo's text cannot be typed in
	 */
	public ComboFieldEditor(String name, String labelText, Composite parent, int numColumns, boolean fill,
			int widthHint, int heightHint, boolean readOnly) {
		// Set before createControl, because createControl calls doFillIntoGrid, which reads them;
		// combo exists only after that call.
		this.numColumns = numColumns;
		this.fill = fill;
		this.widthHint = widthHint;
		this.heightHint = heightHint;
		this.readOnly = readOnly;
		init(name, labelText);
		createControl(parent);
	}

	/**
	 * Adds an item whose stored value is an index.
	 *
	 * @param text the item's text
	 * @param index the value stored when it is chosen
	 */
	public void addIndexedItemToCombo(String text, int index) {
		combo.add(text);
		// Items added to the combo directly get their position as value. With items "a" and "b"
		// added directly, adding "c" with index 7 gives values 0, 1, 7.
		while (values.size() < combo.getItemCount() - 1) {
			values.add(new Integer(values.size()));
		}
		values.add(new Integer(index));
	}

	/**
	 * @return the combo box
	 */
	public Combo getComboControl() {
		return combo;
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#adjustForNumColumns(int)
	 */
	protected void adjustForNumColumns(int columns) {
		((GridData) combo.getLayoutData()).horizontalSpan = Math.max(1, columns - 1);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doFillIntoGrid(org.eclipse.swt.widgets.Composite, int)
	 */
	protected void doFillIntoGrid(Composite parent, int columns) {
		Label label = getLabelControl(parent);
		label.setLayoutData(new GridData());
		combo = new Combo(parent, readOnly ? SWT.DROP_DOWN | SWT.READ_ONLY : SWT.DROP_DOWN);
		GridData data = new GridData(fill ? GridData.FILL_HORIZONTAL : GridData.BEGINNING);
		// The label takes one column and the combo the rest, but always at least one.
		data.horizontalSpan = Math.max(1, columns - 1);
		if (widthHint > 0) {
			data.widthHint = widthHint;
		}
		if (heightHint > 0) {
			data.heightHint = heightHint;
		}
		combo.setLayoutData(data);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doLoad()
	 */
	protected void doLoad() {
		if (autoStorage) {
			// A stored value that matches no item clears the selection.
			select(getPreferenceStore().getInt(getPreferenceName()));
		}
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doLoadDefault()
	 */
	protected void doLoadDefault() {
		if (autoStorage) {
			select(getPreferenceStore().getDefaultInt(getPreferenceName()));
		}
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#doStore()
	 */
	protected void doStore() {
		// With nothing selected, the stored value is left as it was.
		if (autoStorage && combo.getSelectionIndex() >= 0) {
			getPreferenceStore().setValue(getPreferenceName(), valueAt(combo.getSelectionIndex()));
		}
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditor#getNumberOfControls()
	 */
	public int getNumberOfControls() {
		return numColumns;
	}

	/**
	 * Enables or disables the label and the combo.
	 *
	 * @see org.eclipse.jface.preference.FieldEditor#setEnabled(boolean, org.eclipse.swt.widgets.Composite)
	 */
	public void setEnabled(boolean enabled, Composite parent) {
		super.setEnabled(enabled, parent);
		combo.setEnabled(enabled);
	}

	private int valueAt(int position) {
		// Items added directly after the last indexed item have no entry, so their value is their
		// position.
		return position < values.size() ? ((Integer) values.get(position)).intValue() : position;
	}

	private void select(int value) {
		// When values repeat, the first item with the value is chosen.
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (valueAt(i) == value) {
				combo.select(i);
				return;
			}
		}
		combo.deselectAll();
	}
}
