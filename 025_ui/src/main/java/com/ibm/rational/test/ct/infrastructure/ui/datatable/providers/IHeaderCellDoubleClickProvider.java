/*
 * Callback invoked with the header column that received a double click.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.providers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public interface IHeaderCellDoubleClickProvider {
	void handleHeaderCellDoubleClick(HeaderColumn headerColumn);

}
