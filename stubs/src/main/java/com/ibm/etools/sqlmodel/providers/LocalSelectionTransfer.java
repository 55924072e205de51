/*
 * Stands in for the outside relational data tooling's local selection transfer, which no registry
 * serves: written from its callers, on JFace's local selection transfer.
 */
package com.ibm.etools.sqlmodel.providers;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.TransferData;

/**
 * Carries a selection from a drag to a drop within this workbench: the selection is kept here,
 * the native data only marks the transfer.
 */
public class LocalSelectionTransfer extends org.eclipse.jface.util.LocalSelectionTransfer {

	private static final String TYPE_NAME = "com.ibm.etools.sqlmodel.providers.LocalSelectionTransfer"; //$NON-NLS-1$

	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final LocalSelectionTransfer INSTANCE = new LocalSelectionTransfer();

	/** @return the one transfer */
	public static LocalSelectionTransfer getInstance() {
		return INSTANCE;
	}

	/** Keeps the selection being dragged. */
	public void javaToNative(Object object, TransferData transferData) {
		setSelection(object instanceof ISelection ? (ISelection) object : null);
		if (transferData != null && transferData.type != 0)
			super.javaToNative(object, transferData);
	}

	/** @return the selection being dragged */
	public Object nativeToJava(TransferData transferData) {
		return getSelection();
	}

	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}

	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}
}
