package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.List;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo box cell editor over objects: it shows their labels and its value
 * is the object chosen.
 */
public class ExtendedComboBoxCellEditor extends ComboBoxCellEditor {

	/** The objects, in the order of their labels. */
	private final List items;

	/**
	 * Creates the editor.
	 *
	 * @param parent the parent control
	 * @param items the objects to choose from
	 * @param labelProvider gives their labels
	 * @param style the SWT style
	 */
	public ExtendedComboBoxCellEditor(Composite parent, List items, ILabelProvider labelProvider, int style) {
		// The labels are built from the items before the superclass needs them, in the same order
		// as the items, so label index and item index match.
		super(parent, labels(items, labelProvider), style);
		// The list must not change afterwards, or the indexes would point at the wrong objects.
		this.items = items;
	}

	private static String[] labels(List items, ILabelProvider labelProvider) {
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = labelProvider.getText(items.get(i));
		}
		return labels;
	}

	/**
	 * @return the object chosen, or <code>null</code>
	 * @see org.eclipse.jface.viewers.ComboBoxCellEditor#doGetValue()
	 */
	protected Object doGetValue() {
		// The superclass value is the index chosen, -1 when nothing is chosen; any index outside
		// the list gives null.
		int index = ((Integer) super.doGetValue()).intValue();
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	/**
	 * @param value the object to show chosen
	 * @see org.eclipse.jface.viewers.ComboBoxCellEditor#doSetValue(java.lang.Object)
	 */
	protected void doSetValue(Object value) {
		// An object not in the list (by equals) gives -1, so nothing is shown chosen.
		super.doSetValue(new Integer(items.indexOf(value)));
	}
}
