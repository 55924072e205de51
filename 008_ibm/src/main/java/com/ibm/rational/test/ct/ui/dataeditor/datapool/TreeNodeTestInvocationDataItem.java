/*
 * Presents the value of a test invocation data model object as an editable string cell. When it is
 * built, the item registers itself as an adapter on the data object, and removeModelListening
 * takes it off again. Edits arrive through simpleListener, which setEditorListener installs on a
 * string editor. Each update first pushes an undo entry holding the current value, then turns the
 * new text into a test invocation value. The context menu offers clear, cut, copy and paste, and
 * the style switches to a syntax-error icon when the view has markers for the data.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.values.TestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellStringEditor;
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

public class TreeNodeTestInvocationDataItem extends AbstractTreeNodeItem {
    
    /**
     * Model object edited through this cell; when null, the getters return null and setNXTValue,
     * setValue and clearItem do nothing.
     */
    private NXTTestInvocationData data = null;
    
    /**
     * Create a Test Invocation Item Data with a NXT Data.
     * @param data
     */
    public TreeNodeTestInvocationDataItem(NXTTestInvocationData data)
    {
        this.data = data;
        setEditorKind(CoreUtil.EditorKind.SIMPLE);
        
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
				// Stores a value only if it is a test invocation value and isCompliantValue also
				// accepts it; other classes and null are skipped without a log.
				if(value instanceof NXTTestInvocationValue){
					if (isCompliantValue(value)) {
						data.setValue((NXTTestInvocationValue)value);
					}
				}
			}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), -1, 
					"Cannot set the NXT Value from the Test Invocation Data Item: " + this,
					e);
		}
	}
	
    
    public void setValue(String value)
    {
        if (data != null)
        {
        	// Null or empty text clears the stored value. Any other text goes to the facade, which
        	// creates a new test invocation value from it.
        	if(value == null || (value != null && value.length() == 0))
        		data.setValue(null);
        	else 
        		data.setValue(TestInvocationValue.createTestInvocationValue(value));
        }
    }
    
    public boolean isEditable()
    {
        return true;
    }

    /**
     * Handles only string-editor update events; it is attached by setEditorListener.
     */
    private final ICellEditorListener simpleListener = new ICellEditorListener() 
    {
        public void handleCellEditorEvent(ICellEditorEvent event) 
        {
            Object o = null;
            if (event.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID)
            {
                List list = event.getDataList();
                // Only the first list element is used, and only when it is non-null; its toString
                // becomes the new text.
                if (list != null && (o = list.get(0)) != null)
                {
                	// Add an UndoCellModification to the tdt_viewer undo manager.
    				try {
						TDTView view = getRoot().getView();
						// The undo entry captures getNXTValue before setValue below replaces it,
						// so these two steps must stay in this order. If building the entry fails,
						// the error is logged and the edit still goes ahead, without an undo
						// record.
						view.getUndoManager().addUndoAction(new UndoCellModification(view, getParent().getModelID(), getIndex(), getNXTValue()));
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), -1, 
								"Cannot create an UndoAction for the Test Invocation Data Item: " + this,
								e);
					}
    				
                    setValue(o.toString());
                }
            }   
        }
    };
    
    
    public void setEditorListener(AbstractCellEditor editor) throws CoreException 
    {
        // simple string listener
        if ((getEditorKind() == CoreUtil.EditorKind.SIMPLE) &&
                ((Object) editor instanceof CellStringEditor))
        {
            CellStringEditor currentEditor = (CellStringEditor) (Object) editor;
            currentEditor.setListener(this.simpleListener);
        }
        else
        {
            Log.throwException(DataPlugin.getDefault(), "Test Invocation Item " + this +
                    " cannot set a listener for the editor " + editor + ".");
        }
    }

    public ICellMenu getNewMenu() throws CoreException
    {
        // Complex items get no menu.
        if (isComplex()) return null;

        TDTView view = getRoot().getView();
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
        
        return t_contextMenu;
    }
    
    public CellAction getNewCellAction()
    {
        return null;
    }
    
    public ICellStyle getNewStyle() {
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
			Log.error(DataPlugin.getDefault(), 1248, "Cannot retrieve the Root of the TDT data item: " + this, e1);	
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
            // Clearing sets the model value to null, the same result as setValue with empty text.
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
	 * Returns false for every value, null included; the timer item's version, by contrast, accepts
	 * null and timer values.
	 */
	public boolean isCompliantValue(NXTValue value) throws CoreException 
	{
		// No value is accepted here.
		return false;
	}

}
