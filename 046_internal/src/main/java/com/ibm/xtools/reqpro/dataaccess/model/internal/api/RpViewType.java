package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kinds of view.
 */
public final class RpViewType extends AbstractEnumerator {

	/** An attribute matrix: requirements by their attribute values. */
	public static final RpViewType ATTR_MATRIX_LITERAL = new RpViewType(0, "AttrMatrix"); //$NON-NLS-1$

	/** A trace matrix: requirements of one type against those of another. */
	public static final RpViewType TRACE_MATRIX_LITERAL = new RpViewType(1, "TraceMatrix"); //$NON-NLS-1$

	/** A trace tree of the traces into each requirement. */
	public static final RpViewType TRACE_TREE_IN_LITERAL = new RpViewType(2, "TraceTreeIn"); //$NON-NLS-1$

	/** A trace tree of the traces out of each requirement. */
	public static final RpViewType TRACE_TREE_OUT_LITERAL = new RpViewType(3, "TraceTreeOut"); //$NON-NLS-1$

	/**
	 * The index of each literal must equal its value, as for get.
	 */
	private static final RpViewType[] VALUES = {ATTR_MATRIX_LITERAL, TRACE_MATRIX_LITERAL,
		TRACE_TREE_IN_LITERAL, TRACE_TREE_OUT_LITERAL};

	private RpViewType(int value, String name) {
		super(value, name);
	}

	/**
	 * @param value a view type's value
	 * @return the view type, or null when there is none with that value
	 */
	public static RpViewType get(int value) {
		// Unlike RpAttrDataType.get, an unknown value, e.g. 4, gives null, so callers must handle
		// null.
		return value >= 0 && value < VALUES.length ? VALUES[value] : null;
	}
}
