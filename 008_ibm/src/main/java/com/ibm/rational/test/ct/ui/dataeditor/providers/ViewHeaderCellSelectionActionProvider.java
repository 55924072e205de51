/*
 * Receives header cell selection notifications and ignores them, because setHeaderCellSelection
 * has an empty body.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public class ViewHeaderCellSelectionActionProvider implements
        IHeaderCellSelectionProvider {

    public void setHeaderCellSelection(HeaderColumn currentHeaderColumn) {
    }
}
