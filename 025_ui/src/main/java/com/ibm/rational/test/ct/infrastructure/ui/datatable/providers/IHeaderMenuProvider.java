/*
 * Maps a header column to the cell menu that should be shown for it.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.providers;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public interface IHeaderMenuProvider {

	ICellMenu getMenu(HeaderColumn headerColumn);

}
