/*
 * Supplies the cell menu for a given object of any type.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.providers;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;

public interface IBreakpointMenuProvider {

	ICellMenu getMenu(Object object);

}
