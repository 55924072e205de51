package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoEditorAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class creates the Delete action, which can be found in the popups menus of the
 * TreeNode Table. This action deletes the selected elements of the table, and its
 * kids.
 */
public class DeleteAction extends Action
{
	/**
	 * The TDT View
	 */
	private TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public DeleteAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_DELETE")); //$NON-NLS-1$
		this.view = view;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteAction");
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/delete_edit_obj.gif")); //$NON-NLS-1$
	}
	
	/**
	 * This method deletes the selected element of the table, and its children.
	 */
	public void run()
	{
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		
		//if the pressed button concerns ITreeNodeItem column then a delete is not allowed
		if (view.getViewer().getCurrentlySelectedColumn() != 0)
			return;
		
		//We simply try to tell the deleted object to remove itself (delete its parent's
		//reference and its fantoms, which can be big if its a list).
		ITreeNode nodeToDelete = view.getTreeNode();
		// The editor is looked up before the null check and before the dialog, so it comes from
		// whichever workbench window is active when the action starts.
		ITextEditor editor = Controller.getViewEditor(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
		
		// Nothing is selected, so no confirmation dialog is shown.
		if (nodeToDelete == null) return;
		
		if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
				DataPlugin.getString("TDT_ACTION_DELETE_DIALOG_TITLE"), //$NON-NLS-1$
				DataPlugin.getString("TDT_ACTION_DELETE_DIALOG_MSG"))) //$NON-NLS-1$
		{	
			// Deletion happens only after the user confirms; cancelling the dialog leaves the
			// model untouched.
			nodeToDelete.delete();
			
			//try to save the model
			if (editor.isDirty())
			{
				// Saving runs only when the delete actually dirtied the editor, and the build and
				// the undo entry depend on that save.
				editor.doSave(new NullProgressMonitor());
				// With auto-building on, the workspace rebuilds after the save by itself;
				// otherwise the file is built explicitly so the build output matches the saved
				// model.
				if (!ResourcesPlugin.getWorkspace().isAutoBuilding()) {
					NXTBuilder.buildNow(((IFileEditorInput)editor.getEditorInput()).getFile());
				}
				// The undo entry is recorded after the save, so undoing restores a saved state.
				view.getUndoManager().addUndoAction(new UndoEditorAction(view));
			}
		}
	}
}
