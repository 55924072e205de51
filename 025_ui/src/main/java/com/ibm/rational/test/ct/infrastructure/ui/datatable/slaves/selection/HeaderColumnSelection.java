/*
 * Pairs a header column with an integer kind and exposes both read-only through
 * IHeaderCellIconSelection; the constructor sets both values and nothing changes them afterwards.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public class HeaderColumnSelection implements IHeaderCellIconSelection
{
    int          kind; 
    HeaderColumn headerColumn;
    
    public HeaderColumnSelection(HeaderColumn headerColumn, int kind)
    {
        super();
        
        this.kind         = kind;
        this.headerColumn = headerColumn;
    }

    public int getKind() 
    {
        return kind;
    }

    public HeaderColumn getHeaderColumn() 
    {
        return headerColumn;
    }

}
