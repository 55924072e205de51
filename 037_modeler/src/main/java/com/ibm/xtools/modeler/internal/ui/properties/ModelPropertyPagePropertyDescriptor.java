package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPagePropertyDescriptor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Base class for a non-slot property descriptor that uses property pages to display editors for
 * values.
 */
public abstract class ModelPropertyPagePropertyDescriptor
	extends PropertyPagePropertyDescriptor {

	/**
	 * Fixed at construction. When it is false, every cell editor is created read-only.
	 */
	private final boolean isEditable;

	/**
	 * Constructs a new property descriptor with the given identifier and display name which exposes
	 * a property editor
	 *
	 * @param id
	 *            the id of the property
	 * @param displayName
	 *            the name to display for the property
	 */
	public ModelPropertyPagePropertyDescriptor(Object id, String displayName) {
		this(id, displayName, true);
	}

	/**
	 * Constructs a new property descriptor with the given identifier and display name
	 *
	 * @param id
	 *            the id of the property
	 * @param displayName
	 *            the name to display for the property
	 * @param isEditable
	 *            whether the property is editable
	 */
	public ModelPropertyPagePropertyDescriptor(Object id, String displayName,
			boolean isEditable) {
		super(id, displayName);
		this.isEditable = isEditable;
	}

	/**
	 * Returns a new cell editor for this property. This method is an override of
	 * {@link PropertyPagePropertyDescriptor#createCellEditor(Composite)} to allow for non-editable
	 * properties.
	 *
	 * @param parent
	 *            the parent control
	 * @return the new cell editor
	 */
	protected CellEditor createCellEditor(Composite parent) {
		// SWT.READ_ONLY is added only for non-editable descriptors, and the cell editor itself is
		// always a ModelPropertyPageCellEditor.
		int style = SWT.NONE;

		if (!isEditable) {
			style |= SWT.READ_ONLY;
		}

		return new ModelPropertyPageCellEditor(parent, this, style);
	}

	/**
	 * Whether this descriptor is compatible with another descriptor
	 *
	 * @param anotherProperty
	 *            another property
	 * @return whether this is compatible.
	 */
	public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
		return false;
	}

}
