/*
 * Menu action that, after confirmation, clears the equivalence class under the selected header
 * column. It derives the class index from the header column and copies the class data through
 * Controller into an undo entry. It then clears the class in the model, and names it in the status
 * bar when the viewer input is a test case behavior.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoEquivalenceClassModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ClearEquivalenceClassAction extends Action {

	TDTView view;
	
	public ClearEquivalenceClassAction(TDTView view) {
		super(DataPlugin.getString("ACTION_CLEAR_EQUIVALENCE_CLASS")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/clear_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId(ClearEquivalenceClassAction.class.getName());

	}

	public void run() {
		if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
										DataPlugin.getString("TDT_EQ_CLEAR_DIALOG_TITLE"), //$NON-NLS-1$
										DataPlugin.getString("TDT_EQ_CLEAR_DIALOG_MSG"))) { //$NON-NLS-1$
			return;
		}
		DataViewer viewer = view.getViewer();
		// Header columns map to classes two apiece after an initial pair. With integer division,
		// columns 2 and 3 both give 0, and column 6 gives 6 / 2 - 1 = 2.
		int index = viewer.getHeader().getSelectedHeaderColumn() / 2 - 1;
		// Copied before clearEquivalenceClassFromModel so the undo entry keeps the previous
		// contents.
		LinkedList data = Controller.copyEquivalenceClass(index);
		view.getUndoManager().addUndoAction(new UndoEquivalenceClassModification(view,index,data));
		Controller.clearEquivalenceClassFromModel(index);
		NXTEquivalenceClass nxtec = null;
		Object input = viewer.getInput();
		// For any other input the class is still cleared, but no confirmation is shown.
		if (input != null) {
			if (input instanceof NXTTestCaseBehavior) {
				// The same index picks the class from the behavior's list so its name can go into
				// the message.
				nxtec = (NXTEquivalenceClass) ((NXTTestCaseBehavior) input).getEquivalenceClasses().get(index);
				if (nxtec != null) {
					view.setStatusBarText(2,DataPlugin.getString("ACTION_CLEAR_EQUIVALENCE_CLASS_CONFIRM_MSG",	//$NON-NLS-1$
																							nxtec.getName()));
				}
			}
		}
	}
}
