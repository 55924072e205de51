package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A property edited in a dialog of property pages, opened from its cell; a
 * subclass makes the pages.
 */
public abstract class PropertyPagePropertyDescriptor extends ExtendedPropertyDescriptor {

	/**
	 * Creates the descriptor.
	 *
	 * @param id the property's id
	 * @param displayName the property's name
	 */
	public PropertyPagePropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * Makes the pages of the dialog.
	 *
	 * @return the pages ({@link org.eclipse.jface.preference.IPreferencePage}s)
	 */
	public abstract List createPropertyPages();

	/**
	 * @see org.eclipse.ui.views.properties.PropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		// Subclasses change the editor by overriding createCellEditor, not this method.
		return createCellEditor(parent);
	}

	/**
	 * Makes the cell editor that opens the dialog.
	 *
	 * @param parent the parent control
	 * @return the cell editor
	 */
	protected CellEditor createCellEditor(Composite parent) {
		// The editor keeps this descriptor and calls createPropertyPages on it each time its
		// dialog opens.
		return new PropertyPageCellEditor(parent, this, SWT.NONE);
	}
}
