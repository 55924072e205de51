package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCell;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A checkbox editor. This cell represents a boolean field. It renders a checkbox
 * and the label inline.
 * 
 */
public class CheckboxPropertyCell extends AbstractPropertyCell {
	/**
	 * Returns <code>false</code> indicating that the checkbox will show its own
	 * label.
	 * 
	 * @return false since the Checkbox will provide its own label
	 */
	public boolean requiresLabel() {
		return false;
	}

	protected void updateEditor(Object value) {
		// Only Boolean.TRUE checks the box; null or any other value leaves it unchecked.
		btn.setSelection(Boolean.TRUE.equals(value));
		IPropertyDescriptor desc = getPropertyDescriptor();
		// The checkbox carries its own label text, matching requiresLabel returning false.
		btn.setText(getParentSheet().getLabelLookup().getLabel(desc));
	}
	
	protected Control create(Composite parent) {
		btn = new Button(parent, SWT.CHECK);
		btn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Reads the selection after SWT has toggled it, by mouse or keyboard.
				updateModel(btn.getSelection() ? Boolean.TRUE : Boolean.FALSE);
			}
		});
		return btn;
	}

	private Button btn;

	/**
	 * Skips the error color by returning the normal background in all cases.
	 */
	protected Color getErrorColor(Control control) {
		// Checkbox should always render in the default color
		return getNoErrorBackgroundColor();
	}
}
