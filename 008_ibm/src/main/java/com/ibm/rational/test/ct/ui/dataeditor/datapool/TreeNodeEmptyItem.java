/*
 * A placeholder column item for a side of a pair that holds nothing: it shows no value, ignores
 * value and editor calls, offers no menu or cell action, and is drawn with CellStyle (byte)2.
 * DatapoolUtil places it wherever a data kind lacks a side, and in rows that have no data.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;

import org.eclipse.core.runtime.CoreException;

public class TreeNodeEmptyItem extends AbstractTreeNodeItem
{
    private NXTData data;
    
    /**
     * complex goes to setComplex; DatapoolUtil passes its editable flag here.
     */
    public TreeNodeEmptyItem( NXTData data, boolean complex )
    {
        this.data = data;
        setComplex(complex);
    }

    public String getValue()
    {
        return null;
    }

    public NXTValue getNXTValue()
    {
        return null;
    }

    public void setNXTValue( NXTValue nxtValue )
    {
    }

    public void setEditorListener( AbstractCellEditor editor )
    {
    }

    /**
     * Both branches return null, so isComplex() does not affect the result.
     */
    public ICellMenu getNewMenu()
    {
        // No Menu for this column. Free format cell.
        if ( isComplex() ) return null;
        return null;
    }

    public CellAction getNewCellAction()
    {
        // No Action for this column. Free format cell.
        return null;
    }

    public ICellStyle getNewStyle()
    {
        ICellStyle style = null;
        
        // A new style object is built on every call.
        style = new CellStyle( (byte)2 );
        
        return style;
    }

    public void clearItem()
    {
    }

    public boolean removeModelListening()
    {
        return true;
    }

    /**
     * Null and NXTSingleValue are compliant; anything else returns false without throwing.
     */
    public boolean isCompliantValue( NXTValue data )
        throws CoreException
    {
        if ( data == null ) return true;
        
        else if ( data instanceof NXTSingleValue ) return true;
            
        else return false;
    }
}
