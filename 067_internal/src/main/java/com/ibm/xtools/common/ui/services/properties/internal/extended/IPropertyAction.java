package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.swt.widgets.Control;

/**
 * What a button of a {@link MultiButtonCellEditor} does.
 */
public interface IPropertyAction {

	/**
	 * Runs the action.
	 *
	 * @param cellEditorWindow the cell editor's control
	 * @return the new value, or <code>null</code> to keep the value
	 */
	public Object execute(Control cellEditorWindow);
}
