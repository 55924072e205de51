package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.ui.internal.actions.AddToCurrentVisualizationAction;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Replaces the default enablement when a data diagram is open, allowing only tables in the
 * selection.
 */
public class AddToCurrentDataVizualizationAction extends
		AddToCurrentVisualizationAction {
	
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {			

			// Data diagrams (.ifx / .iex) get their own enablement rule;
			// every other diagram uses the default behaviour.
			
			DiagramEditPart diagramEditPart = getOpenedDiagramEditPart();
			if (diagramEditPart!=null) {
				IView view = diagramEditPart.getView();
				if (view instanceof IDiagramView) {
					String diagramName = ((IDiagramView)view).getDiagram().getName(); 
					if (diagramName.endsWith(".ifx") || diagramName.endsWith(".iex")) { //$NON-NLS-1$ //$NON-NLS-2$
						
						// "Add to Current Data Vizualizaton" is intended for RDBTables, so when some other objects are selected the action shouldn't be enabled.
						
						int size = ((IStructuredSelection)selection).size();
						// An empty selection disables the action instead of counting as all
						// tables.
						if (size == 0) {
							action.setEnabled(false);						
							return;
						} else {
							List selectedObjects = ((IStructuredSelection)selection).toList();
							boolean selectAllTables = true;
							// A single non-table item disables the action; the loop keeps scanning
							// but the result cannot turn back to true.
							for (int i=0; i<size; ++i) {
								if (!( selectedObjects.get(i) instanceof RDBTable)) {
									selectAllTables = false;
								}
							}
							action.setEnabled(selectAllTables);
						} 
					} else {
						// Any other diagram editor uses the default behaviour
						super.selectionChanged(action, selection);
					}
				}
				
			} else {
				// No diagram editor open: use the default behaviour
				super.selectionChanged(action, selection);
			}
		}
		// Stored for every selection type, including ones that skip all enablement checks above.
		currentSelection = selection;
	}

}
