package com.ibm.xtools.reqpro.ui.internal.views.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 *  The <code>RequirementPropertyDescriptor</code> has a <code>RequirementCellEditor</code>.
 * 
 */
public class RequirementPropertyDescriptor extends PropertyDescriptor
{
	/** The cell editor */
	private RequirementCellEditor requirementCellEditor = null;

	/**
	 * Constructor.
	 * 
	 * @param id The id.
	 * @param displayName The display name.
	 */
	public RequirementPropertyDescriptor(Object id, String displayName)
	{
		super(id, displayName);
	}

	/**
	 * Creates a cell editor for the property which is configured by the
	 * validator set on this descriptor.
	 * 
	 */
	public CellEditor createPropertyEditor(Composite parent)
	{
		// Each call replaces the stored editor, so getCellEditor returns only the most recently
		// created one.
		requirementCellEditor = new RequirementCellEditor(parent);
		
		if (getValidator() != null)
		{
			requirementCellEditor.setValidator(getValidator());
		}
		
		return requirementCellEditor;
	}
	
	/**
	 * Gets the property descriptors cell editor.
	 * 
	 * @return The cell editor.
	 */
	public RequirementCellEditor getCellEditor()
	{
		// This returns null until createPropertyEditor has been called.
		return requirementCellEditor;
	}
}
