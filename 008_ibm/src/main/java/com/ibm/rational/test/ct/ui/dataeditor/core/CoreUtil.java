package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Contains static utility functions concerning
 * the package core. 
 * 
 */
public class CoreUtil {

	// ------------------------------------------------------------------------
	// INTERFACES
	//
	/**
	 * A set of static variables defining the kind of tables.
	 */
	public interface TableKind {
		public static final byte UNKNOWN = 0;
		public static final byte TDT = 1;
		public static final byte SDT = 2;
		public static final byte TDC = 3;
	}
	
	/**
	 * All kinds of items in a test input or output. It can be 
	 * actual or result.
	 */
	public interface ItemKind {
		public static final byte ACTION = 10;
		public static final byte TYPE = 11;
		public static final byte INPUT = 12;
		public static final byte OUTPUT = 13;
		public static final byte ACTUAL = 14;
	}

	/**
	 * Kind of editors.
	 */
	public interface EditorKind {
		public static final byte NONE = 20;
		public static final byte SIMPLE = 21;
		public static final byte TIMER = 22;
		public static final byte SET = 23;
		public static final byte RANGE_GENERATE = 24;
		public static final byte RANGE_CHECK = 25;
		public static final byte VALUE_CLASS = 26;
	}
	
	
	// ------------------------------------------------------------------------
	// GETTERS
	//
	/**
	 * Returns the kind of the item represented by
	 * the specified tree node item.
	 * 
	 * @param item An item, can not be <code>null</code>.
	 * @return The kind of the item, <code>0</code>
	 * 		if the kind is unknown.
	 * @throws NullPointerException If the item is <code>null</code>.
	 */
	public static byte getKind(ITreeNodeItem item) throws CoreException {
		// A null item fails with an unchecked NullPointerException here, unlike the other kind
		// getters.
		if (item == null)
			throw new NullPointerException(
				"Item can not be null."); // NON-NLS-1$
		
		byte kind = 0;
		ITreeNodeRoot root = item.getRoot();
		
		switch(root.getTableKind()) {
			case TableKind.TDT :
				kind = getTDTKind(item);
				break;
			case TableKind.SDT :
				kind = getSDTKind(item);
				break;
			case TableKind.TDC :
				kind = getTDCKind(item);
				break;
			// Log.throwException is expected to throw, so an unknown table kind does not return 0.
			default :
				Log.throwException(
					DataPlugin.getDefault(), 
					"Undefined kind of table " + 
					"for the item: " + item + "."); // NON-NLS-1$ // NON-NLS-2$
				break;
		}
		
		return kind;
	}

	/**
	 * Returns the kind of the individual item represented by
	 * the specified tree node item. In the case of the
	 * TDT.
	 * 
	 * @param item An item, can not be <code>null</code>.
	 * @return The kind of the item, <code>0</code>
	 * 		if the kind is unknown.
	 * @throws CoreException If the item is <code>null</code>.
	 */
	public static byte getTDTKind(ITreeNodeItem item) throws CoreException {
		if (item == null) {
			Log.throwException(DataPlugin.getDefault(), 
					"Item can not be null."); // NON-NLS-1$
			return 0;
		}
		// Column index rules: 0 is the action, 1 is the type, even indexes above 1 are inputs and
		// odd ones are outputs; for example, 4 is an input and 5 is an output.
		return getTDTKind(item.getIndex());
	}

	/**
	 * Returns the kind of the item represented by
	 * the specified tree node item. In the case of the
	 * TDT.
	 * 
	 * @param itemIndex the index of the desired item.
	 * @return The kind of the item, <code>0</code>
	 * 		if the kind is unknown.
	 * @throws CoreException If the kind of item is undefined.
	 */
	public static byte getTDTKind(int itemIndex) throws CoreException {
		byte kind = 0;
		
		if (itemIndex == 0)
			kind = ItemKind.ACTION;
		else if (itemIndex == 1)
			kind = ItemKind.TYPE;
		else {
			// Negative indexes reach this block. For example, -1 % 2 is -1, so getIndex's -1
			// throws here.
			if (itemIndex % 2 == 0)
				kind = ItemKind.INPUT;
			else if (itemIndex % 2 == 1)
				kind = ItemKind.OUTPUT;
			else {
				Log.throwException(
					DataPlugin.getDefault(), 
					"Undefined kind of item: " + 
					itemIndex + "."); 
			}
		}
		
		return kind;
	}

