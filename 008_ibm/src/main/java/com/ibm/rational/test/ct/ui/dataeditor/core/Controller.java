package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.java.datagen.ModelUtil;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.Header;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.infrastructure.ui.images.IconToolbox;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewContentProvider;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTController;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubMethodNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubParameterNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.AbstractTDCNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.TDCController;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.TDCExpressionEventInfoNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.TDCValuedElementEventInfoNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTArgumentNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTController;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpectedExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpressionNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTInitializationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTTestInvocationNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTTimerVerificationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTVerificationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.values.NXTEmptyValue;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Entry point for all the actions done on the Precondition Table View (TDTView), Test Data Construction View (TDCView) or Stub Data Construction View (SDTView).
 *
 */
public class Controller {

	/** The id of the associated TDTView. */
	public static final String TDT_VIEW_ID = "com.ibm.rational.test.ct.ui.TDTView"; //$NON-NLS-1$
	
	/** A map of the openened TDTViews for each IWorkbenchWindow (IWorkbenchWindow as key / TDTView as value). */
	private static HashMap viewMap = null;

	
	/** 
	 * Procedure that create a deep copy of the current Node, its Data and their Values.
	 * 
	 * @param node The current ITreeNode node.
	 * @return The linked List containing the deep copy.
	 */
	public static LinkedList copyAction(ITreeNode node) {
		// Stays null when the node has no valued element or no data list, so callers must treat
		// null both as "nothing to copy" and as "copy failed".
		NXTValuedElement currentValuedElt = null;
		LinkedList listDataBody = null;
		
		try {
			currentValuedElt = node.getNXTValuedElement();
			if (currentValuedElt != null)
			{
				EList listData = currentValuedElt.getDatas();
				String complexSkeleton = currentValuedElt.getComplexSkeleton();
				String type = currentValuedElt.getType();
				if (listData != null) {

					// One DataBody is appended per NXTData, in the order of getDatas();
					// pasteAction relies on that same order to pair each DataBody with its target
					// data.
					listDataBody = new LinkedList();
					
					for (Iterator it = listData.iterator() ; it.hasNext() ; ) {
						NXTData currentData = (NXTData)it.next();	
						addDataValues(listDataBody, currentData, complexSkeleton, type);
					}
				}
			}
			
		} catch (CoreException ce) {
			// A failure drops the whole partial copy rather than returning a shortened list,
			// because a shorter list would never match the target size on paste.
			Log.error(DataPlugin.getDefault(), -1, "Cannot copy the Valued Element: " + node.getName(), ce);
			listDataBody = null;
		}
		
		return listDataBody;
	}
	
