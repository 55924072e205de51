/*
 * Presents one NXTGeneratedExceptionData model object, holding a single value, as an editable cell
 * in the data tree table. The item works in one of two modes, chosen at construction. In plain
 * mode the text maps straight to a non-complex single value. In complex mode ValuesFacade converts
 * between the text and the value, using the parent node's name and type and the grandparent node.
 * When the parent node has children, the cell shows no text, and writing it reinitializes the
 * parent's type column first. Edits, undo recording, adapter registration, cell style and the
 * model-marker check follow the same path as the expected-exception item, but with a shorter menu.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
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
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

public class TreeNodeGeneratedExceptionDataItem extends AbstractTreeNodeItem {    
    
    /**
     * Package-private and can be null. With null data, setters and clearItem do nothing and
     * getters return null.
     */
    NXTGeneratedExceptionData data = null;
    
    /**
     * The isParamComplex flag, set through setComplex, decides between plain and complex
     * conversion in getValue, setValue and clearItem, and it also turns off the context menu.
     */
    public TreeNodeGeneratedExceptionDataItem(NXTGeneratedExceptionData data, boolean isParamComplex) {
        
        super();        
        
        this.data = data;
        
        setComplex(isParamComplex);
        
        setEditorKind(CoreUtil.EditorKind.SIMPLE);
        
        if(data != null) {
        
            data.eAdapters().add(this);
        }
    }
    
    
    public String getValue() {
        
        ITreeNode ITreeNode = getParent();
        
        if(ITreeNode != null && data != null) {
            
            // A parent that has child nodes gets no cell text here, whatever the stored value is.
            if (ITreeNode.hasChildren()) {
                return null;
            } 
            
            if(isComplex() == true){
                
                // Complex text is built from four things: the grandparent node, the stored value,
                // and the parent's name and type.
                return ValuesFacade.getComplexValue(ITreeNode.getParent(), data.getValue(), ITreeNode.getName(), ITreeNode.getType()); 
                
            } else {
                
                return ValuesFacade.getValue(data.getValue());
            }
        }
        
        return null;
    }
    
    
    public NXTValue getNXTValue() {
        
        if(data != null) {
            return data.getValue();         
        }
        return null;                
    }


    public void setNXTValue(NXTValue value) {
        
        try {
            // Only an NXTSingleValue is stored. Null values and other value kinds are ignored
            // without any log entry.
            if(data != null && value instanceof NXTSingleValue && isCompliantValue(value)) {
                
                // The editor kind is recomputed from the new value. Any kind other than SIMPLE
                // makes setEditorListener throw.
                setEditorKind(DatapoolUtil.getEditorKind(value));
                
                data.setValue((NXTSingleValue)value);
            }            
        } catch (CoreException e) {            
            Log.error(DataPlugin.getDefault(), -1, "Cannot set the NXT Value from the Expected Exception Data Item: " + this, e);            
        }                 
    }

    
    
    
    
    public void setValue(String value) {
        
        ITreeNode ITreeNode = getParent();
        
        if(ITreeNode != null && data != null) {
            
            if (ITreeNode.hasChildren()) {                  
                
                // Column 1 of the parent row is reinitialized only when it holds a
                // TreeNodeTypeItem. The new value is still written below in every case.
                ITreeNodeItem type = ITreeNode.getColumnItem(1);
                
                if (type != null && type instanceof TreeNodeTypeItem) {
                    
                    ((TreeNodeTypeItem)type).reInitializeType();
                }
                       
            }

            if(isComplex() == true){
                // The complex path runs even for null text. It passes the old value, the model
                // object and the new text to ValuesFacade, and the result is always wrapped and
                // flagged as complex.
                NXTSingleValue htguiVal  =  SingleValue
                .createSingleValue(ValuesFacade.createComplexValue(ITreeNode.getParent(), data.getValue(), data, value, ITreeNode.getName(), ITreeNode.getType()));
                htguiVal.setComplex(true);
                data.setValue(htguiVal);                

            } else {            
                NXTSingleValue newData = null;
                // In plain mode, null or empty text stores null. For example, "" gives null, while
                // "x" gives a single value flagged as non-complex.
                if((value != null) && (value.length() != 0)) {

                    newData = SingleValue.createSingleValue(value);
                    newData.setComplex(false);
                    }
                
                data.setValue(newData);
            }
        }
    }
    
    public boolean isEditable() {

        return true;
    }
    
    private final ICellEditorListener simpleListener = new ICellEditorListener() {
        public void handleCellEditorEvent(ICellEditorEvent event) {
            List list = null;
            Object value = null;
            if(event.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID) {
                list = event.getDataList();
                if(list != null) {
                    value = list.get(0);
                    if(value != null) {
                        try{
                            
                            // The undo action is built before setValue, so it captures the
                            // previous value. If building it fails, the error is only logged and
                            // the edit still goes through.
                            TDTView view = getRoot().getView();
                            view.getUndoManager().addUndoAction(new UndoCellModification(view, getParent().getModelID(), getIndex(), getNXTValue()));
                        }       
                        catch(CoreException ce){
                            Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Generated Exception Data Item: " + this, ce);
                        } 
                        setValue(value.toString());
                    }
                }
            }
        }
    };
    
    public void setEditorListener(AbstractCellEditor celleditor) throws CoreException {        
        // Only editor kind SIMPLE with a string editor is supported. Any other combination throws.
        if(getEditorKind() == CoreUtil.EditorKind.SIMPLE && celleditor instanceof CellStringEditor) {                               
            ((CellStringEditor)celleditor).setListener(simpleListener);
        } else {            
            Log.throwException(DataPlugin.getDefault(), "Generated Exception Data Item " + this + 
                    " cannot set a listener for the editor " + celleditor + ".");
        }
    }
    
    public ICellMenu getNewMenu() throws CoreException {
        
        // A complex item has no menu, so the view's current model item is left unchanged.
        if(isComplex() == true) {
            
            return null;
        }
        
        TDTView view = getRoot().getView(); 
        
        view.setCurrentModelItem(this);
        
        // The menu has clear, then a null entry, then cut, copy and paste. It has no
        // exception-selection or negate actions.
        CellMenu menu = new CellMenu();
        List actions = menu.getActions();
        actions.add(view.getClearCellAction());
        actions.add(null);
        actions.add(view.getCutCellAction());
        actions.add(view.getCopyCellAction());
        actions.add(view.getPasteCellAction());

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
                    
                    // Any non-null marker list gives the syntax-error style, even an empty one. No
                    // root, view or list falls back to the inherited style.
                    List l = view.getMarkers(data);
                    
                    if(l != null) {
                        
                        newcellstyle = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
                        
                        newstyle = newcellstyle;
                    }
                }
            }
            
            if(newstyle == null) {
                
                newstyle = super.getNewStyle();
            }
            
        } catch (CoreException e) {
            
            // The failure is logged with code 1223, and the inherited style is used instead.
            Log.error(DataPlugin.getDefault(), 1223, "Cannot retrieve the Root of the TDT data item: " + this, e);
            newstyle = super.getNewStyle();
        
        }
        
        return newstyle;
    }

    public void clearItem() {

        if(data != null) {
            
            if(isComplex()) {
                
                // use setValue in order to re-initialize the internal type of all decretized param
                if(getValue() != null || data.getValue() != null) {
                
                    setValue(null);
                }
                
            } else {
                
                
                // Plain mode writes null directly and does not reinitialize any type column.
                data.setValue(null);
            }
        }  
    }
    
    public boolean removeModelListening() {
        
        if(data != null) {
        
            // Returns the result of removing this item from the adapter list. Without a model
            // there is nothing to detach, so the method reports true.
            return data.eAdapters().remove(this);
        }
        
        return true;
    }

    public boolean isCompliantValue(NXTValue value) throws CoreException {
        
        // Null and NXTSingleValue are compliant, and anything else, such as an NXTTypeValue, is
        // not.
        if(value == null) {
            
            return true;
        }
        
        if(value instanceof NXTSingleValue) {
            
            return true;
        }
        
        return false;
    }
    
}
