package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import org.eclipse.emf.ecore.EObject;

/**
 * A column of a collection page: its header and the text of its cell in the row of an element of
 * the collection.
 */
public abstract class CollectionColumn {

	/**
	 * @return the header of the column
	 */
	public abstract String getName();

	/**
	 * @param element
	 *            the element of a row
	 * @return the text of the column's cell in that row
	 */
	public abstract String getCellText(EObject element);
}
