package com.ibm.xtools.common.ui.internal.dnd;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Carries a selection from a drag to a drop within the program: the selection
 * itself stays here and only a marker travels.
 */
public final class SelectionTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = "com.ibm.xtools.common.ui.SelectionTransfer"; //$NON-NLS-1$

	/**
	 * The id is registered under the type name once, when the class loads; a drag source and a
	 * drop target match on this name.
	 */
	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final SelectionTransfer instance = new SelectionTransfer();

	/** The selection being dragged. */
	private ISelection selection;

	private SelectionTransfer() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static SelectionTransfer getInstance() {
		return instance;
	}

	/**
	 * @return the selection being dragged, or <code>null</code>
	 */
	public ISelection getSelection() {
		return selection;
	}

	/**
	 * @param selection the selection being dragged
	 */
	public void setSelection(ISelection selection) {
		// The selection is kept on the one shared instance, so the drag source must set it before
		// a drop reads it.
		this.selection = selection;
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	/**
	 * Writes the type name as the marker.
	 *
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#javaToNative(java.lang.Object, org.eclipse.swt.dnd.TransferData)
	 */
	protected void javaToNative(Object object, TransferData transferData) {
		// The object handed in is ignored: only the type name's bytes go to the platform, so the
		// selection itself never leaves the program.
		super.javaToNative(TYPE_NAME.getBytes(), transferData);
	}

	/**
	 * Answers the selection kept here.
	 *
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#nativeToJava(org.eclipse.swt.dnd.TransferData)
	 */
	protected Object nativeToJava(TransferData transferData) {
		// Native data only shows that the marker arrived; the answer is whatever selection this
		// instance holds when the drop reads it.
		return super.nativeToJava(transferData) == null ? null : selection;
	}
}
