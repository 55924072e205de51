package com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * <code>ICellEditorProvider</code> is an object which returns the actual editor
 * to be used for a particular cell.
 */
public interface ICellEditorProvider {
	
	/**
	 * Returns the editor to use for the given element at the given column index within the parent.
	 */
	AbstractCellEditor getCellEditor(Composite parent, final Object element, int columnIndex);
}
