/*
 * Adapts the inherited browse-diagram action so that selection-change notifications are translated
 * through VisualizeActionHelper first.
 */
package com.ibm.xtools.viz.j2se.ui.modeler.internal.actions;

import com.ibm.xtools.viz.j2se.ui.internal.actions.MakeBrowseDiagramAction;
import com.ibm.xtools.viz.ui.modeler.internal.actions.VisualizeActionHelper;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Make Browse Diagram Action override for Modeler.
 *
 */
public class ExploreInBrowseDiagramActionDelegate extends MakeBrowseDiagramAction {

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Only this entry point is overridden, and any selection getters stay as inherited.
		super.selectionChanged(action, VisualizeActionHelper.translateSelection(selection));
	}
}
