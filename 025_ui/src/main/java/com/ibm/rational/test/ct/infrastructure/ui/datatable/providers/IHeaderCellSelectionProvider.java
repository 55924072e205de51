/*
 * Receives the header column that has just been chosen as selected.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.providers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public interface IHeaderCellSelectionProvider {
	void setHeaderCellSelection(HeaderColumn headerColumnSelected);
	
}
