/*
 * Links selection between the Java editor and the test data table in both directions, through one
 * shared instance. synchronizeEditor maps a table node's action range, or its variable range, to
 * an editor selection. synchronizeTable maps a caret offset to the enclosing main-block action, or
 * to an argument of that action, and selects the matching tree node. Two boolean flags stop each
 * update from echoing back. currentColumn keeps the table column last chosen, so selections driven
 * from the editor stay in that column.
 */
package com.ibm.rational.test.ct.ui.java.editor.selection;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTArgumentNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;

import java.util.Iterator;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

public class EditorTableSynchronizer {
	// guards that keep table and editor selection updates from triggering each other
	private boolean fromTDTLocker = false;
	private boolean fromEditorLocker = false;

	private static EditorTableSynchronizer instance;
	
	private int  currentColumn;
	
	/**
	 * Created lazily on first call; every caller shares the locker flags and the remembered
	 * column.
	 */
	public static EditorTableSynchronizer getInstance(){
		if(instance == null){
			instance = new EditorTableSynchronizer();
		}
		return instance;
	}
	
	private EditorTableSynchronizer(){
		//do nothing
	}
	
	public void synchronizeEditor(ITextEditor editor, ModelDataSelection selection){
		if(fromTDTLocker || editor == null){ 
			return;
		}		
		
		int position =0;
		int length = 0;
		currentColumn = selection.getColumn();
		AbstractTDTNode tdtNode = (AbstractTDTNode)selection.getModelData();
		NXTAction nxtAction = tdtNode.getNXTAction(); 
		// For a complex object node, the parent node's action is used; if that action is null, the
		// node's own variable range is used instead.
		if(tdtNode instanceof TDTComplexObjectNode){
			nxtAction = ((AbstractTDTNode)((TDTComplexObjectNode)tdtNode).getParent()).getNXTAction();
		}
		if(nxtAction == null){
			NXTValuedElement element = tdtNode.getNXTValuedElement();
			position = element.getVariablePosition().getStart();
			// Length is end minus start: a range starting at 120 and ending at 135 selects 15
			// characters, offsets 120 to 134.
			length = element.getVariablePosition().getEnd() - position;
		}
		else{
			position = nxtAction.getActionPosition().getStart();
			length = nxtAction.getActionPosition().getEnd() - position;	
		}
		// A zero or negative length selects nothing and leaves the flag clear, so the next
		// caret-driven table update is not swallowed.
		if(length > 0){
			// selectAndReveal moves the caret, and that change reaches synchronizeTable through
			// the cursor listener. The flag makes that call return once and reset.
			fromEditorLocker = true;
			editor.selectAndReveal(position, length);
		}
	}
	
	public void synchronizeTable(Object selectedElement, int position){
		if(fromEditorLocker){
			fromEditorLocker=false;
			return;
		}

		if(selectedElement instanceof NXTTestCaseBehavior){
			NXTTestCaseBehavior behavior = (NXTTestCaseBehavior) selectedElement; 
			// Only the top-level actions of the main block are scanned, in order. A matching
			// action with no tree node lets the scan continue to later actions.
			for(Iterator iter =  behavior.getMainBlock().getActions().iterator() ; iter.hasNext() ; ){
				NXTAction elt = (NXTAction)iter.next();
				if(enclosingAction(elt ,position)){
					ITreeNode node = null;
					if(elt instanceof NXTExpression){
						// An argument under the caret takes precedence, so its own row is selected
						// rather than the whole expression.
						NXTArgument argument = enclosingArgument((NXTExpression)elt, position);	//check if we are in an NXTExpression, we may be in an argument				
						if(argument != null){
							node = retrieveTDTNode(argument);
						}
					}
					if(node == null){
						node = retrieveTDTNode(elt);
					}
					
					if(node != null){	 	
						// The flag is held only while the table selection is set, so a
						// synchronizeEditor call made during that time returns at once.
						fromTDTLocker = true;
						Controller.getViewer(PlatformUI.getWorkbench().getActiveWorkbenchWindow())
								.setCurrentModelDataSelection(new ModelDataSelection(node, currentColumn));
						fromTDTLocker = false;
						break;
					}
				}
			}
		}		
	}
	
	private ITreeNode retrieveTDTNode(NXTArgument argument){
		ITreeNode root = Controller.getRoot(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		// Walks the whole tree in the controller's traversal order from the root and compares by
		// equals; the first match wins.
		while(root != null){	//look for the tree node holding the argument
			if(root instanceof TDTArgumentNode){
				NXTValuedElement elementNXT = ((TDTArgumentNode)root).getNXTValuedElement();
				if(elementNXT instanceof NXTArgument){
					NXTArgument item = (NXTArgument)elementNXT;
					if(item != null && item.equals(argument)){
						return root;
					}
				}		
			}
			root = Controller.getNextTreeNode(root);	
		}
		return null;
	}
	private ITreeNode retrieveTDTNode(NXTAction action){
		ITreeNode root = Controller.getRoot(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		while(root != null){	//look for the tree node holding the action
			if(root instanceof AbstractTDTNode){
				NXTAction elementNXT = ((AbstractTDTNode)root).getNXTAction();
				if(elementNXT instanceof NXTAction){
					if(elementNXT != null && elementNXT.equals(action)){
						return root;
					}
				}		
			}
			root = Controller.getNextTreeNode(root);	
		}
		return null;
	}
	
	private NXTArgument enclosingArgument(NXTExpression nxt,int position){
		for(Iterator iter = nxt.getArguments().iterator() ; iter.hasNext();){
			NXTArgument item = (NXTArgument) iter.next();
			if(item != null){
				NXTPosition argumPosition = item.getVariablePosition();
				// Ranges are half-open: start 10 and end 20 contain offsets 10 to 19 but not 20.
				if(argumPosition != null && argumPosition.getStart()<=position && argumPosition.getEnd()>position){
					return item;
				}
			}
		}
		return null;
	}
	/**
	 * Uses the same half-open rule as enclosingArgument; a null action or a null position never
	 * encloses.
	 */
	private boolean enclosingAction(NXTAction nxt,int position){
		NXTPosition argumPosition = null;
		if(nxt != null){
			argumPosition = nxt.getActionPosition();
			if(argumPosition != null){
				return (argumPosition.getStart()<=position && argumPosition.getEnd()>position);
			}
		}
		return false;
	}
}
