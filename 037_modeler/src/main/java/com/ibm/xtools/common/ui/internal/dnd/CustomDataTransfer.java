/*
 * Packs an array of ICustomData into one byte payload for SWT's byte transfer, and rebuilds
 * CustomData objects from such a payload. The writer and reader share one layout: an int count,
 * then for each item a modified-UTF format name, an int byte length and the bytes. One shared
 * instance carries the single registered type name.
 */
package com.ibm.xtools.common.ui.internal.dnd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfers arrays of {@link ICustomData} on the clipboard and in drag and
 * drop: each as its format name followed by its bytes.
 */
public class CustomDataTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = "com.ibm.xtools.common.ui.CustomData"; //$NON-NLS-1$

	/**
	 * Registered once, when the class loads, from TYPE_NAME; getTypeIds and getTypeNames return
	 * the two in matching positions.
	 */
	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final CustomDataTransfer instance = new CustomDataTransfer();

	private CustomDataTransfer() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static CustomDataTransfer getInstance() {
		return instance;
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
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#javaToNative(java.lang.Object, org.eclipse.swt.dnd.TransferData)
	 */
	protected void javaToNative(Object object, TransferData transferData) {
		// Any object that is not an ICustomData array is ignored, and nothing is written.
		if (!(object instanceof ICustomData[])) {
			return;
		}
		ICustomData[] data = (ICustomData[]) object;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// Example: one item named "a" with 3 bytes takes 4 for the count, 2 + 1 for the name,
			// 4 for the length and 3 for the data, so 14 bytes.
			out.writeInt(data.length);
			for (int i = 0; i < data.length; i++) {
				out.writeUTF(data[i].getFormatType());
				out.writeInt(data[i].getData().length);
				out.write(data[i].getData());
			}
			out.close();
		} catch (IOException e) {
			// On an IOException nothing is handed to SWT.
			return;
		}
		super.javaToNative(bytes.toByteArray(), transferData);
	}

	/**
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#nativeToJava(org.eclipse.swt.dnd.TransferData)
	 */
	protected Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		List result = new ArrayList();
		try {
			// The reader must take the fields in the same order javaToNative wrote them, or every
			// later field is misread.
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				String formatType = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				result.add(new CustomData(formatType, data));
			}
		} catch (IOException e) {
			// A truncated payload ends in an EOFException, which is an IOException, so the result
			// is null rather than part of the items.
			return null;
		}
		// An ICustomData array is returned, the same type javaToNative accepts.
		return result.toArray(new ICustomData[result.size()]);
	}
}