	/**
	 * Returns the kind of the item represented by
	 * the specified tree node item. In the case of the
	 * SDT.
	 * 
	 * @param item An item, can not be <code>null</code>.
	 * @return The kind of the item, <code>0</code>
	 * 		if the kind is unknown.
	 * @throws CoreException If the item is <code>null</code>.
	 */
	public static byte getSDTKind(ITreeNodeItem item) throws CoreException {
		if (item == null) {
			Log.throwException(DataPlugin.getDefault(), 
					"Item can not be null."); // NON-NLS-1$
			return 0;
		}
		// SDT items share the TDT column layout.
		return getTDTKind(item.getIndex());
	}

	/**
	 * Returns the kind of the item represented by
	 * the specified tree node item. In the case of the
	 * TDC.
	 * 
	 * @param item An item, can not be <code>null</code>.
	 * @return The kind of the item, <code>0</code>
	 * 		if the kind is unknown.
	 * @throws CoreException If the item is <code>null</code>.
	 */
	public static byte getTDCKind(ITreeNodeItem item) throws CoreException {
		if (item == null) {
			Log.throwException(DataPlugin.getDefault(), 
					"Item can not be null."); // NON-NLS-1$
			return 0;
		}
		return getTDCKind(item.getIndex());
	}

	/**
	 * Returns the kind of the item represented by
	 * the specified tree node item. In the case of the
	 * TDC.
	 * 
	 * @param itemIndex the index of the desired item.
	 * @return The kind of the item, <code>0</code>
	 * 		if the kind is unknown.
	 * @throws CoreException If the kind of item is undefined.
	 */
	public static byte getTDCKind(int itemIndex) throws CoreException {
		byte kind = 0;
		
		if (itemIndex == 0)
			kind = ItemKind.ACTION;
		else if (itemIndex == 1)
			kind = ItemKind.TYPE;
		else {
			// TDC columns repeat in a cycle of three. For example, 3 is input, 4 is output and 5
			// is actual. Index 2 is also actual, because 2 % 3 is 2.
			if (itemIndex % 3 == 0)
				kind = ItemKind.INPUT;
			else if (itemIndex % 3 == 1)
				kind = ItemKind.OUTPUT;
			else if (itemIndex % 3 == 2)
				kind = ItemKind.ACTUAL;
			else {
				Log.throwException(
					DataPlugin.getDefault(), 
					"Undefined kind of table: " + 
					itemIndex + "."); 
			}
		}
		
		return kind;
	}

	/**
	 * Always uses the TDT layout.
	 */
	public static boolean isInput(int itemIndex) throws CoreException {
		if (getTDTKind(itemIndex) == ItemKind.INPUT)
			return true;
		else 
			return false;
	}

	public static boolean isOutput(int itemIndex) throws CoreException {
		if (getTDTKind(itemIndex) == ItemKind.OUTPUT)
			return true;
		else 
			return false;
	}

	/**
	 * Only TDT nodes carry an action; every other node gives null.
	 */
	public static NXTAction getNXTAction(ITreeNode node) {
		
		if (node instanceof AbstractTDTNode) {
			return ((AbstractTDTNode)node).getNXTAction();
		}
		
		return null;
	}

	/**
	 * Shifts a position down by one for each timer initialization point among the first expected
	 * elements. For example, expected 3 with one timer before it gives 2.
	 */
	public static int getTDTPosition(EList list, int expected) {
		int result = expected;
		Iterator iter = list.iterator();
		int j = 0;

		while (iter.hasNext() && j < expected) {
			Object element = iter.next();
			if(element instanceof NXTTimerInitializationPoint) {
				result--;
			}
			j++;
		}
		return result;
	}
	
}
