package com.ibm.xtools.comparemerge.ui.internal.utils;

import com.ibm.xtools.comparemerge.core.internal.utils.CompareResult;

/**
 * The single node shown instead of the delta tree when the contributors cannot be merged
 * element by element and the user picks a whole version instead. It shows the result of the
 * binary comparison of the contributors.
 */
public class VersionPickerNode
	extends StructureNode {

	private final CompareResult _result;

	/**
	 * @param result the binary compare result of the contributors
	 * @param kind the compare kind of the node (see <code>Differencer</code>)
	 */
	public VersionPickerNode(CompareResult result, int kind) {
		_result = result;
		// The kind is given, not computed, and getEventType returns it unchanged.
		setKind(kind);
	}

	public String getShortName() {
		// A null result gives the EMPTY name, and the description follows it.
		return _result == null ? EMPTY : _result.toString();
	}

	public String getDescription() {
		return getShortName();
	}

	public int getEventType() {
		return getKind();
	}

	/**
	 * The contributors are shown whole while a version is picked.
	 */
	public boolean isShowAll() {
		// Overrides the StructureNode default of false.
		return true;
	}
}
