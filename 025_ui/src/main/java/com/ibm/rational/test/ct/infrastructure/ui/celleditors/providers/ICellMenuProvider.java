package com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;

/**
 * <code>ICellMenuProvider</code> is supposed to provide CellEditor
 * capacities such as CellEditor Context Menu.
 */
public interface ICellMenuProvider{

	/**
	 * Returns the cell menu for the given element at the given index.
	 */
	ICellMenu getMenu(Object element, int index);
}
