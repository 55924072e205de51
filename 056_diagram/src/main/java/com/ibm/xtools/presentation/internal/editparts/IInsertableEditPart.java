package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * A compartment into which new elements of one type can be inserted (e.g.
 * an attribute list).
 */
public interface IInsertableEditPart {

	/**
	 * @return the type of the elements inserted
	 */
	public IElementType getElementType();
}
