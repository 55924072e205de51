/*
 * Presents a timer constraint of a timer data model object as an editable cell with three parts:
 * comparator, value and unit. When it is built, the item registers as an adapter on the data
 * object, and removeModelListening takes it off. A time constraint editor is filled by
 * initializeEditor with the comparator and unit lists and the current parts, and setEditorListener
 * wires it to timerListener. On each update that listener records an undo entry and then rebuilds
 * the timer value from the three edited strings. The context menu adds a negate action after
 * clear, cut, copy and paste, and markers on the data switch the style to a syntax-error icon.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.values.TimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellTimeConstraintEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorEvent;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorListener;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

public class TreeNodeTimerDataItem extends AbstractTreeNodeItem {
    
    /**
     * Model object behind the cell; when null, the getters return null, the setters and clearItem
     * do nothing, and initializeEditor returns early.
     */
    private NXTTimerData data = null;
    
    /**
     * Create a Timer Item Data with a NXT Data.
     * @param data
     */
    public TreeNodeTimerDataItem(NXTTimerData data)
    {
        this.data = data;
        setEditorKind(CoreUtil.EditorKind.TIMER);
        
        // Install the adapter to catch out the model modifications
        if (data != null)
        {
            // Registered only for non-null data; removeModelListening removes the same adapter.
            data.eAdapters().add(this);
        }
    }
    
    public String getValue()
    {
        if (data != null) return ValuesFacade.getValue(data.getValue());
        
        return null;
    }

	public NXTValue getNXTValue()
	{
		if (data != null) return data.getValue();
		
		return null;
	}
	
	public void setNXTValue(NXTValue value)
	{
		try {
			if (data != null) {
				// Null never reaches isCompliantValue here, because instanceof is false for null,
				// so only non-null timer values can be stored.
				if(value instanceof NXTTimerValue){
					if (isCompliantValue(value)) {
						// The editor kind is recomputed from the incoming value before the value
						// is stored. setEditorListener wires a listener only while that kind is
						// TIMER.
						setEditorKind(DatapoolUtil.getEditorKind(value));
						data.setValue((NXTTimerValue) value);
					}
				}
			}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), -1, 
					"Cannot set the NXT Value from the Timer Data Item: " + this,
					e);
		}
	}
	
    
    public void setValue(String comparator, String value, String unit)
    {
        try {
			if (data != null)
			{
				// If the facade throws while building the value, the error is logged and the
				// previously stored timer value stays.
				data.setValue(TimerValue.createTimerValue(comparator, value, unit));
			}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), 1249,
					"Cannot set a new value into the current timer data: " + this, e);
		}
    }
    

    
    public void initializeEditor(AbstractCellEditor editor) throws CoreException 
    {
    	// With no data the editor is left untouched, and no exception is thrown even for an editor
    	// of the wrong class.
    	if(data == null) return;
         // get current editor, if good class
        if (editor instanceof CellTimeConstraintEditor)
        {
            // initialize data
            ((CellTimeConstraintEditor) editor).setComparators(TimerValue.getComparatorList());
            ((CellTimeConstraintEditor) editor).setUnits(TimerValue.getUnitList());
            ((CellTimeConstraintEditor) editor).setComparator(TimerValue.getTimerComparator(data.getValue()));
            ((CellTimeConstraintEditor) editor).setValue(TimerValue.getTimerValue(data.getValue()));
            ((CellTimeConstraintEditor) editor).setUnit(TimerValue.getTimerUnit(data.getValue()));
        }
        else Log.throwException(DataPlugin.getDefault(), "Timer Item " + this + 
                " cannot initialize the editor " + editor + ".");
    }
    
    public boolean isEditable()
    {
        return true;
    }
    
    /**
     * Handles only time-constraint-editor update events; it is attached by setEditorListener.
     */
    private final ICellEditorListener timerListener = new ICellEditorListener() 
    {
        public void handleCellEditorEvent(ICellEditorEvent event) 
        {
            // Time constraint changed (comparator, value, unit)
            if (event.getType() == CelleditorsCst.Events.CELL_TIME_CONSTRAINT_EDITOR_UPDATE_EVT_TYPE_ID)
            {
                List list = event.getDataList();
                // Only lists of exactly three items are handled, read as comparator, value and
                // unit in that order; a list of two or four items is ignored.
                if (list != null && list.size() == 3)
                {  
                	// Add an UndoCellModification to the tdt_viewer undo manager.
    				try {
						TDTView view = getRoot().getView();
						// The undo entry captures the current value before setValue below replaces
						// it. If building the entry fails, the edit still happens, without an undo
						// record.
						view.getUndoManager().addUndoAction(new UndoCellModification(view, getParent().getModelID() , getIndex(), getNXTValue()));
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), -1, 
								"Cannot create an UndoAction for the Timer Data Item: " + this,
								e);
					}
                    setValue(list.get(0).toString(), list.get(1).toString(),
                            list.get(2).toString());
                }
            }   
        }
    };
    
    public void setEditorListener(AbstractCellEditor editor) throws CoreException 
    {
    	// timer editor kind and listener
        if ((getEditorKind() == CoreUtil.EditorKind.TIMER) &&
                (editor instanceof CellTimeConstraintEditor))
        {
            CellTimeConstraintEditor currentEditor = (CellTimeConstraintEditor) editor;
            // set the listener of the editor
            currentEditor.setListener(this.timerListener);
        }
        else
        {
            Log.throwException(DataPlugin.getDefault(), "Timer Item " + this +
                    " cannot set a listener for the editor " + editor + ".");
        }
    }

    public ICellMenu getNewMenu() throws CoreException
    {
        // Complex items get no menu.
        if (isComplex()) return null;

        TDTView view = getRoot().getView();
        
        // This item becomes the view's current model item before any action is added to the menu.
        view.setCurrentModelItem(this);
        
        ICellMenu t_contextMenu = new CellMenu();
        List l = t_contextMenu.getActions();
        
        
        // Clear
        l.add(view.getClearCellAction());
        l.add(null);
        // Cut
        l.add(view.getCutCellAction());
        // Copy
        l.add(view.getCopyCellAction());
        // Paste (no test for the clipboard content)
        l.add(view.getPasteCellAction());
        // The menu ends with the negate action, placed after a null entry; the test invocation
        // item's menu has no negate action.
        l.add(null);
        l.add(view.getDefineNegateAction());
        
        return t_contextMenu;
    }

    
    public CellAction getNewCellAction()
    {
        return null;
    }
    
    public ICellStyle getNewStyle() 
    {
    	ICellStyle result = null;
    	ITreeNodeRoot root = null;
    	TDTView view = null;
		try {
			root = getRoot();
			if(root != null){
				view = root.getView();
				if(view != null){
					// Cells with markers get an icon style
					if(view.getMarkers(data) != null){
						result = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
					}
				}
			}
			// With no root, no view or no markers, the parent class's style is used; a failed root
			// lookup falls back the same way after logging.
			if(result == null){
				result = super.getNewStyle();
			}
		} catch (CoreException e1) {
			Log.error(DataPlugin.getDefault(), 1250, "Cannot retrieve the Root of the TDT data item: " + this, e1);	
			result = super.getNewStyle();
		}
		return result;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem#clearItem()
     */
    public void clearItem()
    {
        if (data != null) 
        {
            data.setValue(null);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem#removeModelListening()
     */
    public boolean removeModelListening()
    {
        if (this.data != null)
        {
            // Returns whether the adapter was found and removed; with no data it returns true.
            return data.eAdapters().remove(this);
        }
        return true;
    }

	/**
	 * Accepts null and any NXTTimerValue, and rejects every other value class.
	 */
	public boolean isCompliantValue(NXTValue value) throws CoreException {
		// No data
		if(value == null) return true;
    	
		if(value instanceof NXTTimerValue) 
			return true;
		
		return false;
	}
}