	/** 
	 * Procedure that paste all its values into the current Node and its Data.
	 * 
	 * @param node The current ITreeNode node.
	 * @param list The linked List of Values. It has to be copy-paste on the current Node.
	 */
	public static boolean pasteAction(ITreeNode node, LinkedList list) {
		NXTValuedElement currentValuedElt = null;
		// Stays false when the node has no valued element or no data, so nothing is written in
		// those cases.
		boolean flag = false;
		
		try {
			currentValuedElt = node.getNXTValuedElement();
			if (currentValuedElt != null)
			{
				EList listData = currentValuedElt.getDatas();
				String complexSkeleton = currentValuedElt.getComplexSkeleton();
				String type = currentValuedElt.getType();
				if (listData != null) {

					// Each ItemBody carries the target's own skeleton and type, which
					// copyDataBodyToItemBody compares against the copied ones before writing
					// anything.
					LinkedList item = new LinkedList();
					
					for (Iterator it = listData.iterator() ; it.hasNext() ; ) {
						NXTData currentData = (NXTData)it.next();
						item.add(new ItemBody(complexSkeleton, type, currentData));
					}
					
					flag = copyDataBodyToItemBody(list, item);
				}
			}
			
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), -1, "Cannot paste the Valued Element: " + node.getName(), ce);
		}
		
		return flag;
	}
	
	/** 
	 * Add values from current Data (based on its type) into the following DataBody Object
	 * 
	 * @param listDataBody The Linked List of DataBody Objects.
	 * @param currentData The current Data.
	 * @param complexSkeleton the skeleton of the Value.
	 * @param type The type of the DataBody
	 * @throws CoreException
	 */
	public static void addDataValues (LinkedList listDataBody, NXTData currentData, String complexSkeleton, String type) throws CoreException
	{
		// Each branch copies the stored value, so later edits to the model do not alter the
		// clipboard list and the same list can be pasted several times.
		NXTValue nxtInputValue = null;
		NXTValue nxtOutputValue = null;

		// The following "empty" NXTValues are used for ITreeNode that do not have an input / output column (for example).
		NXTEmptyValue emptyInputValue = new NXTEmptyValue();
		NXTEmptyValue emptyOutputValue = new NXTEmptyValue();
		
		// Dispatch on the classifier ID of the data's EClass
		switch (currentData.eClass().getClassifierID()) {
		// This branch casts to NXTInOutData, the only kind here that keeps both an input and an
		// output value.
		case 3:
			nxtInputValue = ((NXTInOutData)currentData).getInputValue();
			nxtOutputValue = ((NXTInOutData)currentData).getOutputValue();
			if (nxtInputValue != null) {
				nxtInputValue = nxtInputValue.copy();
			}
			if (nxtOutputValue != null) {
				nxtOutputValue = nxtOutputValue.copy();
			}
			listDataBody.add(new DataBody(complexSkeleton, type, nxtInputValue, nxtOutputValue));
			break;
			
		// The data is cast to NXTTimerData; its single value goes in the output slot.
		case 2:
			nxtOutputValue = ((NXTTimerData)currentData).getValue();
			if (nxtOutputValue != null) {
				nxtOutputValue = nxtOutputValue.copy();
			}
			listDataBody.add(new DataBody(complexSkeleton, type, emptyInputValue, nxtOutputValue));
			break;

		// The data is cast to NXTExpectedExceptionData; its exception type is copied as the output
		// value.
		case 6:
			nxtOutputValue = ((NXTExpectedExceptionData)currentData).getType();
			if (nxtOutputValue != null) {
				nxtOutputValue = nxtOutputValue.copy();
			}
			listDataBody.add(new DataBody(complexSkeleton, type, emptyInputValue, nxtOutputValue));
			break;
			
		// The data is cast to NXTInputData, so only the input slot holds a real value.
		case 4:
			nxtInputValue = ((NXTInputData)currentData).getInputValue();
			if (nxtInputValue != null) {
				nxtInputValue = nxtInputValue.copy();
			}			
			listDataBody.add(new DataBody(complexSkeleton, type, nxtInputValue, emptyOutputValue));
			break;
			
		// The data is cast to NXTOutputData, so only the output slot holds a real value.
		case 5:
			nxtOutputValue = ((NXTOutputData)currentData).getOutputValue();
			if (nxtOutputValue != null) {
				nxtOutputValue = nxtOutputValue.copy();
			}	
			listDataBody.add(new DataBody(complexSkeleton, type, emptyInputValue, nxtOutputValue));
			break;

		// This kind has no value to copy, but an entry is still added so the list stays the same
		// length as the data list.
		case 13:
			listDataBody.add(new DataBody(complexSkeleton, type, emptyInputValue, emptyOutputValue));    //empty only
			break;

		// The data is cast to NXTTestInvocationData; its value is kept on the input side.
		case 17:
			nxtInputValue = ((NXTTestInvocationData)currentData).getValue();
			if (nxtInputValue != null) {
				nxtInputValue = nxtInputValue.copy();
			}
			listDataBody.add(new DataBody(complexSkeleton, type, nxtInputValue, emptyOutputValue));
			break;
			
		// The data is cast to NXTGeneratedExceptionData; its value is kept on the output side.
		case 12:
			nxtOutputValue = ((NXTGeneratedExceptionData)currentData).getValue();
			if (nxtOutputValue != null) {
				nxtOutputValue = nxtOutputValue.copy();
			}
			listDataBody.add(new DataBody(complexSkeleton, type, emptyInputValue, nxtOutputValue));
			break;
			
		// An unknown kind aborts the whole copy through this exception instead of silently leaving
		// out an entry, which would shift every later pairing.
		default:
			Log.throwException(DataPlugin.getDefault(), "Unknown NXT data: "+currentData);
		}
	}
	
	/** 
	 * Procedure that copy a Linked List of DataBody into another Linked List of ItemBody.
	 * 
	 * @param listDataBody The Linked List of DataBody Objects.
	 * @param listItemBody The Linked List of ItemBody Objects.
	 * @return A boolean value indicating that all DataBody Objects have been copied into all ItemBody Objects.
	 * @throws CoreException
	 */
	public static boolean copyDataBodyToItemBody (LinkedList listDataBody, LinkedList listItemBody) throws CoreException
	{
		DataBody currentDataBody = null;
		ItemBody currentItemBody = null;
		Iterator dataBodyIt = null;
		Iterator itemBodyIt = null;
		
		String itemBodyType = null;
		String itemBodyComplexSkeleton = null;
		String dataBodyType = null;
		String dataBodyComplexSkeleton = null;
	
		NXTValue inputValue = null;
		NXTValue outputValue = null;
		
		// The result is all or nothing: true only when every pair passed both the check pass and
		// the write pass.
		boolean flag = true;
		
		// A null list or a count mismatch rejects the paste before anything is checked. For
		// example, 3 copied entries against 4 target data return false and leave all 4 untouched.
		if (listDataBody == null || listItemBody == null || listDataBody.size() != listItemBody.size()) {
			flag = false;
		}
		else
		{
			// First perform all checks on each couple of DataBody and TableTree Item.
			// So, no value modification will be done.
			for (dataBodyIt = listDataBody.iterator(), itemBodyIt = listItemBody.iterator() ;
				dataBodyIt.hasNext() && itemBodyIt.hasNext() && flag ;){
				
				currentDataBody = (DataBody)dataBodyIt.next();
				currentItemBody = (ItemBody)itemBodyIt.next();
				
				itemBodyType = currentItemBody.getType();
				itemBodyComplexSkeleton = currentItemBody.getComplexSkeleton();
				
				dataBodyType = currentDataBody.getType();
				dataBodyComplexSkeleton = currentDataBody.getComplexSkeleton();
				
				// The types must be equal, or both null; a null on one side only is a mismatch.
				if (itemBodyType != null) {
					if (dataBodyType == null || !(itemBodyType.equals(dataBodyType))) {
						flag = false;
					}
				}
				else if (dataBodyType != null) {
					flag = false;
				}
				
				if (flag) {
				    // The skeletons are compared the same way as the types: equal, or both null.
				    if (itemBodyComplexSkeleton != null) {
				        if (dataBodyComplexSkeleton == null || !(itemBodyComplexSkeleton.equals(dataBodyComplexSkeleton))) {
				            flag = false;
				        }
				    }
				    else if (dataBodyComplexSkeleton != null) {
				        flag = false;
				    }
				}
				
				if (flag) {
					inputValue = currentDataBody.getInValue();
					outputValue = currentDataBody.getOutValue();
					
					// Fresh copies are handed to the checker so the list entries themselves are
					// never passed to the model.
					inputValue = inputValue != null ? inputValue.copy() : inputValue;
					outputValue = outputValue != null ? outputValue.copy() : outputValue;
										
					// The loop condition stops at the first pair that fails.
					flag = DatapoolUtil.checkDataValues(currentItemBody.getData(), inputValue, outputValue);
				}
			}
			
			// ... then no error occurs for all. so, perform modifications on each couple of DataBody and TableTree Item
			for (dataBodyIt = listDataBody.iterator(), itemBodyIt = listItemBody.iterator() ;
				dataBodyIt.hasNext() && itemBodyIt.hasNext() && flag ;){
				
				currentDataBody = (DataBody)dataBodyIt.next();
				currentItemBody = (ItemBody)itemBodyIt.next();
				
				itemBodyType = currentItemBody.getType();
				itemBodyComplexSkeleton = currentItemBody.getComplexSkeleton();
				
				dataBodyType = currentDataBody.getType();
				dataBodyComplexSkeleton = currentDataBody.getComplexSkeleton();
				
				if (itemBodyType != null) {
					if (dataBodyType == null || !(itemBodyType.equals(dataBodyType))) {
						flag = false;
					}
				}
				else if (dataBodyType != null) {
					flag = false;
				}
				
				if (flag) {
                    if (itemBodyComplexSkeleton != null) {
                        if (dataBodyComplexSkeleton == null || !(itemBodyComplexSkeleton.equals(dataBodyComplexSkeleton))) {
                            flag = false;
                        }
                    }
                    else if (dataBodyComplexSkeleton != null) {
                        flag = false;
                    }
				}
				
				if (flag) {
					inputValue = currentDataBody.getInValue();
					outputValue = currentDataBody.getOutValue();
					
					// New copies again, so the values stored in the model are never the instances
					// still held in the clipboard list, and the list can be pasted again.
					inputValue = inputValue != null ? inputValue.copy() : inputValue;
					outputValue = outputValue != null ? outputValue.copy() : outputValue;
										
					// If a write fails here, the pairs before it have already been written; only
					// the pairs after it are skipped.
					flag = DatapoolUtil.setDataValues(currentItemBody.getData(), inputValue, outputValue);
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * Retrieves the next item located under this TreeNode.<br>
	 * The algorithm used is to check, sequentially:<br>
	 * - The First Child of the TreeNode.<br>
	 * - The brother of the TreeNode.<br>
	 * - The first ancestor's brother (starting from the TreeNode's parent).<br>
	 * 
	 * @param node the TreeNode of the method
	 * @return the next TreeNode if it exists (<code>null</code> otherwise)
	 */
	public static ITreeNode getNextTreeNode(ITreeNode node) {
		ITreeNode nextNode = null;
		ITreeNode parent = null;
		
		// Pre-order traversal: go to the first child, else the next sibling, else the next sibling
		// of the nearest ancestor that has one.
		if (node != null) {
			if (node.hasChildren()) {
				nextNode = node.getFirstChild();
			}
			else if ((nextNode = node.getNext()) == null) {
				// This climbs until some ancestor has a next sibling; it ends with null past the
				// last node of the tree.
				for (parent = node.getParent() ; parent != null && (nextNode = parent.getNext()) == null ; parent = parent.getParent());
			}
		}
		return nextNode;
	}
	
	/**
	 * Retrieves the previous item located above this TreeNode.<br>
	 * The algorithm used is to check, sequentially:<br>
	 * - The last Child of the TreeNode's brother.<br>
	 * - The brother of the TreeNode.<br>
	 * - The TreeNode's parent.<br>
	 *
	 * @param node the TreeNode of the method
	 * @return the previous TreeNode if it exists (<code>null</code> otherwise).
	 */
	public static ITreeNode getPreviousTreeNode(ITreeNode node) {		
		ITreeNode previousNode = null;
		
		if (node != null) {
			// Reverse pre-order: the previous sibling's deepest last descendant comes before this
			// node, not the sibling itself.
			if ((previousNode = node.getPrevious()) != null) {
				// This walks down through last children until it reaches a leaf.
				for (; previousNode.hasChildren() ; previousNode = previousNode.getLastChild());
			}
			else {
				// With no previous sibling, the parent is the previous node; for the first
				// top-level node this may be the root, or null.
				previousNode = node.getParent();
			}
		}
		return previousNode;
	}
	
	/**
	 * Get the TreeTableItem index of the next error (or test control exception) in the parameter's ITreeNode,
	 * starting from the given TreeTableItem index.
	 * 
	 * @param node The parent ITreeNode.
	 * @param index The index of the TreeTableItem to start from.
	 * @return The index of the first column that contains the next error, -1 if there is no other error.
	 */
	public static int getNextErrorIndex(ITreeNode node, int index) {
		
		// The scan starts at index itself, so the caller must pass the current index plus one to
		// move past an error it is already on.
		ITreeNodeItem[] treeTableItems = null;
		int result = -1;
		boolean found = false;
		int i;
		int kind;

		treeTableItems = node.getColumnItems();
		
		i = index;
		// An index equal to or past the length returns -1; a negative index would make the array
		// access throw.
		while (i < treeTableItems.length && !found) {
			kind = treeTableItems[i].getNewStyle().getKind();
			// Style kinds 4 and 8 mark an error
			if (kind == 4 || kind == 8) {
				found = true;
			}
			else {
				i++;
			}
		}
		
		if (found) {
			result = i;
		}
		
		return result;
	}
	
	/**
	 * Get the TreeTableItem index of the previous error (or test control exception) in the parameter's ITreeNode,
	 * starting from the given TreeTableItem index and going to the left.
	 * 
	 * @param node The parent ITreeNode.
	 * @param index The index of the first TreeTableItem.
	 * @return The index of the first column that contains previous error, -1 if there is no error upon.
	 */
	public static int getPreviousErrorIndex(ITreeNode node, int index) {
		
		ITreeNodeItem[] treeTableItems = null;
		int result = -1;
		boolean found = false;
		int i;
		int kind;

		treeTableItems = node.getColumnItems();
		
		// Inclusive scan to the left; index must be below the column count, or the first access
		// throws.
		i = index;
		// It stops at column 0, so -1 means there is no error at or before index.
		while (i >= 0 && !found) {
			kind = treeTableItems[i].getNewStyle().getKind();
			// Style kinds 4 and 8 mark an error
			if (kind == 4 || kind == 8) {
				found = true;
			}
			else {
				i--;
			}
		}
		
		if (found) {
			result = i;
		}
		
		return result;
	}

	/**
	 * Set the new Input to the Tree and Data Table View (TDTView).	
	 * 
	 * @param inputObj the Input object to set.
	 * @param window The current window.
	 * @param sourcePart The source editor associated with the initially selected elements.
	 */
	public static void setViewInput (Object inputObj, IWorkbenchWindow window, IEditorPart sourcePart) {

		TDTView view = null;
		DataViewer viewer = null;
		
		Iterator it = null;
		
		NXTTestCaseBehavior testCaseBehavior = null;
		NXTTestSuiteBehavior testLogBehavior = null;
		NXTStub stub = null;
		NXTStubFile stubFile = null;
		Object stubClass = null;
		NXTStubMethod stubMethod = null;
		
		EList listBehaviors = null;
		EList listMethods = null;
		EList listStubClasses = null;
		
		NXTIndividualTestEventInfo iteInfo = null;
		
		boolean flag = true;
		
		// A null window leaves view and viewer null, so the method falls through and does nothing.
		if (window != null) {
			view = Controller.getView(window);
			viewer = Controller.getViewer(window);
		}

		// Setting the same input again is skipped, which avoids rebuilding the table and losing
		// its current expanded state.
		if (inputObj != null && view != null && view.getInput() != inputObj && viewer != null) {

			if (inputObj instanceof NXTTestCaseBehavior)
			{
				testCaseBehavior = (NXTTestCaseBehavior)inputObj;
				
				// The editor is only replaced when sourcePart is null or a text editor; another
				// kind of part keeps the previous editor but the input still changes.
				if (sourcePart == null || sourcePart instanceof ITextEditor) {
					view.setDirtyModelListener((ITextEditor)sourcePart);
					view.setEditor((ITextEditor)sourcePart);
				}
				view.setInput(testCaseBehavior);
				
				// Load saved Expanded State for current NXTTestCaseBehavior
				Controller.loadExpandedState(viewer);
			}
			else if (inputObj instanceof NXTTestSuiteBehavior)
			{
				testLogBehavior = (NXTTestSuiteBehavior)inputObj;
				listBehaviors = testLogBehavior.getTestCaseBehaviors();
				if (listBehaviors != null) {
					// The flag stops the loop after the first test case behaviour, so a suite
					// shows only its first behaviour; an empty suite leaves the view unchanged.
					for (it = listBehaviors.iterator() ; it.hasNext() && flag ; ) {
						if (sourcePart == null || sourcePart instanceof ITextEditor) {
							view.setDirtyModelListener((ITextEditor)sourcePart);
							view.setEditor((ITextEditor)sourcePart);
						}
				
						view.setInput(it.next());
						flag = false;
					
						// Load saved Expanded State for current NXTTestCaseBehavior
						Controller.loadExpandedState(viewer);
					}
				}
			}
			else if (inputObj instanceof NXTStubMethod)
			{
				stubMethod = (NXTStubMethod)inputObj;
				
				if (sourcePart == null || sourcePart instanceof ITextEditor) {
					view.setDirtyModelListener((ITextEditor)sourcePart);
					view.setEditor((ITextEditor)sourcePart);
				}
				view.setInput(stubMethod);
				
				// Load saved Expanded State for current NXTStubMethod
				Controller.loadExpandedState(viewer);
			}
			else if (inputObj instanceof NXTStub)
			{
				stub = (NXTStub)inputObj;
				listMethods = stub.getMethods();
				if (listMethods != null) {
					// Same pattern as for suites: only the first method of the stub is shown.
					for (it = listMethods.iterator() ; it.hasNext() && flag;) {

						if (sourcePart == null || sourcePart instanceof ITextEditor) {
							view.setDirtyModelListener((ITextEditor)sourcePart);
							view.setEditor((ITextEditor)sourcePart);
						}
				
						view.setInput(it.next());
						flag = false;
					
						// Load saved Expanded State for current NXTStubMethod
						Controller.loadExpandedState(viewer);
					}
				}
			}
			else if (inputObj instanceof NXTStubFile)
			{
				stubFile = (NXTStubFile)inputObj;
				listStubClasses = stubFile.getStubClasses();
				if (listStubClasses != null) {

					// Only the first stub class is considered
					it = listStubClasses.iterator();
					if (it.hasNext()) {
						
						stubClass = it.next();
						
						if (stubClass instanceof NXTStub) {
							
							stub = (NXTStub)stubClass;
							listMethods = stub.getMethods();
							if (listMethods != null) {
								it = listMethods.iterator();
								if (it.hasNext()) {
				
									if (sourcePart == null || sourcePart instanceof ITextEditor) {
										view.setDirtyModelListener((ITextEditor)sourcePart);
										view.setEditor((ITextEditor)sourcePart);
									}
							
									view.setInput(it.next());
								
									// Load saved Expanded State for current NXTStubMethod
									Controller.loadExpandedState(viewer);
								}
							}							
						}
					}
				}
			}
			else if (inputObj instanceof NXTIndividualTestEventInfo)
			{
				iteInfo = (NXTIndividualTestEventInfo)inputObj;
				if (sourcePart == null || sourcePart instanceof ITextEditor) {
					view.setDirtyModelListener((ITextEditor)sourcePart);
					view.setEditor((ITextEditor)sourcePart);
				}
		
				view.setInput(iteInfo);
				
				// Load saved Expanded State for current NXTIndividualTestEventInfo
				Controller.loadExpandedState(viewer);
			}
		}
		
		// Reset the input for null parameter
		else if (inputObj == null && view != null && viewer != null) {
			view.setDirtyModelListener(null);
			view.setEditor(null);
			view.setInput(null);
			
			// Load saved Expanded State
			Controller.loadExpandedState(viewer);
		}
	}
	
	/**
	 * Re-initialize the TableTree (by disposing all of its existing columns).
	 * 
	 * @param viewer The Viewer of this TDTView.
	 */
	public static void removeTableColumns (DataViewer viewer) {
		
		// Columns are taken from the inner Table of the TableTree; a disposed table is left alone.
		Table table = viewer.getTableTree().getTable();
		if (!table.isDisposed()) {
			TableColumn[] columns = table.getColumns();
			for (int i = 0 ; i < columns.length; i++) {
				columns[i].dispose();
			}
		}
	}

	/**
	 * Remove a TableColumn from the Table of the current DataViewer.
	 * 
	 * @param viewer The Viewer of this TDTView.
	 * @param IndColumn The index of the TableColumn to remove.
	 */
	public static void removeTableColumn (DataViewer viewer, int IndColumn) {
		
		Table table = viewer.getTableTree().getTable();
		if (!table.isDisposed()) {
			// IndColumn must be a valid column index, or the array access throws.
			table.getColumns()[IndColumn].dispose();
		}
	}

	/**
	 * Register the created view in the current view map.
	 * 
	 * @param view The created TDTView.
	 * @param window The current window.
	 */
	public static void registerView(TDTView view, IWorkbenchWindow window) {
		
		// The map is created on first registration; each window holds at most one view, and
		// registering again replaces the previous one.
		if (viewMap == null) {
			viewMap = new HashMap(5);
		}

		viewMap.put(window, view);
	}
	
	/**
	 * Unregister the closed view in the current view map.
	 * 
	 * @param view The closed TDTView.
	 * @param window The current window.
	 */
	public static void unregisterView(TDTView view, IWorkbenchWindow window) {
		
		TDTView unregisteredView = null;
		
		if (viewMap != null) {
			// The entry is removed even when it belongs to a different view; the mismatch is only
			// logged.
			unregisteredView = (TDTView)viewMap.remove(window);
			if (unregisteredView != view){
				Log.error(DataPlugin.getDefault(), 1205, "Cannot retrieve the TDT View "+view+" in the WorkbenchWindows: " + window);
			}
		}
	}
		
	/**
	 * Get the current TDTView for the current window.
	 *
	 * @param window the current window.
	 * @return the TDTView created for the current window. <code>null</code> instead.
	 */
	public static TDTView getView (IWorkbenchWindow window) {
		
		TDTView view = null;
		IViewPart viewPart = null;
		
		try {
			if (window != null) {
				// A window with no registered view gets one opened through showView on the active
				// part's page, which also registers it.
				if (viewMap == null || (view = (TDTView)viewMap.get(window)) == null) {
					viewPart = window.getPartService().getActivePart().getSite().getPage().showView(TDT_VIEW_ID);
					view = (TDTView)viewPart;
					// registerView runs before the null check, so a null result is stored in the
					// map too; later calls then find null and open the view again.
					registerView(view, window);
					if (view == null) {
						Log.error(DataPlugin.getDefault(), 1206, "Cannot retrieve the TDT View in the WorkbenchWindows: " + window);
					}
				}
			}
			else {
				Log.error(DataPlugin.getDefault(), 1207, "Cannot retrieve the TDT View in the WorkbenchWindows: " + window);
			}
		} catch (Exception e) {
			Log.error(DataPlugin.getDefault(), 1208, "Cannot retrieve the TDT View in the WorkbenchWindows: " + window, e);
			view = null;
		}
		
		return view;
	}

	/**
	 * Get the viewer of the current window.
	 *
	 * @param window the current window.
	 * @return the DataViewer displaying given view elements. <code>null</code> instead.
	 */
	public static DataViewer getViewer (IWorkbenchWindow window) {
		
		DataViewer viewer = null;
		
		TDTView view = null;
		
		// getView may open the view, so calling this method can have a visible side effect on the
		// workbench.
		if (window != null && (view = getView(window)) != null) {
			viewer = view.getViewer();
		}
		else {
			Log.error(DataPlugin.getDefault(), 1209, "Cannot retrieve the Viewer of the TDT View in the WorkbenchWindows: " + window);
		}
		
		return viewer;
	}

	/**
	 * Get the root node of the current window.
	 *
	 * @param window the current window.
	 * @return the root node containing actions, chained lists and other data associated to the current window. <code>null</code> instead.
	 */
	public static ITreeNodeRoot getRoot (IWorkbenchWindow window) {
	
		DataViewer viewer = null;
		IContentProvider contentProvider = null;
		Object modelRoot = null;
		ITreeNodeRoot root = null;
		
		if (window != null && (viewer = getViewer(window)) != null) {
			contentProvider = viewer.getContentProvider();
			// The root is only found through a ViewContentProvider; any other provider leads to
			// null and an error log.
			if (contentProvider != null && contentProvider instanceof ViewContentProvider) {
				modelRoot = ((ViewContentProvider)contentProvider).getRoot();
				if (modelRoot != null && modelRoot instanceof ITreeNodeRoot) {
					root = (ITreeNodeRoot)modelRoot;
				}
			}
		}
		if (root == null) {
			Log.error(DataPlugin.getDefault(), 1210, "Cannot retrieve the Root of the TDT View in the WorkbenchWindows: " + window);
		}
		
		return root;
	}

	/**
	 * Get the Editor associated to the current TDTView.
	 *
	 * @param window the current window.
	 * @return the TestCaseBehavior Java File Editor associated to the current view. <code>null</code> instead.
	 */
	public static ITextEditor getViewEditor (IWorkbenchWindow window) {
		
		TDTView view = null;
		ITextEditor editor = null;
		
		if (window != null && (view = getView(window)) != null) {
			editor = view.getEditor();
		}
		else {
			Log.error(DataPlugin.getDefault(), 1211, "Cannot retrieve the Editor linked with the TDT View in the WorkbenchWindows: " + window);
		}
		
		return editor;
	}

	/**
	 * Get the table kind of the current view.
	 *
	 * @param window the current window.
	 * @return the table kind (0 : (default) none ; 1 : TDT ; 2 : SDT ; 3 : TDC). <code>(byte)0</code> instead.
	 */
	public static byte getTableKind(IWorkbenchWindow window) {
		
		ITreeNodeRoot root = null;
		// 0 is returned when no root is found; callers must read it as "no table".
		byte kindTable = (byte)0;
		
		if (window != null && (root = getRoot(window)) != null) {
			kindTable = root.getTableKind();
		}
		else {
			Log.error(DataPlugin.getDefault(), 1212, "Cannot retrieve the Kind of the TDT View in the WorkbenchWindows: " + window);
		}
    		
        return kindTable;
	}
	
	/** 
	 * Procedure that create and add into the TreeTable the editor of a Class or Interface.
	 * 
	 * @param node The current ITreeNode to convert into a Complex Object.
	 * @param complexClass The IDefiningAttributes Object associated to the Complex Object.
	 */
	public static void create(ITreeNode node, IDefiningAttributes complexClass) {
	
		byte kindTable = 0;
	    int i = 0;
		
	    // Get the Kind of the current table (TDT or SDT or TDC).
	    try {
	    	// The node's own root is preferred; the active window's table kind is only a fallback
	    	// when the root cannot be reached.
	    	kindTable = node.getRoot().getTableKind();
        } catch (CoreException e) {
        	kindTable = Controller.getTableKind(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
        }
    	
	    ITreeNodeItem[] columnItems = node.getColumnItems();
    	
        // Reset the columns before the operation. 
    	for (i = 0 ; i < columnItems.length ; i++) {
    	    columnItems[i].clearItem();
    	}
    	
        // 1 : TDT ; 2 : SDT
    	if (kindTable == 1) {
    	    TDTController.create(node, complexClass);
    	    
    	    // The skeleton is written after the editor is built and holds the serialized
    	    // definition of the whole object.
    	    node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(complexClass));
    	    // Only a complex-object node also keeps the serialized form as its complex value.
    	    if (node instanceof TDTComplexObjectNode) {
    	        ((TDTComplexObjectNode)node).setComplexValue(ValueClassesUtil.persistStringFromObject(complexClass));
    	    }
    	}
    	else if (kindTable == 2) {
    	    SDTController.create(node, complexClass);
    	    
    	    node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(complexClass));
    	    if (node instanceof SDTComplexObjectNode) {
    	        ((SDTComplexObjectNode)node).setComplexValue(ValueClassesUtil.persistStringFromObject(complexClass));
    	    }
    	}
    	else {
	        Log.error(DataPlugin.getDefault(), 1213, "Cannot create and add a Complex Object into the current Action: " + node);
    	}
	}
	
	/** 
	 * Procedure that create and add into the TreeTable an editor of an Array (with the current Data for each TreeTableItem).
	 * 
	 * @param node The current ITreeNode to convert into a Complex Object.
	 * @param arrayDetails The ArrayInfo Object associated to the Complex Object.
	 */
	public static void create(ITreeNode node, ArrayInfo arrayDetails) {
	
		byte kindTable = 0;
	    int i = 0;
		
	    // Get the Kind of the current table (TDT or SDT or TDC).
	    try {
	    	kindTable = node.getRoot().getTableKind();
        } catch (CoreException e) {
        	kindTable = Controller.getTableKind(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
        }
    	
	    ITreeNodeItem[] columnItems = node.getColumnItems();
    	
        // Reset the columns before the operation. 
    	for (i = 0 ; i < columnItems.length ; i++) {
    	    columnItems[i].clearItem();
    	}
    	
        // 1 : TDT ; 2 : SDT
    	if (kindTable == 1) {
    	    TDTController.create(node, arrayDetails);
    	    
    	    node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(arrayDetails));
    	    if (node instanceof TDTComplexObjectNode) {
    	        ((TDTComplexObjectNode)node).setComplexValue(ValueClassesUtil.persistStringFromObject(arrayDetails));
    	    }
    	}
    	else if (kindTable == 2) {
    	    SDTController.create(node, arrayDetails);
    	    
    	    node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(arrayDetails));
    	    if (node instanceof SDTComplexObjectNode) {
    	        ((SDTComplexObjectNode)node).setComplexValue(ValueClassesUtil.persistStringFromObject(arrayDetails));
    	    }
    	}
    	else {
	        Log.error(DataPlugin.getDefault(), 1288, "Cannot create and add a Complex Object into the current Action: " + node);
    	}
	}

	/** 
	 * Procedure that create a new element in the editor of an Array (with the current Data for each TreeTableItem linked to the inner array).
	 * 
	 * @param node The current ITreeNode to convert into a Complex Object.
	 * @param index The index of the inner element to create in the main array.
	 */
	public static ITreeNode create(ITreeNode node, int index) {

	    AbstractTreeNode newNode = null;
		boolean createArray = false;
		byte kindTable = 0;
	    int i = 0;
	    String nodeName = null;
	    ArrayInfo arrayDetails = null;
		Attribute newAttribute = null;
		ITreeNode[] treeNodeArray = null;
	    String modifyMyName = null;

	    Object complexObj = null;
	    Object parentObj = null;
	    ITreeNodeItem[] columnItems = null;
	    NXTSingleValue singleValue = null;
	    
	    // Get the Kind of the current table (TDT or SDT or TDC)
	    try {
	    	// The table kind is read first because it decides which controller builds the new
	    	// child.
	    	kindTable = node.getRoot().getTableKind();
        } catch (CoreException e) {
        	kindTable = Controller.getTableKind(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
        }
    	
        // Get the type of the current Node
		String nodeType = Signature.createTypeSignature(node.getType(), false);
        int arrayCount = Signature.getArrayCount(nodeType);
        
        // A node that is not an array gets no new element, and null is returned.
        if (arrayCount > 0) {
    	    // Get the name of the current Node.
    	    nodeName = node.getName();
            
            // Dimension of the inner elements
            arrayCount = arrayCount - 1;
            
            nodeType = Signature.toString(Signature.getElementType(nodeType));
            
            // Prepare the ArrayInfo
            arrayDetails = null;
            
            // An array that already has elements is updated in two steps: first the value stored
            // in each column, then the shared skeleton and the child nodes.
            if (node.hasChildren())
            {
            	// First step: modification of the all TableTreeItems values!
        	    columnItems = node.getColumnItems();
                
                // Rename all elements from the given index to the end of the array (if index is valid)
                for (i = 0 ; i < columnItems.length ; i++) {
                    
                    // Get the ComplexObject and its associated ArrayInfo
                	complexObj = ValueClassesUtil.persistObjectFromString(ValuesFacade.getValue(columnItems[i].getNXTValue()));
                    // The first child is used to find the ArrayInfo that holds the elements; items
                    // whose value does not resolve to one are left unchanged.
                    if ((parentObj = ValuesFacade.getAttributeParent(node, complexObj, node.getFirstChild().getName(), node.getFirstChild().getType())) != null
                        && parentObj instanceof ArrayInfo)
                    {
                        ArrayInfo itemArrayDetails = (ArrayInfo)parentObj;
                        
                        Attribute[] attributes = (Attribute[])itemArrayDetails.toArray(new Attribute[itemArrayDetails.size()]);
                        
                        // Elements from index on move up by one. For "a" with 3 elements and index
                        // 1, a[1] becomes a[2] and a[2] becomes a[3], which frees a[1] for the new
                        // one.
                        if (index >= 0 && index < attributes.length) {
                            // This loop has an empty body and changes nothing.
                            for (int j = 0 ; j < index ; j++) {
                            }
                            // Rename greater Attributes
                            for (int k = index ; k < attributes.length ; k++) {
                                modifyMyName = "[" + (k+1) + "]";
                                modifyAttributeName(attributes[k], nodeName, modifyMyName);
                            }
                        }
                        
                        // Create the new Attribute associated to the new TableTreeItem at the specified index
                        newAttribute = new Attribute(nodeType, nodeName + "[" + index + "]", arrayCount);
        		    	itemArrayDetails.add(index, newAttribute);
                        
                    	// The updated object is written back as a new complex single value; the
                    	// item is not changed in place.
                    	singleValue = SingleValue.createSingleValue(ValueClassesUtil.persistStringFromObject(complexObj));
                        singleValue.setComplex(true);
                        columnItems[i].setNXTValue(singleValue);
                    }
                }
            	
            	// Second step: modification of the root values and the ArrayInfo!
            	complexObj = ValueClassesUtil.persistObjectFromString(node.getComplexSkeleton());
                if ((parentObj = ValuesFacade.getAttributeParent(node, complexObj, node.getFirstChild().getName(), node.getFirstChild().getType())) != null
                    && parentObj instanceof ArrayInfo)
                {
                    arrayDetails = (ArrayInfo)parentObj;

                    Attribute[] attributes = (Attribute[])arrayDetails.toArray(new Attribute[arrayDetails.size()]);
    
                    // Attention : here, the newAttribute refers to the one associated to the new TableTreeItem added.
                	treeNodeArray = node.getChildren();
                    
                    // Child nodes are only renamed when attributes and children line up one to
                    // one; otherwise only the attribute list gets the insert.
                    if (index >= 0 && index < attributes.length && index < treeNodeArray.length && attributes.length == treeNodeArray.length) {
                        for (int j = 0 ; j < index ; j++) {
                        }
                        // Rename attributes (and its corresponding TreeTableItem!)
                        for (int j = index ; j < attributes.length ; j++) {
                            modifyMyName = "[" + (j+1) + "]";
                            modifyAttributeAndNodeName(attributes[j], treeNodeArray[j], nodeName, modifyMyName);
                        }
                    }

                    newAttribute = new Attribute(nodeType, nodeName + "[" + index + "]", arrayCount);
        	    	arrayDetails.add(index, newAttribute);
                }
            }
            else {
            	// An empty array can only gain an element at index 0; any other index leaves
            	// newAttribute null and no skeleton is built.
            	if (index == 0) {

                    createArray = true;
                    
            		arrayDetails = new ArrayInfo();
                    newAttribute = new Attribute(nodeType, nodeName + "[" + index + "]", arrayCount);
        	    	arrayDetails.add(index, newAttribute);
            	}
            }
	    	
    	    try {
		        // 1 : TDT ; 2 : SDT
            	if (kindTable == 1) {
            	    newNode = TDTController.create(node, index, newAttribute);
            	    
            	    // For an existing array arrayDetails is the nested ArrayInfo found through the
            	    // first child, not the whole object, and that is what is written as the
            	    // skeleton.
            	    node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(arrayDetails));
            	    
            	    // Only the root Node has to contain the complex Skeleton
            	    if (createArray && node instanceof TDTComplexObjectNode) {
            	        ((TDTComplexObjectNode)node).setComplexValue(ValueClassesUtil.persistStringFromObject(arrayDetails));
            	    }
            	}
            	else if (kindTable == 2) {
            	    newNode = SDTController.create(node, index, newAttribute);
            	    
            	    node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(arrayDetails));
            	    
            	    // Only the root Node has to contain the complex Skeleton
            	    if (createArray && node instanceof SDTComplexObjectNode) {
            	        ((SDTComplexObjectNode)node).setComplexValue(ValueClassesUtil.persistStringFromObject(arrayDetails));
            	    }
            	}
            	else {
        	        Log.error(DataPlugin.getDefault(), 1292, "Cannot create and add a Complex Object into the current element: " + node);
            	}
            } catch (CoreException e) {
    	        Log.error(DataPlugin.getDefault(), 1293, "Cannot create and add a Complex Object into the current element: " + node, e);
    	    }
        }
	    
	    return newNode;
	}
	
	/** 
	 * Procedure that delete an element in the editor of an Array (with the current Data for each TreeTableItem linked to the inner array).
	 * 
	 * @param node The current ITreeNode to convert into a Complex Object.
	 * @param index The index of the TreeNode to delete.
	 * @return a boolean value indicating the node is correctly removed (<code>true</code> value) or not (<code>false</code> value).
	 */
	public static boolean remove(ITreeNode node, int index) {

		boolean flag = false;
	    int i = 0;
	    String nodeName = null;
	    ArrayInfo arrayDetails = null;
		ITreeNode[] treeNodeArray = null;
		
	    String modifyMyName = null;

	    Object complexObj = null;
	    Object parentObj = null;
	    ITreeNodeItem[] columnItems = null;
	    NXTSingleValue singleValue = null;
    	
        // Get the type of the current Node
		String nodeType = Signature.createTypeSignature(node.getType(), false);
		int arrayCount = Signature.getArrayCount(nodeType);
        
		// Non-array nodes return false without changing anything.
		if (arrayCount > 0) {
    	    // Get the name of the current Node.
    	    nodeName = node.getName();
            
            arrayDetails = null;
            
            // An array with no elements has nothing to remove.
            if (!node.hasChildren())
            {
            	return flag;
            }
            else
            {
            	// First step: modification of the root values and the ArrayInfo, then removing the child
            	complexObj = ValueClassesUtil.persistObjectFromString(node.getComplexSkeleton());
                if ((parentObj = ValuesFacade.getAttributeParent(node, complexObj, node.getFirstChild().getName(), node.getFirstChild().getType())) != null
                    && parentObj instanceof ArrayInfo)
                {
                    arrayDetails = (ArrayInfo)parentObj;

                    Attribute[] attributes = (Attribute[])arrayDetails.toArray(new Attribute[arrayDetails.size()]);
    
                	treeNodeArray = node.getChildren();
                    
                    // Elements after index move down by one. For "a" with 4 elements and index 1,
                    // a[2] becomes a[1] and a[3] becomes a[2]; removing the last element skips the
                    // renaming.
                    if (index >= 0 && index + 1 < attributes.length && index + 1 < treeNodeArray.length && attributes.length == treeNodeArray.length) {
                    	// This loop has an empty body and changes nothing.
                    	for (int j = 0 ; j < index + 1 ; j++) {
                    	}
                        // Rename attributes (and its corresponding TreeTableItem!)
                    	for (int j = index + 1 ; j < attributes.length ; j++) {
                    		modifyMyName = "[" + (j-1) + "]";
                    		modifyAttributeAndNodeName(attributes[j], treeNodeArray[j], nodeName, modifyMyName);
                    	}
                    }

                	// The attribute and the child node are both removed at index, so the two lists
                	// stay aligned for later inserts and removals.
                	arrayDetails.remove(index);
                    
                    node.removeChild(node.getChild(index));
                }

            	// Second step: modification of the all TableTreeItems values!
        	    columnItems = node.getColumnItems();
        	    
        	    for (i = 0 ; i < columnItems.length ; i++) {
                    
                    // Get the ComplexObject and its associated ArrayInfo
                	complexObj = ValueClassesUtil.persistObjectFromString(ValuesFacade.getValue(columnItems[i].getNXTValue()));
                	// Once the last child is gone, no ArrayInfo can be found through a first
                	// child, so each cell falls back to an empty simple value.
                	if (node.getFirstChild() != null) { 
                    
                	    if ((parentObj = ValuesFacade.getAttributeParent(node, complexObj, node.getFirstChild().getName(), node.getFirstChild().getType())) != null
                	    		&& parentObj instanceof ArrayInfo)
                	    {
                	    	ArrayInfo itemArrayDetails = (ArrayInfo)parentObj;
                        
                	    	Attribute[] attributes = (Attribute[])itemArrayDetails.toArray(new Attribute[itemArrayDetails.size()]);
                        
                	    	// The renaming in each column's own copy follows the same rule as in
                	    	// the skeleton: elements after index move down by one.
                	    	if (index >= 0 && index + 1 < attributes.length) {
                	    		for (int j = 0 ; j < index + 1 ; j++) {
                	    		}
                	    		// Rename greater Attributes
                	    		for (int k = index + 1 ; k < attributes.length ; k++) {
                	    			modifyMyName = "[" + (k-1) + "]";
                	    			modifyAttributeName(attributes[k], nodeName, modifyMyName);
                	    		}
                	    	}

                	    	itemArrayDetails.remove(index);
                        
                	    	singleValue = SingleValue.createSingleValue(ValueClassesUtil.persistStringFromObject(complexObj));
                	    	singleValue.setComplex(true);
                	    	columnItems[i].setNXTValue(singleValue);
                	    }
                	}
            		else {
                        // No element left: the TableTreeItem gets an empty simple value
                        singleValue = SingleValue.createSingleValue(null);
                        singleValue.setComplex(false);
                        columnItems[i].setNXTValue(singleValue);
                	}
            	}
                
                // With no children left the skeleton is cleared, so the node no longer counts as a
                // complex object.
                if (node.hasChildren()) {
                	node.setComplexSkeleton(ValueClassesUtil.persistStringFromObject(arrayDetails));
                }
                else {
                	node.setComplexSkeleton(null);
                }
            }
            
            // Returns true once the node is an array with children, whether or not a matching
            // ArrayInfo was found and changed.
            flag = true;
        }
    	    
	    return flag;
	}
	
	/**
	 * Renames an attribute and, recursively, every nested array element below it. For parent "a"
	 * and suffix "[2]" the attribute becomes "a[2]" and its elements become "a[2][0]", "a[2][1]",
	 * and so on.
	 */
	private static void modifyAttributeName(Attribute attribute, String parentName, String suffixName) {

	    String parentAttributeName = null;
	    String myAttributeName = null;
		Object attributeValue = null;
	    ArrayInfo arrayDetails = null;
	    
	    if (attribute != null) {
	    
		    // Set the new name of the current Attribute
	    	myAttributeName = parentName + suffixName;
		    attribute.setName(myAttributeName);
		    
		    // Recursive modification of the attribute names
		    attributeValue = attribute.getValue();
		    
		    if (attributeValue != null && attributeValue instanceof ArrayInfo) {
		    	arrayDetails = (ArrayInfo)attributeValue;

		    	Attribute[] attributes = (Attribute[])arrayDetails.toArray(new Attribute[arrayDetails.size()]);

		    	// For each Attribute linked to the current array, call again this method
		    	for (int i = 0; i < attributes.length; i++)
		    	{
		    		parentAttributeName = parentName + suffixName;
		    		// Nested elements are numbered again from 0 in their current order, so their
		    		// names always match their positions.
		    		myAttributeName = "[" + i + "]";
		    		modifyAttributeName(attributes[i], parentAttributeName, myAttributeName);
		    	}
		    }
	    }
	}

	/**
	 * Same renaming as modifyAttributeName, but the matching tree node is renamed too, so the
	 * table labels stay equal to the attribute names.
	 */
	private static void modifyAttributeAndNodeName(Attribute attribute, ITreeNode node, String parentName, String suffixName) {

	    String parentAttributeName = null;
	    String myAttributeName = null;
	    String myNodeName = null;
	    
		Object attributeValue = null;
	    ArrayInfo arrayDetails = null;
	    
	    if (attribute != null && node != null) {
	    
		    // Set the new name of the current Attribute
	    	myAttributeName = parentName + suffixName;
		    attribute.setName(myAttributeName);
		    
		    // Set the new name of the current Node
	    	myNodeName = parentName + suffixName;
	    	node.setName(myNodeName);
		    
		    // Recursive modification of the attribute names
		    attributeValue = attribute.getValue();
		    
		    if (attributeValue != null && attributeValue instanceof ArrayInfo) {
		    	arrayDetails = (ArrayInfo)attributeValue;

		    	Attribute[] attributes = (Attribute[])arrayDetails.toArray(new Attribute[arrayDetails.size()]);
		    	
	    		ITreeNode[] treeNodeArray = node.getChildren();

	        	// Sanity checking
	        	if (attributes.length == treeNodeArray.length) {
	        		
			    	// For each Attribute linked to the current array, call again this method
			    	for (int i = 0; i < attributes.length; i++)
			    	{
			    		parentAttributeName = parentName + suffixName;
			    		myAttributeName = "[" + i + "]";
			    		modifyAttributeAndNodeName(attributes[i], treeNodeArray[i], parentAttributeName, myAttributeName);
			    	}
	        	}
		    }
	    }
	}
	
	/** 
	 * Procedure that change the structure of a TreeNode (used for Primitive Types and Arrays transformation).
	 * 
	 * @param node The current ITreeNode to change.
	 * @param parentType The new value to put in the Complex Skeleton of the ITreeNode.
	 */
	public static void modifyTypeStructure(ITreeNode node, Object parentType)
	{
		TableTreeItem tableTreeItem = null;
		
		// The old children are dropped first, so create rebuilds the structure from nothing, and
		// listeners are told that the tree changed.
		node.removeChildren();
        node.notifyTDTListeners(new TDTEvent((byte) 1, node));
						
		// Re-create the TDTValuedElementNodes
		if (parentType instanceof IDefiningAttributes) {
			Controller.create(node, (IDefiningAttributes)parentType);
		}
		else if (parentType instanceof ArrayInfo) {
			Controller.create(node, (ArrayInfo)parentType);
		}
		node.notifyTDTListeners(new TDTEvent((byte) 1, node));

		try {
		    ITreeNodeRoot root2 = node.getRoot();
		    TDTView view2 = null;
		    DataViewer viewer2 = null;
		    if (root2 != null && (view2 = root2.getView()) != null && (viewer2 = view2.getViewer()) != null)
		    {
		        // The item is looked up after the rebuild, since the items that were there before
		        // no longer match the new children.
		        tableTreeItem = node.getTableTreeItem(viewer2.getTableTree().getItems());
		        
	            // After this operation, expand this tableItem.
	            tableTreeItem.setExpanded(true);
		        node.notifyTDTListeners(new TDTEvent((byte) 1, node));
		    }
		} catch (Exception e1) {
			Log.error(DataPlugin.getDefault(), 1255, "Cannot retrieve the root of the ITreeNode: " + node, e1);
		}
	}

	/** 
	 * Procedure to recursively add Data (DataColumnItem)(and its sub-DataColumnItems if exist) when adding an EquivalenceClass!
	 * 
	 * @param parent The current parent ITreeNode on which the DataColumnItem has to be added recursively!
	 * @param i The index of the column to retrieve in order to add its TableTreeItems
	 * @param isComplex A boolean value to know if a complex object has replaced the up-level object or not.
	 */
	public static boolean addChildrenColumnItem(ITreeNode parent, int i, boolean isComplex) {
		
		ITreeNode[] children = null;
		boolean flag = true;
		
		children = parent.getChildren();
		
        if (!(parent instanceof ITreeNodeRoot)) {
		    // Each equivalence class i owns data column (i*2)+2: i=0 gives 2 and i=1 gives 4. The
		    // root has no data of its own and is skipped.
		    DatapoolUtil.createDataItem(parent, (i*2)+2, parent.getNXTData(i), isComplex);
        }

		if (children != null) {
		    // Children of a node with a complex skeleton are complex.
            if (parent.getComplexSkeleton() != null) {
                // Once a node has a complex skeleton, the flag stays true for its whole subtree,
                // even below children that have no skeleton.
                isComplex = true;
            }

            for (int j = 0 ; j < children.length ; j++) {           
				// Because of the short-circuit, once a child returns false the remaining children
				// are not visited.
				flag = flag && addChildrenColumnItem(children[j], i, isComplex);
			}
		}
		
		return flag;
	}	
	
	/**
	 * Procedure to recursively save all Expanded State (obtained from the Viewer) of each recursive ITreeNode.
	 * 
	 * @param viewer The DataViewer of the current TDTView.
	 * 
	 */
	public static void saveExpandedState (DataViewer viewer) {

		TableTreeItem[] tableTreeItems = null;
		ITreeNode node = null;
		
		if (viewer != null && !(viewer.isDisposed())) {
		
			tableTreeItems = viewer.getTableTree().getItems();
			
			// Only top-level items are read here; the TableTreeItem overload goes into their
			// descendants.
			for (int i = 0 ; i < tableTreeItems.length; i++) {
				
				// Items whose data is not an ITreeNode carry no state but are still searched for
				// nested items.
				if (tableTreeItems[i].getData() != null && tableTreeItems[i].getData() instanceof ITreeNode) {
					node = (ITreeNode)tableTreeItems[i].getData();
					node.setExpanded(tableTreeItems[i].getExpanded());
				}
				
				saveExpandedState(tableTreeItems[i]);
			}
		}
	}
	
	/**
	 * Procedure to recursively save Expanded State (obtained from the Viewer) of each recursive TableTreeItem.
	 * 
	 * @param tableTreeItem The current TableTreeItem.
	 * 
	 */
	public static void saveExpandedState (TableTreeItem tableTreeItem) {

		TableTreeItem[] tableTreeItems = null;
		ITreeNode node = null;
		
		if (tableTreeItem != null && !(tableTreeItem.isDisposed())) {
		
			tableTreeItems = tableTreeItem.getItems();
			
			for (int i = 0 ; i < tableTreeItems.length; i++) {
				
				if (tableTreeItems[i].getData() != null && tableTreeItems[i].getData() instanceof ITreeNode) {
					node = (ITreeNode)tableTreeItems[i].getData();
					node.setExpanded(tableTreeItems[i].getExpanded());
				}
				
				saveExpandedState(tableTreeItems[i]);
			}
		}
	}
	
	/**
	 * Procedure to recursively load all Expanded State of each recursive ITreeNode into the viewer.
	 * 
	 * @param viewer The DataViewer of the current TDTView.
	 * 
	 */
	public static void loadExpandedState (DataViewer viewer) {

		TableTreeItem[] tableTreeItems = null;
		ITreeNode node = null;
		
		if (viewer != null && !(viewer.isDisposed())) {

			// First: expand all viewer elements
			viewer.expandAll();
			
			// Second: adjust the expanded state given to them
			tableTreeItems = viewer.getTableTree().getItems();
			
			for (int i = 0 ; i < tableTreeItems.length; i++) {
				
				if (tableTreeItems[i].getData() != null && tableTreeItems[i].getData() instanceof ITreeNode) {
					node = (ITreeNode)tableTreeItems[i].getData();
					tableTreeItems[i].setExpanded(node.isExpanded());
				}
				
				loadExpandedState(tableTreeItems[i]);
			}
			// The refresh comes once, after the whole tree has been adjusted, and not once for
			// each item.
			viewer.refresh();
		}
	}

	/**
	 * Procedure to recursively load Expanded State of each recursive TableTreeItem into the viewer.
	 * 
	 * @param tableTreeItem The current TableTreeItem.
	 * 
	 */
	public static void loadExpandedState (TableTreeItem tableTreeItem) {

		TableTreeItem[] tableTreeItems = null;
		ITreeNode node = null;
		
		if (tableTreeItem != null && !(tableTreeItem.isDisposed())) {

			tableTreeItems = tableTreeItem.getItems();
			
			for (int i = 0 ; i < tableTreeItems.length; i++) {
				
				if (tableTreeItems[i].getData() != null && tableTreeItems[i].getData() instanceof ITreeNode) {
					node = (ITreeNode)tableTreeItems[i].getData();
					tableTreeItems[i].setExpanded(node.isExpanded());
				}
				
				loadExpandedState(tableTreeItems[i]);
			}
		}
	}
		
	/**
	 * If the Model is modified, display a message in the current TDT.
	 * 
	 * @param view The TDTView with a dynamic TreeTable.
	 * @param editor The ITextEditor linked with the TDTView
	 * @param isEditorInputChanged A boolean value indicating if the Editor Input is changed or not.
	 */
	public static void checkEditorState(TDTView view, ITextEditor editor, boolean isEditorInputChanged) {
		
		IEditorInput editorInput = null;
		IFile file = null;
		
		if (view != null && editor != null)
		{
			// Unsaved changes disable the table before any compile check, and the file on disk is
			// not examined.
			if (editor.isDirty()) {
				view.disableTDT(DataPlugin.getString("TDTVIEW_NOT_SAVED_MSG", editor.getTitle()));
			}
			else {
				editorInput = editor.getEditorInput();
				if (editorInput != null && editorInput instanceof FileEditorInput) {
					file = ((FileEditorInput)editorInput).getFile();
				}
				
				// Check the file for compilation errors
				try {
					// The compile check runs only for a file-based input in an open project; any
					// other input enables the table.
					if (file != null && file.getProject().isOpen() && JavaModelHelper.hasCompilationErrors(file)) {
						view.disableTDT(DataPlugin.getString("TDTVIEW_HAS_COMPILATION_ERRORS_MSG", editor.getTitle()));
					}
					else {
						view.enableTDT(null, isEditorInputChanged);
					}
				} catch (Exception e) {
					view.disableTDT(DataPlugin.getString("TDTVIEW_HAS_COMPILATION_ERRORS_MSG", editor.getTitle()));
					Log.error(DataPlugin.getDefault(), 1214, "Cannot detect compilation error(s) on file: " + file, e);
				}
			}
		}
		else {
			Log.error(DataPlugin.getDefault(), 1215, "Cannot check the state of the editor: " + editor);
		}
	}
	
	
	/*** TDT Controller(s) ***/
	/**
	 * Against the Model, remove old Object, contained in the root, and create new TDT Object. 
	 * Create the associated TDTArgument, according to arguments found in the selected test Method.
	 * @param parent The ITreeNode parent to which new ITreeNodes have to be added.
	 * @param testCaseBehaviour The NXTTestCaseBehavior object to create in, before adding new Argument(s).
	 */
	public static void create(ITreeNode parent, NXTTestCaseBehavior testCaseBehaviour) {
		TDTController.create(parent, testCaseBehaviour);
	}
	
	/**
	 * Against the Model, remove old Object, contained in this ArrayList, and create new TDT Object. 
	 * Create the associated TDTExpression, according to Expression(s) found in the selected test Method.
	 * @param parent The ITreeNode parent to which new ITreeNodes have to be added.
	 * @param block The NXTBlock object to create in, before adding new Expression(s).
	 */
	public static void create(ITreeNode parent, NXTBlock block) {
		TDTController.create(parent, block);
	}

	/**
	 * Against the Model, remove old Object, contained in this ArrayList, and create new TDT Object. 
	 * Create the associated TDTExpression, according to Statement(s) found in the selected test Method. This
	 * get back the created TDTExpression in parameter. 
	 * @param parent The ITreeNode parent to which new ITreeNodes have to be added.
	 * @param index the index to set the Expression
	 * @param statement the NXTAction object to create in, before adding new Expression(s).
	 * @return the corresponding newly created TDTExpression(Node).
	 * @throws CoreException
	 */
	public static AbstractTDTNode create(ITreeNode parent, int index, NXTAction statement) throws CoreException {
		return TDTController.create(parent, index, statement);
	}

	/**
	 * Create the associated TDTExpression and call the method to create The associated Data, within,
	 * against the MVC Pattern. This get back the created TDTExpression in parameter.
	 * @param parent The ITreeNode parent to which new ITreeNode has to be added.
	 * @param index The index of the first created Node, among his bro. An index inf. to 0 set the expression at the end.
	 * @param expression The NXTExpression object to create in, before adding the new Data.
	 * @return the corresponding newly created TDTExpression.
	 * @throws CoreException
	 */
	public static TDTExpressionNode create(ITreeNode parent, int index, NXTExpression expression) throws CoreException {
		return TDTController.create(parent, index, expression);
	}

	/**
	 * Create the associated TDTArgument, according to Expression(s) found in the selected test Method. This
	 * get back the created TDTExpression in parameter. 
	 * @param parent The ITreeNode parent to which new ITreeNode has to be added.
	 * @param index The index of the first created Node, among his bro. An index inf. to 0 set the expression at the end.
	 * @param argument The NXTArgument object to create in, before adding new Expression(s).
	 * @return the corresponding newly created TDTExpression(Node).
	 * @throws CoreException
	 */
	public static TDTArgumentNode create(ITreeNode parent, int index, NXTArgument argument) throws CoreException {
		return TDTController.create(parent, index, argument);
	}

	/**
	 * Create and add the expectedException to the the associate Data.
	 * @param data the AbstractTreeNode parent to which new ITreeNode has to be added.
	 * @param expectedException The NXTExpectedException object to add.
	 * @return TDTExpectedExceptionNode - the associated new generated NXTExpectedException.
	 * @throws CoreException
	 */
	public static TDTExpectedExceptionNode create(AbstractTreeNode data, NXTExpectedException expectedException) throws CoreException {
		return TDTController.create(data, expectedException);
	}
	
	/**
	 * Create the associated TDTExpression and call the method to create The associated Data, within,
	 * against the MVC Pattern. This get back the created TDTExpression in parameter.
	 * @param parent The ITreeNode parent to which new ITreeNode has to be added.
	 * @param index The index of the first created Node, among his bro. An index inf. to 0 set the expression at the end.
	 * @param initializationPoint The NXTInitializationPoint object to create in, before adding the new Data.
	 * @return the corresponding newly created TDTExpression.
	 * @throws CoreException
	 */
	public static TDTInitializationPointNode create(ITreeNode parent, int index, NXTInitializationPoint initializationPoint) throws CoreException {
		return TDTController.create(parent, index, initializationPoint);
	}

	/**
	 * Create the associated TDTExpression and call the method to create The associated Data, within,
	 * against the MVC Pattern. This get back the created TDTExpression in parameter.
	 * @param parent The ITreeNode parent to which new ITreeNode has to be added.
	 * @param index The index of the first created Node, among his bro. An index inf. to 0 set the expression at the end.
	 * @param verificationPoint The NXTVerificationPoint object to create in, before adding the new Data.
	 * @return the corresponding newly created TDTExpression.
	 * @throws CoreException
	 */
	public static TDTVerificationPointNode create(ITreeNode parent, int index, NXTVerificationPoint verificationPoint) throws CoreException {
		return TDTController.create(parent, index, verificationPoint);
	}
	
	/**
	 * Create the associated TDTExpression and call the method to create The associated Data, within,
	 * against the MVC Pattern. This get back the created TDTExpression in parameter.
	 * @param parent The ITreeNode parent to which new ITreeNode has to be added.
	 * @param index The index of the first created Node, among his bro. An index inf. to 0 set the expression at the end.
	 * @param verificationPoint The NXTTimerVerificationPoint object to create in, before adding the new Data.
	 * @return the corresponding newly created TDTExpression.
	 * @throws CoreException
	 */
	public static TDTTimerVerificationPointNode create(ITreeNode parent, int index, NXTTimerVerificationPoint verificationPoint) throws CoreException {
		return TDTController.create(parent, index, verificationPoint);
	}
	
	/**
	 * Create the associated TDTExpression and call the method to create The associated Data, within,
	 * against the MVC Pattern. This get back the created TDTExpression in parameter.
	 * @param parent The ITreeNode parent to which new ITreeNode has to be added.
	 * @param index The index of the first created Node, among his bro. An index inf. to 0 set the expression at the end.
	 * @param testInvocation The NXTTestInvocation object to create in, before adding the new Data.
	 * @return the corresponding newly created TDTExpression.
	 * @throws CoreException
	 */
	public static TDTTestInvocationNode create(ITreeNode parent, int index, NXTTestInvocation testInvocation) throws CoreException {
		return TDTController.create(parent, index, testInvocation);
	}

	/**
	 * Create the associated TableTreeColumns (including all its TableTreeItems), recursively, for a given TDT.
	 * @param viewer The DataViewer in which columns have to be created.
	 * @param testCaseBehavior The NXTTestCaseBehavior containing all NXTEquivalenceClass to display.
	 */
	public static void createColumns(DataViewer viewer, NXTTestCaseBehavior testCaseBehavior) {
		TDTController.createTDTColumns(viewer, testCaseBehavior);
	}
	
	/**
	 * Add a new Equivalence Class to the Root of the current Model and return it.
	 * @param indexEC The index of the equivalence class to add.
	 * @return - the created NXTEquivalenceClass
	 */
	public static NXTEquivalenceClass addEquivalenceClassInModel(int indexEC) {
		return TDTController.addEquivalenceClassInModel(indexEC);
	}
	
	/**
	 * Remove the Equivalence Class at the given index of the current Model and return the deleted Equivalence Class.
	 * @param indexEC The index of the equivalence class to delete.
	 * @return - the deleted NXTEquivalenceClass
	 */
	public static NXTEquivalenceClass removeEquivalenceClassFromModel(int indexEC) {
		return TDTController.removeEquivalenceClassFromModel(indexEC);
	}
		
	/**
	 * Clear the content the Equivalence Class (at the given index) of the current Model (the Breakpoint and all Expression(s) of the Equivalence Class).
	 * Create again brand new Expression (so, underlying Data will be created).
	 * @param indexEC The index of the equivalence class to re-initialize.
	 */
	public static void clearEquivalenceClassFromModel(int indexEC) {
		TDTController.clearEquivalenceClassFromModel(indexEC);
	}
	
	/**
	 * Get the Breakpoint of the specified Equivalence Class.
	 * @param indexEC The index of the Equivalence Class/
	 * @return The corresponding Breakpoint (<code>null</code> if the index if out of range)
	 */
	public static NXTBreakpoint getEquivalenceClassBreakpoint(int indexEC) {
		return TDTController.getEquivalenceClassBreakpoint(indexEC);
	}
	
	/**
	 * Set the Breakpoint of the specified Equivalence Class.
	 * @param indexEC The index of the Equivalence Class/
	 * @param breakpoint The Breakpoint to be associated to the Equivalence Class.
	 */
	public static void setEquivalenceClassBreakpoint(int indexEC, NXTBreakpoint breakpoint)
	{
		TDTController.setEquivalenceClassBreakpoint(indexEC, breakpoint);
	}
	
	/** 
	 * Procedure that create a deep copy of the current Equivalence Class, its Data and their Values.
	 * 
	 * @param indexEC The index of the equivalence class to copy.
	 * @return The linked List containing the deep copy.
	 */
	public static LinkedList copyEquivalenceClass(int indexEC) {

		LinkedList listDataBody = null;
		
		try {
			listDataBody = TDTController.copyEquivalenceClass(indexEC);
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), -1, "Cannot copy the Equivalence Class n\u00b0 " + indexEC, ce);
			listDataBody = null;
		}
		
		return listDataBody;
	}
	
	/** 
	 * Procedure that paste all its values into the current Equivalence Class and its Data.
	 * 
	 * @param indexEC The index of the equivalence class to paste.
	 * @param list The linked List of Values. It has to be copy-paste on the current Equivalence Class.
	 */
	public static boolean pasteEquivalenceClass(int indexEC, LinkedList list) {
		
		boolean flag = false;
		
		try {
			flag = TDTController.pasteEquivalenceClass(indexEC, list);
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), -1, "Cannot paste the Equivalence Class n\u00b0 " + indexEC, ce);
			flag = false;
		}
		
		return flag;
	}

	/**
	 * Add the EquivalenceClass to the TDT Table Tree.
	 * @param model the ITreeNodeRoot onwich to Add the evaluated iterations of the EquivalenceClass
	 * @param newEquiv the EquivalenceClass to add
	 * @param indexEC the Index of the NXTEquivalenceClass to add
	 */
	public static void addEquivalenceClassInTDT(ITreeNode model, NXTEquivalenceClass newEquiv, int indexEC) {
		TDTController.addEquivalenceClassInTDT(model, newEquiv, indexEC);
	}
	
	/**
	 * Remove the EquivalenceClass from the TDT Table Tree.
	 * @param nxtEC The NXTEquivalenceClass to remove.
	 * @param indexEC The index of the NXTEquivalenceClass to also get the column index to delete.
	 */
	public static void removeEquivalenceClassFromTDT(NXTEquivalenceClass nxtEC, int indexEC) {
		TDTController.removeEquivalenceClassFromTDT(nxtEC, indexEC);
	}
	
	/**
	 * Rename the EquivalenceClass with a new dialog box.
	 * @param indexEC the Index of the NXTEquivalenceClass to edit
	 * @return the new name of the Equivalence Class.
	 */
	public static String renameEquivalenceClassInModel(int indexEC) {
		return TDTController.renameEquivalenceClassInModel(indexEC);
	}

	/**
	 * Rename the EquivalenceClass.
	 * @param indexEC the Index of the NXTEquivalenceClass to edit
	 * @param name the new name of the Equivalence Class.
	 * @return the <b>old</b> name of the Equivalence Class.
	 */
	public static String renameEquivalenceClassInModel(int indexEC, String name) {
		return TDTController.renameEquivalenceClassInModel(indexEC, name);
	}

	/**
	 * Check the potential name, for a the new EquivalenceClass, by testing if the name isn't already used.
	 * @param equivClasses the EList of NXTEquivalenceClass already set in root. 
	 * @return a String containing a potential unique name for the future named EquivalenceClass.
	 */
	public static String createDefaultEquivalenceClassName(EList equivClasses) {
		return TDTController.createDefaultEquivalenceClassName(equivClasses);
	}

	/**
	 * Check the potential new name, for a the EquivalenceClass, by testing if the name is good (not empty) and if it isn't already used.
	 * @param equivClasses the EList of NXTEquivalenceClass already set in root
	 * @param name the equivalence class name to check
	 * @return <code>true</code> if the name can be used, <code>false</code> otherwise.
	 */
	public static boolean checkEquivalenceClassName(EList equivClasses, String name) {
		return TDTController.checkEquivalenceClassName(equivClasses, name);
	}

    /*** Stub Data Table Controller(s) ***/
    /**
     * Create the associated Data Table SDTStubMethodNode in model, according to the current selected Method (for StubMethod).
     * @param parent the ITreeNode on which to add Method
     * @param stubMethod the stub method to add
     * @return the stub method newly created.
     */
    public static SDTStubMethodNode create(ITreeNode parent, NXTStubMethod stubMethod) throws CoreException {
        return SDTController.create(parent, stubMethod);
    }
    
    /**
     * Create the associated Data Table SDTStubParameterNode in model, according to the current selected Parameter (for StubParameter).
     * @param parent the ITreeNode parent to which new ITreeNode has to be added.
     * @param index the index to set the new SDTStubParameterNode among his brothers (StubParameter).
     * @param stubParameter the stub parameter object to add
     * @return the stub parameter newly created.
     */
    public static SDTStubParameterNode create(ITreeNode parent, int index, NXTStubParameter stubParameter) throws CoreException {
        return SDTController.create(parent, index, stubParameter);
    }

    /**
     * Create the associated Data Table SDTStubExceptionNode in model, according to the current selected Exception (for StubException).
     * @param parent the Node parent to which the new SDTStubExceptionNode will be added 
     * @param stubException the NXTStubException object to add
     * @return the stub exception newly created.
     */
    public static SDTStubExceptionNode create(AbstractTreeNode parent, NXTStubException stubException) throws CoreException {
        return SDTController.create(parent, stubException);
    }

    /**
     * Create dynamically the TableTreeColumns-tree for a table in Stub Data Construction mode. 
     * @param viewer the Viewer to add items
     * @param stubMethod the method to add
     */
    public static void createColumns(DataViewer viewer, NXTStubMethod stubMethod) {
        SDTController.createSDTColumns(viewer, stubMethod);
    }
    
    /**
     * Create a new Stub State to the Root of the current Model and return it.
     * @param indexSS the index of the Stub State to add.
     * @return - the created NXTStubState
     */
    public static NXTStubState addStubStateInModel(int indexSS) {
        return SDTController.addStubStateInModel(indexSS);
    }
    
    /**
     * Remove the Stub State at the given index of the current Model and return the deleted Stub State.
     * @param indexSS the index of the Stub State to delete.
     * @return - the deleted NXTStubState
     */
    public static NXTStubState removeStubStateFromModel(int indexSS) {
        return SDTController.removeStubStateFromModel(indexSS);
    }
    
    /**
     * Clear the content of the Stub State (at the given index) of the current Model.
     * @param indexSS the index of the Stub State to re-initialize.
     */
    public static void clearStubStateFromModel(int indexSS) {
        SDTController.clearStubStateFromModel(indexSS);
    }
    
    /**
     * Get the Breakpoint of the specified Stub State.
     * @param indexSS the index of the Stub State.
     * @return The corresponding Breakpoint (<code>null</code> if the index if out of range).
     */
    public static NXTBreakpoint getStubStateBreakpoint(int indexSS) {
        return SDTController.getStubStateBreakpoint(indexSS);
    }
    
    /**
     * Set the Breakpoint of the specified Stub State.
     * @param indexSS the index of the Stub State.
     * @param breakpoint the Breakpoint to be associated to the Stub State.
     */
    public static void setStubStateBreakpoint(int indexSS, NXTBreakpoint breakpoint) {
        SDTController.setStubStateBreakpoint(indexSS, breakpoint);
    }
    
    /** 
     * Procedure that create a deep copy of the current Stub State, its Data and their Values.
     * 
     * @param indexSS the index of the Stub State to copy.
     * @return the linked List containing the deep copy.
     */
    public static LinkedList copyStubState(int indexSS) {
        LinkedList listDataBody = null;
        
        try {
            listDataBody = SDTController.copyStubState(indexSS);
        } catch (CoreException ce) {
            Log.error(DataPlugin.getDefault(), -1, "Cannot copy the Stub State n\u00b0 " + indexSS, ce);
            listDataBody = null;
        }
        
        return listDataBody;
    }
    
    /** 
     * Procedure that paste all its values into the current Stub State and its Data.
     * 
     * @param indexSS the index of the Stub State to paste.
     * @param list the linked List of Values. It has to be copy-paste on the current Stub State.
     */
    public static boolean pasteStubState(int indexSS, LinkedList list) {
        boolean flag = false;
        
        try {
            flag = SDTController.pasteStubState(indexSS, list);
        } catch (CoreException ce) {
            Log.error(DataPlugin.getDefault(), -1, "Cannot paste the Stub State n\u00b0 " + indexSS, ce);
            flag = false;
        }
        
        return flag;
    }
    
    /**
     * Add the Stub State to the SDTtable.
     * @param parent the ITreeNodeRoot on which to Add the evaluated iterations of the NXTStubState.
     * @param newStubState the Stub State to add.
     * @param indexSS the index of the NXTStubState to add.
     */
    public static void addStubStateInSDT(ITreeNode parent, NXTStubState newStubState, int indexSS) {
        SDTController.addStubStateInSDT(parent, newStubState, indexSS);
    }
    
    /**
     * Remove the Stub State from the SDT table.
     * @param indexSS the index of the Stub State to also get the column index to delete.
     */
    public static void removeStubStateFromSDT (int indexSS) {
        SDTController.removeStubStateFromSDT(indexSS);
    }
    
    /*** Test Data Construction Controller(s) ***/
	/**
	 * Create the associated Data Table nodes for the given NXTIndividualTestEventInfo.
	 * @param parent The AbstractTreeNode parent to which new ITreeNode has to be added.
	 * @param iteInfo The NXTIndividualTestEventInfo object to modify and to use for the modification of view.
	 */
	public static void create(ITreeNode parent, NXTIndividualTestEventInfo iteInfo) {
        TDCController.create(parent, iteInfo);
	}
	
	/**
	 * Create the associated Data Table TDCExecutionEventInfoNode, according to the current selected EventInfo.
	 * @param parent The AbstractTreeNode parent to which new ITreeNode(s) must be added.
	 * @param execInfo the object EventInfo to add.
	 * @return the newly created TDCExecutionEventInfoNode of the given EventInfo (the root of the newly created tree).
	 */
	public static AbstractTDCNode create(ITreeNode parent, NXTExecutionEventInfo execInfo) throws CoreException {
		return TDCController.create(parent, execInfo);
	}

	/**
	 * Create the associated Data Table TDCExpressionEventInfoNode, according to the current selected EventInfo.
	 * @param parent The AbstractTreeNode parent to which new ITreeNode(s) must be added.
	 * @param expressionInfo the NXTExpressionEventInfo object to add.
	 * @return the newly created TDCExpressionEventInfoNode of the given NXTExpressionEventInfo.
	 */
	public static TDCExpressionEventInfoNode create(ITreeNode parent, NXTExpressionEventInfo expressionInfo) throws CoreException {
		return TDCController.create(parent, expressionInfo);
	}

	/**
	 * Create the associated Data Table TDCValuedElementEventInfoNode, according to the current selected 
	 * NXTValuedElementEventInfo (Data).
	 * @param parent The ITreeNode parent to which new ITreeNode(s) must be added.
	 * @param valuedElementInfo The NXTValuedElementEventInfo to create in, before adding the new LeafNodes.
	 * @return the newly created TDCValuedElementEventInfoNode of the given NXTValuedElementEventInfo.
	 */
	public static TDCValuedElementEventInfoNode create(ITreeNode parent, NXTValuedElementEventInfo valuedElementInfo) throws CoreException {
		return TDCController.create(parent, valuedElementInfo);
	}

	/**
	 * Create the associated Data Table TableTreeColumns.
	 * @param viewer the DataViewer in which columns have to be created.
	 * @param iteInfo the NXTIndividualTestEventInfo to display.
	 */
	public static void createColumns(DataViewer viewer, NXTIndividualTestEventInfo iteInfo) {
	    TDCController.createTDCColumns(viewer, iteInfo);
	}
	
	public static ITreeNode retrieveTreeNodeFromModelID (TDTView view, String modelID) {

		// Only the root's descendants are searched, not the root itself; a null modelID throws on
		// the first comparison.
		ITreeNode parent = view.getRoot();
		
		ITreeNode node = null;
		ITreeNode[] childrenNode = null;
		
		if (parent != null) {

			childrenNode = parent.getChildren();
			
			// Depth first, in child order: the first match wins and stops the search.
			for (int i = 0 ; i < childrenNode.length && node == null ; i++) {
				
				if (modelID.equals(childrenNode[i].getModelID())) {
					node = childrenNode[i];
				}
				else {
					node = retrieveTreeNodeFromModelID(childrenNode[i], modelID);
				}
			}
		}
		
		return node;
	}
	
	/**
	 * The same search below any node; leaves end it at once because of the hasChildren check.
	 */
	private static ITreeNode retrieveTreeNodeFromModelID (ITreeNode parent, String modelID) {
		
		ITreeNode node = null;
		ITreeNode[] childrenNode = null;
		
		if (parent != null && parent.hasChildren()) {

			childrenNode = parent.getChildren();
			
			for (int i = 0 ; i < childrenNode.length && node == null ; i++) {
				
				if (modelID.equals(childrenNode[i].getModelID())) {
					node = childrenNode[i];
				}
				else {
					node = retrieveTreeNodeFromModelID(childrenNode[i], modelID);
				}
			}		
		}
		
		return node;
	}
	
	/**
     * Refresh the column names in dynamic TDT.
     * @param view the current Precondition Table View (TDTView).
     */
    public static void refreshColumnsName(TDTView view) {

        DataViewer viewer = null;
    	Header header = null;
        HeaderColumn headerColRoot = null;
        
        Object input = null;
        
        NXTEquivalenceClass currentECinModel = null;
        EList listECinModel = null;
        
        ArrayList children = null;
        Iterator modelIt = null;
        int i = 0;
        
        if (view != null && (input = view.getInput()) != null && (viewer = view.getViewer()) != null 
        		&& (header = viewer.getHeader()) != null && (headerColRoot = header.getHeaderColRoot()) != null && (children = headerColRoot.getChildren()) != null) {

        	// First: get the NXTTestCaseBehavior
        	if (input instanceof NXTTestCaseBehavior) {
        		
        		listECinModel = ((NXTTestCaseBehavior)input).getEquivalenceClasses();
        		
        		// Header children from index 2 pair with the equivalence classes in model order;
        		// the loop stops at whichever list ends first.
        		i = 2;
        		
                for (modelIt = listECinModel.iterator() ; modelIt.hasNext() && i < children.size() ; i++) {
                    currentECinModel = (NXTEquivalenceClass)modelIt.next();

                    refreshColumnName(viewer, currentECinModel, (HeaderColumn)children.get(i));
                }
        	}
        }
    }
	
    /**
     * Refresh the column names in dynamic TDT.
     * @param viewer The DataViewer of the current view.
     * @param currentECinModel The NXTECinModel to refresh.
     * @param headerColumn the HeaderColumn pointing the column to refresh.
     */
    public static void refreshColumnName(DataViewer viewer, NXTEquivalenceClass currentECinModel, HeaderColumn headerColumn) {
        
        String nbrIteInStr = null;
        
        Image originalImage = null;
        
        if (viewer != null) {
            // Evaluate the number of iterations
            nbrIteInStr = ModelUtil.evaluateNumberOfIteration(currentECinModel);
            
            // Update the bottom-right icon, and the name of the current HeaderColumn
            originalImage = headerColumn.getBottomRightIcon();
            // The previous icon is disposed before it is replaced, since SWT images are not freed
            // by garbage collection.
            if (originalImage != null)
            {
                originalImage.dispose();
            }

            // Set the new Name of the HeaderColumn
            headerColumn.setName(currentECinModel.getName());
            
            // Put the new icon of the column
            headerColumn.setBottomRightIcon(IconToolbox.generateExcutionLoopsIcon(nbrIteInStr, viewer.getHeader().getFont(),
                    viewer.getHeader().getForeground(), viewer.getHeader().getBackground(), ModelUtil.isEquivalenceClassSynchron(currentECinModel)));
        }
    }
}
