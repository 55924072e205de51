package com.ibm.xtools.reqpro.ui.internal.views.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A property whose value is the path of a workspace resource, edited by choosing the resource.
 */
public class ResourcePropertyDescriptor extends PropertyDescriptor
{
	/**
	 * @param id the property's id
	 * @param displayName the property's name
	 */
	public ResourcePropertyDescriptor(Object id, String displayName)
	{
		super(id, displayName);
	}

	/**
	 * A new editor on each call.
	 */
	public CellEditor createPropertyEditor(Composite parent)
	{
		CellEditor editor = new FileChooserCellEditor(parent);
		// A validator set on the descriptor is passed on, so the editor checks the chosen value
		// too.
		if (getValidator() != null)
		{
			editor.setValidator(getValidator());
		}
		return editor;
	}
}
