/*
 * Presents one NXTExpectedExceptionData model object as an editable cell in the data tree table.
 * The constructor registers the item on the model's adapter list, and removeModelListening takes
 * it off again. An edit arrives as a string-editor event in simpleListener, which records an undo
 * action holding the current value and then calls setValue. setValue turns the text into a type
 * value, or clears the type when the text is empty. Display, context menu and cell style are read
 * from the model and from the TDTView of the tree root.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.values.TypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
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

public class TreeNodeExpectedExceptionDataItem extends AbstractTreeNodeItem{

    /**
     * Can be null, and every method checks for that: setters and clearItem then do nothing, and
     * getters return null.
     */
    private NXTExpectedExceptionData data = null;
    
    public TreeNodeExpectedExceptionDataItem(NXTExpectedExceptionData data) {
        
        this.data = data;
        
        // Editor kind SIMPLE is the only kind for which setEditorListener attaches the string-editor
        // listener.
        setEditorKind(CoreUtil.EditorKind.SIMPLE);
        
        if(data != null) {
        
            // The model's adapter list now holds this item, so it stays attached to the model
            // until removeModelListening is called.
            data.eAdapters().add(this);
        }
    }

    public String getValue() {
        
        if(data != null) {
            
            // The cell text is the string that ValuesFacade renders from the stored type value,
            // which may itself be null.
            return ValuesFacade.getValue(this.data.getType());
        }
        
        return null;
    }
    
    public NXTValue getNXTValue() {
        
        if(data != null) {
            return data.getType();          
        }
        return null;
    }

    public void setNXTValue(NXTValue value) {

        try {
            // Only an NXTTypeValue gets past this check. A null value fails the instanceof test,
            // so this method never clears the cell, even though isCompliantValue accepts null.
            if(data != null && value instanceof NXTTypeValue && isCompliantValue(value)) {

                // The editor kind comes from the new value and is set before the model changes. If
                // it is no longer SIMPLE, setEditorListener will throw for this item.
                setEditorKind(DatapoolUtil.getEditorKind(value));

                data.setType((NXTTypeValue)value);
            }
        } catch (CoreException e) {
            Log.error(DataPlugin.getDefault(), -1, "Cannot set the NXT Value from the Expected Exception Data Item: " + this, e);            
        }
    }

    public void setValue(String value) {
        
        if(data != null) {
            
            // Null or empty text stores a null type, the same result as clearItem. Any other text,
            // even a single space, becomes a new TypeValue.
            if(value == null || value.length() == 0) {
                
                data.setType(null);
            
            } else {
            
                data.setType(TypeValue.createTypeValue(value));
            }
        }
    }

    public boolean isEditable() {

        return true;
    }

    /**
     * Created once per item and handed to every string editor that setEditorListener accepts.
     */
    private final ICellEditorListener simpleListener = new ICellEditorListener() {
        public void handleCellEditorEvent(ICellEditorEvent event) {
            List list = null;
            Object value = null;
            // Only string editor updates commit a value. Only the first element of the data list is
            // used.
            if(event.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID) {
                list = event.getDataList();
                if(list != null) {
                    value = list.get(0);
                    if(value != null) {
                        try{        
                            // The undo action is built before setValue, so getNXTValue still
                            // returns the old value for it to restore. If building it fails, the
                            // error is only logged and the edit is still applied.
                            TDTView view = getRoot().getView();
                            view.getUndoManager().addUndoAction(new UndoCellModification(view, getParent().getModelID(), getIndex(), getNXTValue()));
                        }       
                        catch(CoreException ce){
                            Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Expected Exception Data Item: " + this, ce);
                        } 
                        setValue(value.toString());
                    }
                }
            }
        }
    };
    
    public void setEditorListener(AbstractCellEditor celleditor) throws CoreException {        
        if(getEditorKind() == CoreUtil.EditorKind.SIMPLE && celleditor instanceof CellStringEditor) {                               
            ((CellStringEditor)celleditor).setListener(simpleListener);
        } else {            
            Log.throwException(DataPlugin.getDefault(), "Expected Exception Data Item " + this + 
                    " cannot set a listener for the editor " + celleditor + ".");
        }
    }
    
    public ICellMenu getNewMenu() throws CoreException {
        
        // Complex items show no context menu.
        if(isComplex() == true) {  
            
            return null;
        
        }
        
        TDTView view = getRoot().getView(); 

        // The view is pointed at this item before its shared cell actions are collected into the
        // menu.
        view.setCurrentModelItem(this);

        CellMenu menu = new CellMenu();
        List actions = menu.getActions();
        actions.add(view.getClearCellAction());
        // A null entry is added between action groups, so the list ends up with three groups.
        actions.add(null);
        actions.add(view.getCutCellAction());
        actions.add(view.getCopyCellAction());
        actions.add(view.getPasteCellAction());
        actions.add(null);
        actions.add(view.getSelectExceptionAction());
        actions.add(view.getDefineNegateAction());
        
        return menu;
    }

    public CellAction getNewCellAction() {

        return null;
    }

    public ICellStyle getNewStyle() {
        
        ICellStyle newstyle = null;
        CellStyle newcellstyle = null;
        ITreeNodeRoot itr = null; 
        
        try {
            
            itr = getRoot();
            
            if(itr != null) {
                
                TDTView view = itr.getView();
                
                if(view != null) {
                    
                    // Any non-null marker list selects the syntax-error style, even an empty list.
                    List l = view.getMarkers(data);
                    
                    if(l != null) {
                        
                        newcellstyle = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
                        
                        newstyle = newcellstyle;
                    }
                }
            }
            
            // Without a root, a view or a marker list, the inherited style is used.
            if(newstyle == null) {
                
                newstyle = super.getNewStyle();
            }
            
        } catch (CoreException e) {
            
            // The failure is logged with code 1222, and the cell still gets the inherited style.
            Log.error(DataPlugin.getDefault(), 1222, "Cannot retrieve the Root of the TDT data item: " + this, e);
            newstyle = super.getNewStyle();
        
        }
        
        return newstyle;
    }

    public void clearItem() {

        if(data != null) {
            
            data.setType(null);
        }
    }
    
    public boolean removeModelListening() {
        
        if(data != null) {
        
            // Returns the result of removing this item from the adapter list. With no model there
            // is nothing to detach, so the method reports true.
            return data.eAdapters().remove(this);
        }
        
        return true;
    }

    public boolean isCompliantValue(NXTValue value) throws CoreException {
        
        // Null and NXTTypeValue are compliant, and anything else is not. For example, an
        // NXTSingleValue gives false.
        if(value == null) {
            
            return true;
        }
        
        if(value instanceof NXTTypeValue) {
            
            return true;
        }
        
        return false;
    }
}
