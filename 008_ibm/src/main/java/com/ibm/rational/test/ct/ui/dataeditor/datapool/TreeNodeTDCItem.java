/*
 * Wraps a single NXT value as a read-only cell in the data editor tree, together with the kind of
 * valued element it came from. getValue turns the value into display text through the value facade
 * that matches both its kind and its class. setNXTValue keeps a new value only when
 * isCompliantValue accepts it, which allows null or a single value. The cell's style comes from
 * its parent row by column index, and that style decides whether getNewCellAction offers the
 * open-stack-trace action, whose CellAction wrapper is cached in actionMap.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;
import com.ibm.rational.test.ct.core.facade.values.RangeCheckValue;
import com.ibm.rational.test.ct.core.facade.values.RangeGenerateValue;
import com.ibm.rational.test.ct.core.facade.values.SetValue;
import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.facade.values.TestInvocationValue;
import com.ibm.rational.test.ct.core.facade.values.TimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenExceptionStackTraceAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

public class TreeNodeTDCItem extends AbstractTreeNodeItem {
    
    /* (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem#clearItem()
     */
    public void clearItem()
    {
    	// Do nothing.
    }

	/**
	 * Value shown by the cell; when null, getValue returns null at once without logging.
	 */
	private NXTValue value = null;
	/**
	 * Kind of valued element; getValue switches on its integer value, and when it is null getValue
	 * skips straight to the error log.
	 */
	private NXTValuedElementInfoKind valueKind = null;
	/**
	 * Cache from each action to the CellAction wrapping it, so repeated getNewCellAction calls
	 * hand back the same wrapper for the same action.
	 */
	private HashMap actionMap;
	/**
	 * Create a TDC Item Data with a NXT Value.
	 * @param value
	 */
	public TreeNodeTDCItem(NXTValue value, NXTValuedElementInfoKind valueKind)
	{
		this.value = value;
		this.valueKind = valueKind;
		
		// Editor kind NONE marks this item type; the other item types here use SIMPLE and TIMER.
		setEditorKind(CoreUtil.EditorKind.NONE);

		actionMap = new HashMap();
	}
	
	public String getValue()
	{
		if (value == null) return null;
		
		if (valueKind != null)
		{
			// Kind 6 is read only as a timer value and kind 7 only as a test invocation value.
			// Every other kind tries single, range-generate, range-check and set values in that
			// order. A value whose class does not match its case breaks out to the error log.
			switch(valueKind.getValue())
			{
			
			case 6:
				if (value instanceof NXTTimerValue) return TimerValue.getValue((NXTTimerValue) value);
				break;
			case 7:
				if (value instanceof NXTTestInvocationValue) return TestInvocationValue.getValue((NXTTestInvocationValue) value);
				break;
			default: //literal value and others
				if (value instanceof NXTSingleValue) return SingleValue.getValue((NXTSingleValue) value);
				else if (value instanceof NXTRangeGenerateValue) return RangeGenerateValue.getValue((NXTRangeGenerateValue) value);
				else if (value instanceof NXTRangeCheckValue) return RangeCheckValue.getValue((NXTRangeCheckValue) value);
				else if (value instanceof NXTSetValue) return SetValue.getValue((NXTSetValue) value);
				break;
			}
		}
		
		// Reached when valueKind is null or no case matched the value's class; the value's
		// container is logged and null is returned.
		Log.error(DataPlugin.getDefault(), 1246, 
				"Cannot get the value of the Valued Element Event Info: " + value.eContainer());
		
		return null;
	}

	public NXTValue getNXTValue()
	{
		return value;
	}
	
	public void setNXTValue(NXTValue value)
	{
		try {
			// A rejected value leaves the old one in place without any log; for example, a range
			// value passed here is dropped.
			if (isCompliantValue(value)) {
				this.value = value;
				}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), -1,  
					"Cannot set the NXT Value from the TDC Data Item: " + this,
					e);
		}
	}
	
    public void setEditorListener(AbstractCellEditor editor) throws CoreException {
        
    }
	
	public ICellMenu getNewMenu()
	{
		CellMenu t_contextMenu = null;
		try {
			TDTView view = getRoot().getView();
			// The item becomes the view's current model item before the column test, so this
			// happens even when no menu is returned.
			view.setCurrentModelItem(this);
			
			// For column indexes 0 and 1 the method returns null. From index 2 on, the menu holds
			// only the open-stack-trace action.
			if (view.getViewer().getCurrentlySelectedColumn() > 1)
			{
				t_contextMenu = new CellMenu();
				
				// Add a specific action to this cell.
				OpenExceptionStackTraceAction action = view.getOpenExceptionStackTraceAction();
				t_contextMenu.getActions().add(action);
			}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), -1, 
					"Cannot get Cell Menu from the TDC Item: " + this,
					e);
		}
		// Null both for a low column and when the view lookup threw.
		return t_contextMenu;
	}
	
	public CellAction getNewCellAction()
	{
		CellAction result = null;
		// Only cells showing a stack get a cell action
		if (getNewStyle().getKind() == ICellStyle.Kind.TDC_TEST_FAILED)
		{
			try {
				TDTView view = getRoot().getView();
				OpenExceptionStackTraceAction action = view.getOpenExceptionStackTraceAction();
				// The first call for an action builds and stores its wrapper; later calls return
				// the stored one instead of a new object.
				if (actionMap.containsKey(action))
				{
					result = (CellAction) actionMap.get(action);
				}
				else
				{
					CellAction cellAction = new CellAction((Action) action);
					actionMap.put(action, cellAction);
					result = cellAction;
				}
			} catch (CoreException e) {
				Log.error(DataPlugin.getDefault(), -1, 
						"Cannot get Cell Action from the TDC Item: " + this,
						e);
				// On a failed view lookup no action is cached, so the next call tries again.
				result = null;
			}
		}
		
		return result;
	}
	
	public ICellStyle getNewStyle()
	{
		ITreeNode parent = getParent();
		try {
			if(parent == null) return null;
			// The item's position among its parent's column items picks the style. The method
			// returns null when there is no parent or when the lookup throws.
			int index = parent.getColumnItemIndex(this);
			return parent.getNewStyle(index);
		} catch (CoreException e1) {
			Log.error(DataPlugin.getDefault(), 1247,
					"Cannot create a style for the TDC item " + this + ", there is no item at this position.",
					e1);
		}
		return null;
	}
	
	/* (non-Javadoc)
     * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem#removeModelListening()
     */
    public boolean removeModelListening()
    {
    	// Nothing to do.
    	return true;
    }

	/**
	 * Accepts null and NXTSingleValue only; range, set, timer and test invocation values all
	 * return false.
	 */
	public boolean isCompliantValue(NXTValue value) throws CoreException	
	{
		// No value
		if (value == null) return true;
		
		if (value instanceof NXTSingleValue)
		{
			return true; // Handle all NXTSingleValue
		}
		
		return false;
	}
}
