package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A property chosen from labels; its value is the index (an Integer) of the
 * label chosen, and a subclass sets it.
 */
public class ExtendedComboboxPropertyDescriptor extends ExtendedPropertyDescriptor {

	/** The labels. */
	private final String[] labels;

	/**
	 * Creates the descriptor.
	 *
	 * @param id the property's id
	 * @param displayName the property's name
	 * @param labels the labels to choose from
	 */
	public ExtendedComboboxPropertyDescriptor(Object id, String displayName, String[] labels) {
		super(id, displayName);
		this.labels = labels;
		setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				// The value of the property is the Integer index chosen.
				if (element instanceof Integer) {
					int index = ((Integer) element).intValue();
					// An index outside the labels shows as empty text.
					return index >= 0 && index < ExtendedComboboxPropertyDescriptor.this.labels.length
						? ExtendedComboboxPropertyDescriptor.this.labels[index] : ""; //$NON-NLS-1$
				}
				// Values that are not an index are shown through toString, and null as empty text.
				return element == null ? "" : element.toString(); //$NON-NLS-1$
			}
		});
	}

	/**
	 * @see org.eclipse.ui.views.properties.PropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		// Read-only, so only the given labels can be picked; the editor's value is their index,
		// which the label provider above turns back into the label.
		return new ComboBoxCellEditor(parent, labels, SWT.READ_ONLY);
	}
}
