package com.ibm.xtools.linkage.ui.internal.dnd;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;

/**
 * Transfers linkables by their references: an array of {@link ILinkable}s
 * goes out as the serialized forms of their references, one a line, and comes
 * back in as the linkables that those references resolve to. Within the
 * workbench, the selection being dragged is kept as well, so that drop targets
 * can judge it before the drop.
 */
public class LinkableTransfer
	extends ByteArrayTransfer {

	private static final String TYPE_NAME = "com.ibm.xtools.linkage.ui.internal.dnd.LinkableTransfer"; //$NON-NLS-1$

	private static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	private static final String SEPARATOR = "\n"; //$NON-NLS-1$

	private static LinkableTransfer instance;

	private final int typeId;

	/** The selection being dragged, or <code>null</code>. */
	private ISelection dragSelection;

	/**
	 * @return the shared instance
	 */
	public static synchronized LinkableTransfer getInstance() {
		if (instance == null) {
			instance = new LinkableTransfer();
		}
		return instance;
	}

	private LinkableTransfer() {
		typeId = registerType(TYPE_NAME);
	}

	/**
	 * @return the selection being dragged, or <code>null</code>
	 */
	public ISelection getDragSelection() {
		return dragSelection;
	}

	/**
	 * Remembers the selection being dragged.
	 * 
	 * @param selection
	 *            the dragged selection
	 */
	public void setDragSelection(ISelection selection) {
		dragSelection = selection;
	}

	/**
	 * Forgets the selection dragged, once the drag is over.
	 */
	public void clearDragSelection() {
		dragSelection = null;
	}

	protected int[] getTypeIds() {
		return new int[] {typeId};
	}

	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	protected boolean validate(Object object) {
		return object instanceof ILinkable[];
	}

	public void javaToNative(Object object, TransferData transferData) {
		if (validate(object) && isSupportedType(transferData)) {
			super.javaToNative(toBytes((ILinkable[]) object), transferData);
		}
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		return bytes == null ? null : fromBytes(bytes);
	}

	/**
	 * Returns the serialized references of linkables, one a line.
	 * 
	 * @param linkables
	 *            the linkables
	 * @return the bytes
	 */
	static byte[] toBytes(ILinkable[] linkables) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < linkables.length; i++) {
			LinkableRef ref = linkables[i].getRef();
			if (ref != null) {
				buffer.append(ref.getSerializedForm()).append(SEPARATOR);
			}
		}
		try {
			return buffer.toString().getBytes(ENCODING);
		} catch (UnsupportedEncodingException e) {
			return buffer.toString().getBytes();
		}
	}

	/**
	 * Returns the linkables that the serialized references resolve to; a
	 * reference that no provider resolves is left out.
	 * 
	 * @param bytes
	 *            the serialized references, one a line
	 * @return the linkables
	 */
	static ILinkable[] fromBytes(byte[] bytes) {
		String text;
		try {
			text = new String(bytes, ENCODING);
		} catch (UnsupportedEncodingException e) {
			text = new String(bytes);
		}
		List linkables = new ArrayList();
		for (StringTokenizer t = new StringTokenizer(text, SEPARATOR); t.hasMoreTokens();) {
			ILinkable linkable = LinkUtil.resolve(t.nextToken());
			if (linkable != null) {
				linkables.add(linkable);
			}
		}
		return (ILinkable[]) linkables.toArray(new ILinkable[linkables.size()]);
	}
}
