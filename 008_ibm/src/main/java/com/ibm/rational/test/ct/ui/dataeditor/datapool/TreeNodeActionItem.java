/*
 * A row's leading column item that shows and edits the parent node's name rather than a model
 * value: getValue and setValue go straight to the parent, and the NXT value accessors hold
 * nothing. Edits arrive through simpleListener, which setEditorListener attaches to a
 * CellStringEditor. On each string update, the listener first records an undo action with the root
 * view's undo manager and then renames the parent. The item offers no menu or cell action and
 * accepts only null or single values.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellStringEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorEvent;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorListener;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

public class TreeNodeActionItem extends AbstractTreeNodeItem
{
    public String getValue()
    {
        return getParent().getName();
    }

    public NXTValue getNXTValue()
    {
        return null;
    }

    /**
     * Ignored, since this cell's content is the parent's name and not a model value.
     */
    public void setNXTValue( NXTValue nxtValue )
    {
    }

    public void setValue( String s )
    {
        getParent().setName(s);
    }

    /**
     * Handles only string-editor update events whose data list has a non-null first element; other
     * events are ignored.
     */
    private final ICellEditorListener simpleListener = 
        new ICellEditorListener()
        {
            public void handleCellEditorEvent( ICellEditorEvent event )
            {
                TDTView view = null;
                
                if ( event.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID )
                {
                    List list_ = event.getDataList();
                    
                    if ( list_ != null && list_.get(0) != null )
                    {
                        try
                        {
                            // The undo action is registered before the rename below, and the value
                            // it receives from getNXTValue() is null for this item.
                            view = getRoot().getView();
                            
                            view.getUndoManager().addUndoAction( new UndoCellModification(view, 
                                                                                          getParent().getModelID(),
                                                                                          getIndex(),
                                                                                          getNXTValue()));
                        }
                        
                        catch ( CoreException e )
                        {
                            // A failure to create the undo action is only logged; the rename still
                            // happens.
                            Log.error( DataPlugin.getDefault(),
                                       -1,
                                       "Cannot create an UndoAction for the Action Item: "+this,
                                       e );
                        }
                        
                        // The toString() of the first list element becomes the parent's new name.
                        setValue( list_.get(0).toString() );  
                    }
                }
            }
        };

    /**
     * Only a string editor is accepted, and only when the item's editor kind is SIMPLE; any other
     * pairing ends in an exception.
     */
    public void setEditorListener( AbstractCellEditor editor )
        throws CoreException
    {
        if ( getEditorKind() == CoreUtil.EditorKind.SIMPLE &&
             editor instanceof CellStringEditor )
             ((CellStringEditor)editor).setListener( simpleListener );
        
        else Log.throwException( DataPlugin.getDefault(),
                                "Action Item "
                               +this+" cannot set a listener for the editor "
                               +editor+".");
    }

    /**
     * Both branches return null, so isComplex() has no effect on the result.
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

    public void clearItem()
    {
    }

    /**
     * Returns true with nothing to detach.
     */
    public boolean removeModelListening()
    {
        return true;
    }

    /**
     * Only null and NXTSingleValue are compliant; any other value returns false rather than
     * throwing.
     */
    public boolean isCompliantValue( NXTValue data )
        throws CoreException
    {
        if ( data == null ) return true;
        
        else if ( data instanceof NXTSingleValue ) return true;
            
        else return false;
    }
}
