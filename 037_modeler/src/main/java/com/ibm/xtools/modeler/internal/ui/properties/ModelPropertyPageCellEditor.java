/*
 * A property-page cell editor that runs its superclass's dialog inside OperationUtil.runAsRead, so
 * the dialog works under a model read operation.
 */
package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPageCellEditor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPagePropertyDescriptor;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ModelPropertyPageCellEditor
		extends PropertyPageCellEditor {
	public ModelPropertyPageCellEditor(Composite parent, PropertyPagePropertyDescriptor property, int style) {
		super(parent, property, style);
	}
	
	/**
	 * Whatever the superclass dialog returns is dropped, so this method always returns null.
	 */
	protected Object openDialogBox(final Control cellEditorWindow) {
		OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				// The anonymous MRunnable cannot call super.openDialogBox on the outer class, so
				// it goes through this private helper.
				superOpenDialogBox(cellEditorWindow);
				return null;
			}});
		return null;
	}

	/**
	 * Calls superclass method, used to access from an inner class.
	 * @param cellEditorWindow
	 * @return the result of the superclass method
	 */
	private Object superOpenDialogBox(Control cellEditorWindow) {
		return super.openDialogBox(cellEditorWindow);
	}
}
