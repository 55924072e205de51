/*
 * Menu and key action that inserts a verification point into the test behavior in the TDT view,
 * before or after the selected action. run finds the root and test case behavior, and
 * InsertVP.setUp prepares the edit in the active text editor. Its three results, name, type and
 * start offset, become a model action through createVP, which MergerUtility places into a block.
 * When the editor is dirty afterwards, it is saved, built if auto-build is off, and an undo step
 * is pushed onto the view.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoEditorAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;
import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertVP;
import com.ibm.rational.test.ct.ui.java.editor.refactor.SetupResult;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertVerificationPointAction extends Action 
{
	/**
	 * Decides the insertion side and, in the constructor, the label and command id.
	 */
	boolean before = false;
	TDTView view;

	public InsertVerificationPointAction(boolean before, TDTView view1)
	{
		this.before = before; 
		view = view1;
		if (before) {
			setText (DataPlugin.getString("ACTION_INSERT_VERIFICATION_POINT_BEFORE")); //$NON-NLS-1$
			setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertVerificationPointActionBefore"); //$NON-NLS-1$
		} else {
			setText (DataPlugin.getString("ACTION_INSERT_VERIFICATION_POINT_AFTER")); //$NON-NLS-1$
			setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertVerificationPointActionAfter"); //$NON-NLS-1$
		}		
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/vp_obj.gif")); //$NON-NLS-1$
	}

	public void run() 
	{
		// Insertion happens only when column 0 is selected; other columns return at once.
		if (view.getViewer().getCurrentlySelectedColumn() != 0) {
			return;
		}

		ITreeNode selectedNode = view.getTreeNode();
		ITreeNodeRoot root = null;
		Object ef = null;
		NXTTestCaseBehavior tcb = null;
		Object o1 = null;
		String test_name = null, suite_name= null, proj_name = null, behavior = null;
		int insert_index = 0;
		SetupResult result = null;

		IWorkbenchWindow wnd = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		ITextEditor txteditor = Controller.getViewEditor(wnd);
		
    	NXTAction a = CoreUtil.getNXTAction(selectedNode);
    	// The root comes from the selected node or from the view. If that throws a CoreException,
    	// the controller's root for the active window is used.
    	try {
    		if (selectedNode != null)
    			root = selectedNode.getRoot();
    		else 
    	    	root = view.getRoot();
    	}
    	catch (CoreException e) {    		
    		root = Controller.getRoot(wnd);
    	}
		// With no root or behavior, result stays null and the method ends without change. The
		// selected action, when present, anchors the setup; otherwise the whole behavior does.
		if (root == null || (tcb = root.getTestCaseBehavior()) == null);
		else {
	        if (a == null)
	        	result = InsertVP.setUp(txteditor, tcb, before);
	        else
	           	result = InsertVP.setUp(txteditor, a, before);
		}
		
		if (result != null) {
			Object results[] = result.getResults();
			// createVP reads three values by index, so any other outcome from setUp is logged and
			// the insertion abandoned.
			if (results == null || results.length != 3) {
				Log.error(DataPlugin.getDefault(), 1262, "Cannot insert a Verification Action in the TDT."); //$NON-NLS-1$
				return;
			}
			insert_index = 0;
			// For a selected action at index 1 of its parent block, before inserts at 1 and after
			// at 2. With no selection the index stays 0 in the main block.
			if (a != null) {
				NXTBlock b = a.getParentBlock();
				insert_index  = b.getActions().indexOf(a);
				if (!before)
					insert_index ++;				
			} 
			NXTBlock b = (a != null) ? a.getParentBlock() : tcb.getMainBlock();
			if (b != null) {
				NXTVerificationPoint nip = (NXTVerificationPoint)createVP (results);				
				MergerUtility.insertAction(insert_index, nip, b);
				// Undo is recorded only when the editor was dirtied. The save precedes it, and an
				// explicit build is forced only when auto-build would not start one.
				if (txteditor.isDirty()) {
					txteditor.doSave(new NullProgressMonitor());
					if (!ResourcesPlugin.getWorkspace().isAutoBuilding()) {
						NXTBuilder.buildNow(((IFileEditorInput)txteditor.getEditorInput()).getFile());
					}
					UndoEditorAction action = new UndoEditorAction(view);
					view.getUndoManager().addUndoAction(action);
				}
			}
		}		
	}	
	
	// Builds the verification point from the setup results: name, type and start position.
	protected NXTAction createVP(Object[] results) {
		NXTVerificationPoint vp = BehaviorFactory.eINSTANCE.createNXTVerificationPoint();
		vp.setName(results[0].toString());
		vp.setType(results[1].toString()); 	
		NXTPosition pos = BehaviorFactory.eINSTANCE.createNXTPosition();
		pos.setStart((Integer) results[2]);		
		vp.setActionPosition(pos);
		return vp;
	}
}
