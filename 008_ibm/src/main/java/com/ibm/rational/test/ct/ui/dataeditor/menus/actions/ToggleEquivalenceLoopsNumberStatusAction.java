/*
 * Flips the synchron flag of the equivalence class named by the selected header column, then
 * refreshes that column's title and redraws the header. The column index comes from the header
 * selection, and the model is the viewer's input. This only works when that input is an
 * NXTTestCaseBehavior.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.java.datagen.ModelUtil;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.Iterator;

import org.eclipse.jface.action.Action;

/**
 * An action class that allows to lock or unlock the number of loops in an equivalence class.
 */
public class ToggleEquivalenceLoopsNumberStatusAction extends Action {

	/**
	 * Set once by the constructor; the viewer is fetched from the view on every run rather than
	 * stored.
	 */
	TDTView view = null;
	
	/**
	 * Constructor
	 * @param view The TDT View
	 */
	public ToggleEquivalenceLoopsNumberStatusAction(TDTView view) {		
		this.view = view;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleEquivalenceLoopsNumberStatusAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),"icons/obj16/synchro_obj.gif")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {	
		
		DataViewer viewer = view.getViewer();			
		int columnIndex = view.getViewer().getHeader().getSelectedHeaderColumn();
		// Only columns after index 1 are handled; a selection at 0 or 1 does nothing.
		if (columnIndex > 1) {
			HeaderColumn headerColumn = viewer.getHeader().getEQHeaderColumnFromIndex(columnIndex);			
			if (viewer == null || viewer.isDisposed() || viewer.isDisabled()) {
				return;
			}
	
			Object model = view.getViewer().getInput();
			if (model instanceof NXTTestCaseBehavior) {
				NXTTestCaseBehavior tcModel = (NXTTestCaseBehavior) model;
				// The loop does not stop at a match, so every class whose name equals the column
				// name is toggled.
				for (Iterator it = tcModel.getEquivalenceClasses().iterator(); it.hasNext();) {
					NXTEquivalenceClass ec = (NXTEquivalenceClass) it.next();
					if (ec != null && ec.getName().equals(headerColumn.getName())) {

						// Each run reverses the current state: a synchron class becomes
						// non-synchron and the reverse.
						if (ModelUtil.isEquivalenceClassSynchron(ec)) {
							ModelUtil.setEquivalenceClassSynchron(ec,false);
						} else {
							ModelUtil.setEquivalenceClassSynchron(ec,true);
						}
						// The column name is refreshed from the changed class so its title shows
						// the new state, and drawHeader then repaints it.
						Controller.refreshColumnName(viewer, ec, headerColumn);						
						viewer.getHeader().drawHeader();
					}
				}
			}
		}
	}
}
