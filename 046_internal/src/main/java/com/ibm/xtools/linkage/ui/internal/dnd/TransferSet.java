package com.ibm.xtools.linkage.ui.internal.dnd;

import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * An ordered set of transfer helpers: the first helper whose transfer
 * supports a data type handles it.
 */
public class TransferSet {

	private final TransferHelper[] helpers;

	/**
	 * Creates a set of helpers, in order of preference.
	 * 
	 * @param helpers
	 *            the helpers
	 */
	public TransferSet(TransferHelper[] helpers) {
		this.helpers = helpers;
	}

	/**
	 * @return the helpers, in order of preference
	 */
	public TransferHelper[] getHelpers() {
		return helpers;
	}

	/**
	 * @return the transfers of the helpers, in order of preference
	 */
	public Transfer[] getTransfers() {
		// The result is index-aligned with the helpers, one transfer per helper, so the transfer
		// at i belongs to the helper at i.
		Transfer[] transfers = new Transfer[helpers.length];
		for (int i = 0; i < helpers.length; i++) {
			transfers[i] = helpers[i].getTransfer();
		}
		return transfers;
	}

	/**
	 * Returns the first helper that supports the data type.
	 * 
	 * @param type
	 *            a transfer data type
	 * @return the helper, or <code>null</code> if none supports it
	 */
	public TransferHelper getHelper(TransferData type) {
		// The first helper that supports the type wins, and later helpers are never asked.
		for (int i = 0; i < helpers.length; i++) {
			if (helpers[i].isSupportedType(type)) {
				return helpers[i];
			}
		}
		return null;
	}

	/**
	 * Returns the data type of the most preferred helper among the offered
	 * types.
	 * 
	 * @param types
	 *            the offered data types
	 * @return the preferred type, or <code>null</code> if no helper supports
	 *         any of them
	 */
	public TransferData getPreferredType(TransferData[] types) {
		if (types == null) {
			return null;
		}
		// Helper order decides, not the order of the offered types. With helpers [A, B] and
		// offered types [t1 supported by B, t2 supported by A], t2 is returned.
		for (int i = 0; i < helpers.length; i++) {
			for (int j = 0; j < types.length; j++) {
				if (helpers[i].isSupportedType(types[j])) {
					return types[j];
				}
			}
		}
		return null;
	}
}
