/*
 * A global workbench action, tied to a page or a part, whose id, localized label and relationships
 * icon are assigned in init. It listens to selection changes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class ShowHideRelationshipsAction
		extends GlobalAction {

	public ShowHideRelationshipsAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public ShowHideRelationshipsAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * The id, text and image are set before super.init(), so the base initialization already sees
	 * them.
	 */
	public void init() {
		setId(getActionId());
		setText(UMLDiagramResourceManager
				.getI18NString("ShowHideRelationshipsAction.Label"));
		setImageDescriptor(UMLDiagramResourceManager.getInstance()
				.getImageDescriptor("showhiderelationships.gif"));
		super.init();
	}

	/**
	 * init also assigns this string as the action's id.
	 */
	public String getActionId() {
		return "showHideRelationshipsAction";
	}

	protected boolean isSelectionListener() {
		return true;
	}
}
