package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoInsertEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * This class creates the Insert Equivalence Class menu item of the popup menu
 * in the TDT (Data Table).
 */
public class InsertEquivalenceClassAction extends Action
{
	/**
	 * The TDT View
	 */
	TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public InsertEquivalenceClassAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_INSERT_EQUIVALENCE_CLASS")); //$NON-NLS-1$
		this.view = view;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertEquivalenceClassAction");
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/insert_eq_obj.gif")); //$NON-NLS-1$
	}
	
	/**
	 * This method executes the insertion of an Equivalence Class into the model.
	 */
	public void run()
	{
		//Use the selected column to get the position of the Equivalence Class
		//in the model.
		int selectedColumn = view.getViewer().getHeader().getSelectedHeaderColumn();
		// Header columns below 2 are the fixed leading columns, so the class is inserted at
		// position 0.
		int col = 0;
		if(selectedColumn >= 2)
			col = (int) Math.floor((double) selectedColumn/(double) 2);
		//Create the data element (ITreeNodeEc) whose id is stored in the EC,
		//and which the root node is associated with.
		if (Controller.addEquivalenceClassInModel(col) != null) {
			// Undo is recorded only when the model actually created the class, that is, when the
			// call returned non-null.
			view.getUndoManager().addUndoAction(new UndoInsertEquivalenceClassAction(view, col));
		}
	}
}
