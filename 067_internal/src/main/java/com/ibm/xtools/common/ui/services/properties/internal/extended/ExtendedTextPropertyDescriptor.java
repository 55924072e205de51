package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A property edited as text; a subclass sets the value typed in.
 */
public class ExtendedTextPropertyDescriptor extends ExtendedPropertyDescriptor {

	/**
	 * Creates the descriptor.
	 *
	 * @param id the property's id
	 * @param displayName the property's name
	 */
	public ExtendedTextPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @see org.eclipse.ui.views.properties.PropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new TextCellEditor(parent);
		// With no validator, any text typed is accepted.
		if (getValidator() != null) {
			editor.setValidator(getValidator());
		}
		return editor;
	}
}
