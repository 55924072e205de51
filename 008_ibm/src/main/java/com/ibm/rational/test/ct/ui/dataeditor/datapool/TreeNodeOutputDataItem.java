/*
 * Connects one output value of a datapool row (an NXTOutputData) to a cell of the tree table. The
 * item reads the stored value for display, picks the cell editor kind that matches the value's
 * class, fills that editor, and writes what the user enters back into the model. The constructor
 * adds the item to the model object's adapter list, so removeModelListening must be called when
 * the item is dropped. Each editor listener first records an UndoCellModification holding the old
 * value, then calls one of the set...Value methods; these reset the parent's type column item and
 * replace the output value. The menu, the cell action and the style depend on the table kind and
 * on whether the value is a datapool link.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.values.RangeCheckValue;
import com.ibm.rational.test.ct.core.facade.values.RangeGenerateValue;
import com.ibm.rational.test.ct.core.facade.values.SetValue;
import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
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

/**
 * Tree cell item for the output column of a row; the parent tree node supplies the name, type,
 * index and root view that most methods consult.
 */
public class TreeNodeOutputDataItem
    extends AbstractTreeNodeItem
    {
    // Attributes //
    private NXTOutputData data = null;

	// Constructor //
	public TreeNodeOutputDataItem( NXTOutputData data, boolean complex )
    	{
		// The data may be null; most methods then return early, yield null, or leave the editor
		// empty.
		this.data = data;
		// The complex flag changes how getValue, setSingleValue, clearItem and getNewMenu behave.
		setComplex( complex );
		if ( data != null)
			{
			try
				{
				// The editor kind is derived from the class of the stored value, so
				// initializeEditor and setEditorListener later pick the editor branch that matches
				// it.
				setEditorKind( DatapoolUtil.getEditorKind( data.getOutputValue() ) );
				}
			catch ( CoreException e )
				{
				// Logging and falling back to kind 21, which the code's own comments call the
				// string editor, keeps the cell editable even when the kind cannot be resolved.
				Log.error( DataPlugin.getDefault(), 1239, "Cannot set an editor kind for the Output Data Item: " + this, e );
				// String editor //
				setEditorKind( (byte) 21 );
				}

			// Try to add a listener //
			data.eAdapters().add( this );
			}
		else
			{
			// String editor //
			setEditorKind( (byte) 21 );
			}
    	}

	// Inherited Methods //
	public String getValue()
		{
		// Do some check //
		ITreeNode parent = getParent();
		// Every guard below yields null instead of throwing, so callers get null both for an empty
		// cell and for a cell that cannot show a value.
		try
			{
			if( parent == null || this.data == null)				{ return null; }
			// Only an index that CoreUtil.isOutput accepts maps onto this item's output value.
			if( !CoreUtil.isOutput( getIndex() ) )					{ return null; }
			// A parent row that has children shows no value of its own; only leaf rows display
			// one.
			if( parent.hasChildren() )								{ return null; }

			if( isComplex() )
				{
				// Complex values are resolved against the grandparent node, using the parent's
				// name and type to pick the part that belongs to this row.
				return ValuesFacade.getComplexValue( parent.getParent(), data.getOutputValue(), parent.getName(), parent.getType() );
				}

			return ValuesFacade.getValue( data.getOutputValue() );
			}
		catch ( CoreException e )
			{
			// A read failure is logged and shown as an empty cell rather than passed on.
			Log.error( DataPlugin.getDefault(), 1240, "Cannot get the Value from the Output Data Item: " + this, e );

			return null;
			}
		}

	/**
	 * Returns false in one case only: an input table (kind 1, per the comment below), an output
	 * index, and a stored datapool link.
	 */
	public boolean isEditable()
		{
		if ( this.data != null)
			{
			try
			    {
				// Datapool links on the input table are not editable //
                if ( getRoot().getTableKind() == 1 &&
                	CoreUtil.isOutput( getIndex() ) &&
                	data.getOutputValue() instanceof NXTDatapoolValue )
					{
					return false;
		    		}
			    }
			catch ( CoreException e )
			    {
				// When the check fails, the cell stays editable rather than locked.
				Log.error( DataPlugin.getDefault(), -1, "Cannot determine if editable for the Input Data Item: " + this, e );

	    		return true;
			    }
			}

    	return true;
		}

	public void initializeEditor( AbstractCellEditor editor )
	throws CoreException
	    {
		// With no data, the editors below get no current value and keep their defaults.
		NXTValue temp_value = ( data != null ) ? data.getOutputValue() : null;

		// The branches pair each editor kind with one editor class; both SIMPLE branches exist,
		// and the editor's class decides between the string editor and the true/false choice
		// editor.
		if( getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object) editor instanceof CellStringEditor )
			{
			super.initializeEditor( editor );
			}
		else if( getEditorKind() == CoreUtil.EditorKind.SET && editor instanceof CellSetEditor )
			{
			// If the stored value is not a set, the set editor is left with no current values.
			if ( temp_value instanceof NXTSetValue )
				{((CellSetEditor)editor).setCurrentValues( SetValue.getValues( (NXTSetValue)temp_value ) );}
			}
		else if( getEditorKind() == CoreUtil.EditorKind.RANGE_GENERATE && editor instanceof CellRangeWithStepEditor )
			{
			// Min, max and step are copied in that order from the stored range-generate value.
			if ( temp_value instanceof NXTRangeGenerateValue )
				{
				((CellRangeWithStepEditor)editor).setCurrentMin( RangeGenerateValue.getMinValue( (NXTRangeGenerateValue)temp_value ) );
				((CellRangeWithStepEditor)editor).setCurrentMax( RangeGenerateValue.getMaxValue( (NXTRangeGenerateValue)temp_value ) );
				((CellRangeWithStepEditor)editor).setCurrentStep( RangeGenerateValue.getStepValue( (NXTRangeGenerateValue)temp_value ) );
				}
			}
		else if( getEditorKind() == CoreUtil.EditorKind.RANGE_CHECK && editor instanceof CellRangeBasicEditor )
			{
			// Only min and max are copied; a range-check value has no step.
			if ( temp_value instanceof NXTRangeCheckValue )
				{
				((CellRangeBasicEditor)editor).setCurrentMin( RangeCheckValue.getMinValue( (NXTRangeCheckValue)temp_value ) );
				((CellRangeBasicEditor)editor).setCurrentMax( RangeCheckValue.getMaxValue( (NXTRangeCheckValue)temp_value ) );
				}
			}
		else if ( getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object) editor instanceof CellMultipleChoiceEditor )
			{
            // If the editor kind is the string one and we are using CellMultipleChoice editor //
			// Initialize the CellMultipleChoiceEditor here //

			// Set all the possible values/ //
			String[] values = new String[] { "true", "false" };
			((CellMultipleChoiceEditor)(Object)editor).setValues( values );

			// Grab the current value //
			String get_cur_string = getValue();

			// Now set the current value //
			((CellMultipleChoiceEditor)(Object)editor).setCurrentValue( get_cur_string );
			}
		else
			{
			// Reached when the kind and the editor class disagree, for example kind SET offered a
			// string editor.
			Log.throwException( DataPlugin.getDefault(), "Ouput Data Item " + this + " cannot initialize the editor " + editor + "." );
			}
	    }

	/**
	 * Handles string editor updates: the first list element becomes the new single value.
	 */
	private final ICellEditorListener simpleListener = new ICellEditorListener()
	    {
		public void handleCellEditorEvent( ICellEditorEvent evt )
		    {
			// Definition //
			List value = null;
			Object single = null;

	        // Events of any other type are ignored, and nothing is recorded for undo.
	        if ( evt.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID )
		        {
		    	value = evt.getDataList();
				if( value == null)
					{ return; }

				// Only the first element of the event's data list is used; any further elements
				// are ignored.
				single = value.get( 0 );
				if( single == null )
					{ return; }

				// Undo/Redo //
				try
					{
					TDTView view = getRoot().getView();
					// The undo action must be built before setSingleValue runs, because
					// getNXTValue then still returns the value from before the edit.
					view.getUndoManager().addUndoAction( new UndoCellModification( view,
									                   								   getParent().getModelID(),
									                   								   getIndex(),
									                   								   getNXTValue() ) );
					}
				catch ( CoreException ce )
					{
					// A failure to record undo is only logged; the edit below is still applied.
					Log.error( DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Output Data Item: " + this, ce );
					}

				// Set value //
		        setSingleValue( single.toString() );
		        }
		    }
	    };

	/**
	 * Handles set editor updates: the whole data list becomes the members of a new set value.
	 */
	private final ICellEditorListener setListener = new ICellEditorListener()
	    {
		public void handleCellEditorEvent( ICellEditorEvent evt )
		    {
			// Definition //
			List values = null;

	        // Other event types are ignored.
	        if ( evt.getType() == CelleditorsCst.Events.CELL_SET_EDITOR_UPDATE_EVT_TYPE_ID )
		        {
		    	values = evt.getDataList();
				if( values == null)
					{ return; }

				// Undo/Redo //
				try
					{
					TDTView view = getRoot().getView();
					view.getUndoManager().addUndoAction( new UndoCellModification( view,
									                   								   getParent().getModelID(),
									                   								   getIndex(),
									                   								   getNXTValue() ) );
					}
				catch ( CoreException ce )
					{
					Log.error( DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Output Data Item: " + this, ce );
					}

	            // Set value  //
		        setSetValue( (String[]) values.toArray( new String[values.size()] ) );
		        }
		    }
	    };

    /**
     * Handles range-with-step updates; the list must hold min, max and step in that order.
     */
    private final ICellEditorListener rangeGenerateListener = new ICellEditorListener()
        {
        public void handleCellEditorEvent(ICellEditorEvent evt)
            {
			// Definition //
			List values = null;

	        if ( evt.getType() == CelleditorsCst.Events.CELL_RANGE_WITH_STEP_EDITOR_UPDATE_EVT_TYPE_ID )
		        {
		    	values = evt.getDataList();
				if( values == null)
					{ return; }
				// A list of any other size is dropped before an undo action is recorded, so the
				// model and the undo history stay unchanged.
				if( values.size() != 3 )
					{ return; }

				// Undo/Redo //
				try
					{
					TDTView view = getRoot().getView();
					view.getUndoManager().addUndoAction( new UndoCellModification( view,
									                   								   getParent().getModelID(),
									                   								   getIndex(),
									                   								   getNXTValue() ) );
					}
				catch ( CoreException ce )
					{
					Log.error( DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Output Data Item: " + this, ce );
					}

				// Set value //
		        setRangeGenerateValue(values.get (0).toString(),
	        		   				  values.get (1).toString(),
						              values.get (2).toString());
		        }
            }
        };

    /**
     * Handles basic range updates; the list must hold min then max.
     */
    private final ICellEditorListener rangeCheckListener = new ICellEditorListener()
        {
        public void handleCellEditorEvent (ICellEditorEvent evt)
            {
			// Definition //
			List values = null;

	        if ( evt.getType () == CelleditorsCst.Events.CELL_RANGE_BASIC_EDITOR_UPDATE_EVT_TYPE_ID )
		        {
		    	values = evt.getDataList();
				if( values == null)
					{ return; }
				// For example, a list of three values is ignored here, even though the
				// range-with-step listener would accept it.
				if( values.size() != 2 )
					{ return; }

				// Undo/Redo //
				try
					{
					TDTView view = getRoot().getView();
					view.getUndoManager().addUndoAction( new UndoCellModification( view,
									                   								   getParent().getModelID(),
									                   								   getIndex(),
									                   								   getNXTValue() ) );
					}
				catch ( CoreException ce )
					{
					Log.error( DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Output Data Item: " + this, ce );
					}

				// Set value //
		        setRangeCheckValue( values.get (0).toString(),
		        					values.get (1).toString());
		        }
            }
        };

    /**
     * Handles the true/false choice editor; the selected entry is stored exactly as a typed single
     * value would be.
     */
    private final ICellEditorListener comboListener = new ICellEditorListener()
		{
        public void handleCellEditorEvent( ICellEditorEvent evt)
			{
			// Definition //
			List list = null;
			Object obj = null;

			// Events of other types are ignored.
			if ( evt.getType() == CelleditorsCst.Events.CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID )
				{
				list = evt.getDataList();
				if( list == null)
					{ return; }

				obj = list.get( 0 );
				if( obj == null )
					{ return; }

				// Undo/Redo //
				try
					{
					TDTView view = getRoot().getView();
					view.getUndoManager().addUndoAction( new UndoCellModification( view,
									                   								   getParent().getModelID(),
									                   								   getIndex(),
									                   								   getNXTValue() ) );
					}
				catch ( CoreException ce )
					{
					Log.error( DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Output Data Item: " + this, ce );
					}

				// Set value //
				setSingleValue( obj.toString() );
			    }
			}
		};

	/**
	 * Uses the same pairing of editor kind and editor class as initializeEditor, so an editor that
	 * was initialized also gets the listener that matches it.
	 */
	public void setEditorListener( AbstractCellEditor editor )
	throws CoreException
		{
		if ( getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object) editor instanceof CellStringEditor )
			{
			((CellStringEditor)(Object)editor).setListener( this.simpleListener );
			}
		else if( getEditorKind() == CoreUtil.EditorKind.SET && editor instanceof CellSetEditor )
			{
			((CellSetEditor)editor).setListener( this.setListener );
			}
		else if( getEditorKind() == CoreUtil.EditorKind.RANGE_GENERATE && editor instanceof CellRangeWithStepEditor )
			{
			((CellRangeWithStepEditor)editor).setListener( this.rangeGenerateListener );
			}
		else if( getEditorKind() == CoreUtil.EditorKind.RANGE_CHECK && editor instanceof CellRangeBasicEditor )
			{
			((CellRangeBasicEditor)editor).setListener( this.rangeCheckListener );
			}
		else if ( getEditorKind() == CoreUtil.EditorKind.SIMPLE && (Object) editor instanceof CellMultipleChoiceEditor )
			{
			((CellMultipleChoiceEditor)(Object)editor).setListener( this.comboListener );
			}
		else
			{
			// A kind and editor pair with no matching listener is reported through
			// Log.throwException instead of being silently left without a listener.
			Log.throwException( DataPlugin.getDefault(), "Output Data Item " + this + " cannot set a listener for the editor " + editor + "." );
			}
		}

	/**
	 * Builds a new popup menu on each call; complex cells get no menu at all.
	 */
	public ICellMenu getNewMenu ()
		throws CoreException
	    {
		// Can be null if complex //
		if( isComplex() )
			{
			return null;
			}

		// Retrieve the View //
		TDTView view = getRoot().getView();

		// To send the current cell to the View before to execute an action //
		view.setCurrentModelItem( this );

		// The actions list is filled in display order, and null entries are placed between groups
		// of actions.
		ICellMenu menu = new CellMenu();
		List list = menu.getActions();

		// Some Actions //
		list.add( view.getClearCellAction() );

		// Cut, copy and paste are offered only when the parent row has no complex skeleton.
		if ( getParent().getComplexSkeleton() == null )
			{
			list.add( null );
			list.add( view.getCutCellAction() );
			list.add( view.getCopyCellAction() );
			list.add( view.getPasteCellAction() );
			}

		try
			{
			// Design is only available on Input //
			if ( getRoot().getTableKind() == 1 )
				{
				list.add( null );
				list.add( view.getDefineNegateAction() );

				list.add( null );
				list.add( view.getDefineSimpleAction() );
				list.add( view.getDefineSetAction() );

				// The range-check action appears only for parent types that DatapoolUtil allows
				// ranges for, which matches the input-table rule in isCompliantValue.
				if ( DatapoolUtil.isRangeAllowed( this.getParent ().getType () ) )
					{
					list.add( view.getDefineRangeCheckAction() );
					}

				// The datapool link action likewise depends on the parent type.
				if ( DatapoolUtil.isDatapoolLinkAllowed( this.getParent ().getType () ) )
					{
					list.add( null );
					list.add( view.getAddLinkToHyadesDatapoolAction() );
					}
				}
			}
		catch ( CoreException e )
			{
			// If the table kind lookup fails, the menu is still returned with the actions added so
			// far.
			Log.error( DataPlugin.getDefault(), 1243, "Cannot add Range Popup Actions on Output Data Item: " + this, e );
			}

		return menu;
		}

    /**
     * The editor kind is reset before the null check, so even an item without data ends with kind
     * 21.
     */
    public void clearItem ()
    	{
		// Reset the editor to the string editor //
		setEditorKind( (byte) 21 );

		try
			{
			if( this.data == null )
				return;

			// Complex cells are cleared through setSingleValue(null), which rebuilds the complex
			// model; this happens only when the cell shows or stores something.
			if( isComplex ())
				{
				// Get value of the complex datapool //
				String temp_value = getValue();
				if ( temp_value != null || getNXTValue() != null )
					{
					setSingleValue( null );
					}
				}
			else if ( CoreUtil.isOutput( getIndex() ) )
				{
				// A plain output cell is cleared by storing null; a plain cell at an index that
				// isOutput rejects is left unchanged.
				data.setOutputValue( null );
				}
			}
		catch ( CoreException e )
			{
			// A failure is logged; the editor kind has already been reset to 21 by then.
			Log.error( DataPlugin.getDefault(), 1245, "Cannot get the Value from the Output Data Item: " + this, e );
			}
    	}

	// Other Methods //
    public void setSingleValue( String value )
        {
		// Unlike the other setters, this one does not change the editor kind.
		ITreeNode parent = getParent();
		if( parent == null || this.data == null )
			{ return; }

		// Reinitialize the Type if there's at least one child //
		if ( parent.hasChildren() )
			{
			// Column 1 of the parent is expected to hold the type item; a different class there is
			// skipped.
			ITreeNodeItem child = parent.getColumnItem( 1 );
			if( child != null && child instanceof TreeNodeTypeItem )
				{
				((TreeNodeTypeItem)child).reInitializeType();
				}
			}

		// For a complex cell, the new text is merged into the existing output value by
		// ValuesFacade, then wrapped as a single value flagged complex.
		if( isComplex() )
			{
			// Build the new complex model //
			NXTSingleValue simple = SingleValue.createSingleValue( ValuesFacade.createComplexValue( parent.getParent(), this.data.getOutputValue(), this.data, value, parent.getName(), parent.getType() ) );
			simple.setComplex( true );
			this.data.setOutputValue( simple );
			}
		else
			{
			NXTSingleValue simple = null;
			// Null or empty text clears the cell: "" stores null, while "5" stores a single value
			// "5" with the complex flag off.
			if( value != null && value.length() != 0 )
				{
				simple = SingleValue.createSingleValue( value );
				simple.setComplex( false );
				}
			this.data.setOutputValue( simple );
			}
        }

    public void setSetValue( String[] values )
        {
		ITreeNode parent = getParent();
		if( parent == null || this.data == null )
			{ return; }

		// Reinitialize the Type if there's at least one child //
		if ( parent.hasChildren() )
			{
			ITreeNodeItem child = parent.getColumnItem( 1 );
			if( child != null && child instanceof TreeNodeTypeItem )
				{
				((TreeNodeTypeItem)child).reInitializeType();
				}
			}

        // The editor kind changes before the model is written, so the next editor opened for this
        // cell matches the new value.
        setEditorKind( (byte) 23 );
        this.data.setOutputValue( SetValue.createSetValue( values ) );
        }

    public void setRangeGenerateValue( String min, String max, String step )
        {
		ITreeNode parent = getParent();
		if( parent == null || this.data == null )
			{ return; }

		// Reinitialize the Type if there's at least one child //
		if ( parent.hasChildren() )
			{
			ITreeNodeItem child = parent.getColumnItem( 1 );
			if( child != null && child instanceof TreeNodeTypeItem )
				{
				((TreeNodeTypeItem)child).reInitializeType();
				}
			}

        // The kind is switched first, then a range-generate value is built from the three strings
        // as given.
        setEditorKind( (byte) 24 );
        this.data.setOutputValue( RangeGenerateValue.createRangeGenerateValue( min, max, step ) );
        }

    public void setRangeCheckValue( String min, String max )
        {
		ITreeNode parent = getParent();
		if( parent == null || this.data == null )
			{ return; }

		// Reinitialize the Type if there's at least one child //
		if ( parent.hasChildren() )
			{
			ITreeNodeItem child = parent.getColumnItem( 1 );
			if( child != null && child instanceof TreeNodeTypeItem )
				{
				((TreeNodeTypeItem)child).reInitializeType();
				}
			}

        // The kind is switched first, then a range-check value is built from min and max as given.
        setEditorKind( (byte) 25 );
        this.data.setOutputValue( RangeCheckValue.createRangeCheckValue( min, max ) );
        }

    public void setDatapoolValue( NXTDatapoolValue value )
        {
		ITreeNode parent = getParent();
		if( parent == null || this.data == null )
			{ return; }

		// Reinitialize the Type if there's at least one child //
		if ( parent.hasChildren() )
			{
			ITreeNodeItem child = parent.getColumnItem( 1 );
			if( child != null && child instanceof TreeNodeTypeItem )
				{
				((TreeNodeTypeItem)child).reInitializeType();
				}
			}

        // The link is stored as given; no compliance check is made here, unlike in setNXTValue.
        setEditorKind( (byte) 20 );
        this.data.setOutputValue( value );
        }

	/**
	 * Returns the raw model value with no leaf or complex handling, unlike getValue; the listeners
	 * use it as the before-edit value for undo.
	 */
	public NXTValue getNXTValue()
		{
		// Do some check //
		ITreeNode parent = getParent();
		try
			{
			if( parent == null || this.data == null)				{ return null; }
			if( !CoreUtil.isOutput( getIndex() ) )					{ return null; }

			return this.data.getOutputValue();
			}
		catch ( CoreException e )
			{
			Log.error( DataPlugin.getDefault(), 1241, "Cannot get the NXT Value from the Output Data Item: " + this, e );

			return null;
			}
		}

	/**
	 * Silently ignores values that isCompliantValue rejects, so a rejected value changes neither
	 * the model nor the editor kind.
	 */
	public void setNXTValue( NXTValue value )
		{
		// Do some check //
		ITreeNode parent = getParent();
		try
			{
			if( parent == null || this.data == null)				{ return; }
			if( !CoreUtil.isOutput( getIndex() ) )					{ return; }

			// Check if this NXT value is compliant //
			if( isCompliantValue( value ) )
				{
				// The kind is taken from the new value before that value is stored, keeping the
				// editor and the model in step.
				setEditorKind( DatapoolUtil.getEditorKind( value ) );

				// Could be sometimes just null //
				this.data.setOutputValue( value );
				}
			}
		catch ( CoreException e )
			{
			// Errors are logged and the model is left as it was before the call.
			Log.error( DataPlugin.getDefault(), 1242, "Cannot set the NXT Value from the Output Data Item: " + this, e );

			return;
			}
		}

	/**
	 * Returns the open-datapool action only for tables of kind 1 or 2, an output index, and a
	 * stored datapool link that DatapoolValue accepts as valid; every other case returns null.
	 */
	public CellAction getNewCellAction()
		{
		if( this.data != null )
			{
			try
				{
				// Is a Hyades link is set in a cell ? //
				if ( ( getRoot().getTableKind() != 1 &&
					   getRoot().getTableKind() != 2 ) || ! CoreUtil.isOutput (getIndex() ) )
					{
					return null;
					}

				// Any value that is not a datapool link, null included, gives no action.
				NXTValue cellValue = data.getOutputValue();
				if (cellValue == null || !(cellValue instanceof NXTDatapoolValue))
					return null;
				if (DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)cellValue))
					return new CellAction(getRoot().getView().getOpenHyadesDatapoolAction ());
				}
			catch ( CoreException e )
				{
				Log.error( DataPlugin.getDefault(), -1, "Cannot get Cell Action from the Input Data Item: " + this, e );

				return null;
				}
			}
		return null;
		}

	/**
	 * The style is chosen in order: a marker error style, then a datapool link style that replaces
	 * it, and finally the inherited default.
	 */
	public ICellStyle getNewStyle()
		{
		ICellStyle style = null;
		ITreeNodeRoot root = null;
		TDTView view = null;

		try
			{
			// Are there some markers ? //
			if ( ( root = getRoot() ) != null )
				{
				if ( (view = root.getView()) != null)
				    {
				    // Markers are looked up by this item's model data object.
				    if ( view.getMarkers (data) != null )
					    {
					    // Errors //
					    style = new CellStyle( ICellStyle.Kind.TDT_SYNTAX_ERROR );
					    }
				    }
				}
			// Is a Hyades link is set in a cell ? //
			if( this.data != null )
				{
				try
					{
					// Only tables of kind 1 or 2 at an output index are checked for links; all
					// others keep the style chosen so far.
					if ( ( getRoot().getTableKind() != 1 &&
						   getRoot().getTableKind() != 2 ) || ! CoreUtil.isOutput (getIndex() ) )
						{
						// Do nothing
						}
					else
						{
						NXTValue cellValue = data.getOutputValue();
						if (cellValue != null && cellValue instanceof NXTDatapoolValue)
							{
							// Hyperlink when the link is valid, error otherwise //
							if (DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)cellValue))
								style = new CellStyle( ICellStyle.Kind.TDT_HYADES_DATAPOOL_NORMAL );
							else
								style = new CellStyle( ICellStyle.Kind.TDT_SYNTAX_ERROR );
							}
						}
					}
				catch ( CoreException e )
					{
					// If the link check fails, any marker style already chosen is kept.
					Log.error( DataPlugin.getDefault(), -1, "Cannot get Cell Style from the Input Data Item Hyades datapool link: " + this, e );
					}
				}

			// Fall back on the default style //
			if ( style == null )
		    	{
		    	style = super.getNewStyle();
		    	}
		    }
		catch ( CoreException e )
		    {
			// If the root cannot be reached, the inherited default style is used.
			Log.error( DataPlugin.getDefault(), 1244, "Cannot retrieve the Root of the TDT data item: " + this, e );

			style = super.getNewStyle();
		    }

	   	return style;
		}

	/**
	 * Reverses the constructor's adapter registration; with no data nothing was registered, so
	 * true is returned.
	 */
	public boolean removeModelListening()
		{
		if( this.data != null)
			{
			return this.data.eAdapters().remove( this );
			}

		return true;
		}

	/**
	 * Decides which value classes the current table may hold; setNXTValue stores only values that
	 * pass.
	 */
	public boolean isCompliantValue( NXTValue value )
		throws CoreException
		{
		// Input table //
		if ( getRoot().getTableKind() == 1 )
			{
			// On this table, null, single, set, range-check (when the parent type allows ranges)
			// and datapool values are accepted; a range-generate value falls through to false.
			if( value == null )
				{ return true; }
			if ( value instanceof NXTSingleValue )
				{ return true; }
			if ( value instanceof NXTSetValue )
				{ return true; }
			if ( value instanceof NXTRangeCheckValue )
				{
				if ( DatapoolUtil.isRangeAllowed( getParent().getType() ) )
					{ return true; }

				return false;
				}
			if ( value instanceof NXTDatapoolValue )
				{ return true; }
			}
		else
			{
			// Other tables accept only null or single values, so for example a set value returns
			// false here.
			if( value == null )
				{ return true; }
			if ( value instanceof NXTSingleValue )
				{ return true; }
			}

		return false;
		}
	}
