/*
 * Wraps one NXTInputData model object as a cell of a tree-table row, reading and replacing its
 * input value. Getters return null unless the item has a parent row and data, and its column index
 * counts as an input column. Setters build a fresh value of one kind, record the editor kind that
 * matches it, and store it on the data. The editor kind then drives initializeEditor and
 * setEditorListener, which pair each kind with one cell editor class and attach one of five
 * listeners; each listener records an undo action holding the current value before calling the
 * matching setter. The constructor registers the item as an adapter on the data, and
 * removeModelListening takes it off again.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.values.RangeCheckValue;
import com.ibm.rational.test.ct.core.facade.values.RangeGenerateValue;
import com.ibm.rational.test.ct.core.facade.values.SetValue;
import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellMultipleChoiceEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellRangeBasicEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellRangeWithStepEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellSetEditor;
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
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.values.DatapoolValue;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class TreeNodeInputDataItem extends AbstractTreeNodeItem {

    /**
     * The wrapped model object; it may be null, and every method checks for that before touching
     * it, either doing nothing or returning null or true.
     */
    private NXTInputData data = null;

    /**
     * The complex flag is set before the editor kind, and it selects the facade-based path in
     * getValue, setSingleValue, getNewMenu and clearItem.
     */
    public TreeNodeInputDataItem(NXTInputData data, boolean complex)
    {
        super();
        this.data = data;
        setComplex(complex);
        if(data != null)
        {
        	try {
				// The editor kind follows the kind of the stored value; if it cannot be
				// determined, kind SIMPLE is used, which is also the kind used when there is no data.
				setEditorKind(DatapoolUtil.getEditorKind(data.getInputValue()));
			} catch (CoreException e) {
				Log.error(DataPlugin.getDefault(), 1232, "Cannot set an editor kind for the Input Data Item: "+this, e); //$NON-NLS-1$
				setEditorKind(CoreUtil.EditorKind.SIMPLE);
			}
        	// Registers this item as an adapter on the model object so it is told of model
        	// changes; removeModelListening must undo this, or the data keeps a reference to the
        	// item after it leaves the tree.
        	data.eAdapters().add(this);
        }
        else
        {
        	setEditorKind(CoreUtil.EditorKind.SIMPLE);
        }
    }
    
    /**
     * Returns the display text of the input value, or null when there is no parent or data, when
     * the column is not an input column, when the parent row has children, or when reading fails.
     */
    public String getValue()
    {
    	ITreeNode parent = getParent();
    	String value = null;
        if(parent == null)
            return null;
        if(data == null)
        	return null;
        try
        {
            if(!CoreUtil.isInput(getIndex()))
                return null;
            // A parent row with children shows no value in this cell, so null is returned even
            // though the data may hold one.
            if(parent.hasChildren())
                return null;
            // Complex items render their text through the facade using the grandparent node and
            // the parent's name and type; plain items convert the stored value directly.
            if(isComplex())
                value = ValuesFacade.getComplexValue(parent.getParent(), data.getInputValue(), parent.getName(), parent.getType());
            else
                value = ValuesFacade.getValue(data.getInputValue());
        }
        catch(CoreException ce)
        {
            Log.error(DataPlugin.getDefault(), 1233, "Cannot get the Value from the Input Data Item: "+this, ce); //$NON-NLS-1$
            value = null;
        }
        return value;
    }

    /**
     * Unlike getValue, this skips the hasChildren and complex checks and returns the raw stored
     * value for any input column, which is why the listeners use it to snapshot the old value for
     * undo.
     */
    public NXTValue getNXTValue()
    {
        ITreeNode parent = getParent();
        NXTValue value = null;
        if(parent == null)
            return null;
        if(data == null)
        	return null;
        try
        {
            if(!CoreUtil.isInput(getIndex()))
                return null;
            value = data.getInputValue();
        }
        catch(CoreException ce)
        {
            Log.error(DataPlugin.getDefault(), 1234, "Cannot get the NXT Value from the Input Data Item: "+this, ce); //$NON-NLS-1$
            value = null;
        }
        return value;
    }
    
    /**
     * Stores a value only for an input column and only when isCompliantValue accepts it; any other
     * value is ignored without a log entry.
     */
    public void setNXTValue(NXTValue value)
    {
    	ITreeNode parent = getParent();
    	if(parent == null)
            return;
        if(data == null)
        	return;
        try
		{
	    	if(CoreUtil.isInput(getIndex()))
	        {
	    		if(isCompliantValue(value))
	    		{
		    		// The editor kind is derived before the value is stored, so if getEditorKind
		    		// throws, the exception skips setInputValue and the data keeps its old value.
		    		setEditorKind(DatapoolUtil.getEditorKind(value));
		    		data.setInputValue(value);
	    		}
	    	}
		}
		catch(CoreException ce)
		{
			 Log.error(DataPlugin.getDefault(), 1235, "Cannot set the NXT Value from the Input Data Item: "+this, ce); //$NON-NLS-1$
		}
    }

    /**
     * Unlike setNXTValue, this applies no input-column or compliance check and leaves the editor
     * kind as it is.
     */
    public void setSingleValue(String value)
    {
    	ITreeNode parent = getParent();
		if(parent == null)
			return;
        if(data == null)
        	return;
		// When the parent row has children, the item in the parent's column 1 is reinitialized,
		// provided it is a TreeNodeTypeItem, before the value is replaced; the other setters
		// repeat this step.
		if(parent.hasChildren())
        {
        	ITreeNodeItem typeItem = parent.getColumnItem(1);
        	if(typeItem != null && typeItem instanceof TreeNodeTypeItem)
        		((TreeNodeTypeItem)typeItem).reInitializeType();	
        }
        // The complex branch merges the new text with the current input value through the facade
        // and flags the result complex; clearItem calls this with null, so the text passed here
        // can be null.
        if(isComplex())
        {
            NXTSingleValue newValue = SingleValue.createSingleValue(ValuesFacade.createComplexValue(
                    parent.getParent(), data.getInputValue(), data, value, parent.getName(), parent.getType()));
            newValue.setComplex(true);
            data.setInputValue(newValue);
        }
        else
        {
            NXTSingleValue newValue = null;
            // Null or empty text stores null rather than an empty single value: "" leaves the
            // input value null, while "5" stores a non-complex single value holding "5".
            if(value != null && value.length() != 0)
            {
                newValue = SingleValue.createSingleValue(value);
                newValue.setComplex(false);
            }
            data.setInputValue(newValue);
        }
    }

    /**
     * Sets the editor kind to SET, then stores a set value built from the given strings; the array
     * comes straight from setListener.
     */
    public void setSetValue(String[] value) {
		ITreeNode parent = getParent();
		if(parent == null)
			return;
        if(data == null)
        	return;
        if(parent.hasChildren())
        {
        	ITreeNodeItem typeItem = parent.getColumnItem(1);
        	if(typeItem != null && typeItem instanceof TreeNodeTypeItem)
        		((TreeNodeTypeItem)typeItem).reInitializeType();	
        }
		setEditorKind(CoreUtil.EditorKind.SET);
        data.setInputValue(SetValue.createSetValue(value)); 
	}
	
	/**
	 * Sets the editor kind to RANGE_GENERATE and stores a range built from the three strings,
	 * which are used in the order min, max, step.
	 */
	public void setRangeGenerateValue(String min, String max, String step) {
		ITreeNode parent = getParent();
		if(parent == null)
			return;
        if(data == null)
        	return;
        if(parent.hasChildren())
        {
        	ITreeNodeItem typeItem = parent.getColumnItem(1);
        	if(typeItem != null && typeItem instanceof TreeNodeTypeItem)
        		((TreeNodeTypeItem)typeItem).reInitializeType();	
        }
		setEditorKind(CoreUtil.EditorKind.RANGE_GENERATE);
        data.setInputValue(RangeGenerateValue.createRangeGenerateValue(min, max, step));
	}

	/**
	 * Sets the editor kind to RANGE_CHECK and stores a range built from the min and max strings.
	 */
	public void setRangeCheckValue(String min, String max) {
		ITreeNode parent = getParent();
		if(parent == null)
			return;
        if(data == null)
        	return;
        if(parent.hasChildren())
        {
        	ITreeNodeItem typeItem = parent.getColumnItem(1);
        	if(typeItem != null && typeItem instanceof TreeNodeTypeItem)
        		((TreeNodeTypeItem)typeItem).reInitializeType();	
        }
		setEditorKind(CoreUtil.EditorKind.RANGE_CHECK);
        data.setInputValue(RangeCheckValue.createRangeCheckValue(min, max));
    }
	
	/**
	 * Editor kind NONE matches no branch in initializeEditor or setEditorListener, so after this
	 * call both of them reach Log.throwException for every editor.
	 */
	public void setDatapoolValue(NXTDatapoolValue value) {
		ITreeNode parent = getParent();
		if(parent == null)
			return;
        if(data == null)
        	return;
        if(parent.hasChildren())
        {
        	ITreeNodeItem typeItem = parent.getColumnItem(1);
        	if(typeItem != null && typeItem instanceof TreeNodeTypeItem)
        		((TreeNodeTypeItem)typeItem).reInitializeType();	
        }
		setEditorKind(CoreUtil.EditorKind.NONE);
        data.setInputValue(value);
    }
    
    /**
     * Returns false only when the table kind is 1, CoreUtil.isOutput accepts this index, and the
     * stored value is a datapool value; a null data object or a failure to decide gives true.
     */
    public boolean isEditable()
    {
    	if(data == null)
    		return true;
    	try {
			if (getRoot().getTableKind() == 1 
				&& CoreUtil.isOutput(getIndex()) && data.getInputValue() instanceof NXTDatapoolValue)
				return false;
			else
				return true;
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), -1, "Cannot determine if editable Input/Output Data Item: "+this, e);
			return true;
		}
		
    }
    
    /**
     * The stored value is read once. If it does not have the class the editor kind expects, the
     * matching editor is accepted but given no current values.
     */
    public void initializeEditor(AbstractCellEditor editor) throws CoreException
	{
		NXTValue value = (data != null) ? data.getInputValue() : null;
		// Each editor kind must be paired with its matching editor class; kind SIMPLE accepts either a
		// string editor or a true/false choice editor, and any other pairing throws.
		if(getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object)editor instanceof CellStringEditor)
			super.initializeEditor(editor);
		else if(getEditorKind() == CoreUtil.EditorKind.SET && editor instanceof CellSetEditor)
		{
			if(value instanceof NXTSetValue)
				((CellSetEditor)editor).setCurrentValues(SetValue.getValues((NXTSetValue)value));
		}
		else if(getEditorKind() == CoreUtil.EditorKind.RANGE_GENERATE && editor instanceof CellRangeWithStepEditor)
		{
			if(value instanceof NXTRangeGenerateValue)
			{
				if(value instanceof NXTRangeGenerateValue)
				{
					((CellRangeWithStepEditor)editor).setCurrentMin(RangeGenerateValue.getMinValue((NXTRangeGenerateValue)value));
					((CellRangeWithStepEditor)editor).setCurrentMax(RangeGenerateValue.getMaxValue((NXTRangeGenerateValue)value));
					((CellRangeWithStepEditor)editor).setCurrentStep(RangeGenerateValue.getStepValue((NXTRangeGenerateValue)value));
				}
			}
		}
		else if(getEditorKind() == CoreUtil.EditorKind.RANGE_CHECK && editor instanceof CellRangeBasicEditor)
		{
			if(value instanceof NXTRangeCheckValue)
			{
				((CellRangeBasicEditor)editor).setCurrentMin(RangeCheckValue.getMinValue((NXTRangeCheckValue)value));
				((CellRangeBasicEditor)editor).setCurrentMax(RangeCheckValue.getMaxValue((NXTRangeCheckValue)value));
			}
		}
		else if(getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object)editor instanceof CellMultipleChoiceEditor)
		{
			((CellMultipleChoiceEditor)(Object)editor).setValues(new String[]{Boolean.TRUE.toString(),Boolean.FALSE.toString()});
			((CellMultipleChoiceEditor)(Object)editor).setCurrentValue(getValue());
		}
		else
			Log.throwException(DataPlugin.getDefault(), "Intput Data Item "+this+" cannot initialize the editor "+editor+"."); //$NON-NLS-2$//$NON-NLS-1$
	}
    
    /**
     * Reacts only to string editor updates and takes the first list element as the new text; a
     * null element changes nothing. The undo action captures getNXTValue before setSingleValue
     * replaces it, so the order of the two steps matters.
     */
    private final ICellEditorListener simpleListener = new ICellEditorListener()
    {
		public void handleCellEditorEvent(ICellEditorEvent evt) {
			if(evt.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID)
			{
				List valueList = evt.getDataList();
				if(valueList != null)
				{
					Object text = valueList.get(0);
					if(text != null)
					{
						try {
							TDTView view = getRoot().getView();
							view.getUndoManager().addUndoAction(new UndoCellModification(
									view, getParent().getModelID(), getIndex(), getNXTValue()));
						} catch (CoreException e) {
							Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Input Data Item: "+this, e); //$NON-NLS-1$
						}
						TreeNodeInputDataItem.this.setSingleValue(text.toString());
					}
				}
			}
		}
	};
	
	/**
	 * Turns the whole event list into a String array for setSetValue, so an empty list stores an
	 * empty set; the old value is recorded for undo first.
	 */
	private final ICellEditorListener setListener = new ICellEditorListener()
	{
		public void handleCellEditorEvent(ICellEditorEvent evt) {
			if(evt.getType() == CelleditorsCst.Events.CELL_SET_EDITOR_UPDATE_EVT_TYPE_ID)
			{
				List valueList = evt.getDataList();
				if(valueList != null)
				{
					try {
						TDTView view = getRoot().getView();
						view.getUndoManager().addUndoAction(new UndoCellModification(
								view, getParent().getModelID(), getIndex(), getNXTValue()));
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Input Data Item: "+this, e); //$NON-NLS-1$
					}
					TreeNodeInputDataItem.this.setSetValue((String [])valueList.toArray(new String[valueList.size()]));
				}
			}
		}
	}; 
	
	/**
	 * Only a list of exactly three elements is used, read in the order min, max, step; any other
	 * size is ignored and no undo action is recorded.
	 */
	private final ICellEditorListener rangeGenerateListener = new ICellEditorListener()
	{
		public void handleCellEditorEvent(ICellEditorEvent evt) {
			if(evt.getType() == CelleditorsCst.Events.CELL_RANGE_WITH_STEP_EDITOR_UPDATE_EVT_TYPE_ID)
			{
				List valueList = evt.getDataList();
				if(valueList != null && valueList.size() == 3)
				{
					try {
						TDTView view = getRoot().getView();
						view.getUndoManager().addUndoAction(new UndoCellModification(
								view, getParent().getModelID(), getIndex(), getNXTValue()));
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Input Data Item: "+this, e); //$NON-NLS-1$
					}
					TreeNodeInputDataItem.this.setRangeGenerateValue(valueList.get(0).toString(),
							valueList.get(1).toString(), valueList.get(2).toString());
				}
			}
		}
	};
	
	/**
	 * Only a list of exactly two elements, min then max, is used; other sizes leave the value and
	 * undo history unchanged.
	 */
	private final ICellEditorListener rangeCheckListener = new ICellEditorListener()
	{
		public void handleCellEditorEvent(ICellEditorEvent evt) {
			if(evt.getType() == CelleditorsCst.Events.CELL_RANGE_BASIC_EDITOR_UPDATE_EVT_TYPE_ID)
			{
				List valueList = evt.getDataList();
				if(valueList != null && valueList.size() == 2)
				{
					try {
						TDTView view = getRoot().getView();
						view.getUndoManager().addUndoAction(new UndoCellModification(
								view, getParent().getModelID(), getIndex(), getNXTValue()));
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Input Data Item: "+this, e); //$NON-NLS-1$
					}
					TreeNodeInputDataItem.this.setRangeCheckValue(valueList.get(0).toString(),
							valueList.get(1).toString());
				}
			}
		}
	};
	
	/**
	 * Same flow as simpleListener, but for choice editor updates; the chosen text, "true" or
	 * "false" as offered by initializeEditor, is stored as a single value.
	 */
	private final ICellEditorListener comboListener = new ICellEditorListener()
    {
		public void handleCellEditorEvent(ICellEditorEvent evt) {
			if(evt.getType() == CelleditorsCst.Events.CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID)
			{
				List valueList = evt.getDataList();
				if(valueList != null)
				{
					Object text = valueList.get(0);
					if(text != null)
					{
						try {
							TDTView view = getRoot().getView();
							view.getUndoManager().addUndoAction(new UndoCellModification(
									view, getParent().getModelID(), getIndex(), getNXTValue()));
						} catch (CoreException e) {
							Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Input Data Item: "+this, e); //$NON-NLS-1$
						}
						TreeNodeInputDataItem.this.setSingleValue(text.toString());
					}
				}
			}
		}
	};

	/**
	 * Uses the same kind-to-editor pairing as initializeEditor, so an editor that initializeEditor
	 * accepts also gets a listener here; any other pairing ends in Log.throwException.
	 */
	public void setEditorListener(AbstractCellEditor editor) throws CoreException
	{
		if(getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object)editor instanceof CellStringEditor)
			((CellStringEditor)(Object)editor).setListener(simpleListener);
		else if(getEditorKind() == CoreUtil.EditorKind.SET && editor instanceof CellSetEditor)
			((CellSetEditor)editor).setListener(setListener);
		else if(getEditorKind() == CoreUtil.EditorKind.RANGE_GENERATE && editor instanceof CellRangeWithStepEditor)
			((CellRangeWithStepEditor)editor).setListener(rangeGenerateListener);
		else if(getEditorKind() == CoreUtil.EditorKind.RANGE_CHECK && editor instanceof CellRangeBasicEditor)
			((CellRangeBasicEditor)editor).setListener(rangeCheckListener);
		else if(getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object)editor instanceof CellMultipleChoiceEditor)
			((CellMultipleChoiceEditor)(Object)editor).setListener(comboListener);
		else
			Log.throwException(DataPlugin.getDefault(), "Input Data Item "+this+" cannot set a listener for the editor "+editor+"."); //$NON-NLS-2$//$NON-NLS-1$
	}
    
    /**
     * Complex items get no menu at all. For the other items, the actions come from the view, which
     * first records this item as its current model item.
     */
    public ICellMenu getNewMenu() throws CoreException
    {
    	//Input Data NXT Value as a variable Value
    	if(isComplex())
    	{
    		return null;
    	}
    	else //Input Data NXT Value of the root type
    	{
    		TDTView view = getRoot().getView();		
    		view.setCurrentModelItem(this);
	        ICellMenu menu = new CellMenu();
	        List actionList = menu.getActions();
	        // Clear is always the first entry; null entries are inserted between the groups of
	        // actions that follow.
	        actionList.add(view.getClearCellAction());
	        
	        // Cut, copy and paste are offered only when the parent row has no complex skeleton.
	        if(getParent().getComplexSkeleton() == null)
	        {
	        	actionList.add(null);
	        	actionList.add(view.getCutCellAction());
		        actionList.add(view.getCopyCellAction());
		        actionList.add(view.getPasteCellAction());
	        }
	        try
	        {
	            // Table kind 1 offers simple, set, range-generate (if the parent type allows
	            // ranges) and link actions (if allowed). Every other kind offers negate, simple,
	            // set and range-check. If reading the table kind fails, the menu keeps only the
	            // actions added before this point.
	            if(getRoot().getTableKind() == 1)
	            {
	            	actionList.add(null);
	                actionList.add(view.getDefineSimpleAction());
	                actionList.add(view.getDefineSetAction());
	                if(DatapoolUtil.isRangeAllowed(getParent().getType()))
	                	actionList.add(view.getDefineRangeGenerateAction());
	                if(DatapoolUtil.isDatapoolLinkAllowed(getParent().getType()))
	                {
	                	actionList.add(null);
	                	actionList.add(view.getAddLinkToHyadesDatapoolAction());
	                }
	            }
	            else
	            {
	            	actionList.add(null);
	                actionList.add(view.getDefineNegateAction());
	                
	                actionList.add(null);
	                actionList.add(view.getDefineSimpleAction());
	                actionList.add(view.getDefineSetAction());
	                if(DatapoolUtil.isRangeAllowed(getParent().getType()))
	                	actionList.add(view.getDefineRangeCheckAction());
	            }
	        }
	        catch(CoreException ce)
	        {
	            Log.error(DataPlugin.getDefault(), 1236, "Cannot add Range Popup Actions on Input Data Item: "+this, ce); //$NON-NLS-1$
	        }
	        return menu;
    	}
    }
    
    /**
     * Returns the open-datapool action only for table kind 1 or 2, an input column, and a stored
     * datapool value whose resource link is valid; every other case, including a failure, gives
     * null.
     */
    public CellAction getNewCellAction() {
    	if(data == null) 
    		return null;
    	
    	try {
    		if((getRoot().getTableKind() == 1 || getRoot().getTableKind() == 2) 
    				&& CoreUtil.isInput(getIndex()))
    		{
    			NXTValue value = data.getInputValue();
    			if(value == null || !(value instanceof NXTDatapoolValue))
    				return null;
    			
    			if(DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)value))
    				return new CellAction(getRoot().getView().getOpenHyadesDatapoolAction());
    		}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), -1, "Cannot get Cell Action from the Input Data Item: "+this, e);
			return null;
		}
    	
		return null;
    }
    
    /**
     * The outer catch covers a failure to reach the root and falls back to the base style. The
     * inner catch keeps whatever marker style was already chosen.
     */
    public ICellStyle getNewStyle() {
    	ICellStyle itemStyle = null;
    	TDTView view = null;
    	try {
    		ITreeNodeRoot root = getRoot();
    		// Cells that have markers start with the syntax error style, but a datapool value in an
    		// input cell overrides this: the datapool style for a valid link, the error style otherwise.
    		if(root != null && (view = root.getView()) != null && view.getMarkers(data) != null)
    			itemStyle = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
    		if(data != null)
    		{
    			try {
    				if((getRoot().getTableKind() == 1 || getRoot().getTableKind() == 2) 
		    				&& CoreUtil.isInput(getIndex()))
		    		{
		    			NXTValue value = data.getInputValue();
		    			if(value != null && (value instanceof NXTDatapoolValue))
		    			{
		    				// For example, a cell with markers whose value is a datapool value
		    				// with a valid link ends with the datapool normal style rather than
		    				// the syntax error style.
		    				if(DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)value))
		    					itemStyle = new CellStyle(ICellStyle.Kind.TDT_HYADES_DATAPOOL_NORMAL);
		    				else
		    					itemStyle = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
		    			}
		    		}
    			} catch (CoreException e) {
    				Log.error(DataPlugin.getDefault(), -1, "Cannot get Cell Style from the Input Data Item Hyades datapool link: "+this, e);
    			}
    		}
    		// The base style applies only when neither markers nor a datapool value chose a style.
    		if(itemStyle == null)
                itemStyle = super.getNewStyle();
    	} catch (CoreException ce) {
    		Log.error(DataPlugin.getDefault(), 1237, "Cannot retrieve the Root of the TDT data item: "+this, ce);
    		itemStyle = super.getNewStyle();
		}
        return itemStyle;
    }
    
    /**
     * The editor kind is reset to SIMPLE even when there is no data, so the string or choice
     * editor is used next.
     */
    public void clearItem()
    {
    	setEditorKind(CoreUtil.EditorKind.SIMPLE);
    	try
        {
            if(data != null)
            {
            	// Complex items are cleared through setSingleValue(null), so the empty value still
            	// goes through the facade, and only when there is a current value to clear. Plain
            	// items in an input column get their value set straight to null.
            	if(isComplex())
	            {
	            	if(getValue() != null || getNXTValue() != null)
            			setSingleValue(null);
	            }
            	else
            	{
            		if(CoreUtil.isInput(getIndex()))
                		data.setInputValue(null);
            	}
            }
        }
    	catch(CoreException ce)
        {
            Log.error(DataPlugin.getDefault(), 1238, "Cannot get the Value from the Input Data Item: "+this, ce); //$NON-NLS-1$
        }
    }
    
    /**
     * Returns the result of removing the adapter, which is false if the item was not registered;
     * with no data there is nothing to remove, so it returns true.
     */
    public boolean removeModelListening()
    {
    	if(data != null)
    		return data.eAdapters().remove(this);
    	return true;
    }
    
    
    /**
     * Both table kinds accept null, single, set and datapool values. Table kind 1 also accepts a
     * range-generate value and other kinds a range-check value, in each case only when the parent
     * type allows ranges. A range-check value offered to table kind 1 gives false, so setNXTValue
     * ignores it.
     */
    public boolean isCompliantValue(NXTValue value) throws CoreException
    {
    	if(getRoot().getTableKind() == 1)
    	{
    		if(value == null)
    			return true;
    		else if(value instanceof NXTSingleValue)
    			return true;
    		else if(value instanceof NXTSetValue)
    			return true;
    		else if(value instanceof NXTRangeGenerateValue)
    		{
    			if(DatapoolUtil.isRangeAllowed(getParent().getType()))
    				return true;
    			else
    				return false;
    		}
    		else if(value instanceof NXTDatapoolValue)
    			return true;
    		else
    			return false;
    	}
    	else
    	{
    		if(value == null)
    			return true;
    		else if(value instanceof NXTSingleValue)
    			return true;
    		else if(value instanceof NXTSetValue)
    			return true;
    		else if(value instanceof NXTRangeCheckValue)
    		{
    			if(DatapoolUtil.isRangeAllowed(getParent().getType()))
    				return true;
    			else
    				return false;
    		}
    		else if(value instanceof NXTDatapoolValue)
    			return true;
    		else
    			return false;
    	}
    }
}
