/*
 * Read-only view of a header icon selection: an integer kind plus the HeaderColumn it refers to.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public interface IHeaderCellIconSelection
{
    
    public int    getKind(); 
    
    public HeaderColumn getHeaderColumn();

}
