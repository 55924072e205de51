package com.ibm.xtools.reqpro.ui.internal.views.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 *  The <code>MessageDialogPropertyDescriptor</code> adds a cell editor
 *  of type <code>MessageDialogCellEditor</code> to show a dialog whenever
 *  a read-only property is edited.
 * 
 */
public class MessageDialogPropertyDescriptor extends PropertyDescriptor
{
	/**
	 * Constructor.
	 * 
	 * @param id The id.
	 * @param displayName The display name.
	 */
	public MessageDialogPropertyDescriptor(Object id, String displayName)
	{
		super(id, displayName);
	}
		
	/**
	 * @see org.eclipse.ui.views.properties.PropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent)
	{
		CellEditor editor = new MessageDialogCellEditor(parent);
		// Only a validator set on this descriptor is copied to the editor; without one the editor
		// has none.
		if (getValidator() != null)
		{
			editor.setValidator(getValidator());
		}
		return editor;
	}
}
