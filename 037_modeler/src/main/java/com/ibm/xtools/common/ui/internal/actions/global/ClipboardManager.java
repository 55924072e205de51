package com.ibm.xtools.common.ui.internal.actions.global;

import com.ibm.xtools.common.ui.internal.dnd.CustomDataTransfer;
import com.ibm.xtools.common.ui.internal.dnd.ICustomData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

/**
 * Puts custom data on the system clipboard and reads it back by format, and
 * keeps the state that tells what pasting it does with element ids.
 */
public final class ClipboardManager {

	/** The shared instance. */
	private static final ClipboardManager instance = new ClipboardManager();

	/** The state of the data last put on the clipboard. */
	private ClipboardState clipboardState = ClipboardState.NORMAL;

	private ClipboardManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ClipboardManager getInstance() {
		return instance;
	}

	/**
	 * Puts data on the clipboard.
	 *
	 * @param data the data
	 * @param transfer the transfer that writes it
	 */
	public void addToCache(ICustomData[] data, Transfer transfer) {
		addToCache(data, transfer, ClipboardState.NORMAL);
	}

	/**
	 * Puts data on the clipboard with a state.
	 *
	 * @param data the data
	 * @param transfer the transfer that writes it
	 * @param state what pasting it does with element ids
	 */
	public void addToCache(ICustomData[] data, Transfer transfer, ClipboardState state) {
		// A new clipboard for each call, disposed in finally so it is released even when
		// setContents throws.
		Clipboard clipboard = new Clipboard(Display.getDefault());
		try {
			clipboard.setContents(new Object[] {data}, new Transfer[] {transfer});
		} finally {
			clipboard.dispose();
		}
		// The state changes only once the contents are set; if setting them throws, the old state
		// stays.
		clipboardState = state;
	}

	/**
	 * Answers the data of a format on the clipboard.
	 *
	 * @param formatType the format's name
	 * @return the data, empty if there is none
	 */
	public ICustomData[] getClipboardData(String formatType) {
		Clipboard clipboard = new Clipboard(Display.getDefault());
		Object contents;
		try {
			// Always read with CustomDataTransfer, whatever transfer wrote the data, so data
			// written by another transfer is not found.
			contents = clipboard.getContents(CustomDataTransfer.getInstance());
		} finally {
			clipboard.dispose();
		}
		List result = new ArrayList();
		// Nothing on the clipboard, or bytes that cannot be read, give an empty array.
		if (contents instanceof ICustomData[]) {
			ICustomData[] data = (ICustomData[]) contents;
			for (int i = 0; i < data.length; i++) {
				// formatType must not be null. Entries whose format is null never match.
				if (formatType.equals(data[i].getFormatType())) {
					result.add(data[i]);
				}
			}
		}
		return (ICustomData[]) result.toArray(new ICustomData[result.size()]);
	}

	/**
	 * Answers whether the clipboard holds data of a format.
	 *
	 * @param formatType the format's name
	 * @return <code>true</code> if it does
	 */
	public boolean doesClipboardHaveData(String formatType) {
		// Reads and filters the whole clipboard on each call.
		return getClipboardData(formatType).length > 0;
	}

	/**
	 * @return what pasting the clipboard's data does with element ids
	 */
	public ClipboardState getClipboardState() {
		return clipboardState;
	}

	/**
	 * @param state what pasting the clipboard's data does with element ids
	 */
	public void setClipboardState(ClipboardState state) {
		this.clipboardState = state;
	}
}
