package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A cell editor showing its value in a label followed by buttons; a button's
 * action gives the new value. A subclass adds its buttons in
 * {@link #initButtons()}.
 */
public abstract class MultiButtonCellEditor extends CellEditor {

	/** The composite of the label and the buttons. */
	private Composite editor;

	/** The label showing the value. */
	private Label label;

	/** The value. */
	private Object value;

	/**
	 * Creates the editor.
	 *
	 * @param parent the parent control
	 */
	public MultiButtonCellEditor(Composite parent) {
		// The JFace CellEditor constructor builds the control here, so initButtons runs before a
		// subclass's own constructor body and field initializers. A subclass must not rely on its
		// own fields inside initButtons.
		super(parent, SWT.NONE);
	}

	/**
	 * Adds the buttons with {@link #addButton}.
	 */
	protected abstract void initButtons();

	/**
	 * Adds a button.
	 *
	 * @param buttonLabel the button's text
	 * @param action what it does
	 */
	protected void addButton(String buttonLabel, final IPropertyAction action) {
		Button button = new Button(editor, SWT.PUSH);
		button.setText(buttonLabel);
		button.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		((GridLayout) editor.getLayout()).numColumns++;
		button.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// A null result means the value stays as it is. The editor is not marked dirty and
				// nothing is applied.
				Object newValue = action.execute(editor);
				if (newValue != null) {
					// The value is set before the apply event fires, so listeners that read the
					// value get the new one.
					markDirty();
					doSetValue(newValue);
					fireApplyEditorValue();
				}
			}
		});
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createControl(Composite parent) {
		editor = new Composite(parent, getStyle());
		GridLayout layout = new GridLayout(1, false);
		// Zero margins and spacing let the label and buttons fill the cell with no gaps.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		editor.setLayout(layout);
		label = new Label(editor, SWT.LEFT);
		label.setLayoutData(new GridData(GridData.FILL_BOTH));
		initButtons();
		return editor;
	}

	/**
	 * @return the label showing the value
	 */
	protected Label getLabel() {
		return label;
	}

	/**
	 * Shows a value in the label.
	 *
	 * @param val the value
	 */
	protected void updateLabel(Object val) {
		// The label exists only once createControl has run.
		if (label != null) {
			label.setText(val == null ? "" : val.toString()); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	 */
	protected Object doGetValue() {
		return value;
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
	 */
	protected void doSetValue(Object val) {
		this.value = val;
		updateLabel(val);
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
	 */
	protected void doSetFocus() {
		editor.setFocus();
	}
}
