/*
 * Creates the in-place editor for a table cell and, while that editor exists, routes the workbench
 * copy, cut, paste and select-all key bindings to field-level actions on the editor instead of the
 * view's cell-level actions. getCellEditor asks the ITreeNode for an editor, builds the four field
 * actions and registers them with the view site's key binding service. It then unregisters the
 * view's three cell actions, and a dispose listener on the editor control undoes the exchange. The
 * fields carry these actions from getCellEditor to that listener.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldCopyAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldCutAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldPasteAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldSelectAllAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellEditorProvider;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IKeyBindingService;

public class ViewCellEditorProvider implements ICellEditorProvider {
    
    /**
     * Written on each getCellEditor call that yields an editor; the dispose listener reads these
     * fields when it runs, not when it was added, so it acts on the actions stored by the latest
     * such call.
     */
    IKeyBindingService keyBindingService;
    FieldCopyAction copyAction;
    FieldCutAction cutAction;
    FieldPasteAction pasteAction;
    FieldSelectAllAction selectAllAction;
    CutCellAction viewCutAction;
    CopyCellAction viewCopyAction;
    PasteCellAction viewPasteAction;
    
    public AbstractCellEditor getCellEditor(Composite parent,
			Object element, int column) {
        
		AbstractCellEditor editor = null;
		try {
			if(element instanceof ITreeNode){
			    editor = ((ITreeNode) element).getNewEditor(parent, column);
			}
			// A null editor, from a non-ITreeNode element or a node that offers none, is returned
			// as is and no key bindings are touched.
			if (editor != null) {
			    copyAction = new FieldCopyAction(editor);
			    cutAction = new FieldCutAction(editor);
			    pasteAction = new FieldPasteAction(editor);
			    selectAllAction = new FieldSelectAllAction(editor);
			    // The standard edit command ids tie each action to the workbench key bindings for
			    // copy, cut, paste and select all.
			    copyAction.setActionDefinitionId("org.eclipse.ui.edit.copy");
			    cutAction.setActionDefinitionId("org.eclipse.ui.edit.cut");
			    pasteAction.setActionDefinitionId("org.eclipse.ui.edit.paste"); 
			    selectAllAction.setActionDefinitionId("org.eclipse.ui.edit.selectAll");
			    copyAction.setEnabled(true);
			    cutAction.setEnabled(true);
			    pasteAction.setEnabled(true);
			    selectAllAction.setEnabled(true);
			    
			    // swap the view's cell actions for the field actions while the editor is open
			    TDTView view = Controller.getView(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
				// The view's actions are kept so that the dispose listener can register the same
				// instances again.
				viewCutAction = view.getCutCellAction();
				viewCopyAction = view.getCopyCellAction();
				viewPasteAction = view.getPasteCellAction();
				keyBindingService = view.getSite().getKeyBindingService();
				keyBindingService.registerAction(copyAction);
				keyBindingService.registerAction(cutAction);
				keyBindingService.registerAction(pasteAction);
				keyBindingService.registerAction(selectAllAction);
				keyBindingService.unregisterAction(viewCutAction);
				keyBindingService.unregisterAction(viewCopyAction);
				keyBindingService.unregisterAction(viewPasteAction);
			    editor.getControl().addDisposeListener(new DisposeListener() {

					// Runs when the editor control is disposed: the four field actions leave the
					// key binding service and the view's cut, copy and paste actions return to it.
					public void widgetDisposed(DisposeEvent e) {
						keyBindingService.unregisterAction(copyAction);
						keyBindingService.unregisterAction(cutAction);
						keyBindingService.unregisterAction(pasteAction);
						keyBindingService.unregisterAction(selectAllAction);
						keyBindingService.registerAction(viewCutAction);
						keyBindingService.registerAction(viewCopyAction);
						keyBindingService.registerAction(viewPasteAction);
					}});
			}
		} catch (CoreException e) {
            Log.error(DataPlugin.getDefault(), 1267, "Cannot create a new Cell Editor for the cell "+ ((ITreeNode)element).getName()+" at position "+column, e);
		}
		
		return editor;
	}

}
